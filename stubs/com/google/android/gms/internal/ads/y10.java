// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

public class y10 {
    public final td0 a;
    public final ViewGroup b;

    public y10(td0 a, ViewGroup b) { this.a = a; this.b = b; }
}
