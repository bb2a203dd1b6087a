// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public class x81 extends AbstractList<Object> {
    public final int d;
    final Object[] a;

    public x81(Object... a) { this.a = a; d = a.length; }
    public Object get(int i) { return a[i]; }
    public int size() { return d; }
}
