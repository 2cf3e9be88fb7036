package com.fenvedex.code.birth.frame;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The "setFormatPNG" checkbox; SmoothImageActivity's Save reads it from the default shared
 * preferences.
 */
public class SettingActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
