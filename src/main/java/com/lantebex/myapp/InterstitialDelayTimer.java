/*
 * A CountDownTimer used only for its end: ticks do nothing, and at the finish the shared
 * interstitial is shown if it has loaded.
 */
package com.lantebex.myapp;

import android.os.CountDownTimer;

/**
 * Shows the loaded interstitial when the countdown ends.
 */
class InterstitialDelayTimer extends CountDownTimer {

	InterstitialDelayTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (MainActivity.interstitialAd.isLoaded()) {
			MainActivity.interstitialAd.show();
		}
	}
}
