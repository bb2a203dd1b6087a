// Stand-in for the ads SDK's URL pinger interface.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    zzt zza(String url);
}
