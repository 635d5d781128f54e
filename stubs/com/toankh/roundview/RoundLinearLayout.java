// Stand-in for the round-view library's layout (not served): a plain LinearLayout.
package com.toankh.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout
{
    public RoundLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
