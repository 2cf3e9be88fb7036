package com.fenvedex.code.birth.frame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.solroren.xjaphx.ImageFilters;

/**
 * The adjustments behind SmoothImageActivity's sliders; each returns a new bitmap.
 */
public class ImageProcess {

	/**
	 * brightness (-100..100) is added to each channel and contrast (-1..1) scales each channel
	 * around mid grey. saturation is the slider's value: -7 is grey, -6..-1 on the way there, 0
	 * and 1 leave the colours as they are, 3..9 strengthen them up to twice.
	 */
	public static Bitmap applyBCS(Bitmap src, float brightness, float contrast, float saturation) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(1 + (saturation < 0 ? saturation / 7 : Math.max(0, saturation - 1) / 8));
		float scale = 1 + contrast;
		float offset = 128 * (1 - scale) + brightness;
		matrix.postConcat(new ColorMatrix(new float[] {
				scale, 0, 0, 0, offset,
				0, scale, 0, 0, offset,
				0, 0, scale, 0, offset,
				0, 0, 0, 1, 0 }));

		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(src, 0, 0, paint);
		return result;
	}

	/**
	 * Turns every hue by degree (-100..100); 0 leaves the picture as it is.
	 */
	public static Bitmap doTintFilter(Bitmap src, int degree) {
		return ImageFilters.applyTintEffect(src, degree);
	}
}
