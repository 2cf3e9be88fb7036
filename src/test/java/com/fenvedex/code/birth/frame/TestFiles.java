package com.fenvedex.code.birth.frame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.fenvedex.code.birth.frame.util.MyUtilities;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files the tests need: the working folder of this test's storage, and photos. */
final class TestFiles {

	private TestFiles() {
	}

	/** MyUtilities.dirPath is read once per class loader; each test has storage of its own. */
	static void resetWorkingFolder() {
		MyUtilities.dirPath = Environment.getExternalStorageDirectory() + "/CameraTemp/";
	}

	/** A photo whose pixel at (x, y) is rgb(x, y, 100), so that a crop can be told by its pixels. */
	static Bitmap photo(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, 100));
			}
		}
		return bitmap;
	}

	/** DecorateActivity on a 240x240 photo, as SmoothImageActivity's Save opens it. */
	static DecorateActivity decorate() throws IOException {
		File photo = writePhoto(new File(MyUtilities.dirPath, "1.png"), photo(240, 240));
		return Robolectric.buildActivity(DecorateActivity.class,
				new Intent().setData(Uri.parse(photo.getPath()))).setup().get();
	}

	static File writePhoto(File file, Bitmap bitmap) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
