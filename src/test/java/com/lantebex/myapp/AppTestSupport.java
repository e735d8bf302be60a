/*
 * Gives each test its own local AirQualitySite serving a temp copy of the stub data, sends HTTP
 * through it with the JVM proxy properties and resets static app state. Helpers then start
 * MainActivity, wait out a download cycle and read rows as the list shows them. Tests may rewrite
 * dataFile before startApp to change what the site serves.
 */
package com.lantebex.myapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import airsite.AirQualitySite;

import com.lantebex.taiwanpm25.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the site stand-in with a copy of its data file, and MainActivity as the app starts it. */
public abstract class AppTestSupport {
	protected AirQualitySite site;
	protected Path dataFile;
	/**
	 * Kept so tests can recreate, pause or destroy the activity that startApp built.
	 */
	protected ActivityController<MainActivity> controller;

	@Before
	public void startSite() throws Exception {
		// A temp copy, so tests can rewrite the data without touching the stub file; stopSite
		// deletes it afterwards.
		dataFile = Files.createTempFile("stations", ".tsv");
		Files.copy(Paths.get("stubs/airsite/stations.tsv"), dataFile, StandardCopyOption.REPLACE_EXISTING);
		site = new AirQualitySite(dataFile, 0);
		// The http.proxyHost and http.proxyPort properties send plain HTTP requests made through
		// the JDK's URL connections to the local site, whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
		// Static fields outlive each test in the same JVM, so they are set back here; 2 is the
		// value StationListTask sets while a cycle runs.
		MyApplication.loopMode = 2;
		MyApplication.stepCounter = 0;
		MainActivity.adView = null;
		MainActivity.interstitialAd = null;
	}

	@After
	public void stopSite() throws Exception {
		site.stop();
		Files.deleteIfExists(dataFile);
	}

	protected MainActivity startApp() throws Exception {
		// setup takes the activity through create, start, resume and visible before the cycle is
		// awaited.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		finishCycle(controller.get());
		return controller.get();
	}

	/** Runs the main looper and the download threads until the cycle has ended. */
	protected static void finishCycle(MainActivity activity) throws Exception {
		// At most ten rounds, because each retry after a failure starts a new refreshThread that
		// the next round must join.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.refreshThread != null) {
				// Waits up to 20 seconds for the current download thread, then idles again so its
				// messages to the main looper are handled.
				activity.refreshThread.join(20000);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The cycle is over once loopMode is back at suspend; after ten rounds the method
			// returns anyway without failing.
			if (MyApplication.loopMode == MyApplication.suspend) {
				return;
			}
		}
	}

	protected static ListView shownList(MainActivity activity) {
		// Idling first lets pending fragment transactions commit, so the container's first child
		// is the current tab's fragment view.
		shadowOf(Looper.getMainLooper()).idle();
		View container = activity.findViewById(R.id.fragment_container);
		return (ListView) ((android.view.ViewGroup) container).getChildAt(0).findViewById(android.R.id.list);
	}

	/** The row at position as the list shows it. */
	protected static View row(MainActivity activity, int position) {
		ListView list = shownList(activity);
		// A null convertView makes the adapter build and bind a fresh row, so rows off screen can
		// be read too.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
