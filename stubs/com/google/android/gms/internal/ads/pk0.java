// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class pk0 {
    public nw0 f;
    public k20 d;
}
