/*
 * Stand-in for the Presage SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever found.
 */
package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

public class Presage {

	private static final Presage INSTANCE = new Presage();

	private Context mContext;

	public static Presage getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public void start() {
	}

	/**
	 * With no ad service there is never an ad to serve.
	 */
	public void adToServe(String type, IADHandler handler) {
		handler.onAdNotFound();
	}
}
