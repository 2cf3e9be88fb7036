/*
 * Decorates one picture whose path arrives as the launching intent's data. The picture becomes the
 * background of the image layout, which also holds the sticker and text lists. Three galleries
 * offer frames, stickers and effects, and the bottom buttons switch which of them is visible.
 * Frame and effect picks replace a layout background, sticker picks add a sticker, and the text
 * button opens TextActivity, while setTextOnTextView adds a text item. Done draws the image layout
 * into a bitmap, saves it as a JPEG, passes the path to ShareActivity and finishes. The instance,
 * the two layouts, the sticker icons and the screen size are static, so other classes can read
 * them once initdefaultValue has run.
 */
package com.fenvedex.code.birth.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.birth.frame.adapter.EffectAdapter;
import com.fenvedex.code.birth.frame.adapter.FrameAdapter;
import com.fenvedex.code.birth.frame.adapter.MyGallery;
import com.fenvedex.code.birth.frame.adapter.StikerAdapter;
import com.fenvedex.code.birth.frame.util.BitmapUtil;
import com.solroren.xjaphx.SampleAll;

import java.io.File;

public class DecorateActivity extends Activity implements View.OnClickListener{

	/**
	 * Decoded again each time it is needed, by passing its string form to
	 * BitmapFactory.decodeFile.
	 */
	private Uri mImagePath;																
		
	Bitmap mImageBitmap;																	
	
	public static DecorateActivity instance;
	
	/**
	 * mImageLayout carries the picture, stickers and text and is the view SaveImage draws;
	 * mFrameLayout receives the chosen frame drawable.
	 */
	public static RelativeLayout mFrameLayout , mImageLayout;							
	
	Button mBtn_Frame , mBtn_Sticker , mBtn_Text , mBtn_Effect , mBtn_Done ;
	
	MyGallery  frameGallery , stikerGallery , effectGallery ;
	
	/**
	 * Indexed directly by the clicked frame gallery position.
	 */
	TypedArray frame_icons;
	static TypedArray stiker_icon;		
											
	/**
	 * Display size in pixels, set in initdefaultValue.
	 */
	static int width , height;																
	
	StickerContainer stickerContainer;

	StickerList iStickerList;
	
	TextViewContainer textViewContainer;
	
	TextViewList textViewList;
	
	/**
	 * Set by SaveImage and read right after it by the Done click.
	 */
	File file;
	
	// AdMob Banner..
	Banner myBanner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_frame_stiker_activity);

		// View lookup, initialisation and listener setup all happen inside this call, in that
		// order.
		getIdFromXML();
		adMobAdd();
	}
	
	public void adMobAdd(){
		myBanner=new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		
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
	
	
	// getting Id's from Xml File....
	private void getIdFromXML() {

		// Views are found first because initdefaultValue uses mImageLayout and the listener setup
		// uses the buttons.
		mImageLayout = (RelativeLayout) findViewById(R.id.image_layout);
		mFrameLayout = (RelativeLayout) findViewById(R.id.frame_layout);

		mBtn_Frame = (Button) findViewById(R.id.btn_frame);
		mBtn_Sticker = (Button) findViewById(R.id.btn_sticker);
		mBtn_Text = (Button) findViewById(R.id.btn_text);
		mBtn_Effect = (Button) findViewById(R.id.btn_efect);
		mBtn_Done = (Button) findViewById(R.id.btn_done);
		

		// initialize.
		initdefaultValue();
		// set click listner on button here.
		setClickListnerOnButtons();
	}

	private void setClickListnerOnButtons() {

		mImageLayout.setOnClickListener(this);
		mBtn_Frame.setOnClickListener(this);
		mBtn_Sticker.setOnClickListener(this);
		mBtn_Text.setOnClickListener(this);
		mBtn_Effect.setOnClickListener(this);
		mBtn_Done.setOnClickListener(this);

	}

	// Initialize..
	@SuppressLint("NewApi")
	private void initdefaultValue() {
				
		// Published before anything else so other code can reach this activity as soon as the
		// views are built.
		instance = this;

		// getting the height and width of the device.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		
		// get a image data from intent.
		mImagePath = getIntent().getData();
		
		// decode the image file into a bitmap.
		mImageBitmap = BitmapFactory.decodeFile(mImagePath.toString());

		
		// Decodes the same file a second time, this time for the layout background.
		Drawable d = new BitmapDrawable(getResources(),BitmapFactory.decodeFile(mImagePath.toString()));
		 // setBackground is used on API 16 and later, and the older setBackgroundDrawable below
		 // that.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	            mImageLayout.setBackground(d);
	            } 
		 	else {
	            mImageLayout.setBackgroundDrawable(d);
	            }
		
		//initialize text list.
		textViewList = new TextViewList(this, mImageLayout);
		// intialize stikerlist.
		iStickerList = new StickerList(this, mImageLayout);
		
		// get the frame icons from resources.
		frame_icons = getResources().obtainTypedArray(R.array.frame_image);
		// get the stiker icons from resources.
		stiker_icon = getResources().obtainTypedArray(R.array.stiker_image);

		
		//initialize frame gallery for showing frame.
		initFrameGallery(true);
		// initialize stiker gallery for dysplay the stiker bitmaps.
		initStikerGallery(false);
		// initialize effect gallery for show the effect to image.
		initEffectGallery(false);
	}

	// setTExtOnView //
	public void setTextOnTextView(String text,int textColor, int textSize,String Font){
		
		// initialize the textviewcontainer.
		textViewContainer = new TextViewContainer(this, text, textColor,textSize, Font);
		// Each call adds a new container, so repeated calls stack separate text items rather than
		// replacing one.
		textViewList.add(textViewContainer);
				
	
	}
	
	// initialize frame gallery
	public void initFrameGallery(boolean setframegallery){
		
		 // true shows the gallery, false hides it with INVISIBLE, which keeps its space in the
		 // layout.
		 frameGallery = (MyGallery) findViewById(R.id.open_frame_gallery);
		 if(setframegallery){
			 frameGallery.setVisibility(View.VISIBLE);
			 // The adapter is built only on the first show, so repeated button taps keep the same
			 // adapter.
			 if(frameGallery.getAdapter() == null){
		     FrameAdapter frameAdapter = new FrameAdapter(this);
		     frameGallery.setAdapter(frameAdapter);
			 }
			 // The listener is set again on every show, replacing the previous one.
			 frameGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     @Override
		     public void onItemClick(AdapterView<?> parent, View view,
		 	 int position, long id) {
				// Now set the image frame where it select.
				 mFrameLayout.setBackgroundDrawable(frame_icons.getDrawable(position));
			      }
		     });
		 }else{
			 frameGallery.setVisibility(View.INVISIBLE);
		 }
	}
	
	// initialize stiker gallery.
	
	public void initStikerGallery(boolean setstikergallery){
		
		// Same show and hide pattern as the frame gallery.
		stikerGallery = (MyGallery) findViewById(R.id.open_stiker_gallery);
		if(setstikergallery){
		stikerGallery.setVisibility(View.VISIBLE);
		if(stikerGallery.getAdapter() == null){
		StikerAdapter stikerAdapter = new StikerAdapter(this);
		stikerGallery.setAdapter(stikerAdapter);	
		}
		stikerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 @Override
		 public void onItemClick(AdapterView<?> parent, View view,
			 int position, long id) {
				 //add a stiker on image layout.
				 stickerContainer = new StickerContainer(DecorateActivity.this, position);	
				 iStickerList.add(stickerContainer);
		 }
		});
		}else{
			stikerGallery.setVisibility(View.INVISIBLE);
		}
	}
	
	// setting on effect gallery
	public void initEffectGallery(boolean seteffectgallery) {

		effectGallery = (MyGallery) findViewById(R.id.open_effect_gallery);
		if (seteffectgallery) {
			effectGallery.setVisibility(View.VISIBLE);
			if (effectGallery.getAdapter() == null) {
				EffectAdapter effectAdapter = new EffectAdapter(this);
				effectGallery.setAdapter(effectAdapter);
				// Unlike the frame and sticker galleries, the listener here is set only when the
				// adapter is first created.
				effectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// applying the effect on the image.
						Bitmap nBitmap = SampleAll.apply(position,
								BitmapFactory.decodeFile(mImagePath.toString()));
						mImageLayout.setBackgroundDrawable(new BitmapDrawable(
								getResources(), nBitmap));
						// Forces a redraw with the new background.
						mImageLayout.invalidate();
					}
				});
			}
		} else {
			effectGallery.setVisibility(View.INVISIBLE);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the bare image deselects every sticker and text item.
		case R.id.image_layout:							// on image layout.
			iStickerList.unSelectAll();
			textViewList.unSelectAll();
			break;
		case R.id.btn_frame: 							// click on frame layout.
			// Each gallery button shows its own gallery and hides the other two before updating
			// the highlight.
			initFrameGallery(true);
			initStikerGallery(false);
			initEffectGallery(false);
			setButtonSelector(mBtn_Frame.getText().toString().trim());
			break;
		case R.id.btn_sticker:							// click on sticker layout
			initFrameGallery(false);
			initStikerGallery(true);
			initEffectGallery(false);
			setButtonSelector(mBtn_Sticker.getText().toString().trim());
			break;
		case R.id.btn_text:
			// Opens TextActivity without changing which gallery is visible.
			setButtonSelector(mBtn_Text.getText().toString().trim());
			startActivity(new Intent(this, TextActivity.class));
			break;
		case R.id.btn_efect:							// click on Effect layout
			initFrameGallery(false);
			initStikerGallery(false);
			initEffectGallery(true);
			setButtonSelector(mBtn_Effect.getText().toString().trim());
			break;
		case R.id.btn_done:								// click on done layout.
			// SaveImage must run first because it assigns file, which the next lines read.
			SaveImage();
			Intent intent=new Intent(this, ShareActivity.class);
			intent.putExtra("Key_path", file.getAbsolutePath());
			startActivity(intent);
			setButtonSelector(mBtn_Done.getText().toString().trim());
			finish();
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the frame highlight on every resume, for example on returning from
		// TextActivity, without resetting the other buttons.
		mBtn_Frame.setBackgroundResource(R.drawable.frame_selected);
	}
	private void setButtonSelector(String label){
		// Matching uses the trimmed button text, ignoring case; a label that is none of these four
		// words falls to the last branch, which highlights Done.
		if(label.equalsIgnoreCase("Frame")){
			mBtn_Frame.setBackgroundResource(R.drawable.frame_selected);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		}else if(label.equalsIgnoreCase("Sticker")){
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker_selected);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		}else if(label.equalsIgnoreCase("Text")){
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn_selected);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		}
		else if(label.equalsIgnoreCase("Effect")){
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect_selected);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done);
		}else{
			mBtn_Frame.setBackgroundResource(R.drawable.frame);
			mBtn_Effect.setBackgroundResource(R.drawable.effect);
			mBtn_Sticker.setBackgroundResource(R.drawable.sticker);
			mBtn_Text.setBackgroundResource(R.drawable.text_btn);
			mBtn_Done.setBackgroundResource(R.drawable.done_selected);
		}
		
	}


	//SaveImage.
	private void SaveImage() {
		// Sized to the layout's current size, so the layout must already be laid out; for example
		// 1080x1400 at four bytes per pixel needs 6,048,000 bytes.
		Bitmap finalBitmap = Bitmap.createBitmap(mImageLayout.getWidth(),mImageLayout.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		
		// Draws the background, stickers and text into the bitmap.
		mImageLayout.draw(canvas);
		
		String root = Environment.getExternalStorageDirectory().toString();
		// mkdirs returns false when the folder already exists, and the save goes ahead either way.
		File mDir = new File(root + "/Smooth Camera/");
		mDir.mkdirs();
		long currentime=System.currentTimeMillis();
		// The current time in milliseconds gives a name of the form Image_<millis>.jpg.
		String fname = "Image_" + currentime + ".jpg";

		file = new File(mDir, fname);
		String absolutepath = file.getAbsolutePath();
	
		if (finalBitmap != null && absolutepath != null) {
			// Writes the bitmap to the path that the Done click then hands to ShareActivity.
			BitmapUtil.saveBitmapToFile(finalBitmap, absolutepath);
			Toast.makeText(this, "Your image has been saved at:"+absolutepath, Toast.LENGTH_LONG).show();
		}
	}
}
