// Stand-in for the ads SDK's marker for adapters that take network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {}
