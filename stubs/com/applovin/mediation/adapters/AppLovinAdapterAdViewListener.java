// Stand-in for AppLovin's mediation ad view listener.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public AppLovinAd a;

    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) { listener.a = ad; }
}
