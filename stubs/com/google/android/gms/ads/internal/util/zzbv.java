// Stand-in for the ads SDK's holder of one value.
package com.google.android.gms.ads.internal.util;

public class zzbv {
    public Object a;

    public void zzb(Object value) { a = value; }
}
