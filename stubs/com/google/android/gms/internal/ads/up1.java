// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public abstract class up1 {
    public final byte[] a;

    up1(byte[] a) { this.a = a; }
}
