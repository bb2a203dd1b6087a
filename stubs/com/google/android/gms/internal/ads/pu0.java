// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class pu0 {
    public mu0 a;

    public static gq1 z() { return new gq1(new pu0()); }
    public void A(mu0 m) { a = m; }
}
