// Stand-in for androidx ViewCompat's insets calls.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    // The view's own insets handling, without its listener.
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    // Dispatch to the view: its listener if it has one, else its own handling.
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }
}
