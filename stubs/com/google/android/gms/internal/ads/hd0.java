// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.concurrent.Executor;

public class hd0 {
    public static ImageView.ScaleType k = ImageView.ScaleType.CENTER_INSIDE;
    public bd0 c;
    public zc0 d;
    public zzbmk i;
    public Executor h;
    public xc0 j;
    public View e, f;
    public ViewGroup g;

    public static void b(RelativeLayout.LayoutParams p, int c) {
        p.addRule(c == 2 || c == 3 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        p.addRule(c == 1 || c == 2 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public boolean c(ViewGroup g, boolean video) {
        View m = video ? e : f;
        if (m == null) return false;
        g.addView(m);
        return true;
    }
}
