// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class h01 implements Runnable {
    final zzcmi a;

    public h01(zzcmi a, int k) { this.a = a; }
    public void run() { a.a++; }
}
