// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class my {
    public final Object h = new Object();
    public gq1 a = new gq1(new qt1());
}
