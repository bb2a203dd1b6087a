// Stand-in for AppLovin's native ad.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {}
