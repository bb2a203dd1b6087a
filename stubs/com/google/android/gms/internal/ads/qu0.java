// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class qu0 {
    public List<pu0> a = new ArrayList<>();

    public int z() { return a.size(); }
    public void B(pu0 p) { a.add(p); }
}
