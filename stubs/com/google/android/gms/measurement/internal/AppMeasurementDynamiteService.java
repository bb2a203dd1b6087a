// Stand-in for the analytics SDK's dynamite measurement service.
package com.google.android.gms.measurement.internal;

import app.core.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost a;
}
