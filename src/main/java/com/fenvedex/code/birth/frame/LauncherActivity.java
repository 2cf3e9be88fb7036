/*
 * Shows the app's home screen, where image buttons open the picker, gallery and settings screens,
 * and loads banner and interstitial ads. Each onCreate builds the shared MyUtilities helper,
 * creates the app directory, wires the buttons, loads the ads and then shows a rate-us dialog.
 * Back presses are intercepted and routed through a second dialog, whose "no" button is the only
 * path in this class that finishes the activity. getAppCaption is static, so it builds the share
 * text from any Context without needing this activity.
 */
package com.fenvedex.code.birth.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.birth.frame.util.MyUtilities;

public class LauncherActivity extends Activity implements View.OnClickListener{

	/**
	 * Static, so other classes can reach the helper; each onCreate replaces it with one bound to
	 * the newest instance.
	 */
	public static MyUtilities mUtilities;
	public ImageView mbtnAppStart, mbtnAppGalleray, mBtnSetting;
	Banner myBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity);

		mUtilities = new MyUtilities(this);
		mUtilities.makeAppDirectory(this, MyUtilities.dirPath);
		// initialization
		initialSetting();

		// Must run in onCreate because onPause and onDestroy both dereference myBanner.
		adMobAdd();
		// Runs on every onCreate, so the rate dialog also appears when the activity is recreated,
		// for example after a configuration change.
		ratedialogShow();
	}
	
	//dialog box//

	public void ratedialogShow() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Setting Dialog Title
		alertDialog.setTitle("Thank you Downloading this app.");
		// Setting Dialog Message
		alertDialog.setMessage("please rate us and pass your feed back");
		// Setting "no" Button
		alertDialog.setPositiveButton("no", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		});

		// Setting "Rate Us" Button
		alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The market scheme needs a store app to resolve it; if none is installed,
				// startActivity throws, the exception is swallowed, and the dialog simply closes.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (Exception e) {
				}
			}
		});
		// Showing Alert Message
		alertDialog.show();
	}
	

	public void adMobAdd()
	{
		// The banner is kept in a field because pause and destroy must be forwarded to it; the
		// interstitial object is not kept.
		myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		new Interstitial(this, R.string.addmob_full_screenadd_id, false);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		myBanner.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
	}
	

	public void initialSetting() {
		mbtnAppStart = (ImageView) findViewById(R.id.launcher_appstart);
		mbtnAppGalleray = (ImageView) findViewById(R.id.launcher_appgallery);

		mBtnSetting = (ImageView) findViewById(R.id.launcher_appsetting);

		mbtnAppStart.setOnClickListener(this);
		mbtnAppGalleray.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);

	}

	public void leaveApp() {
		// Calls the superclass directly, bypassing this class's onBackPressed override, which
		// gives the default back behaviour of finishing the activity.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; only the dialog's "no" button reaches leaveApp().
		moreAppDialogBox();
	}


	public void moreAppDialogBox() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Setting Dialog Title
		alertDialog.setTitle("Thank you for using this app.");
		// Setting Dialog Message
		alertDialog.setMessage("would like to try more app ?");
		// Setting "no" Button
		alertDialog.setPositiveButton("no", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					leaveApp();
				} catch (Exception e) {
				}
			}
		});

		// Setting "Yes" Button
		alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Opens a store search for the publisher; if nothing can handle the
							// intent, the failure is only logged.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		// Showing Alert Message
		alertDialog.show();
	}
	

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; initialSetting registers this activity only on the
		// start, gallery and setting images, so the share and more-apps cases run only for views
		// wired to it elsewhere.
		switch (v.getId()) {
		case R.id.launcher_appstart:
			startActivity(new Intent(this, ImagePickActivity.class));

			break;

		case R.id.launcher_appgallery:
			startActivity(new Intent(this, AppGalleryActivity.class));
			break;
		case R.id.launcher_appshare:
			final Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The share text carries the activity title as subject and the caption as body; the
			// chooser is titled with the app_name string.
			String mShareAppDesc = getAppCaption(LauncherActivity.this);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getTitle());

			sendIntent.putExtra(Intent.EXTRA_TEXT, mShareAppDesc);
			sendIntent.setType("text/plain");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
			break;

		case R.id.launcher_moreapps:
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.launcher_appsetting:
			startActivity(new Intent(LauncherActivity.this, SettingActivity.class));
			break;
		default:
			break;
		}
	}

	public static String getAppCaption(Context context) {
		final StringBuilder sb = new StringBuilder();
		// labelRes is 0 when the manifest label is not a string resource, in which case the name
		// line is skipped and the caption holds only the store link; otherwise the result is the
		// name, a newline, an empty line, the link ending in the package name, and a trailing
		// newline.
		final int name = context.getApplicationInfo().labelRes;

		if (name != 0) {
			sb.append(context.getString(name) + "\n");
		}

		sb.append("\nhttp://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n");
		return sb.toString();
	}
	
}
