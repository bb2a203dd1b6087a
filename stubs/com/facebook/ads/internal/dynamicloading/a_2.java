// Stand-in for the Facebook ads SDK's URL ping thread (logged, no network).
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.zzs;

public class a_2 extends Thread {
    public final zzf a;
    public final Context b;
    public final String c;

    public a_2(zzf a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() { zzs.zzO(b, null, c); }
}
