package com.lantebex.myapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main looper and passes each download message to the activity.
 */
class UiHandler extends Handler {
	private final MainActivity activity;

	UiHandler(MainActivity activity) {
		// Bound to the main looper, so the activity handles download messages on the UI thread,
		// whichever thread sends them.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.handleMessage(message);
	}
}
