// Stand-in for the lifecycle fragment that holds Play services' lifecycle callbacks.
package androidx.appcompat.widget;

import android.os.Bundle;

public class d0_2 {
    // 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
    public int a_4;
    public Bundle c;
}
