// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class i50 {
    public Context a;
}
