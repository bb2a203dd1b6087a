// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class sn0 {
    public zze a;

    public void f(zze e) { a = e; }
}
