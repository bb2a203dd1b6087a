// Stand-in for the ads SDK's signal generator: cached signals and waiting requests per cookie key.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zzj {
    public final Map<Boolean, zzl> a = new HashMap<>();
    public final HashMap<Boolean, List<Object>> b = new HashMap<>();
    public final Context c;

    public zzj(Context c) { this.c = c; }

    public void d(zzl signal, Pair<String, String> request, boolean cached) {
        Log.d("Ads", "Signal " + signal + " for " + request);
    }
}
