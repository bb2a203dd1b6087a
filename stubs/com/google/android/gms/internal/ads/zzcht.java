// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class zzcht {
    public String[] a;

    public void c(String... event) { a = event; }
}
