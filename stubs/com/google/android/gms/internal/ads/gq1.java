// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class gq1 {
    public Object b;

    public gq1(Object b) { this.b = b; }
    public void b() {}
    public Object d() { return b; }
}
