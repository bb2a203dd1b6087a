// Stand-in for the analytics SDK's wrapped task.
package com.google.android.gms.internal.measurement;

public class va implements Runnable {
    public final Runnable a;

    public va(Runnable a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.run();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
