// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class zm0 implements Runnable {
    final js a;

    public zm0(js a, int k) { this.a = a; }
    public void run() { a.run(); }
}
