// Stand-in for the analytics SDK's trigger URI parcel.
package com.google.android.gms.measurement.internal;

public class zzoh {
    public final String a;
    public final long b;
    public final int c;

    public zzoh(String a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
