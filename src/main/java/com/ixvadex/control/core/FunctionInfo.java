package com.ixvadex.control.core;

/**
 * A function (key) of a device, as DeviceConverter builds it.
 */
public class FunctionInfo
{
    public final int id;
    public final String name;
    public final String label;
    public final boolean learned;

    public FunctionInfo(final int id, final String name, final String label, final boolean learned) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.learned = learned;
    }
}
