// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class es {
    public final ls a;
    public final cs b;

    public es(ms f, long t, ls a, cs b) { this.a = a; this.b = b; }
}
