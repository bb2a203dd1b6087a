// Stand-in for Play services' availability check: it reads the installed Play services version.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    // 0 when Play services is not installed.
    @SuppressWarnings("deprecation")
    public int getApkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // 0 available, 1 missing, 2 older than minApkVersion.
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        int version = getApkVersion(context);
        // Only 0, 1 or 2 come back here, unlike Play services, which also reports a disabled or
        // invalid install.
        return version == 0 ? 1 : version < minApkVersion ? 2 : 0;
    }
}
