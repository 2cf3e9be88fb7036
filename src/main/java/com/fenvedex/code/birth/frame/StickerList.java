/*
 * Keeps a list of sticker containers in step with the views in one RelativeLayout. add also wires
 * up the close icon and a touch listener and shows the container; remove drops a container from
 * both the list and the layout.
 */
package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class StickerList extends ArrayList<StickerContainer> implements
		View.OnClickListener {
	private RelativeLayout layout;
	Context context;
	static StickerContainer stickerContainer;

	public StickerList(Context context, RelativeLayout frame_layout) {

		this.layout = frame_layout;
		this.context = context;
	}

	@Override
	public boolean add(StickerContainer stickerContainer) {
		if (super.add(stickerContainer)) {
			stickerContainer.close.setOnClickListener(this);
			stickerContainer.setOnTouchListener(new MyCustomTouchListner(
					context));
			layout.addView(stickerContainer);

			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean remove(Object object) {
		// explicit cast from Object to View is needed
		StickerContainer vframe = (StickerContainer) ((View) object)
				.getParent();

		// The argument must be a child view, such as the close icon, whose parent is the
		// StickerContainer to drop; the layout changes only if the list held that container.
		if (super.remove(vframe)) {
			layout.removeView(vframe);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		this.remove(v);

	}

	/**
	 * Clears the background of every container and hides its close icon.
	 */
	public void unSelectAll() {
		for (int i = 0; i < size(); i++) {
			StickerContainer visibleFrame = this.get(i);
			visibleFrame.setBackgroundColor(Color.TRANSPARENT);
			visibleFrame.close.setVisibility(View.INVISIBLE);

		}
	}

}
