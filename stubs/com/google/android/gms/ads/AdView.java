/*
 * Stand-in for the AdMob SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in: an empty banner view; loadAd loads nothing.
 */
public class AdView extends View {

	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}
}
