/*
 * Broadcast receiver whose onReceive returns at once without reading its context or intent.
 */
package com.fenvedex.code.birth.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReciver extends BroadcastReceiver{
	boolean state;

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
