// Stand-in for the ads SDK's custom event native listener.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener extends CustomEventListener {
    void onAdImpression();
    void onAdLoaded(UnifiedNativeAdMapper mapper);
}
