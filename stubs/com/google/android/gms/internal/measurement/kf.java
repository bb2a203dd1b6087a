// Stand-in for the analytics SDK's settable future.
package com.google.android.gms.internal.measurement;

import app.dispatch2.FutureTarget;

public class kf extends FutureTarget {
}
