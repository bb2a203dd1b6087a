// Stand-in for the ads SDK's query info: it carries the format and request it was generated for.
package com.google.android.gms.ads.query;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    public final AdFormat format;
    public final AdRequest request;

    QueryInfo(AdFormat format, AdRequest request) {
        this.format = format;
        this.request = request;
    }

    /**
     * Succeeds at once, never failing, unlike the SDK's asynchronous generation.
     */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onSuccess(new QueryInfo(format, request));
    }
}
