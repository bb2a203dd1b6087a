// Stand-in for the analytics SDK's event parcel.
package com.google.android.gms.measurement.internal;

public class zzbh {
    public final String a;
    public final EventParams b;
    public final String c;
    public final long d;
    public final long e;

    public zzbh(String a, EventParams b, String c, long d, long e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public String toString() {
        return "origin=" + c + ",name=" + a + ",params=" + b;
    }
}
