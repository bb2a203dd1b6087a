// Stand-in for the ads SDK's generated signal.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzl {
    public final long a;

    public zzl(long expiresAtMillis) { a = expiresAtMillis; }

    // True once the signal has expired.
    public boolean zzc() { return System.currentTimeMillis() >= a; }
}
