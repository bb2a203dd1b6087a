// Stand-in for the analytics SDK's user property parcel.
package com.google.android.gms.measurement.internal;

public class zzpl {
    public final String b;
    public final Object c;

    public zzpl(String b, Object c) {
        this.b = b;
        this.c = c;
    }

    public Object zza() {
        return c;
    }
}
