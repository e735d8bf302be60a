/*
 * Runs the main screen of an air-quality app: two tabs (favorites and all stations) swapped into
 * one fragment container, a right-side settings drawer with outside links, a circular progress
 * view, and banner and interstitial ads. Station data is scraped from monitoring web pages with
 * Jsoup: loadStationList fills the station table and refreshStationData rewrites the readings.
 * Both report progress, completion or failure as what codes sent to handler, which handleMessage
 * turns into toasts, progress updates and retries counted by the static retryCount. onCreate must
 * set up the database, the fragment manager and the views, which bindViews also publishes into
 * MyApplication statics, before it selects the first tab. Interstitials are chained: the first
 * loads on start, and each close starts a timer that loads the next.
 */
package com.lantebex.myapp;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lantebex.mydialog.FiveStarsDialog;
import com.lantebex.taiwanpm25.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends FragmentActivity implements OnClickListener {
	/**
	 * Assigned in onCreate; the static isNetworkAvailable reads it, so that check only works once
	 * an instance has been created.
	 */
	private static ConnectivityManager connectivityManager;
	public static InterstitialAd interstitialAd;
	public static AdView adView;
	/**
	 * Timeout in milliseconds handed to Jsoup.parse for both scraped pages, giving each page ten
	 * seconds.
	 */
	public static int connectionTimeout = 10000;
	/**
	 * Attempts left for the current station download. handleMessage decrements it on each failure
	 * and retries while it stays above zero. onResume and the refresh button put it back to 3.
	 */
	public static int retryCount = 3;
	public static String[] emptyCopyList = new String[] {};
	/**
	 * Overwritten from a string resource on every pass of refreshStationData, and used in place of
	 * any reading the page leaves empty.
	 */
	public static String noDataString = "";

	// Class variables
	private FragmentManager fragmentManager;
	private NotificationManager notificationManager;

	private FavoritesFragment favoritesFragment;
	private DragListFragment allStationsFragment;

	// Layout objects
	private CircleProgress circleProgress;
	private ImageView menuButton;
	private ImageView refreshButton;
	private DrawerLayout drawerLayout;
	private LinearLayout stationInfoDrawerLayout;
	private LinearLayout psiForecastDrawerLayout;
	private LinearLayout uvMapDrawerLayout;
	private LinearLayout uvForecastDrawerLayout;
	private LinearLayout psiExplainDrawerLayout;
	private LinearLayout pmExplainDrawerLayout;
	private LinearLayout rateLinearLayout;
	private LinearLayout contactLinearLayout;
	private LinearLayout moreAppsLinearLayout;
	private LinearLayout quitAppLinearLayout;
	private LinearLayout adViewLayout;
	private TextView titleTextView;
	private ImageView returnButton;

	private TextView favoritesTab;
	private TextView allStationsTab;

	private ImageView favoritesMark;
	private ImageView allStationsMark;

	// Threads and Handlers
	Thread refreshThread;
	/**
	 * Tasks and handlers are built at field initialisation with this activity. stationListTask is
	 * what gets posted on start, on refresh and on each retry.
	 */
	private Runnable stationListTask = new StationListTask(this);
	Runnable dataRefreshTask = new DataRefreshTask(this);
	/**
	 * Carries the what codes 1 to 5 that handleMessage interprets.
	 */
	Handler handler = new UiHandler(this);
	Handler adHandler = new Handler();
	Runnable retryTask = new RetryTask(this);

	/**
	 * Resolves a content Uri to a path by querying its DATA column and reading the first row. Any
	 * failure, such as a missing column or an empty result, lands in the catch and yields an empty
	 * string. The finally block closes the cursor on both paths.
	 */
	private String getPath(Context context, Uri uri) {
		Cursor cursor = null;

		try {

			String[] proj = { MediaStore.Files.FileColumns.DATA };
			cursor = context.getContentResolver().query(uri, proj, null, null,
					null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception ex) {

			return "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Picks a delay with randomInt between the two bounds and starts a countdown that ticks each
	 * 1000 ms. Nothing happens unless an interstitial is already loaded, so an early call is
	 * simply dropped.
	 */
	public static void showAd(int delayMin, int delayMax) {
		// Equal bounds give a fixed delay, as onClick does with delayShort or delayStandard.
		int selectDelay = MyApplication.randomInt(delayMin, delayMax);

		if (interstitialAd != null && interstitialAd.isLoaded() == true) {
			new InterstitialDelayTimer(selectDelay, 1000L).start();
		}
	}

	/**
	 * Interprets the what codes sent by loadStationList and refreshStationData. Code 1 shows the
	 * progress circle at zero and 5 moves it to arg1 percent. Codes 2 and 3 hide it after the list
	 * is stored or the readings are refreshed, and 4 counts a failure.
	 */
	void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			// station list stored in the database
			Toast.makeText(MainActivity.this,
					getText(R.string.database_initial_completed),
					Toast.LENGTH_SHORT).show();
			circleProgress.setVisibility(View.INVISIBLE);
			break;
		case 3:
			// station readings refreshed
			Toast.makeText(MainActivity.this,
					getText(R.string.data_refresh_completed),
					Toast.LENGTH_LONG).show();
			circleProgress.setVisibility(View.INVISIBLE);
			// Rebuilds the favorites fragment through selectTab once the new readings are stored.
			selectTab(0);
			// Setting suspend here and on give-up is what lets RefreshClickListener start another
			// download.
			MyApplication.loopMode = MyApplication.suspend;
			break;
		case 4:
			// download failed
			retryCount--;
			if (retryCount > 0) {
				Toast.makeText(MainActivity.this,
						getText(R.string.data_update_error_redo),
						Toast.LENGTH_SHORT).show();
				handler.post(stationListTask);
			} else {
				Toast.makeText(MainActivity.this,
						getText(R.string.data_update_error_giveup),
						Toast.LENGTH_LONG).show();
				circleProgress.setVisibility(View.INVISIBLE);
				MyApplication.loopMode = MyApplication.suspend;
			}
			break;
		case 1:
			// download started
			circleProgress.setProgress(0);
			circleProgress.setFinishedColor(Color.rgb(252, 210, 9));
			circleProgress.setTextColor(Color.WHITE);
			circleProgress.setVisibility(View.VISIBLE);
			break;
		case 5:
			// progress in percent
			updateProgress(message.arg1);
			break;
		default:
			break;

		}
	}

	/**
	 * Each call builds a new fragment and replaces whatever is in fragment_container, so no
	 * fragment state carries over between tab switches. favoriteOnly is set to 0 for the favorites
	 * tab and 1 for all stations. Any other position begins a transaction but commits nothing.
	 */
	private void switchFragment(int position) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (position) {
		case 0: {
			favoritesFragment = new FavoritesFragment();
			transaction.replace(R.id.fragment_container, favoritesFragment)
					.commit();
			MyApplication.favoriteOnly = 0;
			break;
		}
		case 1: {
			allStationsFragment = new DragListFragment();
			transaction.replace(R.id.fragment_container, allStationsFragment)
					.commit();
			MyApplication.favoriteOnly = 1;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * True only when an active network exists and reports itself both connected and available;
	 * getActiveNetworkInfo returns null when there is none.
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable();
	}

	/**
	 * Looks up every view and attaches its listener. The drawer starts locked closed, so a swipe
	 * cannot open it and only the menu and return buttons do. SettingDrawerListener unlocks it
	 * while it is open.
	 */
	private void bindViews() {
		circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
		circleProgress.setUnfinishedColor(Color.rgb(74, 178, 71));
		refreshButton = (ImageView) findViewById(R.id.imageview_button_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener());
		menuButton = (ImageView) findViewById(R.id.imageview_button_menu);
		menuButton.setOnClickListener(new MenuClickListener());

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_setting);
		drawerLayout.setDrawerListener(new SettingDrawerListener());
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		stationInfoDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_station_info);
		stationInfoDrawerLayout.setOnClickListener(new StationInfoLinkListener());
		psiForecastDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_psi_forecast);
		psiForecastDrawerLayout.setOnClickListener(new PsiForecastLinkListener());
		uvMapDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_uv_now);
		uvMapDrawerLayout.setOnClickListener(new UvMapLinkListener());
		uvForecastDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_uv_forecast);
		uvForecastDrawerLayout.setOnClickListener(new UvForecastLinkListener());
		psiExplainDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_psi_explain);
		psiExplainDrawerLayout.setOnClickListener(new PsiExplainLinkListener());
		pmExplainDrawerLayout = (LinearLayout) findViewById(R.id.LinearLayout_drawer_pm25_explain);
		pmExplainDrawerLayout.setOnClickListener(new PmExplainLinkListener());
		rateLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_setting_five_stars);
		rateLinearLayout.setOnClickListener(new RateListener());
		contactLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_setting_contact_us);
		contactLinearLayout.setOnClickListener(new ContactListener());
		moreAppsLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_setting_more_apps);
		moreAppsLinearLayout.setOnClickListener(new MoreAppsListener());
		quitAppLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_setting_quit_app);
		quitAppLinearLayout.setOnClickListener(new QuitAppListener());
		titleTextView = (TextView) findViewById(R.id.textview_setting_title);
		returnButton = (ImageView) findViewById(R.id.imageview_setting_return);
		returnButton.setOnClickListener(new ReturnListener());

		// onBackPressed and the drawer buttons reach the drawer through these MyApplication
		// statics, so bindViews must run before any of them.
		MyApplication.drawerLayout = drawerLayout;
		MyApplication.nameText = titleTextView;
		MyApplication.statusImage = returnButton;

		favoritesTab = (TextView) findViewById(R.id.textview_favorites_tab);
		favoritesTab.setOnClickListener(this);
		allStationsTab = (TextView) findViewById(R.id.textview_all_stations_tab);
		allStationsTab.setOnClickListener(this);

		favoritesMark = (ImageView) findViewById(R.id.imageview_favorites_background);
		allStationsMark = (ImageView) findViewById(R.id.imageview_all_sounds_background);
	}

	/**
	 * Ignores a progress value if circleProgress has not been bound yet.
	 */
	private void updateProgress(int progressPercent) {
		if (circleProgress != null) {
			circleProgress.setProgress(progressPercent);
		}
	}

	/**
	 * Sets both tabs to the unselected look. selectTab calls it first and then highlights one, so
	 * after position 0 or 1 only that tab looks selected.
	 */
	private void resetTabColors() {
		favoritesTab.setTextColor(getResources().getColor(
				R.color.text_tab_unselected));
		allStationsTab.setTextColor(getResources().getColor(
				R.color.text_tab_unselected));

		favoritesMark.setVisibility(View.INVISIBLE);
		allStationsMark.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only the positive button acts, through ExitConfirmListener; the negative button has no
	 * listener and just dismisses the dialog.
	 */
	private void showExitConfirm() {
		new AlertDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.titleExitMessageTitle))
				.setIcon(R.drawable.icon_ready9)
				.setMessage(
						getResources().getString(R.string.titleExitMessage))
				.setPositiveButton(
						getResources().getString(R.string.dialog_confirm_yes),
						new ExitConfirmListener(this))
				.setNegativeButton(
						getResources().getString(R.string.dialog_confirm_no),
						null).show();
	}

	private void showRateDialog() {
		FiveStarsDialog.newInstance().show(getSupportFragmentManager(),
				"five_stars_dialog");
	}

	/**
	 * Creates the shared StationDatabase and stores it in MyApplication. Both download methods and
	 * onActivityResult go through that static, so onCreate runs this before posting
	 * stationListTask.
	 */
	private void initDataHelper() {
		MyApplication.stationDatabase = new StationDatabase(this, StationDatabase.databaseName);

		MyApplication.stationDatabase.initDatabase();

		MyApplication.stationDatabase.ensureDatabase();
	}

	/**
	 * Does nothing until onCreate has fetched the notification service.
	 */
	final void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancel(7777);
		}
	}

	/**
	 * Builds a fresh smart banner and makes it the only child of the banner container, since
	 * removeAllViews drops any earlier one. It then loads the banner and also starts loading the
	 * next interstitial. SettingDrawerListener calls this the first time the drawer opens, and
	 * again after onDestroy has nulled adView.
	 */
	final void loadAdBanner() {
		adView = new AdView(MainActivity.this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdListener(new AdBannerListener());

		adViewLayout = (LinearLayout) findViewById(R.id.linearlayout_banner_ad);
		adViewLayout.removeAllViews();
		adViewLayout.addView(adView);

		adView.loadAd(buildAdRequest());

		loadNextAd();
	}

	/**
	 * Replaces the static interstitialAd. Its AdFirstListener schedules the display as soon as it
	 * loads and starts the reload chain when it closes.
	 */
	private void loadFirstAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdFirstListener());

		interstitialAd.loadAd(buildAdRequest());
	}

	/**
	 * Each call replaces interstitialAd with a new unit whose AdQueueListener shows nothing on
	 * load, so it waits for a showAd call. After it closes, QueueingAdTimer calls this again.
	 */
	private void loadNextAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdQueueListener());

		interstitialAd.loadAd(buildAdRequest());
	}

	/**
	 * Adds onsetElapse to frameTime and caps the sum at timeRange. With frameTime 50, onsetElapse
	 * 20 and timeRange 60, the sum 70 is cut to 60. AdQueueListener calls this each time an
	 * interstitial opens.
	 */
	private void moveAdPointer() {
		MyApplication.frameTime += MyApplication.onsetElapse;
		if (MyApplication.frameTime > MyApplication.timeRange) {
			MyApplication.frameTime = MyApplication.timeRange;
		}
	}

	// Reads the station list from the monitoring site and stores it in the
	// database
	final void loadStationList() {
		// Blocks on the network for up to connectionTimeout and reports only through handler
		// messages: 5 after each station, 2 when the list is stored, 4 on any exception.
		try {
			Elements stationTable = Jsoup.parse(
					new URL("http://taqm.epa.gov.tw/pm25/tw/PM25A.aspx?area=10"),
					connectionTimeout).select("[class=TABLE_G]");
			// Station links are the elements whose id ends in _linkSite, inside elements of class
			// TABLE_G.
			Elements stationLinks = stationTable.select("[id$=_linkSite]");
			int total = stationLinks.size();
			// The static list is rebuilt from scratch on each run and inserted only after the
			// loop, so a failure partway never reaches insertStations.
			StationDatabase.stationList = new ArrayList<>();
			Iterator<Element> iterator = stationLinks.iterator();
			int position = 0;
			int count = 1;
			while (iterator.hasNext()) {
				Element element = iterator.next();
				HashMap<String, String> station = new HashMap<>();
				// The first 15 characters of the link id serve as the station id, and also as the
				// prefix of the id of the matching chart link. An id shorter than 15 characters
				// throws, which the catch turns into a failure message.
				String stationId = element.attr("id").substring(0, 15);
				station.put("station_id", stationId);
				station.put("name", element.text());
				station.put("chart_link", "http://taqm.epa.gov.tw"
						+ stationTable.select("[id=" + stationId + "linkChart]")
								.attr("href"));
				station.put("http_link", element.attr("href"));
				// Records page order, starting at 0.
				station.put("position", String.valueOf(position));
				StationDatabase.stationList.add(station);
				position++;
				// With 80 stations, the first pass sends 1*100/80 = 1 and the last sends 80*100/80
				// = 100. Multiplying before dividing keeps the integer percent from truncating to
				// 0. On an empty page the loop never runs, so nothing divides by zero, an empty
				// list is inserted and code 2 still follows.
				int progress = count * 100 / total;
				handler.obtainMessage(5, progress, 0).sendToTarget();
				count++;
			}
			if (StationDatabase.stationList != null) {
				MyApplication.stationDatabase
						.insertStations(StationDatabase.stationList);
			}
			handler.obtainMessage(2).sendToTarget();
		} catch (Exception ex) {
			// Any exception, whether network, parsing or database, becomes code 4 and so a retry
			// in handleMessage.
			handler.obtainMessage(4).sendToTarget();
		}
	}

	// Reads the current readings of every station and updates the database
	final void refreshStationData() {
		try {
			// Each element of class jTip carries a JSON object in its jTitle attribute with the
			// station's name, keys and readings.
			Elements stations = Jsoup.parse(
					new URL("http://taqm.epa.gov.tw/taqm/tw/"),
					connectionTimeout).select("[class=jTip]");
			int total = stations.size();
			// Runs before any station is read. An exception later in the loop, such as a malformed
			// jTitle making the JSONObject constructor throw, stops the pass with
			// updateStationStatus called only for the stations before it.
			MyApplication.stationDatabase.clearStationData();
			Iterator<Element> iterator = stations.iterator();
			int count = 1;
			while (iterator.hasNext()) {
				Element element = iterator.next();
				JSONObject station = new JSONObject(element.attr("jTitle"));
				// optString returns an empty string for a missing key, so absent and empty fields
				// both become noDataString below.
				String siteName = station.optString("SiteName");
				String siteKey = station.optString("SiteKey");
				String areaKey = station.optString("AreaKey");
				String pm10 = station.optString("PM10");
				String pm25 = station.optString("PM25");
				String aqi = station.optString("AQI");
				String fpmi = station.optString("FPMI");
				noDataString = getResources().getString(
						R.string.station_Info_no_data);
				if (siteName.length() == 0) {
					siteName = noDataString;
				}
				if (siteKey.length() == 0) {
					siteKey = noDataString;
				}
				if (areaKey.length() == 0) {
					areaKey = noDataString;
				}
				if (pm10.length() == 0) {
					pm10 = noDataString;
				}
				if (pm25.length() == 0) {
					pm25 = noDataString;
				}
				if (aqi.length() == 0) {
					aqi = noDataString;
				}
				if (fpmi.length() == 0) {
					fpmi = noDataString;
				}
				// The previous value is read before updateStationStatus overwrites it, so
				// compareNumeric sees the old reading beside the new one.
				String previousPsi = MyApplication.stationDatabase
						.getStationFieldByName(siteName, "psi_now");
				int levelChange = MyApplication.stationDatabase.compareNumeric(aqi,
						previousPsi);
				// The AQI value is what goes into the psi fields: it is compared with psi_now and
				// it is the source of the level.
				int aqiLevel = MyApplication.stationDatabase.psiToLevel(aqi);
				MyApplication.stationDatabase.updateStationStatus(siteName, siteKey,
						areaKey, pm10, pm25, aqi, fpmi, previousPsi, aqiLevel,
						levelChange);
				// Same percent formula as in loadStationList.
				int progress = count * 100 / total;
				handler.obtainMessage(5, progress, 0).sendToTarget();
				count++;
			}
			// Code 3 is sent only after every station has been processed.
			handler.obtainMessage(3).sendToTarget();
		} catch (Exception ex) {
			handler.obtainMessage(4).sendToTarget();
		}
	}

	/**
	 * Highlights the tab for the given position and swaps in its fragment. It is called on start,
	 * after a refresh and from tab taps. Any other position only resets the colours.
	 */
	public void selectTab(int position) {
		resetTabColors();
		switch (position) {
		case 0:
			favoritesTab.setTextColor(getResources().getColor(
					R.color.text_tab_selected));
			favoritesMark.setVisibility(View.VISIBLE);
			switchFragment(0);
			break;
		case 1:
			allStationsTab.setTextColor(getResources().getColor(
					R.color.text_tab_selected));
			allStationsMark.setVisibility(View.VISIBLE);
			switchFragment(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a file pick for SELECT_FILE. It resolves the Uri with getPath, which is empty on
	 * failure, reports the file name through onMessage, and stores the path in the slot chosen by
	 * StationDatabase.currentIndex: 5 for the first, 6 for the second. saveSelectedFiles runs even
	 * when currentIndex is neither, with no new path set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MyApplication.SELECT_FILE && resultCode == RESULT_OK) {
			Uri selectedUri = data.getData();
			String tempFilePath = getPath(this, selectedUri);
			String tempFileName = MyApplication.getFileName(tempFilePath);

			MyApplication.onMessage(tempFileName);

			if (StationDatabase.currentIndex == 5) {
				StationDatabase.selectFile1Path = tempFilePath;
			} else if (StationDatabase.currentIndex == 6) {
				StationDatabase.selectFile2Path = tempFilePath;
			}

			MyApplication.stationDatabase.saveSelectedFiles();
		}
	}

	/**
	 * Back first closes an open drawer; only with the drawer closed does it ask before quitting.
	 */
	@Override
	public void onBackPressed() {
		if (MyApplication.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			MyApplication.drawerLayout.closeDrawer();
		} else {
			showExitConfirm();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps on the tabs only try to show an ad when tickCounter(1) allows it. rollChance then
		// picks between the lower and the standard fixed delay.
		if (MyApplication.tickCounter(1)) {
			if (MyApplication.rollChance() == false) {
				showAd(MyApplication.delayShort, MyApplication.delayShort);
			} else {
				showAd(MyApplication.delayStandard,
						MyApplication.delayStandard);
			}
		}
		// Any view other than allStationsTab, favoritesTab included, selects position 0.
		selectTab(v == allStationsTab ? 1 : 0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Order matters: connectivityManager must be set before isNetworkAvailable, the database
	 * before stationListTask runs, and fragmentManager and the views before selectTab(0) uses
	 * them. The network warning is only a toast: the download is posted anyway, and its failure
	 * goes through the retry path.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (isNetworkAvailable() == false) {
			Toast.makeText(MainActivity.this, getText(R.string.internet_error),
					Toast.LENGTH_LONG).show();
		}

		initDataHelper();
		fragmentManager = getSupportFragmentManager();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		bindViews();
		selectTab(0);
		handler.post(stationListTask);

		loadFirstAd();
	}

	/**
	 * Nulling adView after destroy makes a later drawer opening build a new banner instead of
	 * reusing the destroyed one.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
		cancelNotification();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * retryCount goes back to 3 on every resume, so each return to the screen allows a fresh set
	 * of attempts. setThreadPriority changes the priority of the calling thread, here the main
	 * thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Process.setThreadPriority(-15);
		if (adView != null) {
			adView.resume();
		}
		retryCount = 3;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Keeps the drawer locked closed except while it is open: opening unlocks it so it can be
	 * swiped shut, and closing locks it again. Opening also builds the banner when none exists.
	 */
	class SettingDrawerListener implements DrawerLayout.DrawerListener {

		@Override
		public void onDrawerClosed(View drawerView) {
			MyApplication.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			MyApplication.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			if (adView == null) {
				loadAdBanner();
			}
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {

		}

		@Override
		public void onDrawerStateChanged(int newState) {

		}
	}

	/**
	 * Toggles the right drawer, like MenuClickListener.
	 */
	class ReturnListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (MyApplication.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				MyApplication.drawerLayout.closeDrawer();
			} else {
				MyApplication.drawerLayout.openDrawer(Gravity.RIGHT);
			}
		}
	}

	/**
	 * Opens the page in whichever app handles ACTION_VIEW. If none can, startActivity throws and
	 * the catch shows LinkFailedDialog instead. The five link listeners below do the same with
	 * other pages.
	 */
	class PmExplainLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/fpmi.htm");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class PsiExplainLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/b0201.html");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class PsiForecastLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/PsiForecastMap.aspx");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class StationInfoLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/SiteListInMap.aspx");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class UvForecastLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/UvForcastMap.aspx");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class UvMapLinkListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri
					.parse("http://taqm.epa.gov.tw/taqm/tw/UvMap.aspx");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	/**
	 * The message/rfc822 type limits the choice to apps that send email. The subject is the about
	 * prefix followed by the app name in single quotes.
	 */
	class ContactListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Intent it = new Intent(Intent.ACTION_SEND);
			String subject = getResources().getString(
					R.string.email_subjcet_about)
					+ "'"
					+ getResources().getString(R.string.app_name) + "'";
			it.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@apps.example" });
			it.putExtra(Intent.EXTRA_SUBJECT, subject);
			it.setType("message/rfc822");
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class RateListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			showRateDialog();
		}

	}

	/**
	 * The market scheme needs an app-store app; without one the catch shows the same failure
	 * dialog.
	 */
	class MoreAppsListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(it);
			} catch (Exception e) {
				final LinkFailedDialog dialog = new LinkFailedDialog(
						MainActivity.this);
				dialog.showMessage(getString(R.string.link_failed), R.drawable.icon_cry1);
			}
		}

	}

	class QuitAppListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			showExitConfirm();
		}

	}

	class MenuClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (MyApplication.drawerLayout.isDrawerOpen(Gravity.RIGHT) == false) {
				MyApplication.drawerLayout.openDrawer(Gravity.RIGHT);
			} else {
				MyApplication.drawerLayout.closeDrawer();
			}
		}

	}

	/**
	 * Starts a download only while loopMode is suspend, which handleMessage sets after success or
	 * after giving up, so taps during a running download do nothing. retryCount is reset first so
	 * the new run gets three attempts.
	 */
	class RefreshClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (MyApplication.loopMode == MyApplication.suspend) {
				retryCount = 3;
				handler.post(stationListTask);
			}
		}

	}

	/**
	 * On a failed banner load, no error code triggers anything beyond the superclass call. Leaving
	 * the app through the banner sets frameTime to its cap, timeRange.
	 */
	class AdBannerListener extends AdListener {

		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
			default:
				break;
			}
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			MyApplication.frameTime = MyApplication.timeRange;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}
	}

	/**
	 * Drives the first interstitial: loading schedules its display through showAd, and closing
	 * starts LoadingAdTimer, whose finish hands over to loadNextAd and AdQueueListener.
	 */
	class AdFirstListener extends AdListener {

		@Override
		public void onAdClosed() {
			super.onAdClosed();

			// After the first interstitial closes, a timer runs for holdDuration with 1000 ms
			// ticks.
			new LoadingAdTimer(this, MyApplication.holdDuration, 1000L).start();

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
			default:
				break;
			}
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			MyApplication.frameTime = MyApplication.timeRange;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			// The first interstitial is shown as soon as it loads, after a delay between
			// delayMedium and delayExtended.
			showAd(MyApplication.delayMedium,
					MyApplication.delayExtended);
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}
	}

	/**
	 * Listens to every interstitial after the first. Opening advances frameTime through
	 * moveAdPointer, and closing starts QueueingAdTimer so another loads after holdDuration.
	 * Loading shows nothing by itself.
	 */
	class AdQueueListener extends AdListener {

		@Override
		public void onAdClosed() {
			super.onAdClosed();

			new QueueingAdTimer(this, MyApplication.holdDuration, 1000L).start();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
			default:
				break;
			}
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			MyApplication.frameTime = MyApplication.timeRange;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			moveAdPointer();
		}
	}

	/**
	 * When it ends, the next interstitial loads as loadNextAd loads it, to wait for a showAd call.
	 */
	class LoadingAdTimer extends CountDownTimer {

		LoadingAdTimer(AdListener listener, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			loadNextAd();
		}
	}

	/**
	 * Keeps the countdown and finish of LoadingAdTimer, so the queue reloads through loadNextAd
	 * after each close.
	 */
	class QueueingAdTimer extends LoadingAdTimer {

		QueueingAdTimer(AdListener listener, long millisInFuture, long countDownInterval) {
			super(listener, millisInFuture, countDownInterval);
		}
	}

	/**
	 * A plain request with no extra options; the banner and both interstitial loaders use it.
	 */
	public AdRequest buildAdRequest() {
		return new AdRequest.Builder()
				.build();
	}

}
