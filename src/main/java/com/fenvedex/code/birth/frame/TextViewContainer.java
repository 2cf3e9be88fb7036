/*
 * Builds a movable text item: a RelativeLayout holding a TextView and a close ImageView that
 * starts hidden. The full constructor styles the text and fills any argument left at zero or null
 * with a default. TextViewList later shows the close image and a background when the item is
 * selected.
 */
package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextViewContainer extends RelativeLayout {
	
	/**
	 * Drawable for the close icon; TextViewList attaches its click handler to the image that shows
	 * it.
	 */
	public static final int resClose = R.drawable.close;
	/**
	 * Background that TextViewList applies to the selected container.
	 */
	public static final int unresSelection = R.drawable.transparent_square;
	TextView textView = null;
	/**
	 * Package-visible so TextViewList can show it, hide it and listen for clicks on it.
	 */
	ImageView closeimage = null;
	
	
	
	public TextViewContainer(Context context) {
		super(context);
		initialize(context);
	}
	
	public TextViewContainer(Context context,String textString,int textColor,int textSize,String textFont) {
		this(context);
		initialize(context,textString,textColor,textSize,textFont);
	}

	private void initialize(Context context) {
		textView = new TextView(context);
		// Neither child gets layout rules, so both sit in the top-left corner; the 90 px left
		// padding starts the text clear of the corner where the close image is drawn.
		textView.setPadding(90, 0, 10, 10);
		addView(textView);

		closeimage = new ImageView(context);
		closeimage.setImageResource(resClose);
		// Stays hidden until the container is selected.
		closeimage.setVisibility(View.INVISIBLE);
		closeimage.setPadding(0, 0, 10, 10);
		addView(closeimage);
	}
	
	/**
	 * The eight branches cover every zero/non-zero and null/non-null combination of colour, size
	 * and font. A zero colour becomes black, a zero size becomes 18 and a null font becomes
	 * fonts/arial.ttf. For example, colour 0, size 24 and font null take the third branch and give
	 * black 24-size Arial text. A colour value of exactly 0 therefore always means the default.
	 */
	private void initialize(Context context,String textString,int textColor,int textSize,String textFont) {
		initialize(context);	
		
		if(textColor ==0 && textSize == 0 && textFont == null){
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(18);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if(textColor !=0 && textSize == 0 && textFont == null){
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
			textView.setTextColor(textColor);
			textView.setTextSize(18);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if (textColor ==0 && textSize != 0 && textFont == null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(textSize);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if (textColor ==0 && textSize == 0 && textFont != null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), textFont);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(18);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if (textColor ==0 && textSize != 0 && textFont != null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), textFont);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(textSize);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if (textColor !=0 && textSize == 0 && textFont != null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), textFont);
			textView.setTextColor(textColor);
			textView.setTextSize(18);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else if (textColor !=0 && textSize != 0 && textFont == null) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
			textView.setTextColor(textColor);
			textView.setTextSize(textSize);
			textView.setTypeface(tf);
			textView.setText(textString);
		}else{
			Typeface tf = Typeface.createFromAsset(context.getAssets(), textFont);
			textView.setTextColor(textColor);
			textView.setTextSize(textSize);
			textView.setTypeface(tf);
			textView.setText(textString);

		}
	}
	
}
