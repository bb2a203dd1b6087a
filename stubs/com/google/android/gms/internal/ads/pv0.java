// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;

public class pv0 {
    public AtomicBoolean b = new AtomicBoolean();
    public Runnable c;

    public void k(Long delay) {
        if (c != null) new Handler(Looper.getMainLooper()).postDelayed(c, delay);
    }
}
