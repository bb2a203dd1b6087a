// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.client.zzu;
import java.util.HashMap;
import java.util.Map;

public class qg0 {
    public Map<String, String> a = new HashMap<>();
    public Map<String, String> c;
    public zzu d;

    public void b(Map<String, String> params) { c = params; }
}
