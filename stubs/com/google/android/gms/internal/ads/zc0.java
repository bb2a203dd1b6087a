// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.View;

public class zc0 {
    public View d;
    public Object a;
    public k20 b, c;

    public Object s() { return a; }
    public k20 h() { return b; }
    public k20 i() { return c; }
}
