// Stand-in for the IR-blaster SDK's token reader (not served). The SDK hides its token; this
// stand-in decodes nothing and hands the bytes back as they are.
package com.uei.a.a;

public class b
{
    public static byte[] a(byte[] bytes)
    {
        return bytes;
    }
}
