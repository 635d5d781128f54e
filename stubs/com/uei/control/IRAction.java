// Stand-in for the IR-blaster SDK's action record (not served): holds what DeviceConverter hands it.
package com.uei.control;

public class IRAction
{
    public final int id;
    public final String data;
    public final int duration;

    public IRAction(int id, String data, int duration)
    {
        this.id = id;
        this.data = data;
        this.duration = duration;
    }
}
