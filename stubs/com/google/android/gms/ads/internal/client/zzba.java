// Stand-in for the ads SDK's client registry: it reads the current value of a flag.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.rl;

public class zzba {
    private static final zzba I = new zzba();

    public static zzba zzc() { return I; }

    public Object a(rl flag) { return flag.a; }
}
