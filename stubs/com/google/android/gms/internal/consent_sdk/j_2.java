// Stand-in for the consent SDK's runnable; op 3 tells the listener the update succeeded.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public class j_2 implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener listener;

    public j_2(ConsentInformation.OnConsentInfoUpdateSuccessListener listener, int op) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentInfoUpdateSuccess();
    }
}
