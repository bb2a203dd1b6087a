// Stand-in for the analytics SDK's app info parcel.
package com.google.android.gms.measurement.internal;

public class zzr {
    public final String a;
    public final String b;

    public zzr(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
