// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class i60 implements Runnable {
    final zz a;

    public i60(zz a, int k) { this.a = a; }
    public void run() { a.a(); }
}
