// Stand-in for the analytics SDK's conditional user property parcel.
package com.google.android.gms.measurement.internal;

public class zzah {
    public final zzpl c;

    public zzah(zzpl c) {
        this.c = c;
    }
}
