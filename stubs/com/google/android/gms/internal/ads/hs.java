// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class hs implements Runnable {
    final ls a;

    public hs(ms f, ls a, cs e, ArrayList l, long t, int k) { this.a = a; }

    public void run() {
        if (a.a == 0) a.n();
    }
}
