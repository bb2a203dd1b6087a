// Stand-in for the ads SDK's record of mediation callbacks: the last event, its adapter and detail.
package com.google.android.gms.ads.mediation;

import android.util.Log;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public abstract class MediationEventLog {
    public String event;
    public CustomEventAdapter adapter;
    public Object detail;

    void on(String event, CustomEventAdapter adapter, Object detail) {
        this.event = event;
        this.adapter = adapter;
        this.detail = detail;
        Log.d("Ads", "Mediation " + event);
    }
}
