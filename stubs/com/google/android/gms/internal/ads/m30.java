// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class m30 {
    public hs1 b;
    public String a;
    public boolean c;

    public void a() { c = true; }
}
