/*
 * Stand-in for the ad SDK class of the same name: no network and no real ads, only what the
 * app calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The full width of the screen, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
