/*
 * Builds the Plus API client object. The framework's generic factory method casts its options to
 * Plus.PlusOptions and passes everything to the typed factory `a`. That factory substitutes
 * default options for null, then wraps the name taken from the settings, the option strings and
 * the app's package name in a PlusSession, which it hands to the zze constructor together with
 * both callbacks.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.internal.zzoa;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;
import com.google.android.gms.plus.internal.zze;

final class a extends Api.zza {
    @Override // com.google.android.gms.common.api.Api.zza
    public int getPriority() {
        return 2;
    }

    public zze a(Context context, Looper looper, zzf settings, Plus.PlusOptions plusOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A null options object is replaced by a fresh default Plus.PlusOptions, so the session is
        // built from default options instead of failing on null.
        if (plusOptions == null) {
            plusOptions = new Plus.PlusOptions();
        }
        // Both package-name slots of PlusSession receive this app's own package name. The second
        // string array is empty, and the extras are a new PlusCommonExtras.
        return new zze(context, looper, settings, new PlusSession(settings.zzpY().name, zzoa.zzc(settings.zzqb()), plusOptions.zzaYM.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public Api.zzb zza(Context context, Looper looper, zzf settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast throws ClassCastException for a non-null object of another type. A null value
        // passes the cast and is replaced by defaults in `a`.
        return a(context, looper, settings, (Plus.PlusOptions) options, connectionCallbacks, onConnectionFailedListener);
    }
}
