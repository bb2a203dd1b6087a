// Stand-in for the analytics SDK's failure recorder.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class qf {
    public static void a(Throwable t) {
        Log.w("Measurement", "Task failed", t);
    }
}
