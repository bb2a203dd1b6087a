// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class gu0 {
    public String m, b, a, o, c, n, d, e, f, g, h, k, i, j, l;
}
