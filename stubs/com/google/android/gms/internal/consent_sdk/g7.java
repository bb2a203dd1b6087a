// Stand-in for the consent SDK's consent-information controller: its main-thread Handler and the
// follow-up it starts when privacy options may be required.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;

public class g7 {
    public final Handler b;
    public final FollowUp e;

    public g7(Handler b, Runnable followUp) {
        this.b = b;
        this.e = new FollowUp(followUp);
    }

    public static class FollowUp {
        private final Runnable work;

        FollowUp(Runnable work) {
            this.work = work;
        }

        public void b() {
            work.run();
        }
    }
}
