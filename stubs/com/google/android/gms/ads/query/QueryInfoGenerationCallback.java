// Stand-in for the ads SDK's query info callback.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public abstract void onSuccess(QueryInfo info);
    public abstract void onFailure(String error);
}
