// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class ms {
    public Context b;
    public VersionInfoParcel d;
    public String c;
}
