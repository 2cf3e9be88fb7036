package com.fenvedex.code.app;

import android.app.Activity;

/**
 * Stand-in for the ad service's banner: it loads and shows no ad, so every screen runs without
 * one. The ad unit id and the container view are taken and left alone.
 */
public class Banner {

	public Banner(Activity activity, int adUnitStringId, int containerViewId) {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
