// Stand-in for the IR-blaster SDK's device record (not served): the fields that DeviceConverter reads.
package com.uei.control;

import java.util.List;

public class Device
{
    public int a_4;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public List<IRFunction> h;
}
