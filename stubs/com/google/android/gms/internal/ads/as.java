// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class as implements Runnable {
    final cs a;
    final String b;
    final int c;

    public as(cs a, String b, int c) { this.a = a; this.b = b; this.c = c; }
    public void run() { a.a.l(b, c); }
}
