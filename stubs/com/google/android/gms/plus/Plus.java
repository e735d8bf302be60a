/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. It holds what it is given; no sign-in.
 */
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class Plus {
    private Plus() {
    }

    public static final class PlusOptions {
        /** The visible actions asked for. */
        final Set<String> zzaYM = new HashSet<>();
    }
}
