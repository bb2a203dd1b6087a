package app.core

/** A client of the measurement service (DelegatingAdapter kind 1). */
class MeasurementClient
