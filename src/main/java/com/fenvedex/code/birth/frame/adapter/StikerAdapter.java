/*
 * Supplies sticker thumbnails from the thum_stiker array resource to a Gallery. They are sized the
 * same way as the frame and effect thumbnails.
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

public class StikerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Static, so each new adapter replaces the array seen by every instance and by any other class
     * that reads it.
     */
    public static TypedArray stiker_thum_icons;
    
      
    public StikerAdapter(Context c) {
        mContext = c;
		 
         stiker_thum_icons = mContext.getResources().obtainTypedArray(R.array.thum_stiker);
		 
         
    }

    public int getCount() {
        return stiker_thum_icons.length();
    }

    /**
     * The position doubles as both the item and its id.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Sized from a 480x800 reference screen. On a 540x960 screen the width is 136*540/480 =
    	// 153, and the height is 88*960/800 = 105.6, truncated to 105.
    	int  gallerywith = (int)(136*SmoothImageActivity.phonewidth)/480;
    	int  galleryHieght = (int)(88*SmoothImageActivity.phoneheight)/800;
    	
    	ImageView stikerimageview = new ImageView(mContext);
    	stikerimageview.setImageDrawable(stiker_thum_icons.getDrawable(position));
    	stikerimageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	stikerimageview.setLayoutParams(new Gallery.LayoutParams(gallerywith, galleryHieght));
	
	
        return stikerimageview;
     
    }
}
