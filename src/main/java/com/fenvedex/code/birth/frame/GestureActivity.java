package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvedex.code.birth.frame.util.BitmapUtil;

/**
 * Shows the photo from the Intent's data in a MyView, where a pinch zooms and a drag pans; Crop
 * cuts the square that the view shows into resizeBitmap and opens SmoothImageActivity.
 */
public class GestureActivity extends Activity implements View.OnClickListener {

	/** MyView is a square of this width. */
	public static int screenWidth;
	/** The margin, in bitmap pixels, that MyView.setLimits keeps past the photo's left and top. */
	public static int padding = 10;
	/** The cropped square, SmoothImageActivity's input. */
	public static Bitmap resizeBitmap;

	private MyView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// MyView reads screenWidth when it is made, so it is set first.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();

		mView = new MyView(this);
		mView.bmp = BitmapUtil.decodeSampledBitmapFromFile(getIntent().getData().getPath(),
				screenWidth, display.getHeight());
		mView.setImageBitmap();

		Button crop = new Button(this);
		crop.setText("Crop");
		crop.setOnClickListener(this);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(mView);
		root.addView(crop);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// MyView draws the bitmap scaled by scaleFactor at (curX, curY), so its top-left corner
		// shows bitmap pixel (-curX, -curY) and its width covers availableWidth / scaleFactor.
		Bitmap bmp = mView.bmp;
		int side = Math.min((int) (mView.availableWidth / mView.scaleFactor),
				Math.min(bmp.getWidth(), bmp.getHeight()));
		int x = Math.min(Math.max((int) -mView.curX, 0), bmp.getWidth() - side);
		int y = Math.min(Math.max((int) -mView.curY, 0), bmp.getHeight() - side);
		resizeBitmap = Bitmap.createBitmap(bmp, x, y, side, side);
		startActivity(new Intent(this, SmoothImageActivity.class));
	}
}
