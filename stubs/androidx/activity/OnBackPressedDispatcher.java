// Stand-in for androidx OnBackPressedDispatcher: it keeps the platform back dispatcher it is given.
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public final class OnBackPressedDispatcher {
    public OnBackInvokedDispatcher invoker;

    /**
     * Only stores the dispatcher here; androidx also registers or unregisters its back callback
     * with it in this call.
     */
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        this.invoker = invoker;
    }
}
