// Stand-in for Play services' R.string: the id aapt gave this app's copy of the string.
package com.google.android.gms.common;

import com.obraren.billing.R;

public final class f_2 {
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
}
