/*
 * Lets the user type a caption and style it with a font, colour and size before handing it back to
 * DecorateActivity. Typed text is mirrored into a preview TextView, and the tool buttons respond
 * only while that text has non-blank content. The font, colour and size dialogs each restyle the
 * preview and store their choice in a field. Done reads the preview text and those fields, passes
 * them to DecorateActivity.instance and then finishes.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvedex.code.birth.frame.adapter.FontArrayAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends Activity implements View.OnClickListener,
		TextWatcher {
	private ImageView mBtn_text_Size, mBtn_font, mBtn_textColor, mBtn_text,
			mBtn_Done;
	private EditText mEditText;
	public int mcolor;
	String[] font_styles;
	private TextView mPreview_Textview;
	String textfont;
	private int textSize;
	/** The size picked in the size spinner. */
	String selectedTextSize;
	private int textlenght;

	public static float phoneheight;
	public static float phonewidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_activity);
		getID();
	}

	private void getID() {

		// Screen size in pixels, kept in static fields shared by all instances.
		Display display = getWindowManager().getDefaultDisplay();
		phoneheight = display.getHeight();
		phonewidth = display.getWidth();

		mBtn_font = (ImageView) findViewById(R.id.btn_text_font);
		mBtn_text = (ImageView) findViewById(R.id.btn_text);
		mBtn_Done = (ImageView) findViewById(R.id.btn_done);
		mBtn_textColor = (ImageView) findViewById(R.id.btn_text_color);
		mBtn_text_Size = (ImageView) findViewById(R.id.btn_text_size);
		mEditText = (EditText) findViewById(R.id.edit_text_view);
		mPreview_Textview = (TextView) findViewById(R.id.text_preview);

		mEditText.addTextChangedListener(this);
		// The buttons start with no listeners, so they ignore taps until text is typed.
		setClickListnerOnButtons(false);

	}

	/**
	 * Sets this activity as the listener on all five buttons, or clears all five with null;
	 * onTextChanged switches between the two on each edit.
	 */
	private void setClickListnerOnButtons(boolean enabled) {
		if (enabled) {

			mBtn_font.setOnClickListener(this);
			mBtn_text.setOnClickListener(this);
			mBtn_Done.setOnClickListener(this);
			mBtn_textColor.setOnClickListener(this);
			mBtn_text_Size.setOnClickListener(this);

		} else {
			mBtn_font.setOnClickListener(null);
			mBtn_text.setOnClickListener(null);
			mBtn_Done.setOnClickListener(null);
			mBtn_textColor.setOnClickListener(null);
			mBtn_text_Size.setOnClickListener(null);
		}

	}

	public void colorpicker() {

		// If the user never confirms a colour, mcolor stays 0 and that value is passed on at Done.
		int initialcolor = Color.BLUE;
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, initialcolor,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						// The colour is stored for Done and applied to the preview at once;
						// cancelling leaves both as they were.
						mcolor = color;
						mPreview_Textview.setTextColor(mcolor);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});
		dialog.show();
	}

	public void setFontList() {

		final Dialog dialog = new Dialog(TextActivity.this);
		dialog.setContentView(R.layout.setfont_list);
		dialog.setTitle("Select Font");
		ListView lv = (ListView) dialog.findViewById(R.id.setfontlistview);

		String[] font_Name = getResources()
				.getStringArray(R.array.font_name);
		// Kept in a field because the click listener indexes it by list position, so it must be in
		// the same order as font_name; each entry is an asset path for Typeface.createFromAsset.
		font_styles = getResources()
				.getStringArray(R.array.font_styles);

		lv.setAdapter(new FontArrayAdapter(this, font_Name, font_styles));

		dialog.show();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				textfont = font_styles[position];

				// Each pick loads the typeface again from assets and keeps its path in textfont
				// for Done.
				Typeface tf = Typeface.createFromAsset(getAssets(), textfont);
				mPreview_Textview.setTypeface(tf);
				dialog.cancel();

			}
		});

	}

	private void textSizeDialogBox() {
		final Dialog textsizeDialog = new Dialog(TextActivity.this);

		textsizeDialog.setContentView(R.layout.text_size_dialog_box);
		textsizeDialog.setTitle("Set Text Size");
		textsizeDialog.setCancelable(true);
		final Spinner textSizeSpinner = (Spinner) textsizeDialog
				.findViewById(R.id.spinner1);

		Button mBtn_textsize_ok = (Button) textsizeDialog
				.findViewById(R.id.btn_ok);
		Button mBtn_textsize_cancle = (Button) textsizeDialog
				.findViewById(R.id.btn_cancle);
		// The spinner entries come from R.array.data and are parsed as integers when OK is
		// pressed.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.data, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		textSizeSpinner.setAdapter(adapter);

		textSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// Spinner selection fires for the initial item as well, so selectedTextSize
				// normally holds the first entry even if the user never changes it.
				selectedTextSize = (String) textSizeSpinner.getItemAtPosition(arg2);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		mBtn_textsize_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// parseInt needs selectedTextSize to be set and numeric; the size is in scaled
				// pixels, so "20" gives 20sp on the preview.
				textSize = Integer.parseInt(selectedTextSize);
				mPreview_Textview.setTextSize(textSize);

				textsizeDialog.dismiss();

			}
		});
		mBtn_textsize_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel leaves textSize unchanged, though selectedTextSize already holds the
				// spinner's current entry.
				textsizeDialog.dismiss();

			}
		});

		textsizeDialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_text_font:

			setFontList();

			break;
		case R.id.btn_text_color:

			colorpicker();
			break;

		case R.id.btn_text_size:

			textSizeDialogBox();
			break;
		case R.id.btn_done:

			// Reads the preview, which mirrors the EditText, so this is the typed text.
			String strtext = mPreview_Textview.getText().toString();
			// Relies on DecorateActivity.instance being set. If no size or font
			// was chosen, 0 and null are passed as they are.
			DecorateActivity.instance.setTextOnTextView(strtext,
					mcolor, textSize, textfont);
			finish();
			break;

		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Because of the trim, whitespace-only input such as three spaces counts as length 0 and
		// turns every button off, Done included.
		mPreview_Textview.setText(s);
		textlenght = mPreview_Textview.getText().toString().trim().length();
		if (textlenght > 0) {
			setClickListnerOnButtons(true);
		} else {
			setClickListnerOnButtons(false);

		}

	}
}
