/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. Nothing reads what it is
 * given, so it keeps none of it; no sign-in.
 */
package com.google.android.gms.plus.internal;

public class PlusSession {
    public PlusSession(String accountName, String[] scopes, String[] visibleActions,
            String[] requiredFeatures, String packageName, String callingPackageName,
            String applicationName, PlusCommonExtras extras) {
    }
}
