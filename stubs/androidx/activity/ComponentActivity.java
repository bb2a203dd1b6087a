// Stand-in for androidx ComponentActivity: back dispatchers get the activity's back-invoked
// dispatcher once it is created.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    // Dispatchers waiting for onCreate; null once created.
    private List<OnBackPressedDispatcher> waiting = new ArrayList<>();

    public static void _access$addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        if (activity.waiting != null) {
            activity.waiting.add(dispatcher);
        } else {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<OnBackPressedDispatcher> created = waiting;
        waiting = null;
        for (OnBackPressedDispatcher dispatcher : created) {
            _access$addObserverForBackInvoker(this, dispatcher);
        }
    }
}
