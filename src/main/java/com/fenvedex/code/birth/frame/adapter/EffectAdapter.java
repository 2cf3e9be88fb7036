/*
 * Feeds a Gallery with thumbnails from the thum_background array resource. Each entry becomes one
 * ImageView, sized in proportion to the screen.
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

public class EffectAdapter extends BaseAdapter {
    private Context mContext;
    TypedArray background_thum_icons;

    
    
    public EffectAdapter(Context c) {
        mContext = c;
         background_thum_icons = mContext.getResources().obtainTypedArray(R.array.thum_background);
         
    }
    

    /**
     * One item per array entry; getItem and getItemId both just return the position.
     */
    public int getCount() {
        return background_thum_icons.length();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// Scales a 136x88 thumbnail from a 480x800 reference screen. On a 720x1280 screen the
    	// width is 136*720/480 = 204 and the height is 88*1280/800 = 140.8, cut to 140 by the cast
    	// below.
    	float  gallerywith = 136*SmoothImageActivity.phonewidth/480;
    	float  galleryHieght = 88*SmoothImageActivity.phoneheight/800;
    
        // A new view is built on every call; convertView is not reused.
        ImageView i = new ImageView(mContext);
        i.setImageDrawable(background_thum_icons.getDrawable(position));
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        i.setLayoutParams(new Gallery.LayoutParams((int)gallerywith, (int)galleryHieght));
        
        
       
	
	
        return i;
     
    }
}
