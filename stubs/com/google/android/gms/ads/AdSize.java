/*
 * Stand-in for the ad SDK class of the same name: no network and no real ads, only what the
 * app calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The full width of the screen, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * Fixed at 50 dp in this stub; the SDK's smart banner is 32, 50 or 90 dp high, depending on
     * the screen.
     */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
