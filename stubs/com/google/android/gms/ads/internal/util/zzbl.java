// Stand-in for the ads SDK's URL loader.
package com.google.android.gms.ads.internal.util;

public class zzbl {}
