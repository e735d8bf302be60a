package com.lantebex.myapp;

/**
 * The download, on refreshThread: the station list first when the database has none, then the
 * readings of the stored stations.
 */
class DataRefreshTask implements Runnable {
	private final MainActivity activity;

	DataRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MyApplication.stationDatabase.isEmpty()) {
			activity.loadStationList();
		}
		// This is checked again, not with else, so a station list loaded just above gets its
		// readings in the same run.
		if (MyApplication.stationDatabase.isEmpty() == false) {
			activity.refreshStationData();
		}
	}
}
