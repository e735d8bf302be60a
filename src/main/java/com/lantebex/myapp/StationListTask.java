package com.lantebex.myapp;

/**
 * Starts a download cycle: marks it running, reports the start, and runs the download on
 * refreshThread, off the main thread.
 */
class StationListTask implements Runnable {
	private final MainActivity activity;

	StationListTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This is set before the thread starts, so the cycle counts as running before any message
		// or retry checks loopMode.
		MyApplication.loopMode = 2;
		activity.handler.obtainMessage(1).sendToTarget();
		activity.refreshThread = new Thread(activity.dataRefreshTask);
		activity.refreshThread.start();
	}
}
