// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class ls {
    public int a;
    public Object b;
    public String c;

    public void m(Object engine) { a = 1; b = engine; }
    public void o(String tag, Throwable e) { a = 2; c = tag; b = e; }
    public void n() { a = 2; }
}
