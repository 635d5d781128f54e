package com.renterel.infrared.pattern;

/**
 * How an IrPattern counts its on/off durations.
 */
public enum PatternType
{
    /** Durations in microseconds. */
    Intervals,
    /** Durations counted in carrier cycles. */
    Cycles
}
