/*
 * Lists the given strings in their order, each as the text of one platform simple_list_item_1 row.
 */
package com.fenvedex.code.birth.frame.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row a file name.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

	public CustomListAdapter(Context context, ArrayList<String> names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
