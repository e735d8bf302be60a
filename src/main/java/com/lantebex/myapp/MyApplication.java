/*
 * Holds app-wide state in static fields: timing and step constants, play, list and selection
 * modes, the shared StationDatabase, and references to views that other classes update. Other
 * classes read and write these fields directly; DragListFragment reaches the database through
 * stationDatabase, and StationDatabase reads playMode and counterView. The helpers check files,
 * pick random chances, count steps, format milliseconds as mm:ss and choose file paths from
 * playMode or StationDatabase.currentIndex. Nothing here is tied to an instance, so every value
 * lasts as long as the process.
 */
package com.lantebex.myapp;

import android.app.Application;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MyApplication extends Application
{
    public static boolean recordingActive   = false;
    public static int  stepCounter          = 0;
    public static int  delayShort           = 2000;
    public static int  delayLong            = 4000;
    public static int  delayMedium          = 1000;
    public static int  delayStandard        = 2000;
    public static int  delayExtended        = 3000;
    public static int  stepModulus          = 100;
    public static int  stepLimit            = 200;
    public static int  pollInterval         = 1000;
    public static int  chancePercent        = 5;
    public static int  holdDuration         = 2000;
    public static boolean autoStart         = true;
    public static boolean autoStop          = false;
    public static int noSelection           = -1;
    public static String defaultTime        = "00:00";
    public static int startPosition         = 0;
    public static StationDatabase stationDatabase;
    public static DrawerLayout drawerLayout;
    public static TextView titleText;
    public static TextView nameText;
    public static ImageView iconImage;
    public static ImageView statusImage;
    public static View counterView;
    public static View recordView;
    public static View playerView;
    public static View controlView;
    public static View sleepView;
    public static int loopMode              = 2;
    public static int suspend               = 0;
    public static final int SELECT_FILE     = 1;
    public static int frameTime             = 0;
    public static int onsetElapse           = 20;
    public static int timeRange             = 60;
    public static int currentPage           = 0;
    public static View clickedRowPrimary;
    public static View clickedRowSecondary;
    public static View playingRowPrimary;
    public static View playingRowSecondary;
    public static int pendingMode           = -1;
    public static boolean fadeFlag          = false;
    public static boolean visibleFlag       = true;
    public static TextView playingCounterView;
    public static ImageView playingButton;
    public static int playState             = 1;
    public static int modeIndex             = 2;
    public static int initialIndex          = 0;
    public static int currentPosition       = 0;
    public static int playMode              = -1;
    /**
     * Static fields are initialised in textual order, so noSelection already holds -1 when it is
     * copied here.
     */
    public static int selectedIndex         = noSelection;
    public static boolean updating          = false;
    public static boolean refreshPending    = false;
    public static boolean firstLaunch       = true;
    public static boolean settingsChanged   = false;
    public static String remainingTime      = "00:00";
    public static int listMode              = 1;
    public static int favoriteOnly          = 0;
    public static final int[] categoryMap   = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    public static final int[] categoryIds  = {3, 4, 5, 6};


    private static ScaleAnimation pulseAnimation    = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    public static boolean fileExists(String fullPath)
    {
        return new File(fullPath).exists();
    }
    public static void onMessage(String text)
    {
    }
    public static String getFileName(String fullPath)
    {
        return new File(fullPath).getName();
    }
    public static boolean rollChance()
    {
        // randomInt(0, 100) yields one of 101 values from 0 to 100 inclusive. With chancePercent
        // 5, the values 0 through 5 pass, which is 6 of 101, or about 5.9 percent.
        return randomInt(0, 100) <= chancePercent;
    }
    /**
     * Counts at most steps increments and stops at the first multiple of stepModulus, leaving any
     * remaining steps uncounted. For example, with a counter of 98, a modulus of 100 and 5 steps,
     * it counts 99, then 100, and returns true with the counter at 100. With no network, nothing
     * is counted.
     */
    public static boolean tickCounter(int steps)
    {
        if (MainActivity.isNetworkAvailable())
        {
            for (int i = 0; i < steps; i++)
            {
                stepCounter++;

                if (stepCounter % stepModulus == 0)
                    return true;
            }
            return false;
        }
        return false;
    }
    public static int randomInt(int min, int max)
    {
        // Both bounds are inclusive, giving max - min + 1 possible values. If min exceeds max, the
        // bound is not positive and nextInt throws IllegalArgumentException.
        return new Random().nextInt((max - min) + 1) + min;
    }
    /**
     * The format uses UTC so the device's zone offset does not shift the minutes. Hours are not
     * shown, so the minutes wrap at 60; for example, 3,725,000 ms (62 min 5 s) prints as 02:05.
     * DateFormat.format accepts the Integer as milliseconds.
     */
    public static String formatDuration(final int ms)
    {
        String format = "mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = sdf.format(ms);

        return time;
    }
    public static void resetState()
    {
    }

    public static void refreshViews()
    {
    }

    public static void setTopPanelVisible(boolean bool)
    {
    }
    public static void setBottomPanelVisible(boolean bool)
    {
    }
    public static void setSidePanelVisible(boolean bool)
    {
    }
    public static void clearAll()
    {
    }
    public static void stopAll()
    {
    }
    public static void pauseAll()
    {
    }
    public static boolean isPlaying()
    {
        return false;
    }
    /**
     * The three panels are always shown or hidden together. Nothing changes while drawerLayout is
     * null.
     */
    public static void updateDrawer(boolean open)
    {
        if (drawerLayout != null && open == false)
        {
            setTopPanelVisible(false);
            setBottomPanelVisible(false);
            setSidePanelVisible(false);
        }
        if (drawerLayout != null && open == true)
        {
            setTopPanelVisible(true);
            setBottomPanelVisible(true);
            setSidePanelVisible(true);
        }
    }
    /**
     * Only playMode 3 or 4 selects a recording path under the external storage root; any other
     * mode returns the empty string.
     */
    public static String getRecordPath()
    {
        String path = "";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (playMode == 3)
            path = root + "/media/audio/com.lantebex.taiwanpm25/MyRecord1.3gp";
        else if (playMode == 4)
            path = root + "/media/audio/com.lantebex.taiwanpm25/MyRecord2.3gp";

        return path;
    }
    /**
     * Only modes 5 and 6 map to the two selected-file paths held in StationDatabase; any other
     * mode returns the empty string.
     */
    public static String getModeFileName()
    {
        String fileName = "";
        if (playMode == 5)
            fileName = StationDatabase.selectFile1Path;
        else if (playMode == 6)
            fileName = StationDatabase.selectFile2Path;

        return fileName;
    }
    /**
     * Works like getModeFileName, but the choice follows StationDatabase.currentIndex instead of
     * playMode.
     */
    public static String getCurrentFileName()
    {
        String fileName = "";
        if (StationDatabase.currentIndex == 5)
            fileName = StationDatabase.selectFile1Path;
        else if (StationDatabase.currentIndex == 6)
            fileName = StationDatabase.selectFile2Path;

        return fileName;
    }
}
