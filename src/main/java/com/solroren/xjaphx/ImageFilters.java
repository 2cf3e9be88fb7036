package com.solroren.xjaphx;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Random;

/**
 * Pixel effects for SampleAll. Each returns a new bitmap of the source's size and leaves the
 * source as it is; alpha is kept unless the effect says otherwise.
 */
public class ImageFilters {

	/** Maps one pixel's red, green and blue to a new RGB colour. */
	private interface PixelFilter {
		int filter(int r, int g, int b);
	}

	private static Bitmap eachPixel(Bitmap src, PixelFilter f) {
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = (c & 0xFF000000) | (f.filter(Color.red(c), Color.green(c), Color.blue(c)) & 0xFFFFFF);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	private static int clamp(double v) {
		return (int) Math.max(0, Math.min(255, Math.round(v)));
	}

	private static int rgb(double r, double g, double b) {
		return Color.rgb(clamp(r), clamp(g), clamp(b));
	}

	private static double luma(int r, int g, int b) {
		return 0.299 * r + 0.587 * g + 0.114 * b;
	}

	/**
	 * Weighs each pixel's 3x3 neighbourhood (edges repeat) by kernel, row by row, then divides by
	 * factor and adds offset.
	 */
	private static Bitmap convolve(Bitmap src, double[] kernel, double factor, double offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = new int[w * h], out = new int[w * h];
		src.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					int c = in[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w
							+ Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
					r += kernel[k] * Color.red(c);
					g += kernel[k] * Color.green(c);
					b += kernel[k] * Color.blue(c);
				}
				out[y * w + x] = (in[y * w + x] & 0xFF000000)
						| (rgb(r / factor + offset, g / factor + offset, b / factor + offset) & 0xFFFFFF);
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}

	/** Pixels darker than mid grey turn black. */
	public static Bitmap applyBlackFilter(Bitmap src) {
		return eachPixel(src, (r, g, b) -> luma(r, g, b) < 128 ? Color.BLACK : Color.rgb(r, g, b));
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by percent. */
	public static Bitmap applyBoostEffect(Bitmap src, final int type, final float percent) {
		final double boost = 1 + percent / 100.0;
		return eachPixel(src, (r, g, b) -> rgb(type == 1 ? r * boost : r,
				type == 2 ? g * boost : g, type == 3 ? b * boost : b));
	}

	/** Adds value to each channel. */
	public static Bitmap applyBrightnessEffect(Bitmap src, final int value) {
		return eachPixel(src, (r, g, b) -> rgb(r + value, g + value, b + value));
	}

	/** Keeps red, green and blue in the share of 255 given for each. */
	public static Bitmap applyColorFilterEffect(Bitmap src, final double red, final double green, final double blue) {
		return eachPixel(src, (r, g, b) -> rgb(r * red / 255, g * green / 255, b * blue / 255));
	}

	/** Rounds each channel to a multiple of bitOffset. */
	public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, final int bitOffset) {
		return eachPixel(src, (r, g, b) -> rgb(Math.round((double) r / bitOffset) * bitOffset,
				Math.round((double) g / bitOffset) * bitOffset, Math.round((double) b / bitOffset) * bitOffset));
	}

	/** Spreads the channels away from mid grey by ((100 + value) / 100) squared. */
	public static Bitmap applyContrastEffect(Bitmap src, double value) {
		final double k = Math.pow((100 + value) / 100, 2);
		return eachPixel(src, (r, g, b) -> rgb((r - 128) * k + 128, (g - 128) * k + 128, (b - 128) * k + 128));
	}

	public static Bitmap applyEmbossEffect(Bitmap src) {
		return convolve(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
	}

	public static Bitmap applyEngraveEffect(Bitmap src) {
		return convolve(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	/** Random noise: each channel moves by up to 64 either way. */
	public static Bitmap applyFleaEffect(Bitmap src) {
		final Random random = new Random();
		return eachPixel(src, (r, g, b) -> rgb(r + random.nextInt(129) - 64,
				g + random.nextInt(129) - 64, b + random.nextInt(129) - 64));
	}

	public static Bitmap applyGaussianBlurEffect(Bitmap src) {
		return convolve(src, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	/** Gamma correction of each channel: 255 * (c / 255) ^ (1 / gamma). */
	public static Bitmap applyGammaEffect(Bitmap src, final double red, final double green, final double blue) {
		return eachPixel(src, (r, g, b) -> rgb(255 * Math.pow(r / 255.0, 1 / red),
				255 * Math.pow(g / 255.0, 1 / green), 255 * Math.pow(b / 255.0, 1 / blue)));
	}

	/** Each channel becomes the pixel's luma, 0.299 R + 0.587 G + 0.114 B. */
	public static Bitmap applyGreyscaleEffect(Bitmap src) {
		return eachPixel(src, (r, g, b) -> {
			double grey = luma(r, g, b);
			return rgb(grey, grey, grey);
		});
	}

	/** Multiplies each pixel's hue by level, around the colour wheel. */
	public static Bitmap applyHueFilter(Bitmap src, final int level) {
		final float[] hsv = new float[3];
		return eachPixel(src, (r, g, b) -> {
			Color.RGBToHSV(r, g, b, hsv);
			hsv[0] = (hsv[0] * level) % 360;
			return Color.HSVToColor(hsv);
		});
	}

	/** Each channel c becomes 255 - c. */
	public static Bitmap applyInvertEffect(Bitmap src) {
		return eachPixel(src, (r, g, b) -> Color.rgb(255 - r, 255 - g, 255 - b));
	}

	/** Sharpens: each pixel against the mean of its neighbours. */
	public static Bitmap applyMeanRemovalEffect(Bitmap src) {
		return convolve(src, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	/** Cuts the corners to transparent arcs of radius round. */
	public static Bitmap applyRoundCornerEffect(Bitmap src, float round) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(result).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), round, round, paint);
		return result;
	}

	/** Multiplies each pixel's saturation by 1 + level. */
	public static Bitmap applySaturationFilter(Bitmap src, final int level) {
		final float[] hsv = new float[3];
		return eachPixel(src, (r, g, b) -> {
			Color.RGBToHSV(r, g, b, hsv);
			hsv[1] = Math.min(1, hsv[1] * (1 + level));
			return Color.HSVToColor(hsv);
		});
	}

	/** Greyscale, then each channel raised by depth times its own factor. */
	public static Bitmap applySepiaToningEffect(Bitmap src, final int depth, final double red,
			final double green, final double blue) {
		return eachPixel(src, (r, g, b) -> {
			double grey = luma(r, g, b);
			return rgb(grey + depth * red, grey + depth * green, grey + depth * blue);
		});
	}

	/** Softens: the pixel weighs value against each of its eight neighbours' one. */
	public static Bitmap applySmoothEffect(Bitmap src, double value) {
		return convolve(src, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	/** Keeps the bits of each pixel that shadingColor has. */
	public static Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
		return eachPixel(src, (r, g, b) -> Color.rgb(r, g, b) & shadingColor);
	}

	/**
	 * Turns every hue by degree around the grey axis, with the luminance-keeping rotation matrix
	 * of the SVG hueRotate filter; 0 leaves the colours as they are.
	 */
	public static Bitmap applyTintEffect(Bitmap src, int degree) {
		double cos = Math.cos(Math.toRadians(degree)), sin = Math.sin(Math.toRadians(degree));
		final double[] m = {
				0.213 + cos * 0.787 - sin * 0.213, 0.715 - cos * 0.715 - sin * 0.715, 0.072 - cos * 0.072 + sin * 0.928,
				0.213 - cos * 0.213 + sin * 0.143, 0.715 + cos * 0.285 + sin * 0.140, 0.072 - cos * 0.072 - sin * 0.283,
				0.213 - cos * 0.213 - sin * 0.787, 0.715 - cos * 0.715 + sin * 0.715, 0.072 + cos * 0.928 + sin * 0.072 };
		return eachPixel(src, (r, g, b) -> rgb(m[0] * r + m[1] * g + m[2] * b,
				m[3] * r + m[4] * g + m[5] * b, m[6] * r + m[7] * g + m[8] * b));
	}

	/** Writes text with its baseline at (x, y) in color, alpha and size, underlined if asked. */
	public static Bitmap applyWaterMarkEffect(Bitmap src, String text, int x, int y, int color,
			int alpha, int size, boolean underline) {
		Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setAlpha(alpha);
		paint.setTextSize(size);
		paint.setUnderlineText(underline);
		new Canvas(result).drawText(text, x, y, paint);
		return result;
	}
}
