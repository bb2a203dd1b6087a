// Stand-in for the analytics SDK's event interceptor binder interface.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface a7 {
    void P0(Bundle params, String origin, String name, long timestamp) throws RemoteException;
}
