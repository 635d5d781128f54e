package com.renterel.infrared.pattern;

/**
 * An IR signal: the carrier frequency in Hz and alternating on/off durations, counted as its type says.
 */
public class IrPattern
{
    final PatternType type;
    final int frequency;
    final int[] pattern;

    public IrPattern(PatternType type, int frequency, int... pattern)
    {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
