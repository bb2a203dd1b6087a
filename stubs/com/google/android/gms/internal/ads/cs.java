// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class cs {
    public k20 a;
    public Map<String, Object> b = new HashMap<>();

    public void o(String name, Object handler) { b.put(name, handler); }
    public static void n(Runnable r) { gb0.n(r); }
}
