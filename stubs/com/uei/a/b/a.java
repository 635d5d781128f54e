// Stand-in for the IR-blaster SDK's token codec (not served). The SDK hides its token; this
// stand-in decodes nothing and gives the bytes as hex digits.
package com.uei.a.b;

import java.math.BigInteger;

public class a
{
    public String a(byte[] bytes)
    {
        return new BigInteger(1, bytes).toString(16);
    }
}
