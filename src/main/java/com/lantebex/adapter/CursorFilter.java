/*
 * Lets a cursor adapter filter by handing each step to its callback: performFiltering runs the
 * callback's query on the Filter's worker thread and records the row count, then publishResults,
 * on the main thread, gives the new cursor back through changeCursor.
 */
package com.lantebex.adapter;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Runs the callback's query for a constraint and hands the new cursor back to it.
 */
class CursorFilter extends Filter {

	interface CursorFilterCallback {
		CharSequence convertToString(Cursor cursor);

		Cursor runQueryOnBackgroundThread(CharSequence constraint);

		Cursor getCursor();

		void changeCursor(Cursor cursor);
	}

	private final CursorFilterCallback callback;

	CursorFilter(CursorFilterCallback callback) {
		this.callback = callback;
	}

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return callback.convertToString((Cursor) resultValue);
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		Cursor cursor = callback.runQueryOnBackgroundThread(constraint);
		FilterResults results = new FilterResults();
		// A null cursor counts as zero rows and is still passed on as the values.
		results.count = cursor != null ? cursor.getCount() : 0;
		results.values = cursor;
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		Cursor oldCursor = callback.getCursor();
		// Null results and the cursor already held are skipped, so changeCursor never receives its
		// own cursor again.
		if (results.values != null && results.values != oldCursor) {
			callback.changeCursor((Cursor) results.values);
		}
	}
}
