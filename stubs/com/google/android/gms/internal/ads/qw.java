// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class qw {
    public static qw c = new qw(), d = new qw();
    public String f;
    public Throwable g;

    public static qw e(Context x) { return c; }
    public static qw a(Context x) { return d; }

    public void b(String tag, Throwable t) {
        f = tag;
        g = t;
        Log.e(tag, "Reported", t);
    }
}
