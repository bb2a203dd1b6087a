// Stand-in for the ads SDK's mediation banner listener.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

/**
 * The Google Mobile Ads SDK types these parameters as MediationBannerAdapter, not
 * CustomEventAdapter.
 */
public interface MediationBannerListener {
    void onAdClicked(CustomEventAdapter adapter);
    void onAdClosed(CustomEventAdapter adapter);
    void onAdFailedToLoad(CustomEventAdapter adapter, AdError error);
    void onAdFailedToLoad(CustomEventAdapter adapter, int error);
    void onAdLeftApplication(CustomEventAdapter adapter);
    void onAdLoaded(CustomEventAdapter adapter);
    void onAdOpened(CustomEventAdapter adapter);
}
