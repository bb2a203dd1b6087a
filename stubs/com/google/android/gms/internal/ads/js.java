// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class js implements Runnable {
    final ArrayList<Long> a;
    final long b;
    final ls c;
    final cs d;

    public js(ms f, ArrayList a, long b, ls c, cs d) { this.a = a; this.b = b; this.c = c; this.d = d; }

    public void run() {
        a.add(System.currentTimeMillis() - b);
        c.m(d);
    }
}
