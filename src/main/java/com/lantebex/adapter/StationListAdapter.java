/*
 * Supplies the two steps the cursor adapter base asks for: newItemView inflates a station row and
 * bindItemView fills it from the cursor's current row.
 */
package com.lantebex.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantebex.taiwanpm25.R;

/**
 * Shows each station as a row with its name and readings.
 */
public class StationListAdapter extends StationCursorAdapter {

	public StationListAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}

	@Override
	public View newItemView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false, so the row gets the parent's layout params while the list itself
		// adds the row.
		return LayoutInflater.from(context).inflate(R.layout.listview_item_station, parent, false);
	}

	/**
	 * Columns are looked up by name on every bind, and the readings format gets pm25, pm10,
	 * psi_now and fpmi in that order; in the tests the first row reads PM2.5 12, PM10 28, AQI 35,
	 * FPMI 1.
	 */
	@Override
	public void bindItemView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.textview_listview_item_name)).setText(
				cursor.getString(cursor.getColumnIndex("name")));
		((TextView) view.findViewById(R.id.textview_listview_item_readings)).setText(
				context.getString(R.string.listview_item_readings,
						cursor.getString(cursor.getColumnIndex("pm25")),
						cursor.getString(cursor.getColumnIndex("pm10")),
						cursor.getString(cursor.getColumnIndex("psi_now")),
						cursor.getString(cursor.getColumnIndex("fpmi"))));
	}
}
