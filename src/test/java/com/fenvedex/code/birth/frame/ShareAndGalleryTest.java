/*
 * Robolectric tests drive the share screen, the saved-picture gallery and the working-folder list,
 * checking what each shows, which intents it starts and which toasts it raises. Each test writes
 * solid-colour pictures to the "Smooth Camera" folder or to the working folder, then builds the
 * activity through its full lifecycle. It then reads back a preview pixel, or the next intent the
 * activity started, from the activity's shadow. setUp repoints MyUtilities.dirPath at this test's
 * storage before any picture is written, so the paths the tests build and the paths the activities
 * read agree.
 */
package com.fenvedex.code.birth.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvedex.code.birth.frame.util.MyUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareAndGalleryTest {

	/**
	 * Folder under external storage where saved pictures are placed; it is built per test
	 * instance, so it follows each test's own storage root.
	 */
	private final File saved = new File(Environment.getExternalStorageDirectory(), "Smooth Camera");

	@Before
	public void setUp() {
		TestFiles.resetWorkingFolder();
	}

	/**
	 * Fills a 40x40 bitmap with one colour, so any pixel of a later preview tells which file was
	 * shown; the file is returned so its path can go into intent extras.
	 */
	private static File picture(File file, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return TestFiles.writePhoto(file, bitmap);
	}

	/**
	 * Reads pixel (5, 5) of the bitmap an ImageView holds; the cast requires the view's drawable
	 * to be a BitmapDrawable.
	 */
	private static int previewColor(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getPixel(5, 5);
	}

	@Test
	public void shareScreenShowsThePictureClearsTheWorkingFolderAndSends() throws Exception {
		File picture = picture(new File(saved, "Image_1.jpg"), Color.RED);
		// Makes the working folder exist before the share screen opens, so the later assertFalse
		// shows that the screen deleted it.
		picture(new File(MyUtilities.dirPath, "1.png"), Color.RED);
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
				new Intent().putExtra("Key_path", picture.getPath())).setup().get();
		assertEquals(Color.RED, previewColor(activity, R.id.ivShareImage));
		assertFalse(new File(MyUtilities.dirPath).exists());

		// buttons and packages are parallel arrays: index i pairs a share button with the package
		// its send intent must target.
		int[] buttons = { R.id.share_on_whatsapp, R.id.share_on_twitter, R.id.share_on_instagram };
		String[] packages = { "com.whatsapp", "com.twitter.android", "com.instagram.android" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked only
			// against the intent that click started.
			Intent send = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			assertEquals(packages[i], send.getPackage());
			assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		activity.findViewById(R.id.share_on_others).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.findViewById(R.id.share_restart).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingAppIsToldByAToast() throws Exception {
		File picture = picture(new File(saved, "Image_1.jpg"), Color.RED);
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
				new Intent().putExtra("Key_path", picture.getPath())).setup().get();
		// With checkActivities on, starting an intent that no registered activity resolves fails,
		// which is how the missing-app toast is reached.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.share_on_instagram).performClick();
		assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryShowsSavedPicturesAndATapPreviewsOne() throws Exception {
		picture(new File(saved, "Image_1.jpg"), Color.RED);
		picture(new File(saved, "Image_2.jpg"), Color.BLUE);
		AppGalleryActivity activity = Robolectric.buildActivity(AppGalleryActivity.class).setup().get();
		Gallery strip = activity.findViewById(R.id.gallery);
		assertEquals(2, strip.getAdapter().getCount());

		// Clicks go from position 1 down to 0 so the preview must change between them; the
		// expected colour comes from the item's path, not its position, because the test does not
		// fix the adapter's order.
		for (int position = 1; position >= 0; position--) {
			strip.performItemClick(null, position, position);
			int expected = ((String) strip.getAdapter().getItem(position)).endsWith("Image_1.jpg") ? Color.RED : Color.BLUE;
			assertEquals(expected, previewColor(activity, R.id.gallery_imageview));
		}
	}

	@Test
	public void galleryWithoutPicturesShowsNone() {
		AppGalleryActivity activity = Robolectric.buildActivity(AppGalleryActivity.class).setup().get();
		// With no saved pictures the gallery gets no adapter at all, not an empty one.
		assertEquals(null, ((Gallery) activity.findViewById(R.id.gallery)).getAdapter());
	}

	@Test
	public void workingFolderListOpensATappedFile() throws Exception {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		picture(new File(MyUtilities.dirPath, "1.jpeg"), Color.RED);
		picture(new File(MyUtilities.dirPath, "2.jpeg"), Color.BLUE);
		ViewActivity activity = Robolectric.buildActivity(ViewActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.imageList);
		// Two files give three rows: the list holds one row beyond the files written.
		assertEquals(2 + 1, list.getAdapter().getCount());

		list.performItemClick(null, 2, 2);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/jpeg", view.getType());
		assertEquals("file://" + MyUtilities.dirPath + list.getAdapter().getItem(2), view.getDataString());

		// From here on unresolved intents fail, so tapping row 1 takes the toast branch instead of
		// starting a viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(null, 1, 1);
		assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyWorkingFolderClosesTheList() {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		ViewActivity activity = Robolectric.buildActivity(ViewActivity.class).setup().get();
		assertEquals("There are no file on in this folder", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
