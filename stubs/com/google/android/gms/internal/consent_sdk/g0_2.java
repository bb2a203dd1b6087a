// Stand-in for the consent SDK's action handler: it takes the one action it was made for and keeps
// its arguments.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import org.json.JSONObject;

public class g0_2 {
    private final Executor executor;
    private final String action;
    public JSONObject args;

    public g0_2(Executor executor, String action) {
        this.executor = executor;
        this.action = action;
    }

    public Executor zza() {
        return executor;
    }

    public boolean zzb(String action, JSONObject args) {
        if (!this.action.equals(action)) {
            return false;
        }
        this.args = args;
        return true;
    }
}
