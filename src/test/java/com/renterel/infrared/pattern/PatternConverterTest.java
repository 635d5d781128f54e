/*
 * Checks the microsecond output of PatternConverter.convert. Cycle counts are scaled by one
 * million over the frequency and rounded, while intervals and the frequency pass through
 * unchanged.
 */
package com.renterel.infrared.pattern;

import com.renterel.infrared.transmit.TransmitData;
import com.renterel.infrared.transmit.TransmitterType;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class PatternConverterTest
{
    /**
     * The constructor takes a transmitter type, but convert's result depends only on the pattern
     * it is given.
     */
    private final PatternConverter converter = new PatternConverter(TransmitterType.ConsumerIr);

    @Test
    public void cyclesBecomeRoundedMicrosecondsAndIntervalsPassAsTheyAre()
    {
        TransmitData cycles = converter.convert(new IrPattern(PatternType.Cycles, 38400, 1, 5, 1095, 2500));
        assertEquals(38400, cycles.frequency);
        // 26.04, 130.2, 28515.6 and 65104.2 microseconds
        assertArrayEquals(new int[]{26, 130, 28516, 65104}, cycles.pattern);

        // Intervals are copied without scaling, so 500 and 7300 stay as they are whatever the
        // frequency.
        TransmitData intervals = converter.convert(new IrPattern(PatternType.Intervals, 33000, 500, 7300));
        assertArrayEquals(new int[]{500, 7300}, intervals.pattern);
    }
}
