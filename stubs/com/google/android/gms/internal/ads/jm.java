// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.concurrent.atomic.AtomicBoolean;

public class jm implements ServiceConnection {
    public final AtomicBoolean b = new AtomicBoolean();
    public Context c;
    public ng0 d;
    public Object f;

    public void onServiceConnected(ComponentName n, IBinder s) { f = s; }
    public void onServiceDisconnected(ComponentName n) { f = null; }
}
