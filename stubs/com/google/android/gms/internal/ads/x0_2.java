// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class x0_2 {
    public final int a, b, c;

    public x0_2(int a, int b, int c) { this.a = a; this.b = b; this.c = c; }
}
