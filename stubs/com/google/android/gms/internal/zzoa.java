/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. It holds what it is given; no sign-in.
 */
package com.google.android.gms.internal;

import java.util.Set;

public final class zzoa {
    private zzoa() {
    }

    /** The scopes as an array of their names. */
    public static String[] zzc(Set<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
