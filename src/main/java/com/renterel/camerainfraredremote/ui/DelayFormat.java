package com.renterel.camerainfraredremote.ui;

/**
 * Shows and reads the delay in seconds.
 */
public final class DelayFormat
{
    private DelayFormat()
    {
    }

    public static String formatSeconds(int seconds)
    {
        return seconds + " s";
    }

    /** The whole number in the text, or the fallback for anything else. */
    public static int parseInt(String text, int fallback)
    {
        try
        {
            return Integer.parseInt(text);
        } catch (NumberFormatException e)
        {
            return fallback;
        }
    }
}
