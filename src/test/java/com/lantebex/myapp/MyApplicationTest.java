/*
 * Checks static helpers of MyApplication one rule at a time: where the step counter stops, that
 * randomInt includes both bounds, that formatDuration drops whole hours whatever the time zone,
 * and which record path or file each playMode selects.
 */
package com.lantebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of MyApplication's counters, draws, times and paths. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void tickCounterStopsAtAMultipleOfStepModulus() {
		Robolectric.buildActivity(MainActivity.class).create();
		MyApplication.stepCounter = MyApplication.stepModulus - 2;
		// From stepModulus - 2, a tick of 5 lands on stepModulus rather than stepModulus + 3 and
		// returns true; a further tick of 1 returns false.
		assertTrue(MyApplication.tickCounter(5));
		assertEquals(MyApplication.stepModulus, MyApplication.stepCounter);
		assertFalse(MyApplication.tickCounter(1));
	}

	@Test
	public void randomIntIncludesBothBounds() {
		Set<Integer> drawn = new HashSet<>();
		// 200 draws: the odds of missing either value are about 2 in 2^200.
		for (int i = 0; i < 200; i++) {
			drawn.add(MyApplication.randomInt(4, 5));
		}
		assertEquals(Set.of(4, 5), drawn);
	}

	@Test
	public void formatDurationDropsWholeHours() {
		TimeZone zone = TimeZone.getDefault();
		// Kolkata is UTC+5:30, so a formatter that applied the zone would print 32:05 for 125000
		// ms instead of 02:05.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertEquals("02:05", MyApplication.formatDuration(125000));
			// 3725000 ms is 1 h 2 min 5 s; only the minutes and seconds remain.
			assertEquals("02:05", MyApplication.formatDuration(3725000));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void pathsFollowPlayMode() {
		StationDatabase.selectFile1Path = "/one.mp3";
		StationDatabase.selectFile2Path = "/two.mp3";
		MyApplication.playMode = 3;
		assertTrue(MyApplication.getRecordPath().endsWith("/com.lantebex.taiwanpm25/MyRecord1.3gp"));
		MyApplication.playMode = 4;
		assertTrue(MyApplication.getRecordPath().endsWith("/MyRecord2.3gp"));
		MyApplication.playMode = 5;
		assertEquals("/one.mp3", MyApplication.getModeFileName());
		assertEquals("", MyApplication.getRecordPath());
		MyApplication.playMode = 6;
		assertEquals("/two.mp3", MyApplication.getModeFileName());
		MyApplication.playMode = -1;
		assertEquals("", MyApplication.getModeFileName());
	}
}
