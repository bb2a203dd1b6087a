// Stand-in for the analytics SDK's Bundle receiver binder interface.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface v6_2 {
    void a(Bundle result) throws RemoteException;
}
