// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class xt0 {
    public xt0 c;
    public Object a;

    public void i1(Object task) { a = task; }
}
