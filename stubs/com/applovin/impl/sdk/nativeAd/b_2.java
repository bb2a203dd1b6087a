// Stand-in for AppLovin's native ad loader.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public AppLovinNativeAdImpl a;

    public static void e(b_2 loader, AppLovinNativeAdImpl ad) { loader.a = ad; }
}
