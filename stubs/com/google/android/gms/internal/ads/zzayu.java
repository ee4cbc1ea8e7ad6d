// Stand-in for Play services ads' internal logger (not served).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzayu {
    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
