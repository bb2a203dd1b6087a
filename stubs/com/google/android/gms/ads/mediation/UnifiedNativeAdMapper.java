// Stand-in for the ads SDK's native ad mapper.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {}
