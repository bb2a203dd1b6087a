// Stand-in for the analytics SDK's propagated context value.
package com.google.android.gms.internal.measurement;

public class fg {
}
