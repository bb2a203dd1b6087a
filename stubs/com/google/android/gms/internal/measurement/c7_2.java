// Stand-in for the analytics SDK's event evaluator error.
package com.google.android.gms.internal.measurement;

public class c7_2 extends Exception {
    public c7_2(Throwable cause) {
        super(cause);
    }
}
