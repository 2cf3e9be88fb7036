/*
 * Keeps the text containers on a layout in step with an ArrayList. Adding a container also puts it
 * on the layout and wires its touch and close handlers, and clicking a close image removes its
 * container from both. select marks one container by its background and a visible close icon, and
 * the static state flag records whether one is selected.
 */
package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class TextViewList extends ArrayList<TextViewContainer> implements
		View.OnClickListener {

		int    position;
		Context  context;
		TextViewContainer   textViewContainer;
		private RelativeLayout layout;
		public static boolean state;
	

	public TextViewList(Context context) {
		this.context=context;
	}

	public TextViewList(Context context, RelativeLayout layout) {
		state=false;
		this.layout = layout;
		this.context=context;
	}

	/**
	 * Relies on the layout passed to the two-argument constructor.
	 */
	@Override
	public boolean add(TextViewContainer object) {
		boolean result = false;
		if (super.add(object)) {
			object.closeimage.setOnClickListener(this);
			object.setOnTouchListener(new MyCustomTouchListner(context));
			layout.addView(object);
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		remove(v);
	}

	/**
	 * Expects the close image, not the container: the image's parent is the container that is
	 * dropped from both the list and the layout.
	 */
	@Override
	public boolean remove(Object object) {
		boolean result = false;
		View v = (View) object;
		TextViewContainer ivc = (TextViewContainer) v.getParent();
		if (super.remove(ivc)) {
			layout.removeView(ivc);
			result = true;
		}
		return result;
	}

	/**
	 * v must be a container held in this list; any other view gives index -1 and leaves everything
	 * unselected.
	 */
	public void select(View v) {
		unSelectAll();
		if (v != null) {
			position = indexOf(v);
			if (position >= 0 && position < size()) {
				textViewContainer = get(position);

				textViewContainer.setBackgroundResource(TextViewContainer.unresSelection);
				textViewContainer.closeimage.setVisibility(View.VISIBLE);
				
				state =true;
			}
		}
	}

	public void unSelectAll() {
		for (int i = 0; i < size(); i++) {
			TextViewContainer ivc = get(i);
			ivc.setBackgroundColor(Color.TRANSPARENT);
			ivc.closeimage.setVisibility(View.INVISIBLE);
			// If the list is empty the loop never runs, so state keeps its old value.
			state =false;
		}
	}
	
}
