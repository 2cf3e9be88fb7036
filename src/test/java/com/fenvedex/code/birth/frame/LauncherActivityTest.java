/*
 * Starts LauncherActivity in Robolectric after the working folder is reset, and checks what its
 * start, its buttons and the back key do. Started activities are read through nextActivity, which
 * takes them from the shadow in the order they were started. Each click is therefore followed by
 * exactly one read.
 */
package com.fenvedex.code.birth.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fenvedex.code.birth.frame.util.MyUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private LauncherActivity activity;

	@Before
	public void start() {
		TestFiles.resetWorkingFolder();
		activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	@Test
	public void startMakesTheWorkingFolderAndAsksForARating() {
		// Creating the activity alone must make dirPath and show the rating dialog.
		assertTrue(new File(MyUtilities.dirPath).isDirectory());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("please rate us and pass your feed back",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		activity.findViewById(R.id.launcher_appstart).performClick();
		assertEquals(ImagePickActivity.class.getName(), nextActivity().getComponent().getClassName());
		activity.findViewById(R.id.launcher_appgallery).performClick();
		assertEquals(AppGalleryActivity.class.getName(), nextActivity().getComponent().getClassName());
		activity.findViewById(R.id.launcher_appsetting).performClick();
		assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void shareAppSendsTheCaptionThroughAChooser() {
		activity.findViewById(R.id.launcher_appshare).performClick();
		Intent chooser = nextActivity();
		// The send Intent travels inside the chooser's EXTRA_INTENT, so its type and caption are
		// read from there.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Smooth Camera\n\nhttp://play.google.com/store/apps/details?id="
				+ "com.fenvedex.code.birth.frame\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksForMoreAppsAndNoCloses() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("would like to try more app ?",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Back only shows the dialog; the activity must stay open until the positive button is
		// pressed.
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog hands a button click to its listener through a message on the main looper,
		// so the looper is idled before finishing is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private Intent nextActivity() {
		return shadowOf(activity).getNextStartedActivity();
	}
}
