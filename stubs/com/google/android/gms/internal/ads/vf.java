// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class vf {
    public final tt0 a;

    public vf(tt0 a, int k) { this.a = a; }
}
