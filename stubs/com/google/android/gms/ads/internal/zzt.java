// Stand-in for the ads SDK's singleton registry.
package com.google.android.gms.ads.internal;

import android.util.Log;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.util.zzz;
import com.google.android.gms.internal.ads.jm;

public class zzt {
    private static final zzs S = new zzs();
    private static final zzz Z = new zzz();
    private static final Reporter H = new Reporter();
    private static jm n;

    public static zzs zzc() { return S; }

    public static void zzd() {}

    public static zzz zzf() { return Z; }

    public static Reporter zzh() { return H; }

    public static synchronized jm zzn() {
        if (n == null) n = new jm();
        return n;
    }

    // d reports every error, e only a sample of them.
    public static class Reporter {
        public void d(String tag, Throwable t) { Log.e("Ads", tag, t); }
        public void e(String tag, Throwable t) { Log.w("Ads", "sampled " + tag, t); }
    }
}
