package com.ixvadex.control.core;

/**
 * An IR action that DeviceConverter turns into the SDK's IRAction.
 */
public class ActionInfo
{
    public int id;
    public String data;
    public int duration;
}
