package com.android.sharing;

/**
 * Where ShareAppListener sends a picture: an app's package, or a chooser for Others.
 */
public enum ShareOption {
	WhatsApp("com.whatsapp"),
	Twitter("com.twitter.android"),
	Instagram("com.instagram.android"),
	Others(null);

	final String packageName;

	ShareOption(String packageName) {
		this.packageName = packageName;
	}
}
