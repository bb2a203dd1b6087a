// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class jh0 {
    public Executor i;
}
