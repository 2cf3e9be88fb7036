package com.fenvedex.code.app;

import android.app.Activity;

/**
 * Stand-in for the ad service's full-screen ad: it loads and shows no ad.
 */
public class Interstitial {

	public Interstitial(Activity activity, int adUnitStringId, boolean showNow) {
	}
}
