// Stand-in for androidx ViewPager: a ViewGroup of full-size pages that share the window insets.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;
import androidx.core.view.WindowInsetsCompat;
import app.core.DelegatingAdapter;

/**
 * Stacks all pages full size; ViewPager itself places them side by side.
 */
public class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
        DelegatingAdapter listener = new DelegatingAdapter(this);
        setOnApplyWindowInsetsListener((view, insets) ->
                listener.onApplyWindowInsets(view, new WindowInsetsCompat(insets)).toWindowInsets());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
