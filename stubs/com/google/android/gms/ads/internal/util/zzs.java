// Stand-in for the ads SDK's util: UI handler, app id and URL pings (logged, no network).
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class zzs {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    public static void zzO(Context context, String userAgent, String url) {
        Log.i("Ads", "Pinging URL: " + url);
    }

    public static String zzr(Context c) throws RemoteException {
        try {
            return c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
