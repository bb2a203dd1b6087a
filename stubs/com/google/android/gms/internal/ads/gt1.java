// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class gt1 {
    public up1 B;
    public String A;
    public int C;

    public static gq1 z() { return new gq1(new gt1()); }
    public void B(up1 v) { B = v; }
    public void A(String v) { A = v; }
    public void C(int v) { C = v; }
}
