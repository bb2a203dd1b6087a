// Stand-in for Play services' GoogleApiAvailability.
package com.google.android.gms.common;

/**
 * getInstance yields a GoogleApiAvailabilityLight here, unlike Play services.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
}
