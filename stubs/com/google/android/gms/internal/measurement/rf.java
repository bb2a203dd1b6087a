// Stand-in for the analytics SDK's thread context holder.
package com.google.android.gms.internal.measurement;

public final class rf {
    private static final ThreadLocal<fg> CURRENT = new ThreadLocal<>();

    public static ThreadLocal<fg> c() {
        return CURRENT;
    }

    /** Installs the value and returns the one it replaces. */
    public static fg b(ThreadLocal<fg> holder, fg value) {
        fg previous = holder.get();
        holder.set(value);
        return previous;
    }
}
