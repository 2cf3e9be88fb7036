package com.android.sharing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * A click sends the picture at uri to the app of option, or through a chooser for Others; a toast
 * says when that app isn't installed.
 */
public class ShareAppListener implements View.OnClickListener {

	private final Activity activity;
	private final Uri uri;
	private final ShareOption option;

	public ShareAppListener(Activity activity, Uri uri, ShareOption option) {
		this.activity = activity;
		this.uri = uri;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		if (option == ShareOption.Others) {
			activity.startActivity(Intent.createChooser(share, "Share image"));
			return;
		}
		share.setPackage(option.packageName);
		try {
			activity.startActivity(share);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, option + " is not installed", Toast.LENGTH_SHORT).show();
		}
	}
}
