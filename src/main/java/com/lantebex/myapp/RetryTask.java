package com.lantebex.myapp;

/**
 * Starts the download again, as the refresh button does.
 */
class RetryTask implements Runnable {
	private final MainActivity activity;

	RetryTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Nothing starts unless loopMode is suspend. The retry count is reset to 3 first.
		if (MyApplication.loopMode == MyApplication.suspend) {
			MainActivity.retryCount = 3;
			activity.handler.post(new StationListTask(activity));
		}
	}
}
