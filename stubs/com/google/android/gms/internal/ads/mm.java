// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class mm extends QueryInfoGenerationCallback {
    public QueryInfo a;
    public String b;

    public void onSuccess(QueryInfo info) { a = info; }
    public void onFailure(String error) { b = error; }
}
