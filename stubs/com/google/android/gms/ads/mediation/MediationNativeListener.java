// Stand-in for the ads SDK's mediation native listener.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

/**
 * The Google Mobile Ads SDK takes MediationNativeAdapter here and has more callbacks than these.
 */
public interface MediationNativeListener {
    void onAdClicked(CustomEventAdapter adapter);
    void onAdClosed(CustomEventAdapter adapter);
    void onAdFailedToLoad(CustomEventAdapter adapter, AdError error);
    void onAdFailedToLoad(CustomEventAdapter adapter, int error);
    void onAdImpression(CustomEventAdapter adapter);
    void onAdLeftApplication(CustomEventAdapter adapter);
    void onAdLoaded(CustomEventAdapter adapter, UnifiedNativeAdMapper mapper);
    void onAdOpened(CustomEventAdapter adapter);
}
