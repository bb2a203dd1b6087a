// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public class ym0 {
    public Intent b;

    public void a(Context c, Intent change) { b = change; }
}
