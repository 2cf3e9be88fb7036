/*
 * Checks the effect strip of DecorateActivity and SampleAll.apply against a TestFiles photo; the
 * assertions take its pixel (x, y) to be rgb(x, y, 100). source is made again for each test, and
 * the every-effect test also checks that it was left unchanged.
 */
package com.fenvedex.code.birth.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.fenvedex.code.birth.frame.adapter.MyGallery;
import com.solroren.xjaphx.SampleAll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	private final Bitmap source = TestFiles.photo(300, 300);

	@Before
	public void setUp() {
		TestFiles.resetWorkingFolder();
	}

	@Test
	public void pickingAnEffectChangesThePhoto() throws Exception {
		DecorateActivity activity = TestFiles.decorate();
		activity.findViewById(R.id.btn_efect).performClick();
		MyGallery strip = activity.findViewById(R.id.open_effect_gallery);
		assertEquals(View.VISIBLE, strip.getVisibility());
		// The strip holds 32 items, while apply is run for ids 1 to 31; item 19 is expected to
		// invert, as apply(19) does below.
		assertEquals(32, strip.getAdapter().getCount());

		strip.performItemClick(null, 19, 19);
		Bitmap photo = ((BitmapDrawable) activity.findViewById(R.id.image_layout).getBackground()).getBitmap();
		assertEquals(Color.rgb(255 - 10, 255 - 20, 255 - 100), photo.getPixel(10, 20));
	}

	@Test
	public void everyEffectGivesANewPictureOfTheSameSize() {
		for (int id = 1; id <= 31; id++) {
			Bitmap result = SampleAll.apply(id, source);
			assertEquals("effect " + id, 300, result.getWidth());
			assertEquals("effect " + id, 300, result.getHeight());
			assertFalse("effect " + id, result.sameAs(source));
		}
		assertEquals(Color.rgb(10, 20, 100), source.getPixel(10, 20));
	}

	@Test
	public void plainEffectsGiveExactPixels() {
		int r = 200, g = 20, b = 100;
		int grey = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
		// At pixel (200, 20) the source is rgb(200, 20, 100). grey is 59.8 + 11.74 + 11.4 = 82.94,
		// rounded to 83, for effect 17. Effects 6 and 8 keep only red and only blue.
		assertEquals(Color.rgb(255 - r, 255 - g, 255 - b), SampleAll.apply(19, source).getPixel(r, g));
		assertEquals(Color.rgb(grey, grey, grey), SampleAll.apply(17, source).getPixel(r, g));
		assertEquals(Color.rgb(r, 0, 0), SampleAll.apply(6, source).getPixel(r, g));
		assertEquals(Color.rgb(0, 0, b), SampleAll.apply(8, source).getPixel(r, g));
	}
}
