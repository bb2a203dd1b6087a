// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class zr0 {
    public final kx1 a;
    public final iv1 b;

    public zr0(kx1 a, iv1 b, int k) { this.a = a; this.b = b; }
}
