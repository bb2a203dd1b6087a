// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class kx1 {
    public y02 a;
    public int b;
    public zr0 c;
}
