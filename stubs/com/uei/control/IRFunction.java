// Stand-in for the IR-blaster SDK's function record (not served): the fields that DeviceConverter reads.
package com.uei.control;

public class IRFunction
{
    public int a;
    public String b;
    public String c;
    public boolean d;
}
