// Stand-in for the ads SDK's ad view wrapper frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class zza extends FrameLayout {
    public zza(Context context) { super(context); }
}
