/*
 * Stand-in for the AdMob SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: no ad is ever loaded, so show has nothing to show.
 */
public class InterstitialAd {

	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
