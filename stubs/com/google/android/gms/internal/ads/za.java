// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class za {
    public BlockingQueue<ib> b = new LinkedBlockingQueue<>();
}
