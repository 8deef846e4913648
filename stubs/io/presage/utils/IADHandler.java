/*
 * Stand-in for the Presage SDK, which no reachable registry serves.
 */
package io.presage.utils;

public interface IADHandler {

	public void onAdFound();

	public void onAdNotFound();

	public void onAdClosed();
}
