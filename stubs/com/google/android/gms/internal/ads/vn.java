// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class vn {
    public String a;
    public ArrayList<wn> b;
    public int d, e, g, h;
    public float f;
}
