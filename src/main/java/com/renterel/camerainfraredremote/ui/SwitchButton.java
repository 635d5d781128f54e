package com.renterel.camerainfraredremote.ui;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch whose states show; a tap toggles it before the click listener runs.
 */
public class SwitchButton extends SwitchCompat
{
    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
