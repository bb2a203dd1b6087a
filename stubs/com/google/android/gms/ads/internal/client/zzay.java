// Stand-in for the ads SDK's client registry.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.internal.util.client.zzf;

public class zzay {
    private static final zzf F = new zzf();

    public static zzf zza() { return F; }
}
