package app.core

/** Marks callbacks of the measurement jobs. */
interface MeasurementListener
