/*
 * Stand-in for the AdMob SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
