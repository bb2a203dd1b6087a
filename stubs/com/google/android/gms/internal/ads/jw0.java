// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.View;

public class jw0 {
    public boolean f;
    public jw0 b;
    public View c;
    public lw0 d;

    public void b(View v) { c = v; }
    public void a(View v, lw0 state) { c = v; d = state; }
}
