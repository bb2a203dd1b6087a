// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class gb0 {
    public static void n(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
