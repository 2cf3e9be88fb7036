/*
 * Drives DecorateActivity in Robolectric: each test starts from a reset working folder and a fresh
 * activity from TestFiles.decorate, with photo as the image_layout group, which already holds one
 * child before anything is added. Stickers and frames come from the gallery strips through pick.
 * Text goes through a TextActivity built from the Intent that the text button starts, and touch
 * feeds single motion events straight to a view. The last test reads the saved JPEG back to check
 * the frame and photo pixels.
 */
package com.fenvedex.code.birth.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenvedex.code.birth.frame.adapter.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

	private DecorateActivity activity;
	private ViewGroup photo;

	@Before
	public void setUp() throws Exception {
		TestFiles.resetWorkingFolder();
		activity = TestFiles.decorate();
		photo = activity.findViewById(R.id.image_layout);
	}

	/**
	 * Clicks button, which each test pairs with the strip it opens, then clicks the item at
	 * position of that strip; position is passed as both the position and the row id.
	 */
	private void pick(int strip, int button, int position) {
		activity.findViewById(button).performClick();
		((MyGallery) activity.findViewById(strip)).performItemClick(null, position, position);
	}

	/**
	 * The given x and y are also the event's raw coordinates, which the drag checks compare with
	 * the view's position.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void stickerIsAddedSelectedByATouchAndRemovedByItsCloseIcon() {
		pick(R.id.open_stiker_gallery, R.id.btn_sticker, 1);
		// Child 0 is already in image_layout, so the new sticker is child 1.
		assertEquals(2, photo.getChildCount());
		StickerContainer sticker = (StickerContainer) photo.getChildAt(1);
		// A new sticker starts with its close icon hidden; the down touch below must show it and
		// set a selection background.
		assertEquals(View.INVISIBLE, sticker.close.getVisibility());

		touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(View.VISIBLE, sticker.close.getVisibility());
		assertNotNull(sticker.getBackground());
		// The move lands 50 right and 30 down of the down point, and the sticker is expected at
		// (50, 30), so the drag keeps the grab offset from a start at (0, 0).
		touch(sticker, MotionEvent.ACTION_MOVE, 60, 40);
		assertEquals(50, sticker.getX(), 0.5);
		assertEquals(30, sticker.getY(), 0.5);

		// Closing is checked in both the view tree and iStickerList, since each is kept on its
		// own.
		sticker.close.performClick();
		assertEquals(1, photo.getChildCount());
		assertTrue(activity.iStickerList.isEmpty());
	}

	@Test
	public void textWithFontColourAndSizeIsPutOnThePhoto() {
		activity.findViewById(R.id.btn_text).performClick();
		// The text button's Intent is replayed in a real TextActivity, so Done can deliver the
		// text back to this activity.
		Intent next = shadowOf(activity).getNextStartedActivity();
		TextActivity text = Robolectric.buildActivity(TextActivity.class, next).setup().get();

		((EditText) text.findViewById(R.id.edit_text_view)).setText("Happy day");
		text.findViewById(R.id.btn_text_font).performClick();
		ListView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.setfontlistview);
		// The font dialog lists three fonts; item 1 is picked, and the result is later checked
		// only as a non-null Typeface.
		assertEquals(3, fonts.getAdapter().getCount());
		fonts.performItemClick(null, 1, 1);

		// Accepting the colour dialog unchanged is expected to give opaque blue, 0xff0000ff.
		text.findViewById(R.id.btn_text_color).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		text.findViewById(R.id.btn_text_size).performClick();
		Dialog sizes = ShadowDialog.getLatestDialog();
		((Spinner) sizes.findViewById(R.id.spinner1)).setSelection(2);
		// Spinner reports its selection through a posted message, so the main looper is run before
		// OK reads the size; spinner item 2 is expected to give 24 px text.
		shadowOf(Looper.getMainLooper()).idle();
		sizes.findViewById(R.id.btn_ok).performClick();

		text.findViewById(R.id.btn_done).performClick();
		// Done finishes TextActivity and puts the container both in textViewList and in
		// image_layout after the photo's child.
		assertTrue(text.isFinishing());
		TextViewContainer added = activity.textViewList.get(0);
		assertEquals(added, photo.getChildAt(1));
		assertEquals("Happy day", added.textView.getText().toString());
		assertEquals(0xff0000ff, added.textView.getCurrentTextColor());
		assertEquals(24, added.textView.getTextSize(), 0.5);
		assertNotNull(added.textView.getTypeface());

		// A touch on the text container is expected to show its closeimage, as a touch on a
		// sticker shows its close icon.
		touch(added, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.VISIBLE, added.closeimage.getVisibility());
	}

	@Test
	public void blankTextLeavesDoneInert() {
		// Whitespace-only text counts as blank: Done neither finishes the activity nor adds a
		// container to the decorate screen.
		TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
		((EditText) text.findViewById(R.id.edit_text_view)).setText("   ");
		text.findViewById(R.id.btn_done).performClick();
		assertFalse(text.isFinishing());
		assertTrue(activity.textViewList.isEmpty());
	}

	@Test
	public void doneSavesTheFramedPhotoAndOpensShare() {
		// Frame 1 is the second frame, and picking it sets frame_layout's background.
		pick(R.id.open_frame_gallery, R.id.btn_frame, 1);
		assertNotNull(activity.findViewById(R.id.frame_layout).getBackground());

		// Done is expected to write the framed photo and pass its path to ShareActivity as
		// Key_path.
		activity.findViewById(R.id.btn_done).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		File saved = new File(next.getStringExtra("Key_path"));
		assertEquals("Smooth Camera", saved.getParentFile().getName());
		assertTrue(saved.getName().matches("Image_\\d+\\.jpg"));

		// The second frame is a blue border over the photo's edge; the middle shows the photo.
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		// The saved picture has image_layout's width, so points relative to the view match picture
		// pixels.
		assertEquals(photo.getWidth(), picture.getWidth());
		assertColor(0x1E88E5, picture.getPixel(2, picture.getHeight() / 2));
		// Position 120 of 240 on each axis is the centre of the picture, whatever its size.
		assertColor(Color.rgb(120, 120, 100), picture.getPixel(120 * picture.getWidth() / 240,
				120 * picture.getHeight() / 240));
	}

	/**
	 * A tolerance of 12 per channel leaves room for the colour shifts of lossy JPEG compression.
	 */
	private static void assertColor(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 12);
		assertEquals(Color.green(expected), Color.green(actual), 12);
		assertEquals(Color.blue(expected), Color.blue(actual), 12);
	}
}
