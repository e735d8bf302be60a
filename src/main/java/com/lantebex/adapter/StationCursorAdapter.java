/*
 * Adapts a Cursor of air-quality stations to a list in the way CursorAdapter does. initCursor and
 * swapCursor own the cursor, its observers and the validity flag. getView builds a fresh row for
 * each position through the subclass's newItemView and bindItemView, then sets icons from the
 * psi_level and psi_status columns and tags child views with the row's _id. The shared click
 * listeners read that tag to act on a station through MyApplication.stationDatabase: they open web
 * pages, toggle favorites, open the settings drawer, or start and stop playback by sending action
 * codes to Mp3PlayerService. Playback state lives in static MyApplication fields (playMode,
 * pendingMode, clicked and playing rows), so the listeners and refreshPlayingViews must update
 * them in a set order.
 */
package com.lantebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantebex.myapp.MainActivity;
import com.lantebex.myapp.MyApplication;
import com.lantebex.myapp.StationDatabase;
import com.lantebex.mydialog.SoundHelpDialog;
import com.lantebex.myservice.Mp3PlayerService;
import com.lantebex.taiwanpm25.R;

/**
 * Subclasses supply newItemView and bindItemView. Everything else, including cursor bookkeeping
 * and the per-row icons and listeners, is handled here.
 */
public abstract class StationCursorAdapter extends BaseAdapter implements
		CursorFilter.CursorFilterCallback, Filterable {
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the observer.
	 * deliverSelfNotifications returns true, so changes this app makes itself also reach
	 * requeryIfAutoRequery.
	 */
	private class ContentChangeObserver extends ContentObserver {
		public ContentChangeObserver() {
			super(new Handler());
		}

		@Override
		public boolean deliverSelfNotifications() {
			return true;
		}

		@Override
		public void onChange(boolean selfChange) {
			requeryIfAutoRequery();
		}
	}

	/**
	 * Attached to the status icon. Setting a listener makes the icon clickable, but the click does
	 * nothing.
	 */
	class NoOpClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
		}
	}

	class AqiPageClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			// The tag is the row's _id, set in getView. A view without an Integer tag throws here
			// on unboxing or casting.
			int index = (Integer) view.getTag();
			// Builds the page address from two station fields. For example, area_name X and
			// eng_name Y give .../Aqi/X/Y.aspx.
			String url = "http://taqm.epa.gov.tw/taqm/tw/Aqi/"
					+ MyApplication.stationDatabase.getStationField(index, "area_name")
					+ "/"
					+ MyApplication.stationDatabase.getStationField(index, "eng_name")
					+ ".aspx";
			openUrl(url);
		}
	}

	class FavoriteClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			// When tickCounter(1) is true, an ad is shown. If rollChance is also true, the click
			// is spent on the standard-delay ad and the favorite is not toggled. Otherwise a
			// short-delay ad is shown and the toggle goes ahead.
			if (MyApplication.tickCounter(1) == true) {
				if (MyApplication.rollChance() == true) {
					MainActivity.showAd(
							MyApplication.delayStandard, MyApplication.delayStandard);
					return;
				} else {					
					MainActivity.showAd(
							MyApplication.delayShort, MyApplication.delayShort);				
				}
			}
			int index = (Integer) view.getTag();
			// The stored flag decides the direction. A non-favorite is set to 1 with the full icon
			// and the "add" toast; a favorite is set to 0 with the empty icon and the "remove"
			// toast.
			boolean isFavorite = MyApplication.stationDatabase.isFavorite(index);
			String stationName = "";
			if (isFavorite == false) {
				view.setBackgroundResource(R.drawable.image_icon_favorite_full);
				MyApplication.stationDatabase.setFavorite(index, 1);
				stationName = MyApplication.stationDatabase.getSoundName(index);
				Toast.makeText(
						context,
						stationName
								+ " "
								+ context
										.getResources()
										.getString(
												R.string.listview_item_favorite_add),
						Toast.LENGTH_SHORT).show();
			} else {
				view.setBackgroundResource(R.drawable.image_icon_favorite_empty);
				MyApplication.stationDatabase.setFavorite(index, 0);
				stationName = MyApplication.stationDatabase.getSoundName(index);
				Toast.makeText(
						context,
						stationName
								+ " "
								+ context
										.getResources()
										.getString(
												R.string.listview_item_favorite_remove),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	class SoundHelpClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			// An ad here never cancels the click; the help dialog opens either way.
			if (MyApplication.tickCounter(1) == true) {				
				MainActivity.showAd(
						MyApplication.delayLong, MyApplication.delayLong);
			}
			// newInstance takes no arguments, so the clicked row id reaches the dialog only
			// through this static field.
			StationDatabase.selectedIndex = (Integer) view.getTag();
			showSoundHelpDialog();
		}
	}

	class PlayClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {		
			// Same ad gating as the favorite listener: a rollChance hit returns before any
			// playback state changes.
			if (MyApplication.tickCounter(1) == true) {
				if (MyApplication.rollChance() == true) {
					MainActivity.showAd(MyApplication.delayStandard, MyApplication.delayStandard);
					return;
				} else {
					MainActivity.showAd(MyApplication.delayShort, MyApplication.delayShort);
				}
			}
			int index = (Integer) view.getTag();
			// The row is the play button's grandparent. It is stored separately for page 0 and for
			// the other page, so rows on both pages can be recolored later.
			if (MyApplication.currentPage == 0) {
				MyApplication.clickedRowPrimary = (View) view.getParent().getParent();
			} else {
				MyApplication.clickedRowSecondary = (View) view.getParent().getParent();
			}
			// playMode holds the id of the playing row, or -1 when nothing plays. Nothing playing
			// starts this row. This row playing stops it. Another row playing resets that row's
			// views, then starts this one.
			if (MyApplication.playMode == -1) {
				MyApplication.playMode = index;
				MyApplication.pendingMode = index;
				view.setBackgroundResource(R.drawable.image_icon_music_stop);
				setPlayerBackground(0, playingBackgroundColor);	
				MyApplication.fadeFlag = true;
				MyApplication.visibleFlag = false;						
				setPlayingView(index, view);
				startPlayService(1);
			} else {					
				if (MyApplication.playMode == index) {
					view.setBackgroundResource(R.drawable.image_icon_music_play);
					MyApplication.playingCounterView.setText(MyApplication.defaultTime);
					setPlayerBackground(0, normalBackgroundColor);						
					MyApplication.fadeFlag = false;
					MyApplication.visibleFlag = true;					
					MyApplication.playMode = -1;
					// Stopping sends action 4 and then action 0 to the service, as two separate
					// intents in this order.
					startPlayService(4);
					startPlayService(0);					
				} else {
					// pendingMode is first set to the old id, because refreshPlayingViews resets
					// only the stored row whose tag matches it. It is switched to the new id only
					// after that reset.
					MyApplication.pendingMode = MyApplication.playMode;
					MyApplication.playMode = index;					
					// Runs before setPlayingView, so it still sees the old row's button, counter
					// and defaultTime.
					refreshPlayingViews();
					view.setBackgroundResource(R.drawable.image_icon_music_stop);
					setPlayerBackground(0, playingBackgroundColor);					
					MyApplication.fadeFlag = true;
					MyApplication.visibleFlag = false;					
					MyApplication.pendingMode = index;										
					setPlayingView(index, view);
					// Switching sends the action 4 used when stopping, followed by the action 1
					// used when starting.
					startPlayService(4);					
					startPlayService(1);					
				}
			}
		}
	}

	class SettingClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			boolean isOpened = true;
			// Unlike the favorite and play listeners, a rollChance hit here does not cancel the
			// rest of the click.
			if (MyApplication.tickCounter(1) == true) {
				if (MyApplication.rollChance() == true) {
					MainActivity.showAd(
							MyApplication.delayStandard, MyApplication.delayStandard);
				} else {
					MainActivity.showAd(
							MyApplication.delayShort, MyApplication.delayShort);					
				}
			}
			isOpened = MyApplication.drawerLayout
					.isDrawerOpen(Gravity.RIGHT);
			// The row id written to the static currentIndex selects which of the branches below
			// run.
			StationDatabase.currentIndex = (Integer) view.getTag();			
			if (isOpened != true) {
				MyApplication.drawerLayout.openDrawer(Gravity.RIGHT);
			} else {					
				MyApplication.drawerLayout.closeDrawer();
			}
			MyApplication.counterView = (View) view.getParent();
			// Ids 3 and 4 pause and refresh everything. The drawer is updated with false only when
			// autoStop is on and the id equals noSelection; otherwise with true.
			if (StationDatabase.currentIndex == 3 || StationDatabase.currentIndex == 4) {
				MyApplication.pauseAll();
				MyApplication.refreshViews();				
				if (MyApplication.autoStop == true
						&& StationDatabase.currentIndex == MyApplication.noSelection) {
					MyApplication.updateDrawer(false);
				} else {
					MyApplication.updateDrawer(true);
				}
			}
			// Ids 5 and 6 post the current file's short name, or a placeholder string when the
			// stored path is empty.
			if (StationDatabase.currentIndex == 5 || StationDatabase.currentIndex == 6) {
				String filePath = MyApplication.getCurrentFileName();
				int length = filePath.length();
				if (length == 0) {
					filePath = context
							.getString(R.string.drawer_textview_setting_select_file_value);
				} else {
					filePath = MyApplication.getFileName(filePath);
				}
				MyApplication.onMessage(filePath);
			}
			// These four calls run for every id, after the id-specific branches.
			MyApplication.stopAll();			
			MyApplication.stationDatabase.loadCurrentSound();			
			MyApplication.clearAll();
			MyApplication.resetState();
		}
	}

	class StationLinkClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			int index = (Integer) view.getTag();
			// The http_link field is opened exactly as stored.
			String url = MyApplication.stationDatabase.getStationField(index, "http_link");
			openUrl(url);
		}
	}

	/**
	 * Copies cursor validity into hasValidCursor before notifying the list, so getCount reports 0
	 * while the cursor is invalidated.
	 */
	private class DataSetChangeObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			hasValidCursor = true;
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			hasValidCursor = false;
			notifyDataSetInvalidated();
		}
	}
	
	
	/**
	 * Each call sends its own startService intent carrying the int extra "action". A caller that
	 * needs two actions calls this twice.
	 */
	private void startPlayService(int action) {
		Intent intent = new Intent(context, Mp3PlayerService.class);
		intent.putExtra("action", action);
		context.startService(intent);
	}
	
	
	/**
	 * False with no cursor, after invalidation, or after a failed requery. Every public read
	 * method checks it before touching the cursor.
	 */
	protected boolean hasValidCursor;
	/**
	 * Set from bit 1 of the initCursor flags. Read by requeryIfAutoRequery.
	 */
	protected boolean autoRequery;
	protected Cursor cursor;
	protected Context context;
	protected CursorFilter cursorFilter;
	protected FilterQueryProvider filterQueryProvider;
	/**
	 * Column index of _id, or -1 when there is no cursor. Used by getItemId.
	 */
	protected int idColumn;
	protected DataSetObserver dataSetObserver;
	protected ContentChangeObserver changeObserver;
	/**
	 * Hold only the views of the most recently bound row; each bind method overwrites them.
	 */
	private ImageView statusIcon;
	private ImageView stationInfoIcon;
	private ImageView chartIcon;
	private ImageView psiIcon;
	private TextView statusText;
	/**
	 * One instance of each listener is shared by all rows. Each reads the row id from the clicked
	 * view's tag instead of storing it.
	 */
	private StationLinkClickListener stationInfoClickListener = new StationLinkClickListener();
	private AqiPageClickListener chartClickListener = new AqiPageClickListener();
	private SettingClickListener settingClickListener = new SettingClickListener();
	private PlayClickListener playClickListener = new PlayClickListener();
	private SoundHelpClickListener soundHelpClickListener = new SoundHelpClickListener();
	private FavoriteClickListener favoriteClickListener = new FavoriteClickListener();
	private NoOpClickListener noOpClickListener = new NoOpClickListener();
	/**
	 * Scratch values from the last bound row, overwritten on every bind.
	 */
	private int psiStatus = 0;
	private int psiLevel = 1;
	/**
	 * Both colors are loaded from resources in initCursor and used by the playback listener to
	 * tint rows.
	 */
	private int normalBackgroundColor = 0;
	private int playingBackgroundColor = 0;
	private int defaultIndex = 0;
	private String pendingText = "";
	private int retryCount = 0;
	/**
	 * Id of the row most recently built by getView, also used as that row's tag.
	 */
	private Integer currentItemId = Integer.valueOf(0);
	private int playingId = 0;

	@Deprecated
	public StationCursorAdapter(Context context, Cursor cursor) {
		// Flags 1 turns on auto requery, which in initCursor also turns on observer registration.
		initCursor(context, cursor, 1);
	}
	
	
	/**
	 * Mode 0 colors the clicked rows and mode 1 the playing rows. Any other mode does nothing, and
	 * null rows are skipped.
	 */
	private void setPlayerBackground(int setMode, int backgroundColor) {
		if (setMode == 0) {			
			if (MyApplication.clickedRowPrimary != null) {
				MyApplication.clickedRowPrimary.setBackgroundColor(backgroundColor);				
			}
			if (MyApplication.clickedRowSecondary != null) {
				MyApplication.clickedRowSecondary.setBackgroundColor(backgroundColor);
			}
		}			
		if (setMode == 1) {
			if (MyApplication.playingRowPrimary != null) {
				MyApplication.playingRowPrimary.setBackgroundColor(backgroundColor);
			}			
			if (MyApplication.playingRowSecondary != null) {
				MyApplication.playingRowSecondary.setBackgroundColor(backgroundColor);
			}
		}		
	}
	
	/**
	 * Must run after the clicked row for currentPage has been stored, because it copies that row
	 * into the playing slot and looks up its counter view. It also records the button and the
	 * formatted default time that the stop branch and refreshPlayingViews use later.
	 */
	private void setPlayingView(int index, View playingView) {
		if (MyApplication.currentPage == 0) {
			MyApplication.playingRowPrimary = MyApplication.clickedRowPrimary;				
		} else {
			MyApplication.playingRowSecondary = MyApplication.clickedRowSecondary;				
		}
		MyApplication.playingButton = (ImageView) playingView;
		if (MyApplication.currentPage == 0) {
			MyApplication.playingCounterView = (TextView) MyApplication.clickedRowPrimary
					.findViewById(R.id.textview_listview_item_counter_time);				
			MyApplication.defaultTime = MyApplication.stationDatabase.formatSoundTime(index);
		} else {
			MyApplication.playingCounterView = (TextView) MyApplication.clickedRowSecondary
					.findViewById(R.id.textview_listview_item_counter_time);				
			MyApplication.defaultTime = MyApplication.stationDatabase.formatSoundTime(index);
		}		
	}
	
	private void bindStationInfoIcon(View view, int index) {
		stationInfoIcon = (ImageView) view.findViewById(R.id.imageview_listview_item_station_info_icon);
		stationInfoIcon.setTag(Integer.valueOf(index));
		stationInfoIcon.setOnClickListener(stationInfoClickListener);
	}

	private void bindChartIcon(View view, int index) {
		chartIcon = (ImageView) view.findViewById(R.id.imageview_listview_item_chart_icon);	
		chartIcon.setTag(Integer.valueOf(index));
		chartIcon.setOnClickListener(chartClickListener);		
	}

	private void bindStatusIcon(View view, int index) {
		statusIcon = (ImageView) view.findViewById(R.id.imageview_listview_item_status_icon);
		statusIcon.setOnClickListener(noOpClickListener);		
		psiLevel = cursor.getInt(cursor.getColumnIndex("psi_level"));
		// `default` is placed above case 1 and falls into it, so any level outside 1–6 (for
		// example 0 or 7) shows the level-1 icon.
		switch (psiLevel) {
			default:
			case 1:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_1);
				break;
			case 2:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_2);
				break;
			case 3:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_3);
				break;
			case 4:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_4);
				break;
			case 5:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_5);
				break;
			case 6:
				statusIcon.setImageResource(R.drawable.icon_listview_air_status_6);
				break;			
		}
	}

	private void bindStatusText(View view, int index) {
		statusText = (TextView) view.findViewById(R.id.imageview_listview_item_status_text);
		psiLevel = cursor.getInt(cursor.getColumnIndex("psi_level"));		
		// Levels 4–6 reuse color_psi_3 but each has its own text. Out-of-range levels fall into
		// case 1's color and text.
		switch (psiLevel) {
			default:			
			case 1:			
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_1));
				statusText.setText(context.getText(R.string.string_psi1));				
				break;		
			case 2:
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_2));
				statusText.setText(context.getText(R.string.string_psi2));
				break;		
			case 3:
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_3));
				statusText.setText(context.getText(R.string.string_psi3));
				break;
			case 4:
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_3));
				statusText.setText(context.getText(R.string.string_psi4));
				break;
			case 5:
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_3));
				statusText.setText(context.getText(R.string.string_psi5));
				break;
			case 6:
				statusText.setTextColor(context.getResources().getColor(R.color.color_psi_3));
				statusText.setText(context.getText(R.string.string_psi6));
				break;
		}
	}
	
	private void bindPsiIcon(View view, int index) {
		psiIcon = (ImageView) view.findViewById(R.id.imageview_listview_item_psi_icon);
		psiStatus = cursor.getInt(cursor.getColumnIndex("psi_status"));
		// Status 1 shows the bad icon and -1 the good icon. Status 0 and any other value fall to
		// the no-change icon.
		switch (psiStatus) {
			default:
			case 0:		
				psiIcon.setImageResource(R.drawable.image_icon_psi_no_change);
				break;
			case 1:
				psiIcon.setImageResource(R.drawable.image_icon_psi_bad);
				break;		
			case -1:
				psiIcon.setImageResource(R.drawable.image_icon_psi_good);
				break;
		}
	}	

	private void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// Passes the address to whatever app handles ACTION_VIEW for that URI, started from the
		// adapter's context.
		context.startActivity(intent);
	}

	private void refreshPlayingViews() {		
		// silentIndex is the old id that the play listener stored before calling. Only a stored
		// row whose tag equals it gets the play icon and default time back.
		int silentIndex = MyApplication.pendingMode;		
		String defaultTime = MyApplication.defaultTime;
		if (MyApplication.playingRowPrimary != null) {
			if ((Integer) MyApplication.playingRowPrimary.getTag() == silentIndex) {								
				((ImageView) (MyApplication.playingRowPrimary
					.findViewById(R.id.click_play)))
					.setBackgroundResource(R.drawable.image_icon_music_play);	
				((TextView) (MyApplication.playingRowPrimary
					.findViewById(R.id.textview_listview_item_counter_time)))
					.setText(defaultTime);
			}
		}
		if (MyApplication.playingRowSecondary != null) {
			if ((Integer) MyApplication.playingRowSecondary.getTag() == silentIndex) {				
				((ImageView) (MyApplication.playingRowSecondary
					.findViewById(R.id.click_play)))
					.setBackgroundResource(R.drawable.image_icon_music_play);
				((TextView) (MyApplication.playingRowSecondary
					.findViewById(R.id.textview_listview_item_counter_time)))
					.setText(defaultTime);
				
			}
		}
		// After the tag-matched resets, playing rows are uncolored and the stored button and
		// counter are reset regardless of tags. defaultTime still holds the old row's value,
		// because setPlayingView has not yet replaced it.
		setPlayerBackground(1, normalBackgroundColor);		
		MyApplication.playingButton.setBackgroundResource(R.drawable.image_icon_music_play);
		MyApplication.playingCounterView.setText(defaultTime);
	}

	private void showSoundHelpDialog() {
		SoundHelpDialog dialog = SoundHelpDialog.newInstance();
		FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		dialog.show(fragmentManager, "sound_help_dialog");
	}
	/**
	 * Called with the cursor already moved to the row's position.
	 */
	public abstract void bindItemView(View view, Context context,
			Cursor cursor);

	@Override
	public void changeCursor(Cursor cursor) {
		// swapCursor returns null for the same cursor, so passing the current cursor closes
		// nothing.
		Cursor oldCursor = swapCursor(cursor);	
		if (oldCursor != null) {			
			oldCursor.close();		
		}		
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		// Returns the cursor object's own toString, not a column value.
		return cursor != null ? cursor.toString() : "";
	}

	@Override
	public int getCount() {
		// Zero both for a null cursor and for an invalidated one.
		return cursor == null || !hasValidCursor ? 0 : cursor.getCount();
	}

	@Override
	public Cursor getCursor() {
		return cursor;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Unlike getView, this reuses convertView and returns null instead of throwing when the
		// cursor is invalid.
		if (hasValidCursor) {
			cursor.moveToPosition(position);
			if (convertView == null) {
				convertView = newView(context, cursor, parent);
			}
			bindItemView(convertView, context, cursor);
			return convertView;
		} else {
			return null;
		}
	}

	@Override
	public Filter getFilter() {
		// Created once on first use, with this adapter as the callback.
		if (cursorFilter == null) {
			cursorFilter = new CursorFilter(this);
		}
		return cursorFilter;
	}

	@Override
	public Object getItem(int position) {
		if (hasValidCursor && cursor != null) {
			// Returns the shared cursor itself, so the next move by any caller changes what this
			// result reads.
			cursor.moveToPosition(position);
			return cursor;
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 when the cursor is invalid or the position cannot be reached.
		if (hasValidCursor && cursor != null && cursor.moveToPosition(position) == true) {
			return cursor.getLong(idColumn);
		} else {
			return 0L;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Always builds a new view and ignores convertView, so every row gets fresh tags and
		// listeners. Throws if the cursor is invalid or the position cannot be reached.
		if (hasValidCursor == true) {	
			if (cursor.moveToPosition(position) == true) {
				View view = newItemView(context, cursor, parent);
				bindItemView(view, context, cursor);			
				// This tag is the value every listener reads back. It is read by column name,
				// which finds the same _id column as idColumn.
				currentItemId = cursor.getInt(cursor.getColumnIndex("_id"));
				view.setTag(currentItemId);
				bindStatusIcon(view, currentItemId.intValue());
				bindStatusText(view, currentItemId.intValue());
				bindStationInfoIcon(view, currentItemId.intValue());
				// The Integer is unboxed for the int parameter.
				bindPsiIcon(view, currentItemId);
				bindChartIcon(view, currentItemId.intValue());
				return view;					
			} else {
				throw new IllegalStateException("couldn't move cursor to position " + position);
			}			
		} else {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from the _id column through getItemId.
		return true;
	}

	void initCursor(Context context, Cursor cursor, int flags) {
		boolean cursorPresent = false;		
		// flag 1: auto requery, flag 2: register observers
		if ((flags & 1) == 1) {
			// Auto requery depends on the content observer, so bit 1 also forces bit 2. For
			// example, flags 1 becomes 3; flags 2 alone registers observers without requery.
			flags |= 2;
			autoRequery = true;						
		} else {
			autoRequery = false;			
		}	
		if (cursor != null) {			
			cursorPresent = true;							
		}	
		this.cursor = cursor;				
		this.hasValidCursor = cursorPresent;	
		this.context = context;					
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column.
		this.idColumn = (cursorPresent == true) ? (cursor.getColumnIndexOrThrow("_id")) : (-1);	
		if ((flags & 2) == 2) {
			changeObserver = new ContentChangeObserver();
			dataSetObserver = new DataSetChangeObserver();			
		} else {
			changeObserver = null;
			dataSetObserver = null;		
		}		
		// Observers are attached only to a cursor that exists now; later cursors get them in
		// swapCursor.
		if (cursorPresent == true) {
			if (changeObserver != null) {
				cursor.registerContentObserver(changeObserver);				
			}
			if (dataSetObserver != null) {
				cursor.registerDataSetObserver(dataSetObserver);		
			}		
		}	
		normalBackgroundColor = this.context.getResources().getColor(R.color.listveiw_background_color_normal);	
		playingBackgroundColor = this.context.getResources().getColor(R.color.listveiw_background_color_queue_running);				
	}

	public abstract View newItemView(Context context, Cursor cursor, ViewGroup parent);

	/**
	 * Used by getDropDownView when there is no view to reuse.
	 */
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return newItemView(context, cursor, parent);
	}

	protected void requeryIfAutoRequery() {
		if (autoRequery == true && cursor != null && cursor.isClosed() == false) {
			// Clears hasValidCursor when requery fails. A successful requery makes the cursor
			// notify its data set observers, which in turn notifies the list.
			hasValidCursor = cursor.requery();
		}
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Without a provider the filter returns the current cursor unchanged.
		return filterQueryProvider != null ? filterQueryProvider.runQuery(constraint) : cursor;
	}

	public Cursor swapCursor(Cursor newCursor) {
		// Swapping in the current cursor changes nothing and returns null, so changeCursor will
		// not close it.
		if (newCursor == cursor) {
			return null;
		}
		// Observers move from the old cursor to the new one. The old cursor is returned unclosed,
		// and the caller decides whether to close it.
		Cursor oldCursor = cursor;
		if (oldCursor != null) {
			if (changeObserver != null) {
				oldCursor.unregisterContentObserver(changeObserver);
			}
			if (dataSetObserver != null) {
				oldCursor.unregisterDataSetObserver(dataSetObserver);
			}
		}
		cursor = newCursor;
		if (newCursor != null) {
			if (changeObserver != null) {
				newCursor.registerContentObserver(changeObserver);
			}
			if (dataSetObserver != null) {
				newCursor.registerDataSetObserver(dataSetObserver);
			}
			// Throws for a cursor without _id, after the observers are already registered on it.
			idColumn = newCursor.getColumnIndexOrThrow("_id");
			hasValidCursor = true;
			notifyDataSetChanged();
		} else {
			idColumn = -1;
			hasValidCursor = false;
			notifyDataSetInvalidated();
		}
		return oldCursor;
	}
}
