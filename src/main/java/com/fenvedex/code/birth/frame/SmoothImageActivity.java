/*
 * Lets the user adjust the bitmap held in GestureActivity.resizeBitmap with four sliders, previews
 * each result, saves it and hands the saved file to DecorateActivity. onCreate runs a fixed chain
 * of setup calls, each calling the next, so views are looked up before listeners and seek bars are
 * configured. Slider moves update the shared fields brightness, contrast, saturation and degree.
 * The tone slider recolours the image with a tint filter, while the other sliders re-run applyBCS
 * on the original bitmap. The latest result lives in the static mtempBitmap, which Save, After and
 * the preview all read.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.birth.frame.util.ImageProcess;
import com.fenvedex.code.birth.frame.util.MyUtilities;

public class SmoothImageActivity extends Activity implements View.OnClickListener {

	private SharedPreferences mSharedPreferences;
	private Button mbtnImageAfter, mbtnImageReset, mbtnImageBefore,
			mbtnImageSave;
	private ImageView mBrightness, mContrast, mTone, mSaturation;
	private RelativeLayout mrlBrightRoot, mrlContrastRoot, mrlToneRoot,
			mrlSaturationRoot;
	private ImageView ivImage;
	private SeekBar mSeekBarBright, mSeekBarSaturation, mSeekBarContrast,
			mSeekBarTone;
	private MyUtilities mUtilities;
	private Bitmap mImageBitmap;
	/**
	 * Static, so the last adjusted bitmap is kept in the class rather than the instance; Save
	 * falls back to the original only while this is null.
	 */
	public static Bitmap mtempBitmap;
	/**
	 * Set by the tone branch so the end of onProgressChanged skips applyBCS once, then cleared
	 * there.
	 */
	public boolean mTintFlag = false;
	/**
	 * Brightness is in -100..100, contrast in -1..1, and saturation is mapped by the listener; all
	 * three are passed to applyBCS together.
	 */
	private float contrast = 0, saturation = 0, brightness = 0;
	/**
	 * Tint amount in -100..100, taken from the tone slider.
	 */
	private int degree = 0;
	private String mSaveFilePath, mFormat;
	public static float phoneheight;
	public static float phonewidth;
	Banner myBanner;
	TextView mTextViewBrightness, mTextViewContrast, mTextViewDetail,
			mTextViewSmoothness;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageprocessing);
		mfindViewById();
		// The banner is created here because onPause and onDestroy both call into it.
		adMobAdd();
	}

	public void adMobAdd() {
		myBanner = new Banner(this, R.string.addmob_banner_id,
				R.id.admob_banner_rl);
	}

	@Override
	protected void onPause() {

		super.onPause();
		myBanner.pause();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		myBanner.destroy();

	}

	public void mfindViewById() {

		mBrightness = (ImageView) findViewById(R.id.brightness_btn);
		mContrast = (ImageView) findViewById(R.id.contrast_btn);
		mTone = (ImageView) findViewById(R.id.tone_btn);
		mSaturation = (ImageView) findViewById(R.id.saturation_btn);
		mbtnImageSave = (Button) findViewById(R.id.btnImageSave);
		mbtnImageBefore = (Button) findViewById(R.id.btnImageBefore);
		mbtnImageAfter = (Button) findViewById(R.id.btnImageAfter);
		mbtnImageReset = (Button) findViewById(R.id.btnImageReset);

		mrlBrightRoot = (RelativeLayout) findViewById(R.id.rlBrightRoot);
		mrlContrastRoot = (RelativeLayout) findViewById(R.id.rlContrastRoot);
		mrlToneRoot = (RelativeLayout) findViewById(R.id.rlToneRoot);
		mrlSaturationRoot = (RelativeLayout) findViewById(R.id.rlSaturationRoot);

		// Listeners are attached only after every view above has been looked up, since
		// mSetClickListener uses each of them.
		mSetClickListener();

	}

	public void mSetClickListener() {

		mbtnImageSave.setOnClickListener(this);
		mbtnImageBefore.setOnClickListener(this);
		mbtnImageAfter.setOnClickListener(this);
		mbtnImageReset.setOnClickListener(this);
		mBrightness.setOnClickListener(this);
		mContrast.setOnClickListener(this);
		mTone.setOnClickListener(this);
		mSaturation.setOnClickListener(this);

		initialization();

	}

	public void initialization() {

		Display display = getWindowManager().getDefaultDisplay();
		// Screen size in pixels, kept in static fields shared by all instances.
		phoneheight = display.getHeight();
		phonewidth = display.getWidth();

		mUtilities = new MyUtilities(SmoothImageActivity.this);
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(SmoothImageActivity.this);

		ivImage = (ImageView) findViewById(R.id.ivImage);
		// This bitmap comes from a static field of GestureActivity, so that activity must set it
		// before this one starts; every filter below takes it as input rather than the last
		// result.
		mImageBitmap = GestureActivity.resizeBitmap;
		ivImage.setImageBitmap(mImageBitmap);
		// Before and After stay disabled until a tool button is chosen.
		mbtnImageBefore.setEnabled(false);
		mbtnImageAfter.setEnabled(false);
		seekBarSetting();

	}

	public void seekBarSetting() {

		mTextViewBrightness = (TextView) findViewById(R.id.tvBright);
		mTextViewContrast = (TextView) findViewById(R.id.tvContrast);
		mTextViewDetail = (TextView) findViewById(R.id.tvTone);
		mTextViewSmoothness = (TextView) findViewById(R.id.tvSaturation);

		mSeekBarBright = (SeekBar) findViewById(R.id.sbBright);
		mSeekBarContrast = (SeekBar) findViewById(R.id.sbContrast);
		mSeekBarSaturation = (SeekBar) findViewById(R.id.sbSaturation);
		mSeekBarTone = (SeekBar) findViewById(R.id.sbTone);

		mSeekBarBright.setOnSeekBarChangeListener(new SeekBarListener(this));
		mSeekBarSaturation.setOnSeekBarChangeListener(new SeekBarListener(this));
		mSeekBarContrast.setOnSeekBarChangeListener(new SeekBarListener(this));
		mSeekBarTone.setOnSeekBarChangeListener(new SeekBarListener(this));

		// setProgress clamps to the current max, so the maxima are set before initialSetting moves
		// each thumb to its midpoint: 100 of 200, and 7 of 14.
		mSeekBarBright.setMax(200);
		mSeekBarContrast.setMax(200);
		mSeekBarSaturation.setMax(14);
		mSeekBarTone.setMax(200);

		initialSetting();

	}

	/**
	 * Each setProgress call that changes a value fires onProgressChanged with fromUser false, so
	 * the listener re-renders mtempBitmap from the field values set here without changing them.
	 */
	public void initialSetting() {

		brightness = 0;
		contrast = 0;
		saturation = 0;
		mTintFlag = false;
		mSeekBarBright.setProgress(100);
		mSeekBarContrast.setProgress(100);
		mSeekBarTone.setProgress(100);
		mSeekBarSaturation.setProgress(7);

	}

	/**
	 * One instance is attached to each slider; all of them share the activity's fields and branch
	 * on the slider's id.
	 */
	public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

		private Context ctx;

		public SeekBarListener(Context ctx) {
			this.ctx = ctx;
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			switch (seekBar.getId()) {
			case R.id.sbBright:
				// Only user drags change the stored values; programmatic setProgress calls fall
				// through and re-render with the values already held.
				if (fromUser == true) {

					// Progress 100 is neutral; for example, 130 gives brightness 30 and 0 gives
					// -100.
					if (progress == 100)
						brightness = 0;
					else
						brightness = progress - 100;
				}
				break;
			case R.id.sbSaturation:
				if (fromUser == true) {

					// Progress 7 gives 1. Below 7 the value is progress-7, so 0 gives -7. Above 7
					// it is progress-5, so 8 gives 3 and 14 gives 9.
					if (progress == 7)
						saturation = 1;
					else if (progress < 7)
						saturation = progress - 7;
					else if (progress > 7)
						saturation = progress - 7 + 2;
				}
				break;
			case R.id.sbContrast:
				if (fromUser == true) {

					if (progress == 100)
						contrast = 0;
					else
						contrast = progress - 100;
					// Scaled to -1..1; for example, progress 150 gives 0.5.
					contrast = contrast / 100;
				}
				break;
			case R.id.sbTone:
				if (fromUser == true) {

					if (progress == 100)
						degree = 0;
					else
						degree = progress - 100;
				}
				// Runs on every tone change, whether from the user or not, and replaces
				// mtempBitmap with a tint of the original, so an earlier brightness, contrast or
				// saturation result is not carried into it.
				mTintFlag = true;
				mtempBitmap = ImageProcess.doTintFilter(mImageBitmap, degree);
				ivImage.setImageBitmap(mtempBitmap);
				break;
			}

			// The tone branch sets mTintFlag so this step skips applyBCS once. The flag is cleared
			// here, so the next non-tone change applies BCS to the original again and the tint is
			// dropped.
			if (!mTintFlag) {
				mtempBitmap = ImageProcess.applyBCS(mImageBitmap, brightness,
						contrast, saturation);
				ivImage.setImageBitmap(mtempBitmap);
			} else
				mTintFlag = false;
		}

		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		public void onStopTrackingTouch(SeekBar seekBar) {

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnImageSave:

			// The format comes from the setFormatPNG preference and is jpeg when that preference
			// is unset.
			if (mSharedPreferences.getBoolean("setFormatPNG", false)) {
				mFormat = "png";
			} else {
				mFormat = "jpeg";
			}

			// ShareActivity deletes the folder after each picture, so the next save makes it
			// again.
			mUtilities.makeAppDirectory(this, MyUtilities.dirPath);
			// Saves the adjusted bitmap if one has been produced, otherwise the original.
			if (mtempBitmap != null) {

				mSaveFilePath = mUtilities.saveBitmap(mtempBitmap,
						mUtilities.incrementedFileName(), mFormat);

			} else {
				mSaveFilePath = mUtilities.saveBitmap(mImageBitmap,
						mUtilities.incrementedFileName(), mFormat);
			}

			Intent intent = new Intent(this, DecorateActivity.class);
			// The saved path becomes the intent data, and finish then removes this screen so Back
			// does not return to it.
			intent.setData(Uri.parse(mSaveFilePath));
			startActivity(intent);

			finish();
			break;

		case R.id.btnImageBefore:

			// Before shows the original and disables the sliders and Save while the comparison
			// image is shown.
			disableSeekBars();
			ivImage.setImageBitmap(mImageBitmap);
			mbtnImageSave.setEnabled(false);
			break;

		case R.id.btnImageAfter:

			mbtnImageSave.setEnabled(true);

			enableSeekBars();
			// After shows the latest mtempBitmap again and re-enables editing.
			ivImage.setImageBitmap(mtempBitmap);
			break;

		case R.id.btnImageReset:

			mbtnImageSave.setEnabled(false);
			mbtnImageBefore.setEnabled(false);
			mbtnImageAfter.setEnabled(false);
			// initialSetting re-centres the sliders, and those programmatic changes recompute
			// mtempBitmap; the view is then set back to the original.
			initialSetting();
			ivImage.setImageBitmap(mImageBitmap);
			setSeekBarGone();
			break;
		// Each tool button shows only its own slider panel and highlights itself through
		// ButtonSelector, which is keyed on the label text.
		case R.id.brightness_btn:

			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.VISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewBrightness.getText().toString().trim());
			break;
		case R.id.contrast_btn:

			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.VISIBLE);
			ButtonSelector(mTextViewContrast.getText().toString().trim());
			break;
		case R.id.tone_btn:

			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.VISIBLE);
			mrlSaturationRoot.setVisibility(View.INVISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewDetail.getText().toString().trim());
			break;
		case R.id.saturation_btn:
			mbtnImageBefore.setEnabled(true);
			mbtnImageAfter.setEnabled(true);
			mrlToneRoot.setVisibility(View.INVISIBLE);
			mrlSaturationRoot.setVisibility(View.VISIBLE);
			mrlBrightRoot.setVisibility(View.INVISIBLE);
			mrlContrastRoot.setVisibility(View.INVISIBLE);
			ButtonSelector(mTextViewSmoothness.getText().toString().trim());
			break;

		}

	}

	/**
	 * Compares the label case-insensitively with four fixed words as spelt here; a label that
	 * matches none of them leaves every background unchanged.
	 */
	private void ButtonSelector(String label) {

		if (label.equalsIgnoreCase("Britness")) {
			mBrightness.setBackgroundResource(R.drawable.brightness_selected);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness);
		} else if (label.equalsIgnoreCase("Contrast")) {
			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast_selected);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness);
		} else if (label.equalsIgnoreCase("Smoothness")) {
			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail);
			mSaturation.setBackgroundResource(R.drawable.smoothness_selected);
		} else if (label.equalsIgnoreCase("Detail")) {
			mBrightness.setBackgroundResource(R.drawable.brightness);
			mContrast.setBackgroundResource(R.drawable.contrast);
			mTone.setBackgroundResource(R.drawable.detail_selected);
			mSaturation.setBackgroundResource(R.drawable.smoothness);
		}

	}

	/**
	 * Hides all four slider panels; INVISIBLE keeps their space in the layout.
	 */
	private void setSeekBarGone() {
		mrlToneRoot.setVisibility(View.INVISIBLE);
		mrlSaturationRoot.setVisibility(View.INVISIBLE);
		mrlBrightRoot.setVisibility(View.INVISIBLE);
		mrlContrastRoot.setVisibility(View.INVISIBLE);
		

	}

	public void disableSeekBars() {
		mSeekBarBright.setEnabled(false);
		mSeekBarSaturation.setEnabled(false);
		mSeekBarContrast.setEnabled(false);
		mSeekBarTone.setEnabled(false);

	}

	public void enableSeekBars() {
		mSeekBarBright.setEnabled(true);
		mSeekBarSaturation.setEnabled(true);
		mSeekBarContrast.setEnabled(true);
		mSeekBarTone.setEnabled(true);
	}

}
