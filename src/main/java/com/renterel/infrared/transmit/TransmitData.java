package com.renterel.infrared.transmit;

/**
 * What a transmitter sends: the carrier frequency in Hz and the on/off durations in microseconds.
 */
public class TransmitData
{
    public final int frequency;
    public final int[] pattern;

    public TransmitData(int frequency, int[] pattern)
    {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
