// Stand-in for the ads SDK's ad view wrapper layout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.RelativeLayout;

public class zza extends RelativeLayout {
    public zza(Context context) { super(context); }
}
