// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzbv;

public class fs {
    public final cs a;
    public final zzbv b;

    public fs(ms f, cs a, zzbv b) { this.a = a; this.b = b; }
}
