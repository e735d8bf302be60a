package com.lantebex.myservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the adapter's play listener starts; no row binds that listener, so it only
 * has to exist.
 */
public class Mp3PlayerService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, not bound; returning null refuses any binding.
		return null;
	}
}
