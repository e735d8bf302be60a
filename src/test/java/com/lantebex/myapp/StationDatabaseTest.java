/*
 * Tests StationDatabase and StationListAdapter on a Robolectric application context. Before each
 * test, five stations named A to E are inserted with positions 0 to 4. The tests cover
 * PSI-to-level banding, numeric comparison, row moves, lookups that find nothing, status updates
 * and clearing, the settings written by initDatabase, and how the adapter draws rows and swaps
 * cursors. order() reads the stations back as one string of names, so a reorder shows up as, for
 * example, "ADBCE".
 */
package com.lantebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantebex.adapter.StationListAdapter;
import com.lantebex.taiwanpm25.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of StationDatabase and of the station rows built from it. */
@RunWith(RobolectricTestRunner.class)
public class StationDatabaseTest {
	private Context context;
	private StationDatabase database;

	@Before
	public void storeStations() {
		context = RuntimeEnvironment.getApplication();
		database = new StationDatabase(context, "test.db");
		List<HashMap<String, String>> stations = new ArrayList<>();
		for (String name : new String[] {"A", "B", "C", "D", "E"}) {
			HashMap<String, String> station = new HashMap<>();
			station.put("name", name);
			// The position is the list size before the add, so A gets "0", B gets "1" and so on up
			// to E with "4".
			station.put("position", String.valueOf(stations.size()));
			stations.add(station);
		}
		database.insertStations(stations);
	}

	private String order() {
		StringBuilder order = new StringBuilder();
		// Each element of loadStationList is cast to a HashMap and its "name" is appended, in the
		// order the list returns them.
		for (Object station : database.loadStationList()) {
			order.append(((HashMap<?, ?>) station).get("name"));
		}
		return order.toString();
	}

	@Test
	public void psiToLevelBandEdgesAndUnparseableInput() {
		String[] psi = {"50", "51", "100", "101", "150", "151", "200", "201", "300", "301", "n/a"};
		// These pairs sit on each side of a band edge, for example 50 gives 1 and 51 gives 2, up
		// to 300 giving 5 and 301 giving 6; "n/a" cannot be parsed and falls to level 1.
		int[] level = {1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 1};
		for (int i = 0; i < psi.length; i++) {
			assertEquals(psi[i], level[i], database.psiToLevel(psi[i]));
		}
	}

	@Test
	public void compareNumericTreatsAnUnparseableSideAsEqual() {
		assertEquals(1, database.compareNumeric("80", "35"));
		assertEquals(-1, database.compareNumeric("35", "80"));
		// If either side is not a number, including null, the result is 0 rather than an
		// exception.
		assertEquals(0, database.compareNumeric("80", "N/A"));
		assertEquals(0, database.compareNumeric(null, "35"));
	}

	@Test
	public void moveStationShiftsTheRowsBetween() {
		// Moving index 3 (D) to index 1 shifts B and C down one, so ABCDE becomes ADBCE.
		database.moveStation(3, 1);
		assertEquals("ADBCE", order());
		// Moving index 0 (A) to index 3 shifts D, B and C up one, so ADBCE becomes DBCAE, and A's
		// stored position becomes "3".
		database.moveStation(0, 3);
		assertEquals("DBCAE", order());
		assertEquals("3", database.getStationFieldByName("A", "position"));
	}

	@Test
	public void lookupsOfMissingRowsAndEmptyText() {
		// A row id or name with no row gives an empty string, not null; isNumeric also accepts the
		// empty string.
		assertEquals("", database.getStationField(99, "name"));
		assertEquals("", database.getStationFieldByName("Z", "name"));
		assertTrue(database.isNumeric(""));
	}

	@Test
	public void updateStationStatusBindsEachValueToItsColumn() {
		// The last two int arguments are read back as the text "2" and "1" in psi_level and
		// psi_status.
		database.updateStationStatus("B", "eng", "area", "10", "25", "60", "4", "40", 2, 1);
		String[] columns = {"eng_name", "area_name", "pm10", "pm25", "psi_now", "fpmi", "psi_old", "psi_level", "psi_status"};
		String[] values = {"eng", "area", "10", "25", "60", "4", "40", "2", "1"};
		for (int i = 0; i < columns.length; i++) {
			assertEquals(columns[i], values[i], database.getStationFieldByName("B", columns[i]));
		}
		// After clearing, pm25 reads empty but psi_now keeps "60", so clearStationData does not
		// blank every reading column.
		database.clearStationData();
		assertEquals("", database.getStationFieldByName("B", "pm25"));
		assertEquals("60", database.getStationFieldByName("B", "psi_now"));
	}

	@Test
	public void initDatabaseSavesTheLanguageOnceAndCopiesOnAnotherVersion() {
		SharedPreferences settings = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
		Locale locale = Locale.getDefault();
		try {
			database.initDatabase();
			String language = settings.getString("device_language", null);
			// The locale change and the forced db_version "5" set up the second call. It must keep
			// the device_language saved by the first call and write db_version back to "1".
			Locale.setDefault(Locale.JAPAN);
			settings.edit().putString("db_version", "5").commit();
			database.initDatabase();
			assertEquals(language, settings.getString("device_language", null));
			assertEquals("1", settings.getString("db_version", null));
		} finally {
			// Restoring the default locale keeps JAPAN from leaking into later tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void rowsOutsideTheKnownLevelsAndStatusesShowTheDefaults() {
		// Level 7 and status 5 are outside the known values, so the row falls back to the level-1
		// icon and text and the no-change PSI icon.
		database.updateStationStatus("A", "a", "x", "1", "1", "1", "1", "1", 7, 5);
		StationListAdapter adapter = new StationListAdapter(context, database.loadStationCursor());
		View row = adapter.getView(0, null, new FrameLayout(context));

		assertEquals(R.drawable.icon_listview_air_status_1, shadowOf(((ImageView) row
				.findViewById(R.id.imageview_listview_item_status_icon)).getDrawable()).getCreatedFromResId());
		assertEquals(context.getString(R.string.string_psi1), AppTestSupport.text(row, R.id.imageview_listview_item_status_text));
		assertEquals(R.drawable.image_icon_psi_no_change, shadowOf(((ImageView) row
				.findViewById(R.id.imageview_listview_item_psi_icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void adapterCursorRules() {
		assertEquals(0, new StationListAdapter(context, null).getCount());
		Cursor cursor = database.loadStationCursor();
		StationListAdapter adapter = new StationListAdapter(context, cursor);
		assertEquals(5, adapter.getCount());
		try {
			// Position 5 is one past the five rows; the adapter must throw IllegalStateException
			// rather than draw a row.
			adapter.getView(5, null, new FrameLayout(context));
			throw new AssertionError("getView past the end");
		} catch (IllegalStateException expected) {
		}
		// Swapping in the cursor the adapter already holds returns null, and that cursor stays in
		// place.
		assertNull(adapter.swapCursor(cursor));
		// A deactivated cursor makes the adapter report no rows.
		cursor.deactivate();
		assertEquals(0, adapter.getCount());

		// changeCursor closes the old cursor. The new one from loadStationCursor is the same
		// object as the static StationDatabase.cursorAll.
		adapter.changeCursor(database.loadStationCursor());
		assertTrue(cursor.isClosed());
		assertSame(StationDatabase.cursorAll, adapter.getCursor());
	}
}
