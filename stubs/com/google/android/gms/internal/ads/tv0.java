// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class tv0 {
    public int a, c;
    public boolean b;

    public int t() { return a; }
    public boolean u() { return b; }
    public void k() { c++; }
}
