// Stand-in for the ads SDK's tagging library JS bridge.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;
import android.webkit.WebView;

public class TaggingLibraryJsInterface {
    public final Context a;
    public final WebView b;

    public TaggingLibraryJsInterface(Context a, WebView b) {
        this.a = a;
        this.b = b;
    }
}
