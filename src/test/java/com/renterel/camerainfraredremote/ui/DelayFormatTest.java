/*
 * Checks that parseInt returns the number for plain digits and the fallback for empty or
 * non-numeric text.
 */
package com.renterel.camerainfraredremote.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DelayFormatTest
{
    @Test
    public void parseIntGivesTheFallbackForAnythingButAWholeNumber()
    {
        assertEquals(12, DelayFormat.parseInt("12", 1));
        assertEquals(1, DelayFormat.parseInt("", 1));
        assertEquals(1, DelayFormat.parseInt("ten", 1));
    }
}
