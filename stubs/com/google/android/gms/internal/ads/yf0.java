// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class yf0 {
    public zzbyi b;
    public Map<String, yf0> a = new HashMap<>();

    public yf0 b(String adapter) { return a.get(adapter); }
}
