/*
 * A RelativeLayout holding a sticker ImageView with a close icon added after it, so the icon is
 * drawn above the sticker and stays hidden until shown; the int constructor also sets the
 * sticker's image.
 */
package com.fenvedex.code.birth.frame;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvedex.code.birth.frame.adapter.StikerAdapter;

public class StickerContainer extends RelativeLayout {
	public ImageView sticker;
	public static final int resClose = android.R.drawable.ic_menu_close_clear_cancel;
	public static final int unresSelection = R.drawable.transparent_square;
	/**
	 * Read once, when this class is first loaded, from a static field of DecorateActivity.
	 */
	public static final TypedArray resSticker = DecorateActivity.stiker_icon;
	public ImageView close = null;

	public StickerContainer(Context context) {
		super(context);
		initialize(context);
	}

	public StickerContainer(Context context, int resource) {
		super(context);
		initialize(context, resource);
	}

	private void initialize(Context context) {
		sticker = new ImageView(context);
		this.addView(sticker);
		close = new ImageView(context);
		close.setImageResource(resClose);
		close.setVisibility(INVISIBLE);
		this.close.setPadding(0, 0, 10, 10);
		this.addView(close);

	}

	/**
	 * resource is an index into StikerAdapter.stiker_thum_icons, not a drawable id.
	 */
	private void initialize(Context context, int resource) {
		initialize(context);
		sticker.setImageDrawable(StikerAdapter.stiker_thum_icons
				.getDrawable(resource));
	}
}
