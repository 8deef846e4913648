/*
 * Stand-in for the StartApp SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public void loadAd() {
	}

	public boolean showAd() {
		return false;
	}

	public void onBackPressed() {
	}
}
