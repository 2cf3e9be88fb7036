/*
 * Supplies frame thumbnails from the thum_frame array resource to a Gallery, one ImageView per
 * entry.
 */
package com.fenvedex.code.birth.frame.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvedex.code.birth.frame.R;
import com.fenvedex.code.birth.frame.SmoothImageActivity;

public class FrameAdapter extends BaseAdapter {
    private Context mContext;
    TypedArray icons;
    public FrameAdapter(Context c) {
        mContext = c;
         icons = mContext.getResources().obtainTypedArray(R.array.thum_frame);
    }

    /**
     * One item per array entry; the position serves as both the item and its id.
     */
    public int getCount() {
        return icons.length();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Integer math from a 480x800 reference screen. A width of 720 gives 136*720/480 = 204,
    	// and a height of 1280 gives 112640/800, which truncates to 140.
    	int  gallerywith = (int)(136*SmoothImageActivity.phonewidth)/480;
    	int  galleryHieght = (int)(88*SmoothImageActivity.phoneheight)/800;
    	
    	// Built anew on each call; convertView is ignored.
    	ImageView frameimage = new ImageView(mContext);
    	frameimage.setImageDrawable(icons.getDrawable(position));
    	frameimage.setLayoutParams(new Gallery.LayoutParams(gallerywith, galleryHieght));
    	frameimage.setScaleType(ImageView.ScaleType.FIT_CENTER);

	
	
        return frameimage;
    }
}
