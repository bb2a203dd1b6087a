// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import android.media.AudioManager;

public class yd0 {
    public int b;

    public void a() { b = y00.a.getStreamVolume(AudioManager.STREAM_MUSIC); }
}
