// Stand-in for AppLovin's fullscreen ad activity.
package com.applovin.adview;

import com.applovin.impl.r2;

/**
 * Unlike AppLovin's real class, this is not an Activity.
 */
public class AppLovinFullscreenActivity {
    public Long a;
    public r2 b;

    public static void e(AppLovinFullscreenActivity activity, Long value) { activity.a = value; }

    public static void f(AppLovinFullscreenActivity activity, r2 presenter) { activity.b = presenter; }
}
