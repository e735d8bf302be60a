/*
 * Once its activity exists, fills a ListFragment with the stored stations through
 * StationListAdapter, using a cursor from the shared station database.
 */
package com.lantebex.myapp;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.lantebex.adapter.StationListAdapter;

/**
 * Tab 0: the stations in their stored order.
 */
public class FavoritesFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new StationListAdapter(getActivity(),
				MyApplication.stationDatabase.loadStationCursor()));
	}
}
