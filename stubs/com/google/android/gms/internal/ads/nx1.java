// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class nx1 {
    public nx1 d;
    public y02 e;
    public List<kx1> a = new ArrayList<>();

    public kx1 n(y02 c) {
        kx1 k = new kx1();
        k.a = c;
        return k;
    }

    public void f(kx1 k, int code, zr0 callback) {
        k.b = code;
        k.c = callback;
        a.add(k);
    }
}
