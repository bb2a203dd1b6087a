// Stand-in for the ads SDK's overlay: it holds the ad web view that takes commands.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.k20;

public class zzz {
    public k20 c;
}
