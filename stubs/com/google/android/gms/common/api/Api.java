/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. It holds what it is given; no sign-in.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzf;

public final class Api {
    private Api() {
    }

    /** Builds a client of an API. */
    public abstract static class zza {
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        public abstract zzb zza(Context context, Looper looper, zzf settings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    /** A client of an API. */
    public interface zzb {
    }
}
