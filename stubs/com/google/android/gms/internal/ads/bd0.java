// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class bd0 {
    public boolean d, b;

    public boolean d() { return d; }
    public boolean b() { return b; }
}
