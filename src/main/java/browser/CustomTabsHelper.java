/*
 * Finds a package offering the custom tabs service by probing candidates with resolveService in
 * order. It binds to the chosen package with BIND_AUTO_CREATE.
 */
package browser;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

// Finds and binds a browser's custom-tabs service.
public final class CustomTabsHelper {
    private static final String ACTION = "android.support.customtabs.action.CustomTabsService";

    // The first of the given packages, after the default browser unless ignoreDefault, that offers
    // the service; null when none does.
    public static String findPackageName(Context context, List<String> packages, boolean ignoreDefault) {
        PackageManager pm = context.getPackageManager();
        List<String> names = new ArrayList<>();
        if (!ignoreDefault) {
            // The default browser is the activity that resolves a bare http view intent. It is
            // tried first and may appear again among the given packages.
            ResolveInfo browser = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (browser != null) {
                names.add(browser.activityInfo.packageName);
            }
        }
        if (packages != null) {
            names.addAll(packages);
        }
        Intent service = new Intent(ACTION);
        for (String name : names) {
            // setPackage changes and returns the same Intent, so each pass retargets it to the
            // next candidate.
            if (pm.resolveService(service.setPackage(name), 0) != null) {
                return name;
            }
        }
        return null;
    }

    public static boolean bindService(Context context, String packageName, ServiceConnection connection) {
        // Returns false when binding cannot start; otherwise the service is created on demand and
        // connection gets the callbacks.
        return context.bindService(new Intent(ACTION).setPackage(packageName), connection, Context.BIND_AUTO_CREATE);
    }
}
