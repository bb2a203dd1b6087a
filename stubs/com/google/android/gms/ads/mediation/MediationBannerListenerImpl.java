// Stand-in for the ads SDK's banner mediation listener.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public class MediationBannerListenerImpl extends MediationEventLog implements MediationBannerListener {
    public void onAdClicked(CustomEventAdapter a) { on("clicked", a, null); }
    public void onAdClosed(CustomEventAdapter a) { on("closed", a, null); }
    public void onAdFailedToLoad(CustomEventAdapter a, AdError e) { on("failed", a, e); }
    public void onAdFailedToLoad(CustomEventAdapter a, int e) { on("failed", a, e); }
    public void onAdLeftApplication(CustomEventAdapter a) { on("left", a, null); }
    public void onAdLoaded(CustomEventAdapter a) { on("loaded", a, null); }
    public void onAdOpened(CustomEventAdapter a) { on("opened", a, null); }
}
