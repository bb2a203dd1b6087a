// Stand-in for the ads SDK's custom event callbacks shared by banner and native.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventListener {
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(AdError error);
    void onAdFailedToLoad(int error);
    void onAdLeftApplication();
    void onAdOpened();
}
