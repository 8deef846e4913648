package com.norrerel.fortune.cookies.maker.bgwork;

import android.os.AsyncTask;

import com.norrerel.fortune.cookies.maker.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo in the background, then each onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> {

	private IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params) {
		callbacks = params;
		for (IAsyncCallback callback : callbacks) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
