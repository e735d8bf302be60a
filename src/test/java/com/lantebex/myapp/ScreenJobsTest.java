/*
 * Robolectric tests of what the user sees and taps once the first download is done: the two tabs
 * and their lists, drag reordering that persists, the drawer with its banner, the drawer's links
 * and link-failure alert, the rating and exit dialogs, and the timing of interstitial ads. Helpers
 * click and then idle the main looper, so posted work and fragment changes land before any
 * assertion.
 */
package com.lantebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lantebex.taiwanpm25.R;
import com.mobeta.android.dslv.DragSortListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest extends AppTestSupport {

	private static void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Names in adapter order, each built through row(), joined by single spaces.
	 */
	private static String names(MainActivity activity) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < shownList(activity).getAdapter().getCount(); i++) {
			names.append(text(row(activity, i), R.id.textview_listview_item_name)).append(' ');
		}
		return names.toString().trim();
	}

	private static void touch(ListView list, int action, float x, float y) {
		// Dispatched straight to the list with down time 0 and no meta state, skipping the
		// activity window.
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void tabsSwitchBetweenTheStationListAndTheDragList() throws Exception {
		MainActivity activity = startApp();
		// The order stored after the first download, as the favorites tab shows it.
		String stored = names(activity);

		tap(activity, R.id.textview_all_stations_tab);
		// The all-stations tab swaps in a DragSortListView that holds the same stations in the
		// same order.
		assertTrue(shownList(activity) instanceof DragSortListView);
		assertEquals(activity.getResources().getColor(R.color.text_tab_selected),
				((TextView) activity.findViewById(R.id.textview_all_stations_tab)).getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_all_sounds_background).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageview_favorites_background).getVisibility());
		assertEquals(stored, names(activity));

		tap(activity, R.id.textview_favorites_tab);
		assertFalse(shownList(activity) instanceof DragSortListView);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_favorites_background).getVisibility());
		// Back on favorites, the plain list again shows the stations in stored order.
		assertEquals("Keelung Zhongshan Taichung Tainan Kaohsiung Pingtung", names(activity));
	}

	@Test
	public void draggingARowByItsHandleMovesTheStation() throws Exception {
		MainActivity activity = startApp();
		tap(activity, R.id.textview_all_stations_tab);
		ListView list = shownList(activity);
		View decor = activity.getWindow().getDecorView();
		// Measuring and laying out the decor at 320 by 470 gives the rows real sizes and positions
		// for the touch coordinates.
		decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 320, 470);
		View handle = list.getChildAt(0).findViewById(R.id.drag_handle);
		android.graphics.Rect rect = new android.graphics.Rect(0, 0, handle.getWidth(), handle.getHeight());
		// The handle's bounds in list coordinates, the same space the touch events use.
		list.offsetDescendantRectToMyCoords(handle, rect);
		View third = list.getChildAt(2);

		// A press at x 10, which this test expects to miss the handle, moves nothing.
		touch(list, MotionEvent.ACTION_DOWN, 10, rect.centerY());
		touch(list, MotionEvent.ACTION_UP, 10, (third.getTop() + third.getBottom()) / 2f);
		assertEquals("Keelung Zhongshan Taichung Tainan Kaohsiung Pingtung", names(activity));
		// Pressing the first row's handle and releasing over the third row's center moves Keelung
		// to position 2.
		touch(list, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
		touch(list, MotionEvent.ACTION_UP, rect.centerX(), (third.getTop() + third.getBottom()) / 2f);

		String moved = "Zhongshan Taichung Keelung Tainan Kaohsiung Pingtung";
		assertEquals(moved, names(activity));
		tap(activity, R.id.textview_favorites_tab);
		assertEquals(moved, names(activity));
		// A recreated activity, after its own cycle, still shows the moved order, so the move was
		// stored and not only drawn.
		controller.recreate();
		finishCycle(controller.get());
		assertEquals(moved, names(controller.get()));
	}

	@Test
	public void theMenuButtonOpensAndClosesTheDrawerWithItsBanner() throws Exception {
		MainActivity activity = startApp();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_setting);
		// Closed, the drawer cannot be swiped open.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode());

		// The menu opens the right-hand drawer, unlocks it and puts an AdView into the banner
		// layout.
		tap(activity, R.id.imageview_button_menu);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode());
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearlayout_banner_ad)).getChildAt(0) instanceof AdView);
		// A second tap closes the drawer and locks it again.
		tap(activity, R.id.imageview_button_menu);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode());

		tap(activity, R.id.imageview_button_menu);
		tap(activity, R.id.imageview_setting_return);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		tap(activity, R.id.imageview_button_menu);
		// Back with the drawer open only closes it, and no exit dialog appears.
		activity.onBackPressed();
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// A second activity in the same test, with static fields as the first one left them, still
		// gets an AdView in its banner.
		controller.pause().stop().destroy();
		activity = startApp();
		tap(activity, R.id.imageview_button_menu);
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearlayout_banner_ad)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void drawerRowsOpenTheirLinksOrSayTheLinkFailed() throws Exception {
		MainActivity activity = startApp();
		int[] rows = {R.id.LinearLayout_drawer_station_info, R.id.LinearLayout_drawer_psi_forecast,
				R.id.LinearLayout_drawer_uv_now, R.id.LinearLayout_drawer_uv_forecast,
				R.id.LinearLayout_drawer_psi_explain, R.id.LinearLayout_drawer_pm25_explain};
		// Each drawer row opens an ACTION_VIEW intent for its page under one shared site path.
		String[] pages = {"SiteListInMap.aspx", "PsiForecastMap.aspx", "UvMap.aspx", "UvForcastMap.aspx",
				"b0201.html", "fpmi.htm"};
		for (int i = 0; i < rows.length; i++) {
			tap(activity, rows[i]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("http://taqm.epa.gov.tw/taqm/tw/" + pages[i], intent.getDataString());
		}
		tap(activity, R.id.LinearLayout_setting_contact_us);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Contact sends a mail with the app's subject; more apps opens a store search for the
		// publisher.
		assertEquals("About 'Air Quality Stations'", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		tap(activity, R.id.LinearLayout_setting_more_apps);
		assertEquals("market://search?q=pub:Example Publisher",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// the link fails and LinkFailedDialog shows its alert with the cry icon.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(activity, R.id.LinearLayout_drawer_uv_now);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.link_failed), shadowOf(failed).getMessage().toString());
		assertEquals(R.drawable.icon_cry1, shadowOf(failed).getIconId());
	}

	@Test
	public void rateOpensTheFiveStarsDialogWhoseYesOpensTheStorePage() throws Exception {
		MainActivity activity = startApp();
		tap(activity, R.id.LinearLayout_setting_five_stars);
		// Found by the tag the activity shows it under.
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("five_stars_dialog");

		// Yes opens the store details page for this package.
		press((AlertDialog) dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.lantebex.taiwanpm25",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitAsksFirstAndYesFinishes() throws Exception {
		MainActivity activity = startApp();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted first, so the test can see the exit clear it.
		notifications.notify(7777, new Notification());

		tap(activity, R.id.LinearLayout_setting_quit_app);
		// No only closes the dialog, and the activity keeps running.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// Back with the drawer closed asks before exiting.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.titleExitMessage), shadowOf(exit).getMessage().toString());
		press(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Yes runs ExitConfirmListener: the notification is gone and the activity is finishing.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void adsShowFirstByThemselvesThenQueuedOnTabTapsWithANetwork() throws Exception {
		MainActivity activity = startApp();
		InterstitialAd first = MainActivity.interstitialAd;
		// After delayExtended plus a second of looper time, the first interstitial no longer
		// reports loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyApplication.delayExtended + 1000));
		assertFalse(first.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyApplication.holdDuration + 1000));
		// After a further holdDuration, another interstitial object has taken its place.
		assertNotSame(first, MainActivity.interstitialAd);

		tap(activity, R.id.imageview_button_menu);
		// frameTime 0 and a counter one short of stepModulus set up the state the next tab tap
		// acts on.
		MyApplication.frameTime = 0;
		MyApplication.stepCounter = MyApplication.stepModulus - 1;
		tap(activity, R.id.textview_all_stations_tab);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyApplication.delayStandard + 1000));
		// Once delayStandard has passed, frameTime holds onsetElapse.
		assertEquals(MyApplication.onsetElapse, MyApplication.frameTime);

		// Without an active network, the next tab tap leaves the counter at stepModulus.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(activity, R.id.textview_favorites_tab);
		assertEquals(MyApplication.stepModulus, MyApplication.stepCounter);
	}
}
