// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class gd0 {
    public static x81 o = new x81("3010");
}
