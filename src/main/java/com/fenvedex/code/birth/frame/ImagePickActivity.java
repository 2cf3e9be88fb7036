package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.birth.frame.util.MyUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickActivity extends Activity implements View.OnClickListener {
	public static Bitmap mBitmap;
	public static int GALLERY_REQUEST_CODE = 100 ;
	public static int CAMERA_REQUEST_CODE = 101 ;
	
	private ImageView mbtnGallery , mbtnCamera ;
	public Button mbtnAppStart;
	private Intent mIntent ;
	private MyUtilities mUtilities ;
	public static Uri mImageUri;
	private String mImagePath ;
	public static File photo;
	public static File dir;
	public static String uri;
	Banner myBanner;
	
	public static final int MEDIA_TYPE_IMAGE = 1; 
	/**
	 * The camera output Uri is static so it lasts while the camera app runs. onSaveInstanceState
	 * also stores its path in case the activity is recreated.
	 */
	private static Uri fileUri; // file url to store image
	
	static File mediaStorageDir;
	public static final String New_Folder = "SmoothCameraTemp";
	
	public static final String LOW_MEMORY="lowmemory";
	public static final String NON_LOW_MEMORY="notlowmemory";
	public String current_state;
	
	String restorepath;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// NON_LOW_MEMORY is the default. onRestoreInstanceState switches to LOW_MEMORY, and the
		// camera result then uses restorepath instead of fileUri, until a new capture starts.
		current_state=NON_LOW_MEMORY;
		
		mUtilities = new MyUtilities(this);
		mbtnCamera = (ImageView) findViewById(R.id.btnCamera);
		mbtnGallery = (ImageView) findViewById(R.id.btnGallery);
	
		mbtnCamera.setOnClickListener(this);
		mbtnGallery.setOnClickListener(this);
		adMobAdd();

	}
	
public void adMobAdd(){
		
		myBanner=new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		
		new Interstitial(this, R.string.addmob_full_screenadd_id,false);
		
	}
	
	 /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        myBanner.pause();
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        myBanner.destroy();
    }

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnGallery:
				galleryClick();

				break;
			case R.id.btnCamera:
				requestforcamera();
				break;
			default:
				break;
			}

	}
	
	// action function taking the camera image
	public void requestforcamera(){
		
		// check the device is supporting the camera or not.
		
		if(!isDeviceSupportCamera()){
			Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't has camera",
			Toast.LENGTH_LONG).show();
		}else{
			
			// if device is supporting the camera launch the camera //
			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// create a file to save the image..
			fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			if (fileUri == null) {
				Toast.makeText(getApplicationContext(), "Sorry! The photo folder can't be made",
				Toast.LENGTH_LONG).show();
				return;
			}
			current_state = NON_LOW_MEMORY;
			// set the image file name
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			// start the image capture intent
			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		}
		
		
		
	}
	
	
	
	
// check the device is supporting the camera // 
	
	private boolean isDeviceSupportCamera()
	{
	   if (getApplicationContext().getPackageManager().hasSystemFeature(
	       PackageManager.FEATURE_CAMERA))
	   {
	       // this device has a camera
	       return true;
	   } else
	   {
	       // no camera on this device
	       return false;
	   }
	}


	// creating file uri to store image
	public Uri getOutputMediaFileUri(int type) 
	{
	   File file = getOutputMediaFile(type);
	   return file == null ? null : Uri.fromFile(file);
	}

	/**
	* returning the image file, or null if it can't be created
	*/
	private static File getOutputMediaFile(int type) 
	{
    
		// External sdcard location
	   
		 mediaStorageDir = new File(
	    Environment
	      .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
		      New_Folder);
    
	   // create the storage directory if it does not exist
	   if (!mediaStorageDir.exists()) 
	   {
	       if (!mediaStorageDir.mkdirs()) 
	       {
	           Log.d(New_Folder, "Oops! Failed create "
	             + New_Folder + " directory");
	           return null;
	       }
	
	   }
	
	// Create a media file name
	
	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
	      Locale.getDefault()).format(new Date());
	File mediaFile;
	// Only MEDIA_TYPE_IMAGE is handled. Any other type returns null.
	if (type == MEDIA_TYPE_IMAGE) 
	{
    mediaFile = new File(mediaStorageDir.getPath() + File.separator
      + "IMG_" + timeStamp + ".jpg");
	} 
	else
	{
	   return null;
	}
	
	return mediaFile;

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		String savepath = null;
		
		// The path is saved only after a capture has been started.
		if(fileUri!=null){
		  savepath = fileUri.getPath();
		}
		if(savepath!=null){
			outState.putString("Key_savepath", savepath);
		}
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		current_state = LOW_MEMORY;
		// The value is null when no capture was started before the activity was recreated.
		restorepath = savedInstanceState.getString("Key_savepath");
	}
	// open the gallery to pick an image
	public void galleryClick() {
		Intent intentGallery = new Intent();
		intentGallery.setType("image/*");
		intentGallery.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intentGallery, "Select Picture"), GALLERY_REQUEST_CODE);
	}

	
	// Finish the activity when the back arrow button touch
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	     // current_state holds one value, so at most one of the two branches below runs.
	     if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) 
		 {
		  	// IMAGE IS CAPTURED FROM THE CAMERA AND SAVED IN THE SDCARD.
		
		  	if(current_state.equalsIgnoreCase(NON_LOW_MEMORY)){
				    String path = fileUri.getPath();
				    Intent i = new Intent(this, GestureActivity.class);
				    i.setData(Uri.parse("file://" + path));
				    startActivity(i);
		  	}
		  if(current_state.equalsIgnoreCase(LOW_MEMORY)){
			    Intent i = new Intent(this, GestureActivity.class);
			    i.setData(Uri.parse("file://" + restorepath));
			    startActivity(i);
		  }
	     }
	     
	   else if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) 
	   {
		//  IMAGE IS SELECTED FROM THE GALLERY. 
		   
		   // Get a image fpath from system 				
		    Uri selectedImage = data.getData();
					
			// get the column id.  			 
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			//  Getting a cursor from the given uri and column id. 		
			Cursor cursor = this.getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
			String picturePath = null;
			if (cursor != null) {
				try {
					// move to the start location of cursor, and get the column path name.
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex >= 0) {
						picturePath = cursor.getString(columnIndex);
					}
				} finally {
					// closing the cursor for resources.
					cursor.close();
				}
			}
			// A provider with no file path column, or no row, gives no path to crop.
			if (picturePath == null) {
				Toast.makeText(getApplicationContext(), "Sorry! This picture can't be opened",
				Toast.LENGTH_LONG).show();
				return;
			}

			Intent i = new Intent(this, GestureActivity.class);
			i.setData(Uri.parse("file://" + picturePath));
			startActivity(i);
			// This screen closes after a gallery pick but stays open after a camera capture.
			finish();
	    }
	  }
	
}
