// Stand-in for the ads SDK's client util (also the pinger that ping threads carry).
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.util.TypedValue;

public class zzf {
    public static int zzE(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
