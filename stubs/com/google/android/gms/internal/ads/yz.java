// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class yz {
    public static ScheduledThreadPoolExecutor d = new ScheduledThreadPoolExecutor(1);
    public static Executor f = d;
}
