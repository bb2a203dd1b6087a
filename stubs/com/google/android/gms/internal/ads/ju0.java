// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import java.util.List;

public class ju0 implements Runnable {
    public static final Object l = new Object(), k = new Object();
    public static boolean m = true;
    public boolean i;
    public Context a;
    public String d;
    public int e;
    public VersionInfoParcel b;
    public yf0 f = new yf0();
    public List<Object> g;
    public m30 h = new m30();
    public gq1 c = new gq1(new qu0());

    public static boolean a() { return m; }

    public void run() {
        synchronized (k) {
            Log.d("CuiMonitor", "Sending " + ((qu0) c.b).z() + " reports");
            c = new gq1(new qu0());
        }
    }
}
