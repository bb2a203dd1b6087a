// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class u20 {
    public static k20 a(Context c, VersionInfoParcel v, Object a, x0_2 s, Object b, mj m, Object d, Object e,
            Object f, Object g, Object h, Object i, Object j, String k, boolean l, boolean n) {
        return new k20(new View(c));
    }
}
