/*
 * Robolectric tests of the download cycle against the local site. A first start fills the database
 * and the list, a refresh shows each station's trend, and a dead site is tried three times and
 * given up. Row icons open station pages, and malformed or empty fields in the data file are
 * handled. Tests rewrite dataFile before startApp when they need other data.
 */
package com.lantebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.lantebex.taiwanpm25.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest extends AppTestSupport {

	/**
	 * Reads back which drawable resource the row's ImageView was created from, through
	 * Robolectric's drawable shadow.
	 */
	private static int iconOf(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstStartStoresTheStationsThenShowsTheirReadings() throws Exception {
		MainActivity activity = startApp();

		assertTrue(ShadowToast.showedToast(activity.getString(R.string.database_initial_completed)));
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.data_refresh_completed)));
		CircleProgress ring = activity.findViewById(R.id.circle_progress);
		assertEquals(100, ring.getProgress());
		// The ring reaches 100 and is hidden once the cycle ends.
		assertEquals(View.INVISIBLE, ring.getVisibility());
		assertEquals(6, shownList(activity).getAdapter().getCount());
		// The six stub stations cover the six air status icons in order, one per row.
		int[] icons = {R.drawable.icon_listview_air_status_1, R.drawable.icon_listview_air_status_2,
				R.drawable.icon_listview_air_status_3, R.drawable.icon_listview_air_status_4,
				R.drawable.icon_listview_air_status_5, R.drawable.icon_listview_air_status_6};
		for (int i = 0; i < 6; i++) {
			View row = row(activity, i);
			assertEquals(icons[i], iconOf(row, R.id.imageview_listview_item_status_icon));
			// After a single download every trend icon shows no change.
			assertEquals(R.drawable.image_icon_psi_no_change, iconOf(row, R.id.imageview_listview_item_psi_icon));
		}
		View first = row(activity, 0);
		assertEquals("Keelung", text(first, R.id.textview_listview_item_name));
		// A data line holds a link id, two name fields, a region, then PM10 28, PM2.5 12, AQI 35
		// and FPMI 1 for Keelung; the row prints PM2.5 first.
		assertEquals("PM2.5 12, PM10 28, AQI 35, FPMI 1", text(first, R.id.textview_listview_item_readings));
		assertEquals(activity.getString(R.string.string_psi1), text(first, R.id.imageview_listview_item_status_text));
		assertEquals(activity.getString(R.string.string_psi6),
				text(row(activity, 5), R.id.imageview_listview_item_status_text));
	}

	@Test
	public void refreshDownloadsAgainOnlyAfterACycleAndShowsTheTrend() throws Exception {
		MainActivity activity = startApp();
		View refresh = activity.findViewById(R.id.imageview_button_refresh);
		String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
		// Keelung's AQI 35 becomes 80 and the 78 elsewhere in the file becomes 40, so the next
		// download sees one rise and one fall.
		Files.write(dataFile, data.replace("\t35\t", "\t80\t").replace("\t78\t", "\t40\t")
				.getBytes(StandardCharsets.UTF_8));

		refresh.performClick();
		// After idling a cycle is running: refreshThread is set and loopMode is 2.
		shadowOf(Looper.getMainLooper()).idle();
		Thread cycle = activity.refreshThread;
		assertEquals(2, MyApplication.loopMode);
		// A second click while loopMode is 2 must start no other thread, which the assertSame
		// below checks after the cycle.
		refresh.performClick();
		finishCycle(activity);

		assertSame(cycle, activity.refreshThread);
		// A rising AQI gives the bad trend icon and a falling one the good icon.
		assertEquals(R.drawable.image_icon_psi_bad, iconOf(row(activity, 0), R.id.imageview_listview_item_psi_icon));
		assertEquals(R.drawable.image_icon_psi_good, iconOf(row(activity, 1), R.id.imageview_listview_item_psi_icon));
		assertEquals("PM2.5 12, PM10 28, AQI 80, FPMI 1", text(row(activity, 0), R.id.textview_listview_item_readings));
	}

	@Test
	public void aFailingSiteIsTriedThreeTimesThenGivenUp() throws Exception {
		// With the site stopped every request fails, so the cycle uses up its retries.
		site.stop();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		finishCycle(activity);

		// two retry toasts, then the give-up toast: three tries
		assertEquals(3, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.data_update_error_redo)));
		assertEquals(activity.getString(R.string.data_update_error_giveup), ShadowToast.getTextOfLatestToast());
		// After giving up, the progress ring is hidden.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.circle_progress).getVisibility());
		activity.findViewById(R.id.imageview_button_refresh).performClick();
		// Read before the looper is idled, so this is still the thread of the cycle that gave up.
		Thread lastTry = activity.refreshThread;
		activity.findViewById(R.id.imageview_button_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, refresh has started a new thread, so a cycle that gave up does not block
		// the button.
		assertNotSame(lastTry, activity.refreshThread);
		// Both the old thread and the new cycle are waited for, so no download outlives the test.
		lastTry.join(20000);
		finishCycle(activity);
	}

	@Test
	public void rowIconsOpenTheStationPageAndItsAqiPage() throws Exception {
		MainActivity activity = startApp();
		View row = row(activity, 0);

		row.findViewById(R.id.imageview_listview_item_station_info_icon).performClick();
		// Both pages are built from the station name Keelung; the AQI page also uses its region,
		// North.
		assertEquals("http://taqm.epa.gov.tw/taqm/tw/Site/Keelung.aspx",
				shadowOf(activity).getNextStartedActivity().getDataString());
		row.findViewById(R.id.imageview_listview_item_chart_icon).performClick();
		assertEquals("http://taqm.epa.gov.tw/taqm/tw/Aqi/North/Keelung.aspx",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aStationLinkIdShorterThanAKeyFailsTheDownload() throws Exception {
		// One line whose link id is just short; the test expects the download to reject it.
		Files.write(dataFile, "short\tKeelung\tKeelung\tNorth\t28\t12\t35\t1\n".getBytes(StandardCharsets.UTF_8));
		MainActivity activity = startApp();

		assertTrue(ShadowToast.showedToast(activity.getString(R.string.data_update_error_redo)));
		// Nothing is stored when that download fails.
		assertTrue(MyApplication.stationDatabase.isEmpty());
	}

	@Test
	public void missingReadingsAreStoredAsTheNoDataText() throws Exception {
		// The PM10 and FPMI fields are empty here, while PM2.5 is 12.
		Files.write(dataFile, "ctl00_Main_s010\tKeelung\tKeelung\tNorth\t\t12\t35\t\n".getBytes(StandardCharsets.UTF_8));
		MainActivity activity = startApp();

		// Empty fields are stored as the station_Info_no_data string; filled ones keep their text.
		String noData = activity.getString(R.string.station_Info_no_data);
		assertEquals(noData, MyApplication.stationDatabase.getStationFieldByName("Keelung", "pm10"));
		assertEquals(noData, MyApplication.stationDatabase.getStationFieldByName("Keelung", "fpmi"));
		assertEquals("12", MyApplication.stationDatabase.getStationFieldByName("Keelung", "pm25"));
	}
}
