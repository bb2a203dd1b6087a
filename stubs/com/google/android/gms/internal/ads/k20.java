// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class k20 {
    public View a;
    public String b;
    public int c;
    public Object d;
    public y10 e;
    public Runnable h;
    public Map<String, Map> i = new HashMap<>();

    public k20(View a) { this.a = a; }
    public View zzE() { return a; }
    public k20 zzP() { return this; }
    public void z0(Object session) { d = session; }
    public void N(y10 v) { e = v; }
    public void f(String event, Map params) { i.put(event, params); }

    public void l(String content, int mode) {
        b = content;
        c = mode;
        if (h != null) h.run();
    }
}
