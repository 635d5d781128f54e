package com.renterel.infrared.log;

import android.util.Log;
import android.widget.EditText;

/**
 * Writes each line to Logcat under the tag and into the console on the UI thread.
 */
public class EditTextLogger
{
    private final String tag;
    private EditText console;

    public EditTextLogger(EditText console, String tag)
    {
        this.console = console;
        this.tag = tag;
    }

    public void log(final String message)
    {
        Log.d(tag, message);
        final EditText target = console;
        if (target == null) return;
        target.post(new Runnable()
        {
            @Override
            public void run()
            {
                target.append(message + "\n");
            }
        });
    }

    /** Lets go of the console; later lines go to Logcat only. */
    public void destroy()
    {
        console = null;
    }
}
