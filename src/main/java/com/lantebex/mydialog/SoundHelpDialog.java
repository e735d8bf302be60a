/*
 * Builds an alert whose text is the database's help for StationDatabase.selectedIndex, read when
 * the dialog is created.
 */
package com.lantebex.mydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lantebex.myapp.MyApplication;
import com.lantebex.myapp.StationDatabase;
import com.lantebex.taiwanpm25.R;

/**
 * Shows the help text of the selected entry.
 */
public class SoundHelpDialog extends DialogFragment {

	public static SoundHelpDialog newInstance() {
		return new SoundHelpDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// selectedIndex is static, so it must be set before the dialog is shown or the help of an
		// earlier entry appears.
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.help_title)
				.setMessage(MyApplication.stationDatabase.getSoundHelp(StationDatabase.selectedIndex))
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
