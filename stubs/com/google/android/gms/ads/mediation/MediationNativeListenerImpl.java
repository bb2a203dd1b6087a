// Stand-in for the ads SDK's native mediation listener.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public class MediationNativeListenerImpl extends MediationEventLog implements MediationNativeListener {
    public void onAdClicked(CustomEventAdapter a) { on("clicked", a, null); }
    public void onAdClosed(CustomEventAdapter a) { on("closed", a, null); }
    public void onAdFailedToLoad(CustomEventAdapter a, AdError e) { on("failed", a, e); }
    public void onAdFailedToLoad(CustomEventAdapter a, int e) { on("failed", a, e); }
    public void onAdImpression(CustomEventAdapter a) { on("impression", a, null); }
    public void onAdLeftApplication(CustomEventAdapter a) { on("left", a, null); }
    public void onAdLoaded(CustomEventAdapter a, UnifiedNativeAdMapper m) { on("loaded", a, m); }
    public void onAdOpened(CustomEventAdapter a) { on("opened", a, null); }
}
