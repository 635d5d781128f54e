package com.renterel.infrared.pattern;

import com.renterel.infrared.transmit.TransmitData;
import com.renterel.infrared.transmit.TransmitterType;

/**
 * Turns an IrPattern into the data that a transmitter takes.
 */
public class PatternConverter
{
    public PatternConverter(TransmitterType type)
    {
        // Each TransmitterType takes microseconds: ConsumerIrManager does, and None sends nothing.
    }

    /**
     * Intervals pass as they are; Cycles become cycles x 1,000,000 / frequency microseconds, rounded.
     */
    public TransmitData convert(IrPattern irPattern)
    {
        int[] micros = irPattern.pattern.clone();
        if (irPattern.type == PatternType.Cycles)
        {
            for (int i = 0; i < micros.length; i++)
            {
                micros[i] = (int) Math.round(micros[i] * 1000000.0 / irPattern.frequency);
            }
        }
        return new TransmitData(irPattern.frequency, micros);
    }
}
