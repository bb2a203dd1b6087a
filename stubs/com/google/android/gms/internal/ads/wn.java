// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import dynamic.WrappedObject;

public class wn {
    public WrappedObject a;

    public WrappedObject zza() { return a; }
}
