// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class nw0 {
    public Map<Object, jw0> d = new HashMap<>();
    public jw0 e;
    public boolean c;
}
