// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public class zzbme extends RelativeLayout {
    public static float[] b = {5, 5, 5, 5, 5, 5, 5, 5};
    public AnimationDrawable a;

    public zzbme(Context c) { super(c); }
}
