// Stand-in for the ads SDK's client log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class zzo {
    public static void zzd(String message) { Log.d("Ads", message); }
    public static void zzi(String message) { Log.w("Ads", message); }
    public static void zzg(String message, Throwable t) { Log.e("Ads", message, t); }
}
