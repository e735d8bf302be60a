package com.lantebex.myapp;

import android.app.AlertDialog;
import android.content.Context;

import com.lantebex.taiwanpm25.R;

/**
 * An alert telling that a link could not be opened.
 */
class LinkFailedDialog {
	private final Context context;

	LinkFailedDialog(Context context) {
		this.context = context;
	}

	/**
	 * The ok button has no listener and only closes the alert. The title is always the app name.
	 */
	void showMessage(String message, int icon) {
		new AlertDialog.Builder(context).setTitle(R.string.app_name).setIcon(icon)
				.setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
