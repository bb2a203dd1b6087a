// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class a3_2 {
    public static String l(String a, String b, String c) { return a + b + c; }
}
