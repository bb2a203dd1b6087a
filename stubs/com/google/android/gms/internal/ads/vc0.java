// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class vc0 {
    public td0 a;

    public void g(td0 v) { a = v; }
}
