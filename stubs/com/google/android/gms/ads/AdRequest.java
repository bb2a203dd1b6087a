// Stand-in for the ads SDK's ad request: it keeps the extras bundle of each network adapter.
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<Class<? extends MediationExtrasReceiver>, Bundle> extras = new HashMap<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapter, Bundle extras) {
            request.extras.put(adapter, extras);
            return this;
        }

        public AdRequest build() { return request; }
    }
}
