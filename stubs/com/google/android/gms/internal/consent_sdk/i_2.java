// Stand-in for the consent SDK's callable; op 0 hands an action to its handler.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Callable;
import org.json.JSONObject;

public class i_2 implements Callable<Boolean> {
    private final g0_2 handler;
    private final String action;
    private final JSONObject args;

    public i_2(int op, g0_2 handler, String action, JSONObject args) {
        this.handler = handler;
        this.action = action;
        this.args = args;
    }

    @Override
    public Boolean call() {
        return handler.zzb(action, args);
    }
}
