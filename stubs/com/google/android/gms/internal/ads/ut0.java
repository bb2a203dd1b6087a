// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import callbacks.ResultConsumer;

public class ut0 implements Runnable {
    final ResultConsumer a;
    final Object b;

    public ut0(int k, ResultConsumer a, Object b) { this.a = a; this.b = b; }
    public void run() { a.accept(b); }
}
