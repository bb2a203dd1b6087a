// Stand-in for the deferred start-up step posted after launch; kind 1 is the profile install.
package androidx.appcompat.app;

import android.content.Context;
import android.util.Log;

public class n_2 implements Runnable {
    private final Context context;
    private final int kind;

    public n_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("n_2", "deferred step " + kind + " for " + context);
    }
}
