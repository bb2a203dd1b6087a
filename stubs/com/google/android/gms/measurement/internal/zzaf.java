// Stand-in for the analytics SDK's upload status parcel.
package com.google.android.gms.measurement.internal;

public class zzaf {
    public final long a;
    public final int b;
    public final long c;

    public zzaf(long a, int b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
