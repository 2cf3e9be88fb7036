/*
 * Shows a list of font names in which each row is drawn in its own font, so every entry previews
 * itself.
 */
package com.fenvedex.code.birth.frame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvedex.code.birth.frame.R;

public  class FontArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	private final String[] fontPath;
	/**
	 * values and fontPath are parallel arrays: fontPath[i] is the asset path of the font named
	 * values[i]. fontPath therefore needs at least as many entries as values, which sets the row
	 * count.
	 */
	public FontArrayAdapter(Context context, String[] values,String[] fontPath) {
		super(context, R.layout.fonts_list_row, values);
		this.context = context;
		this.values = values;
		this.fontPath=fontPath;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated fresh for every row without reusing convertView, and the typeface is also
		// loaded from assets on each call.
		View rowView = inflater.inflate(R.layout.fonts_list_row, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.text_font_row);
		
		String fontPathString = fontPath[position];
		Typeface tf = Typeface.
				createFromAsset(getContext().getAssets(), fontPathString);
		textView.setText(values[position]);
		textView.setTextSize(35);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(tf);
		
		
		return rowView;
	}
}
