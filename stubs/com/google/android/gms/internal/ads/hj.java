// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

public class hj extends AbstractFuture<Object> {}
