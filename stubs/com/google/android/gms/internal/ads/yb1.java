// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

public class yb1 implements Runnable {
    final int a;
    final Object b, c;

    public yb1(int a, Object b, Object c) { this.a = a; this.b = b; this.c = c; }

    public void run() {
        switch (a) {
            case 18: ((hd0) b).g = (ViewGroup) c; return;
            case 23: ((nw0) b).c = true; ((Runnable) c).run(); return;
            case 12: ((Runnable) c).run();
        }
    }
}
