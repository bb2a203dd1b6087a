// Stand-in for appcompat's font callback: a retrieved typeface goes to its TextView.
package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.widget.TextView;

public class u0_2 {
    private final TextView view;

    public u0_2(TextView view) {
        this.view = view;
    }

    public void b(Typeface typeface) {
        view.setTypeface(typeface);
    }
}
