/*
 * Wraps a SQLite database holding a stations table and a sounds table. initDatabase copies a
 * bundled database file from raw resources into the app's databases folder when the file is
 * missing or its saved version differs from the version in resources. Queries open the helper's
 * writable database lazily through ensureDatabase. Station rows are read in position order,
 * refreshed by name with new readings, and reordered by moveStation. Sound queries keep their
 * cursors and lists in static fields, which loadSoundsByCategory turns into maps of column
 * strings, and the current* statics hold the selected sound's values as strings.
 */
package com.lantebex.myapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;
import android.widget.Toast;

import com.lantebex.taiwanpm25.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StationDatabase extends SQLiteOpenHelper
{
    /**
     * These are static, so every instance shares them, and each load replaces what an earlier load
     * stored.
     */
    public static List      stationList;
    public static List      cachedList;
    public static List      soundList;
    public static List      playlistSounds;
    public static List      favoriteSoundList;
    public static String[]  columnIds;
    public static Cursor    allSoundsCursor;
    public static Cursor    favoriteCursor;
    public static Cursor    categoryCursor;
    public static Cursor    playlistCursor;
    public static Cursor    cursorAll;
    public static int selectedIndex = 0;
    public static int currentIndex = 0;

    /**
     * currentTime and currentIdle hold a total number of seconds as text, for example "125" for 2
     * min 5 s.
     */
    public static String currentName                    = "";
    public static String currentFile                    = "";
    public static String currentRepeat                  = "0";
    public static String currentTime                    = "0";
    public static String currentIdle                    = "0";
    public static String currentVolume                  = "0";
    public static String databaseName                   = "stations.db";
    private final String versionKey                     = "db_version";
    /**
     * Both paths are built from the package name "com.lantebex.taiwanpm25", not from this
     * class's package.
     */
    private final String oldSoundsPath                  = "/data" + Environment.getDataDirectory().getAbsolutePath() + File.separator + "com.lantebex.taiwanpm25" + File.separator + "databases" + File.separator + "oldSounds" + ".db";
    private final String databasePath                   = "/data" + Environment.getDataDirectory().getAbsolutePath() + File.separator + "com.lantebex.taiwanpm25" + File.separator + "databases" + File.separator + databaseName;
    /**
     * 50000 * 8 = 400,000 bytes per read during the copy.
     */
    private final int    bufferSize                     = 50000 * 8;
    public static String selectFile1Path                = "";
    public static String selectFile2Path                = "";
    public static int selectedPosition                  = 0;
    private SQLiteDatabase database;
    private Context context;

    /**
     * This constructor passes a null context and leaves the context field unset, so any method
     * here that uses context cannot run on such an instance.
     */
    public StationDatabase()
    {
        super(null , databaseName , null , 1);
    }
    public StationDatabase(Context context , String name)
    {
        super(context , name , null , 1);

        this.context       = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper calls this only when it creates a new database file; IF NOT EXISTS
        // leaves an existing stations table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS stations (_id INTEGER PRIMARY KEY , station_id TEXT , favorite TEXT , position INTEGER , name TEXT , eng_name TEXT , area_name TEXT , pm25 TEXT , pm10 TEXT , psi_now TEXT , psi_old TEXT , psi_level INTEGER , psi_status INTEGER , fpmi TEXT , chart_link TEXT , http_link TEXT) ;");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db , int oldVersion , int newVersion)
    {

    }
    /**
     * Overwrites the database file with the raw resource. The version is saved only after the
     * whole copy succeeds, so after a failure the saved version stays older and initDatabase
     * copies again on a later launch.
     */
    private void copyDatabase(String language)
    {
        int id                 = getRawResourceId(language);
        int u                  = 0;
        File file              = new File(databasePath);

        try
        {
            // On first run the databases folder may not exist yet, and FileOutputStream would fail
            // without it.
            file.getParentFile().mkdirs();

            // try-with-resources closes both streams even when a read or write throws, before the
            // outer catch shows the error.
            try (InputStream in         = context.getResources().openRawResource(id);
                 FileOutputStream out   = new FileOutputStream(databasePath))
            {
                byte[] buffer          = new byte[bufferSize];

                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the u bytes actually read.
                while((u = in.read(buffer)) > 0)
                    out.write(buffer , 0 , u);
            }

            saveDbVersion();
        }
        catch(Exception e)
        {
            showDatabaseError();
        }
    }
    private int getRawResourceId(String language)
    {
        int id = R.raw.stations;
        if (language.equals("zh_TW"))
            id = R.raw.stations;
        else if (language.equals("zh_HK"))
            id = R.raw.stations;
        else if (language.equals("zh_CN"))
            id = R.raw.stations;
        else if (language.equals("ja_JP"))
            id = R.raw.stations;
        return id;
    }
    private void saveDeviceLanguage(String language)
    {
        SharedPreferences setting  = context.getSharedPreferences("app_setting" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("device_language" , language);
        editor.commit();
    }
    /**
     * Besides the toast, this nulls three shared sound cursors, so code that checks them for null
     * treats them as not loaded.
     */
    private void showDatabaseError()
    {
        Toast.makeText(context , context.getString(R.string.database_error) + context.getString(R.string.app_name) , Toast.LENGTH_LONG).show();
        categoryCursor = null;
        allSoundsCursor = null;
        favoriteCursor = null;
    }
    private boolean isPackageValid()
    {
        String packageName = context.getPackageName();
        if ("com.lantebex.taiwanpm25".equals(packageName))
            return true;

        return false;
    }
    private void saveDbVersion()
    {
        SharedPreferences setting  = context.getSharedPreferences("app_setting" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(versionKey , context.getResources().getString(R.string.database_version));
        editor.commit();
    }
    /**
     * When nothing is saved, this returns "0", which initDatabase parses as version 0.
     */
    private String getSavedDbVersion()
    {
        SharedPreferences setting  = context.getSharedPreferences("app_setting" , Context.MODE_PRIVATE);
        String version = setting.getString(versionKey , "0");
        return version;
    }
    private String getSavedLanguage()
    {
        SharedPreferences setting  = context.getSharedPreferences("app_setting" , Context.MODE_PRIVATE);
        String language = setting.getString("device_language" , "unkonwn");
        return language;
    }
    /**
     * This gives codes such as "zh_TW". If the locale has no country, the result ends in an
     * underscore, for example "en_".
     */
    private String getLocaleCode()
    {
        String country                    = Locale.getDefault().getCountry();
        String language                   = Locale.getDefault().getLanguage();
        String code                       = language + "_" + country;
        return  code;
    }
    /**
     * The locale code is saved on the first call and reused afterwards, so the resource choice
     * does not follow later changes to the device language. Both versions go through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException. For example, saved
     * "3" with resource "4" triggers a copy, while "4" with "4" keeps the file.
     */
    public void initDatabase()
    {
        String deviceLanguage = getSavedLanguage();

        // This must match the default string used in getSavedLanguage exactly, since that default
        // is how a missing setting is detected.
        if (deviceLanguage.equals("unkonwn"))
        {
            deviceLanguage = getLocaleCode(); // get device locale
            saveDeviceLanguage(deviceLanguage);
        }

        File file = new File(databasePath);
        if (file.exists() == false)
        {
            copyDatabase(deviceLanguage);
        }
        else
        {
            int currentVersion = Integer.parseInt(getSavedDbVersion());
            int newVersion = Integer.parseInt(context.getResources().getString(R.string.database_version));
            if (newVersion > currentVersion)
                copyDatabase(deviceLanguage);
            else if (newVersion < currentVersion || newVersion == 0)
                copyDatabase(deviceLanguage);
        }
        return;
    }
    public void saveSelectedFiles()
    {
        SharedPreferences setting  = context.getSharedPreferences("app_setting" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("select_file_1_path" , selectFile1Path);
        editor.putString("select_file_2_path" , selectFile2Path);
        editor.commit();
    }

    public void resetSelection(int index)
    {
    }

    /**
     * The arguments are bound by position to the placeholders, so the array order must follow the
     * SQL text rather than the parameter list. The row is matched on name, using nameText.
     */
    public void updateStationStatus(String nameText,String engText,String areaText,String pm10Text,String pm25Text,String psiText,String fpmiText,String oldText,int levelInt,int statusInt)
    {
        // String.valueOf on a null String argument yields the text "null", so a null reading is
        // stored as that text rather than as SQL NULL. database must already be open through
        // ensureDatabase.
        String sql = "update stations set pm25 = ? , pm10 = ? , psi_now = ? , psi_old = ? , psi_level = ? , psi_status = ? , fpmi = ? , eng_name = ? , area_name = ? where name = ? ;";
        database.execSQL(sql , new Object[] {String.valueOf(pm25Text) , String.valueOf(pm10Text) , String.valueOf(psiText) , String.valueOf(oldText) , String.valueOf(levelInt) , String.valueOf(statusInt) , String.valueOf(fpmiText) , String.valueOf(engText) , String.valueOf(areaText) , String.valueOf(nameText)});

    }
    public int getIntColumn(int category)
    {
        // columnIds must already be filled, and its entry must be integer text; a bad index throws
        // ArrayIndexOutOfBoundsException.
        int column = Integer.parseInt(columnIds[category]);
        return column;
    }
    /**
     * This converts minutes and seconds to total seconds; for example, 2 and 5 store "125" and
     * show "02:05". The text is written only when playMode differs from currentIndex and a counter
     * view is registered.
     */
    public void showCounterTime(int min , int sec)
    {
        String s = String.format("%02d:%02d" , min , sec);
        currentTime = String.valueOf((min * 60) + sec);

        if (MyApplication.playMode != StationDatabase.currentIndex && MyApplication.counterView != null)
            ((TextView) MyApplication.counterView.findViewById(R.id.textview_listview_item_counter_time)).setText(s);
    }
    public void setDelayTime(int min , int sec)
    {
        String s = String.format("%02d:%02d" , min , sec);
        // This uses the same conversion as showCounterTime: 1 min 30 s stores "90".
        currentIdle = String.valueOf((min * 60) + sec);
    }
    /**
     * This strips the last four characters, for example "rain.mp3" becomes "rain". If the list is
     * missing or the position is out of range, the empty string is returned. A name shorter than
     * four characters comes back whole, because the exception occurs after the assignment.
     */
    public String getSelectedFileBaseName()
    {
        String fileBaseName = "";
        try
        {
            fileBaseName = (String) ((Map) StationDatabase.playlistSounds.get(selectedPosition)).get("file");
            int len      = fileBaseName.length();
            fileBaseName = fileBaseName.substring(0 , len - 4);
        }
        catch (Exception e) {}
        return fileBaseName;
    }
    public boolean isEmpty()
    {
        // loadStationCursor also stores this cursor in cursorAll, so after close() that static
        // refers to a closed cursor until the next load.
        Cursor cr    = loadStationCursor();
        boolean bool = cr.getCount() == 0;
        cr.close();
        return bool;
    }
    /**
     * Values compare as numbers, so "12" against "9" gives 1 where a string comparison would give
     * -1. Text that does not parse gives 0, the same result as equal values.
     */
    public int compareNumeric(String left , String right)
    {
        int result = 0;
        try
        {
            int l = Integer.parseInt(left);
            int r = Integer.parseInt(right);

            if (l > r)
                result = 1;
            else if (l < r)
                result = -1;
        }
        catch (Exception e) {}

        return result;
    }


    /**
     * Reads the chosen shared cursor forward from its current position. A freshly queried cursor
     * yields every row, but a second call on the same cursor finds it exhausted and returns an
     * empty list. Category 1 reads all sounds, 2 reads favourites and 4 reads the playlist; other
     * values fall back to allSoundsCursor.
     */
    public List loadSoundsByCategory(int categoryId)
    {
        Cursor cr = allSoundsCursor;
        switch (categoryId)
        {
            case 1:
            cr = allSoundsCursor;
            break;

            case 2:
            cr = favoriteCursor;
            break;

            case 3:
            cr = categoryCursor;
            // no break: falls through to case 4

            case 4:
            cr = playlistCursor;
            break;

            default:
            break;
        }
        List list   = new ArrayList();
        while (cr.moveToNext())
        {
            Map map = new HashMap();
            map.put("_id"           , cr.getString(cr.getColumnIndex("_id")));
            map.put("enable"        , cr.getString(cr.getColumnIndex("enable")));
            map.put("name"          , cr.getString(cr.getColumnIndex("name")));
            map.put("category_id1"  , cr.getString(cr.getColumnIndex("category_id1")));
            map.put("category_id2"  , cr.getString(cr.getColumnIndex("category_id2")));
            map.put("category_id3"  , cr.getString(cr.getColumnIndex("category_id3")));
            map.put("category_name" , cr.getString(cr.getColumnIndex("category_name")));
            map.put("position"      , cr.getString(cr.getColumnIndex("position")));
            map.put("favorite"      , cr.getString(cr.getColumnIndex("favorite")));
            map.put("file"          , cr.getString(cr.getColumnIndex("file")));
            map.put("icon"          , cr.getString(cr.getColumnIndex("icon")));

            // Only all-digit text is kept. For example, "3" stays, "3x" becomes "0", and an empty
            // string also matches the pattern and is kept as empty.
            if (isNumeric(cr.getString(cr.getColumnIndex("repeat"))) == true)
                map.put("repeat"        , cr.getString(cr.getColumnIndex("repeat")));
            else
                map.put("repeat", "0");

            map.put("d_repeat", cr.getString(cr.getColumnIndex("d_repeat")));
            map.put("time", cr.getString(cr.getColumnIndex("time")));
            map.put("d_time", cr.getString(cr.getColumnIndex("d_time")));
            map.put("idle", cr.getString(cr.getColumnIndex("idle")));
            map.put("d_idle", cr.getString(cr.getColumnIndex("d_idle")));
            map.put("volume", cr.getString(cr.getColumnIndex("volume")));
            map.put("d_volume", cr.getString(cr.getColumnIndex("d_volume")));

            map.put("help" , cr.getString(cr.getColumnIndex("help")));
            map.put("reserve1" , cr.getString(cr.getColumnIndex("reserve1")));
            map.put("reserve2" , cr.getString(cr.getColumnIndex("reserve2")));
            map.put("reserve3" , cr.getString(cr.getColumnIndex("reserve3")));

            list.add(map);
        }
        return list;
    }
    public Cursor loadStationCursor()
    {
        ensureDatabase();

        // Position order is the order the list shows, and moveStation relies on it.
        String sql    = "SELECT * FROM stations ORDER BY position ASC ;";

        cursorAll = database.rawQuery(sql, null);

        return cursorAll;
    }
    /**
     * Every value is read as a string, psi_level included, and the result is also stored in
     * stationList.
     */
    public List loadStationList()
    {
        Cursor cr = loadStationCursor();
        List list = new ArrayList();

        while (cr.moveToNext())
        {
            HashMap map = new HashMap();
            map.put(  "_id"                , cr.getString(cr.getColumnIndex("_id")));
            map.put(  "favorite"         , cr.getString(cr.getColumnIndex("favorite")));
            map.put(  "position"         , cr.getString(cr.getColumnIndex("position")));
            map.put(  "station_id"          , cr.getString(cr.getColumnIndex("station_id")));
            map.put(  "name"               , cr.getString(cr.getColumnIndex("name")));
            map.put(  "eng_name"          , cr.getString(cr.getColumnIndex("eng_name")));
            map.put(  "area_name"         , cr.getString(cr.getColumnIndex("area_name")));
 
            map.put(  "pm25"               , cr.getString(cr.getColumnIndex("pm25")));
            map.put(  "pm10"                 , cr.getString(cr.getColumnIndex("pm10")));
            map.put(  "psi_now"                , cr.getString(cr.getColumnIndex("psi_now")));
            map.put(  "psi_old"                , cr.getString(cr.getColumnIndex("psi_old")));
            map.put(  "psi_level"                , cr.getString(cr.getColumnIndex("psi_level")));
            map.put(  "fpmi"                , cr.getString(cr.getColumnIndex("fpmi")));
            
            map.put("chart_link"  , cr.getString(cr.getColumnIndex("chart_link")));
            map.put("http_link"  , cr.getString(cr.getColumnIndex("http_link")));

             
            list.add(map);
        }
        cr.close();
        stationList = list;
        return stationList;
    }
    public List loadPlaylist()
    {
        ensureDatabase();
        String sql;
        // When favoriteOnly is 0, only favourites are listed, in position order; otherwise all
        // enabled sounds are listed in _id order. Both queries keep category_id1 between 10 and
        // 989.
        if (MyApplication.favoriteOnly == 0)
        {
            sql        = "SELECT * FROM sounds WHERE favorite = 1  AND enable = 1  AND category_id1 > 9  AND category_id1 < 990  ORDER BY position ASC ;";
        }
        else
        {
            sql        = "SELECT * FROM sounds WHERE enable = 1  AND category_id1 > 9  AND category_id1 < 990  ORDER BY _id ASC ;";
        }

        // The previous playlist cursor is closed before it is replaced.
        if (playlistCursor != null)
            playlistCursor.close();
        playlistCursor = database.rawQuery(sql , null);
        // Category 4 makes loadSoundsByCategory read playlistCursor, which was just queried and so
        // starts before its first row.
        playlistSounds = loadSoundsByCategory(4);

        return playlistSounds;
    }
    public Cursor loadAllSoundsCursor()
    {
        ensureDatabase();
        String sql = "SELECT * FROM sounds ORDER BY _id ASC ;";

        if (allSoundsCursor != null)
            allSoundsCursor.close();
        allSoundsCursor = database.rawQuery(sql , null);
        return allSoundsCursor;
    }
    public List loadSoundList()
    {
        // The cursor must be re-queried first, or loadSoundsByCategory would find the old cursor
        // already consumed.
        loadAllSoundsCursor();
        soundList = loadSoundsByCategory(1);
        return soundList;
    }
    public Cursor loadEnabledSounds()
    {
        ensureDatabase();
        String sql = "SELECT * FROM sounds WHERE enable = 1  ORDER BY category_id1 , category_id2 , category_id3 ASC ;";

        if (categoryCursor != null)
            categoryCursor.close();
        categoryCursor = database.rawQuery(sql , null);
        if (categoryCursor.getCount() != 245)
            showDatabaseError();

        return categoryCursor;
    }
    public Cursor loadFavoriteCursor()
    {
        ensureDatabase();
        String sql = "SELECT * FROM sounds WHERE favorite = 1  AND enable = 1  ORDER BY position ASC ;";

        if (favoriteCursor != null)
            favoriteCursor.close();
        favoriteCursor = database.rawQuery(sql , null);
        return favoriteCursor;
    }
    public List loadFavoriteSounds()
    {
        // The cursor is refreshed first, for the same reason as in loadSoundList.
        loadFavoriteCursor();
        favoriteSoundList = loadSoundsByCategory(2);
        return favoriteSoundList;
    }
    public void reloadAll()
    {
        // The order matters: each list load refreshes its own cursor before converting it.
        loadSoundList();
        loadFavoriteSounds();
        loadEnabledSounds();
        if (isPackageValid() == false)
            showDatabaseError();
    }
    /**
     * currentIndex is an index into soundList, which is ordered by _id, and is not an _id itself.
     * MyApplication.nameText must be set, and repeat, time and idle must be integer text, or
     * parseInt throws.
     */
    public void loadCurrentSound()
    {
        loadSoundList();
        currentName = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("name");
        currentFile = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("file");
        currentRepeat = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("repeat");
        currentTime = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("time");
        currentVolume = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("volume");
        currentIdle = (String) ((Map) StationDatabase.soundList.get(currentIndex)).get("idle");

        MyApplication.nameText.setText(currentName);
        resetSelection(Integer.parseInt(currentRepeat));
        showCounterTime(getDelayMinutes(), getDelaySeconds());
        setDelayTime(getIdleMinutes(), getIdleSeconds());
    }
    /**
     * This splits the total seconds in currentTime; for example, "125" gives 2 here and 5 from
     * getDelaySeconds.
     */
    public int getDelayMinutes()
    {
        return Integer.parseInt(currentTime) / 60;
    }
    public int getDelaySeconds()
    {
        return Integer.parseInt(currentTime) % 60;
    }
    public int getIdleMinutes()
    {
        return Integer.parseInt(currentIdle) / 60;
    }
    public int getIdleSeconds()
    {
        return Integer.parseInt(currentIdle) % 60;
    }
    public void closeCursors()
    {
        if (allSoundsCursor != null)
            allSoundsCursor.close();
        if (favoriteCursor != null)
            favoriteCursor.close();
        if (cursorAll != null)
            cursorAll.close();
        if (database != null)
            database.close();
    }
    /**
     * The update uses the already open database and then reloads the shared lists so they reflect
     * the new flag.
     */
    public void setFavorite(int soundId , int favorite)
    {
        ContentValues values = new ContentValues();
        values.put("favorite" , favorite);
        String s = "_id = " + soundId;
        database.update("sounds" , values , s , null);
        reloadAll();
    }
    /**
     * Blanks the readings of every station before a refresh. psi_now stays, since the refresh
     * reads it as the previous value.
     */
    public void clearStationData()
    {
        ensureDatabase();
        ContentValues values = new ContentValues();
        values.put("pm25" , "");
        values.put("pm10" , "");
        values.put("fpmi" , "");
        database.update("stations" , values , null , null);
    }
    /**
     * The where clause is the column name and value joined as raw text. For example, ("position",
     * "3", "position", "4") sets position to 4 on every row whose position is 3.
     */
    public void updateStationField(String id , String eq , String stationColumn , String value)
    {
        ContentValues values = new ContentValues();
        values.put(stationColumn , value);
        String s = id + " = " + eq;
        database.update("stations" , values , s , null);
    }

    public String formatSoundTime(int position)
    {
        String duration = (String) ((Map) soundList.get(position)).get("time");
        int seconds = Integer.parseInt(duration);
        return MyApplication.formatDuration(seconds * 1000);
    }
    public String getSoundName(int position)
    {
        return (String) ((Map) soundList.get(position)).get("name");
    }
    public boolean isFavorite(int position)
    {
        int star = Integer.parseInt((String) ((Map) soundList.get(position)).get("favorite"));
        boolean bool = star == 1;
        return bool;
    }
    public Spanned getSoundHelp(int position)
    {
        String s = (String) ((Map) soundList.get(position)).get("help");
        Spanned content = Html.fromHtml(s);
        return content;
    }

    /**
     * fromId is looked up before any shifting, because afterwards another row holds position from.
     * The loop direction keeps any row from being shifted twice. Moving from 3 to 1 updates 2 to
     * 3, then 1 to 2, and finally gives the moved row position 1. Moving from 1 to 3 updates 2 to
     * 1, then 3 to 2, and gives the moved row position 3.
     */
    public void moveStation(int from , int to)
    {
        int fromId = findStationId("position", String.valueOf(from));
        int toId = findStationId("position", String.valueOf(to));

        if (from > to)
        {
            for (int i = from - 1; i >= to; i--)
                updateStationField("position" , String.valueOf(i) , "position" , String.valueOf(i + 1));
        }
        else
        {
            for (int i = from + 1; i <= to; i++)
                updateStationField("position" , String.valueOf(i) , "position" , String.valueOf(i - 1));
        }
        updateStationField("_id", String.valueOf(fromId), "position" , String.valueOf(to));

        // This refreshes stationList so the shared list matches the new positions.
        loadStationList();
    }
    public int findStationId(String whereColumn,String whereValue)
    {
        // The value is placed unquoted into the SQL. A row must match, because getInt on an empty
        // cursor throws CursorIndexOutOfBoundsException.
        String sql = "SELECT * FROM stations WHERE " + whereColumn + " = " + whereValue;
        Cursor cr  = database.rawQuery(sql + " ;" , null);
        int id     = 0;
        cr.moveToFirst();
        id = cr.getInt(cr.getColumnIndex("_id"));
        cr.close();
        return id;
    }
    public String getStationField(int id , String stationColumn)
    {
        String value   = "";
        String sql     = "SELECT * FROM stations WHERE _id = '" + id + "'";
        Cursor cr      = database.rawQuery(sql + " ;" , null);

        // When no row has this _id, the empty string is returned.
        if (cr.getCount() > 0)
        {
            cr.moveToFirst();
            value   = cr.getString(cr.getColumnIndex(stationColumn));
        }
        cr.close();
        return value;
    }
    public String getStationFieldByName(String name, String stationColumn)
    {
        String value   = "";

        String sql     = "SELECT * FROM stations WHERE name = ?";
        // The name is bound as an argument. If several rows share the name, the first one returned
        // is used; with no match, the result is the empty string.
        Cursor cr      = database.rawQuery(sql + " ;" , new String[] {String.valueOf(name)});

        if (cr.getCount() > 0)
        {
            cr.moveToFirst();
            value   = cr.getString(cr.getColumnIndex(stationColumn));
        }
        cr.close();
        return value;
    }

    public boolean isNumeric(String str)
    {
        // The whole string must match, so "42" passes, while "-4" and "4.2" fail; an empty string
        // also passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches())
            return true;
        else
            return false;
    }
    /**
     * Bands: up to 50 gives 1, 51 to 100 gives 2, 101 to 150 gives 3, 151 to 200 gives 4, 201 to
     * 300 gives 5, and above 300 gives 6. For example, "175" gives 4. Text that does not parse
     * also gives 1.
     */
    public int psiToLevel(String psi)
    {
        int level = 1;
        try
        {
            int psiInt = Integer.parseInt(psi);
            if (psiInt > 300)
                level = 6;
            else if (psiInt >= 201)
                level = 5;
            else if (psiInt >= 151)
                level = 4;
            else if (psiInt >= 101)
                level = 3;
            else if (psiInt >= 51)
                level = 2;
        }
        catch (Exception e){}
        return level;
    }

    /**
     * Each element must be a HashMap of strings, or the cast throws ClassCastException. Only six
     * columns are set here; the reading columns stay NULL until updateStationStatus fills them by
     * name.
     */
    public void insertStations(List list)
    {
        ensureDatabase();

        ContentValues values;
        final int m = list.size();
        for (int i = 0; i < m; i++)
        {
            values = new ContentValues();
            Map map = (HashMap) list.get(i);

            values.put("station_id", (String) map.get("station_id"));
            values.put("favorite" , (String) map.get("favorite"));
            values.put("name", (String) map.get("name"));
            values.put("chart_link", (String) map.get("chart_link"));
            values.put("http_link", (String) map.get("http_link"));
            values.put("position", (String) map.get("position"));

            database.insert("stations" , null , values);
        }

    }

    /**
     * The database is opened on first use and then reused by every later query.
     */
    public void ensureDatabase()
    {
        if (database == null)
            database = this.getWritableDatabase();
    }

}
