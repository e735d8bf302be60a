/*
 * A DialogFragment whose alert asks for a rating; yes starts an ACTION_VIEW intent for the store's
 * details page of this app, and no only dismisses.
 */
package com.lantebex.mydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lantebex.taiwanpm25.R;

/**
 * Asks the user to rate the app; yes opens its page in the store.
 */
public class FiveStarsDialog extends DialogFragment {

	public static FiveStarsDialog newInstance() {
		return new FiveStarsDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.drawer_five_stars)
				.setIcon(R.drawable.icon_ready9).setMessage(R.string.five_stars_message)
				.setPositiveButton(R.string.dialog_confirm_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is the running app's package name, read from the host activity
						// when the button is pressed.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
								+ getActivity().getPackageName())));
					}
				}).setNegativeButton(R.string.dialog_confirm_no, null).create();
	}
}
