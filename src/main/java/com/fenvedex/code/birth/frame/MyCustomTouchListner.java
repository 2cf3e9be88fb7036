package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a sticker or text container selects it, after every other container on the photo is
 * unselected, and a drag moves it with the finger.
 */
public class MyCustomTouchListner implements View.OnTouchListener {

	Context context;
	private float offsetX, offsetY;

	/**
	 * context is the DecorateActivity whose lists hold the containers.
	 */
	public MyCustomTouchListner(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			DecorateActivity decorate = (DecorateActivity) context;
			decorate.iStickerList.unSelectAll();
			if (v instanceof TextViewContainer) {
				decorate.textViewList.select(v);
			} else {
				decorate.textViewList.unSelectAll();
				v.setBackgroundResource(StickerContainer.unresSelection);
				((StickerContainer) v).close.setVisibility(View.VISIBLE);
			}
			offsetX = v.getX() - event.getRawX();
			offsetY = v.getY() - event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			v.setX(event.getRawX() + offsetX);
			v.setY(event.getRawY() + offsetY);
			break;
		}
		return true;
	}
}
