// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import workdb.DatabaseCallback;

public class cw0 implements Runnable {
    final DatabaseCallback a;
    final Object b;

    public cw0(int k, DatabaseCallback a, Object b) { this.a = a; this.b = b; }
    public void run() { a.onSuccess(b); }
}
