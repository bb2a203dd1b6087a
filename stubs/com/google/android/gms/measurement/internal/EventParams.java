// Stand-in for the analytics SDK's event parameters parcel.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class EventParams {
    public final Bundle a;

    public EventParams(Bundle a) {
        this.a = a;
    }

    public Bundle e() {
        return new Bundle(a);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
