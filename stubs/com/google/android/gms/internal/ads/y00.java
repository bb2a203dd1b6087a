// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.media.AudioManager;

public class y00 {
    public static AudioManager a;
}
