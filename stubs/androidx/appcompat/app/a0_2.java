// Stand-in for a connectivity receiver: each change is passed to the ads loader it was made for.
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.internal.ads.ym0;

public class a0_2 extends BroadcastReceiver {
    private final ym0 loader;

    public a0_2(ym0 loader) {
        this.loader = loader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.a(context, intent);
    }
}
