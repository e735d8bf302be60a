package com.lantebex.myapp;

import android.content.DialogInterface;

/**
 * The exit dialog's yes: cancels the notification and closes the activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The notification is cancelled before finish so it does not outlive the closed activity.
		activity.cancelNotification();
		activity.finish();
	}
}
