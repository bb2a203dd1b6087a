// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import dynamic.WrappedObject;
import java.util.HashMap;
import java.util.Map;

public class td0 implements ph {
    public Map<String, View> a = new HashMap<>();
    public ViewGroup b;
    public View c;
    public WrappedObject d;

    public View zzk(String id) { return a.get(id); }
    public View z1() { return b; }
    public ViewGroup A1() { return b; }
    public Map<String, View> zzl() { return a; }
    public void j(View v, Map<String, View> assets) { c = v; }
    public WrappedObject zzm() { return d; }
}
