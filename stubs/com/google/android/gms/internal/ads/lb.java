// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class lb {
    public String a;

    public String toString() { return a; }
}
