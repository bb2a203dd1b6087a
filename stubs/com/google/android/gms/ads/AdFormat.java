// Stand-in for the ads SDK's ad format.
package com.google.android.gms.ads;

public enum AdFormat { BANNER }
