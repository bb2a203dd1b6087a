// Stand-in for the ads SDK's URL pinger.
package com.google.android.gms.ads.internal.util.client;

import com.google.android.gms.ads.internal.util.zzs;

public class zzu {
    public void zzc(String url, Object extra) { zzs.zzO(null, null, url); }
}
