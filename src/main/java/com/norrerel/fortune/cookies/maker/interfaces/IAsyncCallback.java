package com.norrerel.fortune.cookies.maker.interfaces;

/**
 * Work handed to AsyncTaskLoader: workToDo runs in the background, onComplete on the UI thread
 * afterwards.
 */
public interface IAsyncCallback {

	public void workToDo();

	public void onComplete();
}
