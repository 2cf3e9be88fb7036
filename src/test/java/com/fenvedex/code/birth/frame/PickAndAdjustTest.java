/*
 * Covers the path from picking a photo to saving the adjusted one. ImagePickActivity gets a file
 * from the gallery or the camera and opens GestureActivity, whose Crop fills
 * GestureActivity.resizeBitmap. SmoothImageActivity shows, adjusts and saves that bitmap, then
 * opens DecorateActivity. MediaProvider answers for MediaStore.AUTHORITY and shares one static
 * path with the tests: a test sets it before a gallery pick, and a call to the provider sets it
 * during a capture. Every test starts from a reset working folder, and photo files are written
 * under Robolectric's external storage.
 */
package com.fenvedex.code.birth.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenvedex.code.birth.frame.util.BitmapUtil;
import com.fenvedex.code.birth.frame.util.ImageProcess;
import com.fenvedex.code.birth.frame.util.MyUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PickAndAdjustTest {

	/**
	 * The media store: a query answers the _data column with path, as for a gallery pick; a scan
	 * of a file to hand to the camera app keeps its path and answers a content Uri.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so the path the test sets and the one call records are seen by whichever
		 * provider instance Robolectric makes.
		 */
		static String path;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Any method name is accepted. arg is kept as the path that query answers and that the
			// capture test writes to, and every call returns the same Uri.
			path = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// MatrixCursor takes the asked columns, while addRow gets one value, so a query must
			// ask for exactly one column or addRow throws.
			MatrixCursor cursor = new MatrixCursor(columns);
			// The row is the same for every Uri, so the content Uri ending in 7 in the gallery
			// test resolves to the written file.
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// insert, delete and update change nothing and return no Uri or a count of zero.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Robolectric's external storage directory, under which the tests write their photo files.
	 */
	private final File storage = Environment.getExternalStorageDirectory();

	@Before
	public void setUp() {
		TestFiles.resetWorkingFolder();
	}

	/**
	 * The camera feature is set after setup, so the tests rely on ImagePickActivity checking it
	 * when the camera button is clicked, not when the activity is created.
	 */
	private ImagePickActivity picker(boolean camera) {
		ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class).setup().get();
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
		return activity;
	}

	@Test
	public void galleryPickOpensTheCropScreenWithThePickedFile() throws Exception {
		File photo = TestFiles.writePhoto(new File(storage, "DCIM/pick.png"), TestFiles.photo(64, 48));
		// Set before the pick, so the provider's query gives this file's path for the returned
		// Uri.
		MediaProvider.path = photo.getPath();
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ImagePickActivity activity = picker(false);

		activity.findViewById(R.id.btnGallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The gallery button starts a chooser, and the GET_CONTENT request sits inside its
		// EXTRA_INTENT.
		Intent asked = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GestureActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("file://" + photo.getPath(), next.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraCaptureOpensTheCropScreenWithThePhoto() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ImagePickActivity activity = picker(true);

		// The platform hands the camera app a media store Uri for the file that the app asked.
		activity.findViewById(R.id.btnCamera).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// EXTRA_OUTPUT must be set. By the time the capture starts, the provider's call has
		// recorded the file path, and the photo is written there as the camera app would write it.
		assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		TestFiles.writePhoto(new File(MediaProvider.path), TestFiles.photo(64, 48));
		// The result data is null, so the activity is expected to open the path it kept rather
		// than anything from the result.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GestureActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("file://" + MediaProvider.path, next.getDataString());
	}

	@Test
	public void captureAfterTheScreenTurnedOpensTheNewPhoto() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// The screen turned after an earlier capture, so the activity is made again from its state.
		Bundle state = new Bundle();
		// Key_savepath holds the capture path across recreation; here it names a file that the new
		// capture doesn't use.
		state.putString("Key_savepath", new File(storage, "old.jpg").getPath());
		ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class).setup(state).get();
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

		activity.findViewById(R.id.btnCamera).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// The expected data is the path recorded by this capture, not old.jpg from the restored
		// state.
		assertEquals("file://" + MediaProvider.path, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutACameraATellsSo() {
		ImagePickActivity activity = picker(false);
		activity.findViewById(R.id.btnCamera).performClick();
		assertEquals("Sorry! Your device doesn't has camera", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoFolderThatCantBeMadeIsToldByAToast() throws Exception {
		// The photo folder is a link into a card that is gone, so it can't be made.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SmoothCameraTemp");
		// The link points at a folder that doesn't exist, so nothing can be created through it.
		// The camera must then not be started, which the null result request below checks.
		Files.createSymbolicLink(folder.toPath(), new File(storage, "card/DCIM").toPath());
		ImagePickActivity activity = picker(true);
		activity.findViewById(R.id.btnCamera).performClick();
		assertEquals("Sorry! The photo folder can't be made", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void galleryPickWithoutAFilePathIsToldByAToast() {
		ImagePickActivity activity = picker(false);
		activity.findViewById(R.id.btnGallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// No provider answers for this Uri, so the query gives no cursor.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nobody/images/7")));
		// The failed lookup is told by a toast, and the picker stays open.
		assertEquals("Sorry! This picture can't be opened", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cropCutsTheSquareShownAfterADrag() throws Exception {
		File photo = TestFiles.writePhoto(new File(storage, "DCIM/crop.png"), TestFiles.photo(640, 480));
		GestureActivity activity = Robolectric.buildActivity(GestureActivity.class,
				new Intent().setData(Uri.parse("file://" + photo.getPath()))).setup().get();
		// The content view's first child is GestureActivity's LinearLayout, with MyView at 0 and
		// the Crop button at 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View view = root.getChildAt(0);

		// The photo starts at scale 1 with MyView's margin of 10 pixels hidden; a drag of 100
		// left and 50 up moves the shown square to (110, 60).
		long t = SystemClock.uptimeMillis();
		// The drag pans by (-100, -50), so curX and curY go from -10 to -110 and -60, and onClick
		// negates them to x 110 and y 60.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 150, 0));
		root.getChildAt(1).performClick();

		Bitmap crop = GestureActivity.resizeBitmap;
		// side is the smaller of availableWidth / scaleFactor and the photo's shorter side of 480;
		// at scale 1 the test expects it to be screenWidth.
		assertEquals(GestureActivity.screenWidth, crop.getWidth());
		assertEquals(crop.getWidth(), crop.getHeight());
		// Crop pixel (0, 0) is photo pixel (110, 60), which the assertion takes to be rgb(110, 60,
		// 100).
		assertEquals(Color.rgb(110, 60, 100), crop.getPixel(0, 0));
		assertEquals(SmoothImageActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private SmoothImageActivity adjust() {
		// SmoothImageActivity starts from the static resizeBitmap, so it is set before the
		// activity is built; reset is later expected to show this same instance.
		GestureActivity.resizeBitmap = TestFiles.photo(64, 64);
		return Robolectric.buildActivity(SmoothImageActivity.class).setup().get();
	}

	private static Bitmap shown(Activity activity) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
	}

	@Test
	public void sliderChangesThePictureAndResetShowsTheOriginal() {
		SmoothImageActivity activity = adjust();
		activity.findViewById(R.id.brightness_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlBrightRoot).getVisibility());

		SeekBar bar = activity.findViewById(R.id.sbBright);
		// The listener is called directly, as for a change by the user; progress 150 is expected
		// to raise red at (10, 20) from 10 to about 60.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 150, true);
		assertEquals(10 + 50, Color.red(shown(activity).getPixel(10, 20)), 1);

		activity.findViewById(R.id.btnImageReset).performClick();
		assertSame(GestureActivity.resizeBitmap, shown(activity));
	}

	@Test
	public void adjustmentRules() {
		Bitmap source = TestFiles.photo(64, 64);
		// Saturation 0 and 1 both give factor 1, and brightness 0 with contrast 0 gives scale 1
		// and offset 0, so the colour matrix is the identity.
		assertTrue(ImageProcess.applyBCS(source, 0, 0, 0).sameAs(source));
		assertTrue(ImageProcess.applyBCS(source, 0, 0, 1).sameAs(source));
		assertTrue(ImageProcess.doTintFilter(source, 0).sameAs(source));
		assertFalse(ImageProcess.doTintFilter(source, 100).sameAs(source));

		// rgb(40, 10, 100): contrast 0.5 spreads it from 128 by half again; -7 is grey; 9 is vivid.
		int contrast = ImageProcess.applyBCS(source, 0, 0.5f, 0).getPixel(40, 10);
		// Contrast 0.5 gives scale 1.5 and offset 128 * (1 - 1.5) = -64. Red is 40 * 1.5 - 64 =
		// -4, which clamps to 0, and blue is 100 * 1.5 - 64 = 86.
		assertEquals(0, Color.red(contrast));
		assertEquals(86, Color.blue(contrast), 1);
		// Saturation -7 gives factor 1 + (-7 / 7) = 0, so every channel takes the pixel's grey.
		int grey = ImageProcess.applyBCS(source, 0, 0, -7).getPixel(40, 10);
		assertEquals(Color.red(grey), Color.blue(grey), 1);
		int vivid = ImageProcess.applyBCS(source, 0, 0, 9).getPixel(40, 10);
		// Saturation 9 gives factor 1 + 8 / 8 = 2, so the blue-green gap of 100 - 10 = 90 is
		// expected to pass 120.
		assertTrue(Color.blue(vivid) - Color.green(vivid) > 90 + 30);
	}

	@Test
	public void decodingHalvesWhileTheAskedSizeFits() throws Exception {
		String path = TestFiles.writePhoto(new File(storage, "big.png"), TestFiles.photo(640, 480)).getPath();
		// For 640x480 asked 100x100: halving gives 320x240, then 160x120, both still fit; 80 is
		// below 100, so the sample size stops at 4 and the width is 160.
		assertEquals(160, BitmapUtil.decodeSampledBitmapFromFile(path, 100, 100).getWidth());
		// 320x240 fits 200x240 exactly; 160 is below 200, so the sample size is 2 and the width is
		// 320.
		assertEquals(320, BitmapUtil.decodeSampledBitmapFromFile(path, 200, 240).getWidth());
		// A height of 240 is already below 241, so no halving is done and the full 640 is decoded.
		assertEquals(640, BitmapUtil.decodeSampledBitmapFromFile(path, 200, 241).getWidth());
	}

	@Test
	public void saveWritesTheChosenFormatAndOpensDecorate() {
		SmoothImageActivity activity = adjust();
		new File(MyUtilities.dirPath).mkdirs();
		activity.findViewById(R.id.btnImageSave).performClick();
		assertSaved(activity, "1.jpeg");

		// The share screen deletes the working folder after a picture; PNG chosen in Settings.
		new MyUtilities().DeleteRecursive(new File(MyUtilities.dirPath));
		// The settings screen is built so that its checkbox writes setFormatPNG to the default
		// shared preferences, which Save reads.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("setFormatPNG")).setChecked(true);
		// A fresh activity is built for each save, since each Save finishes the one before it.
		activity = adjust();
		activity.findViewById(R.id.btnImageSave).performClick();
		assertSaved(activity, "1.png");

		// Saves 1 and 2 were made and 1 deleted: the next save doesn't take the name of 2.
		assertTrue(new File(MyUtilities.dirPath, "1.png").renameTo(new File(MyUtilities.dirPath, "2.png")));
		activity = adjust();
		activity.findViewById(R.id.btnImageSave).performClick();
		assertSaved(activity, "3.png");
	}

	private static void assertSaved(Activity activity, String name) {
		// dirPath is joined to the name with no separator, so it is taken to end in one.
		String path = MyUtilities.dirPath + name;
		// The file must decode as an image, and its path is handed to DecorateActivity as the
		// Intent's data string.
		assertNotNull(BitmapFactory.decodeFile(path));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DecorateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(path, next.getDataString());
		assertTrue(activity.isFinishing());
	}
}
