// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import dynamic.WrappedObject;

public class eo {
    public WrappedObject a;

    public WrappedObject zzg() throws RemoteException { return a; }
}
