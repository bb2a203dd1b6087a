// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class t1_2 {
    public t1_2 b, a;
    public nx1 r;
}
