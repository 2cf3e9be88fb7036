/*
 * Shows the images stored in the app's output folder: onCreate lists that folder, fills a Gallery
 * strip with one thumbnail per file, and shows the first file large in the image view. Tapping a
 * thumbnail decodes that file into the same large view. The screen size is kept in static fields
 * so that the static nested adapter can size its thumbnails from it. A banner is created at the
 * end of onCreate, and onPause and onDestroy pass those lifecycle steps on to it.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.birth.frame.util.BitmapUtil;
import com.fenvedex.code.birth.frame.util.FileUtil;

import java.io.File;

public class AppGalleryActivity extends Activity implements AdapterView.OnItemClickListener {
	private ImageAdapter imageAdapter;
	private String filePathName;
	ImageView nImageView;
	/**
	 * Static so the static ImageAdapter can read them; onCreate sets them before any adapter
	 * exists.
	 */
	static float width;
	static float height;
	static int mPosition = 0;

	Banner myBanner;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_gallery_activity);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		nImageView = (ImageView) findViewById(R.id.gallery_imageview);

		String name = getString(R.string.folder_name);
		File appFolder = FileUtil.getOutputFolderName(name);
		Toast.makeText(this, appFolder + "", Toast.LENGTH_LONG).show();
		// listFiles gives null when the folder is not a directory or cannot be read; in that case,
		// or when the folder is empty, no adapter is set and the large image view stays blank.
		File[] files = appFolder.listFiles();
		if (files != null && files.length > 0) {
			// 1. get the widget - Gallery
			Gallery g = (Gallery) findViewById(R.id.gallery);
			// 2. create custom adapter
			imageAdapter = new ImageAdapter(this);
			// 3. set files to the adapter
			imageAdapter.files = files;
			// 4. set the adapter to the Gallery
			g.setAdapter(imageAdapter);
			g.setOnItemClickListener(this);

			// The cast binds before the division, so a 1080x1920 screen asks for a 1080x960
			// decode, and an odd height such as 1081 gives 540.
			filePathName = files[0].getAbsolutePath();
			nImageView.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(
					filePathName, (int) width, (int) height / 2));
		}
		adMobAdd();
	}

	public void adMobAdd() {
		myBanner = new Banner(this, R.string.addmob_banner_id,
				R.id.admob_banner_rl);
		
		new Interstitial(this, R.string.addmob_full_screenadd_id,false);

	}
	
	
    @Override
    protected void onPause() {
        super.onPause();
        // Relies on adMobAdd having run in onCreate to create myBanner.
        myBanner.pause();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myBanner.destroy();
    }
	
	

	// Custom adapter showing the image files as thumbnails
	public static class ImageAdapter extends BaseAdapter {
		public File[] files;
		private Context mContext;

		public ImageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return files.length;
		}

		@Override
		public Object getItem(int position) {
			// The path string returned here is cast back to String in onItemClick.
			return files[position].getAbsolutePath(); // return path of image
														// position
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			mPosition = position;
			ImageView imageView;
			// Reuses a recycled view when the Gallery supplies one, and creates a new ImageView
			// only otherwise.
			if (convertView == null) {
				imageView = new ImageView(mContext);
			} else {
				imageView = (ImageView) convertView;
			}

			// Scales a 136x88 thumbnail laid out for a 480x800 screen, so a 1080x1920 screen gives
			// 306x211 after the int casts.
			float gallerywith = 136 * width / 480;
			float galleryHieght = 88 * height / 800;
			Bitmap bitmapFromFile = BitmapUtil.decodeSampledBitmapFromFile(
					files[position].getAbsolutePath(), (int) gallerywith,
					(int) galleryHieght);

			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(bitmapFromFile);

			return imageView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Decodes at the same full-width, half-height size as the first image in onCreate.
		filePathName = (String) imageAdapter.getItem(position);
		nImageView.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(
				filePathName, (int) width, (int) height / 2));

	}

	public View makeView() {
		// Builds a black, fit-center ImageView that fills its parent.
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return i;
	}

}
