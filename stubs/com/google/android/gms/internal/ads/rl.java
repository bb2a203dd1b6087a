// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class rl {
    public Object a;

    public rl(Object a) { this.a = a; }
    public Object o() { return a; }
}
