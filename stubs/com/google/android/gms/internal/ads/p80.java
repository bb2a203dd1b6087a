// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class p80 {
    public Object d, f;
}
