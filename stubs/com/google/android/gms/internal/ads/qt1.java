// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class qt1 {
    public List<gt1> a = new ArrayList<>();

    public void J(gt1 g) { a.add(g); }
}
