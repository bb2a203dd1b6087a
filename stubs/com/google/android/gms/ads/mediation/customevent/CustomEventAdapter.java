// Stand-in for the ads SDK's custom event adapter: it holds the loaded banner view.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public class CustomEventAdapter {
    public View a;
}
