/*
 * An ImageView that draws a bitmap itself and lets the user pinch to zoom and drag or fling to pan
 * within bounds. It measures itself as a square whose side is GestureActivity.screenWidth. Callers
 * set the bmp field and then call the no-argument setImageBitmap, which picks a zoom range from
 * the bitmap size, clamps the offsets and redraws. Touch events always reach the scale detector,
 * and reach the gesture detector only while no pinch is in progress. The scale, scroll and fling
 * callbacks share curX, curY and scaleFactor and keep the offsets inside the limits from
 * setLimits.
 */
package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class MyView extends ImageView
	implements ScaleGestureDetector.OnScaleGestureListener,
			   GestureDetector.OnGestureListener

{
	float availableHeight, availableWidth;
	float min_zoom = 0.25f, max_zoom = 1.0f;
	/**
	 * Offsets are in unscaled bitmap pixels, because onDraw scales the canvas first and then draws
	 * at curX, curY.
	 */
	float max_limit_x, max_limit_y;
	float min_limit_x, min_limit_y;
	float curX, curY;
	float scaleFactor;

	Bitmap bmp;

	private GestureDetector gd;
    private ScaleGestureDetector sgd;
    boolean scaling = false;
    boolean scrolling = false;

	public MyView(Context context) {
		super(context);
		gd = new GestureDetector(context,this); // Instantiate gesture detector with this class
        sgd = new ScaleGestureDetector(context,this); // Instantiate scale detector with this class
		setScaleType(ImageView.ScaleType.FIT_XY);// ScaleType.FIT_XY
		initializePositions();
	}

	void initializePositions() {
		availableWidth = GestureActivity.screenWidth;
		// The width is used for both sides, so the view is square.
		availableHeight = GestureActivity.screenWidth;
		scaleFactor = 1.0f;
	}

	@Override
	public void onMeasure(int wSpec, int hSpec) {
		// Ignores the parent's measure specs entirely.
		setMeasuredDimension((int)availableWidth,(int)availableHeight); // We can have a maximum of available width and height
	}

	@Override
	public void onDraw(Canvas c){
		super.onDraw(c);
		if (bmp != null) {
			// Drawing a recycled bitmap throws, so the reference is dropped and nothing is drawn.
			if (bmp.isRecycled()) {
				Log.w("ResizeView","I got a recycled Bitmap to Draw");
				bmp = null;
			}
			else {
				c.scale(scaleFactor,scaleFactor);
				c.drawBitmap(bmp,curX,curY,null);
			}
		}
	}

	void setLimits() {
		max_limit_x = -GestureActivity.padding;
		max_limit_y = -GestureActivity.padding;

		// Example: available width 1080, scaleFactor 2, a bitmap 800 wide and padding 10 give
		// max_limit_x -10 and min_limit_x 540 - 800 + 10 = -250, so curX stays within [-250, -10].
		min_limit_x = (availableWidth / scaleFactor) - bmp.getWidth() - max_limit_x;
		min_limit_y = (availableHeight / scaleFactor) - bmp.getHeight() - max_limit_y;

		// When the scaled bitmap is narrower than the view, min would exceed max, so it collapses
		// to max and pins the offset; a bitmap 400 wide in the example above gives 150, which is
		// reset to -10.
		if (min_limit_x > max_limit_x)
			min_limit_x = max_limit_x;
		if (min_limit_y > max_limit_y)
			min_limit_y = max_limit_y;

		curX = Math.min(Math.max(min_limit_x,curX),max_limit_x);
		curY = Math.min(Math.max(curY, min_limit_y),max_limit_y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
        boolean consumed = false;
        super.onTouchEvent(e);

		// When no bitmap is loaded, ACTION_DOWN returns false, so the framework sends no further
		// events of that gesture to this view.
		if(!(e.getAction() == MotionEvent.ACTION_DOWN && bmp == null)) {

			sgd.onTouchEvent(e);
			// Keeps a two-finger pinch from also panning the image.
			if (!scaling) gd.onTouchEvent(e);
			consumed = true;

			if (e.getAction() == MotionEvent.ACTION_UP) {
				scaling = false;
				scrolling = false;
			}
		}

        return consumed;
    }

	/**
	 * Requires bmp to be set beforehand; this overload never hands the bitmap to ImageView.
	 * setScaleZoom must come first because it sets the scaleFactor that setLimits divides by.
	 */
	synchronized void setImageBitmap() {
		if(bmp!=null && !bmp.isRecycled()) {
			setScaleZoom();
			setLimits();
			invalidate();
		}
		else {
			bmp = null;
		}

	}

	void setScaleZoom() {
		float imgHeight, imgWidth;

	    imgWidth = bmp.getWidth();
	    imgHeight = bmp.getHeight();

		// smallest zoom makes the image cover the square view
		float min_zoom_x = GestureActivity.screenWidth / imgWidth;
		float min_zoom_y = GestureActivity.screenWidth / imgHeight;
		// Example: a side of 1080 and a 2000 by 1500 bitmap give 0.54 and 0.72, so min_zoom is
		// 0.72, max_zoom is 1.44, and the starting scaleFactor is their midpoint, 1.08.
		min_zoom = Math.max(min_zoom_x, min_zoom_y);
	    max_zoom = min_zoom * 2;
	    
        scaleFactor = (min_zoom + max_zoom)/2;
		
	    invalidate();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		 return true;
	}

	/**
	 * The event time and each velocity are divided by ten until they fall below 1 in magnitude,
	 * then multiplied together; for example, velX 2500 becomes 0.25 and an event time of 123456
	 * becomes about 0.123, so curX moves about 0.03.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velX,
			float velY)
	{
		// called when a fling gesture is detected

		// set flag
        scrolling = true;

		// Compute velocity
		float v = (e2.getEventTime());
		while(v > 1.0f) v /= 10.0f;

        while(Math.abs(velX) > 1.0f) velX /= 10.0f;
        while(Math.abs(velY) > 1.0f) velY /= 10.0f;

		velX *= v;
		velY *= v;

		// The sign of the move picks the only bound it can cross.
		if (velX < 0)
            curX = Math.max(min_limit_x, curX + velX);
		else
            curX = Math.min(max_limit_x, curX + velX);

		if (velY < 0)
            curY = Math.max(min_limit_y, curY + velY);
		else
            curY = Math.min(max_limit_y, curY + velY);

	    invalidate();

	    return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
        if (bmp != null && !scrolling && scaling){ }
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx,
			float dy)
	{

		// flag to decide whether scrolling or scaling should take place
		scrolling = true;

		// dx is the previous finger position minus the current one, so a finger moving left gives
		// a positive dx and lowers curX toward min_limit_x.
		if (dx > 0)
            curX = Math.max(min_limit_x, curX - dx);
		else
            curX = Math.min(max_limit_x, curX - dx);

		if (dy > 0)
            curY = Math.max(min_limit_y, curY - dy);
		else
            curY = Math.min(max_limit_y, curY - dy);

        invalidate();
	    return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

		// event occurs when down has occured after
		// short amt of time

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
	}

	//Gesture Detection listeners



	@Override
	public boolean onScale(ScaleGestureDetector detector) {

        scaleFactor *=detector.getScaleFactor();
        // Example: 1.08 times a pinch factor of 1.5 is 1.62, which is clamped to 1.44; setLimits
        // then re-clamps the offsets because the visible area in bitmap pixels has changed.
        scaleFactor = Math.max(min_zoom,Math.min(scaleFactor,max_zoom));

        setLimits();
        invalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

        // While this is true, onTouchEvent stops feeding the gesture detector; it is cleared here
        // and again on ACTION_UP.
        scaling = true;
        return true; // consume event

	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
	}

	public void animateStart(){

	}

	public void onFinish(){

    }

}
