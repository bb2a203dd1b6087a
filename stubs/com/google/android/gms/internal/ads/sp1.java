// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class sp1 extends up1 {
    public sp1(byte[] a) { super(a); }
}
