/*
 * Builds LauncherActivity under Robolectric, prints the visible views of its window and of any
 * dialog shown over it, then draws the window at 320x470 and saves it as a PNG.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app's real start screen: `mvn -q -B test -Dtest=StartApp`. Prints what the screen
 * shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		System.out.println("Screen: " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "  ");
		// getLatestDialog is null when no dialog has been shown, so the dialog section is printed
		// only when one exists.
		if (ShadowDialog.getLatestDialog() != null) {
			System.out.println("Dialog shown over it:");
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
		}

		View root = activity.getWindow().getDecorView();
		// Measuring with EXACTLY specs and then laying out to the same bounds gives the view tree
		// a real size; without both steps draw would paint nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
		Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start-screen.png");
	}

	/**
	 * Skips invisible views together with their subtrees. Text views print their quoted text and
	 * id name, and other leaf views with an id print their class name. Groups print nothing
	 * themselves and recurse with the same indent, so the output stays flat.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids are looked up, since getResourceEntryName throws for View.NO_ID (-1).
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "\"" + ((TextView) view).getText() + "\" " + name);
		} else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + name);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
