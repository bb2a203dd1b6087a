// Stand-in for the ads SDK's cookie helper.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.webkit.CookieManager;

public class zzz {
    // Null when WebView is not available.
    public CookieManager zza(Context context) {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
