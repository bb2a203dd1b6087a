// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class en {
    public static rl d = new rl(false);
}
