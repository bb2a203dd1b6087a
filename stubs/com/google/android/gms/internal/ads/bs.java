// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class bs implements Runnable {
    final cs a;
    final String b;

    public bs(cs a, String b, int c) { this.a = a; this.b = b; }
    public void run() { a.a.l(b, 2); }
}
