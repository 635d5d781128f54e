/*
 * Checks three SDK helpers. SdkPackageFinder must find the SDK package through the package
 * manager. TokenLoader must give a token only when its stream has bytes. DeviceConverter must copy
 * each field in order and leave nulls where they were.
 */
package com.ixvadex.control.core;

import android.content.pm.PackageInfo;

import com.uei.control.Device;
import com.uei.control.IRAction;
import com.uei.control.IRFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest
{
    @Test
    public void resolvePackageFindsTheInstalledSdkPackage()
    {
        PackageInfo sdk = new PackageInfo();
        sdk.packageName = "com.uei.lg.quicksetsdk.tv";
        // The package is registered with the shadow package manager, so resolvePackage sees it as
        // installed on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sdk);
        assertEquals("com.uei.lg.quicksetsdk.tv", SdkPackageFinder.resolvePackage(RuntimeEnvironment.getApplication()));
    }

    /**
     * Overriding openTokenStream lets getToken read the given bytes instead of whatever resource
     * it would normally open.
     */
    private static TokenLoader loaderReading(final byte[] bytes)
    {
        return new TokenLoader()
        {
            @Override
            protected InputStream openTokenStream()
            {
                return new ByteArrayInputStream(bytes);
            }
        };
    }

    @Test
    public void tokenIsNullWithoutAResourceOrWithAnEmptyOne()
    {
        // A plain TokenLoader finds no token resource in this environment, and an empty stream is
        // treated the same; any non-empty input yields a non-null token.
        assertNull(new TokenLoader().getToken());
        assertNull(loaderReading(new byte[0]).getToken());
        assertNotNull(loaderReading(new byte[]{1, 2, 3}).getToken());
    }

    @Test
    public void convertersKeepNullsAndMapEachValueInOrder()
    {
        // Null input gives null, and so do an empty device array and an empty function list,
        // rather than empty results.
        assertNull(DeviceConverter.convertDevice(null));
        assertNull(DeviceConverter.convertDevices(new Device[0]));
        assertNull(DeviceConverter.convertFunctions(Collections.<IRFunction>emptyList()));
        assertNull(DeviceConverter.convertAction(null));

        IRFunction power = new IRFunction();
        power.a = 7;
        power.b = "power";
        power.c = "Power";
        power.d = true;
        Device device = new Device();
        device.a_4 = 3;
        device.b = "b";
        device.c = "c";
        device.d = "d";
        device.e = "e";
        device.f = "f";
        device.g = "g";
        // The null entry must come back as null at index 1 of the converted functions, with the
        // list size kept at two.
        device.h = Arrays.asList(power, null);

        // A null device keeps its slot in the result, so the result has the same length and
        // positions as the input.
        DeviceInfo[] infos = DeviceConverter.convertDevices(new Device[]{device, null});
        assertEquals(2, infos.length);
        assertNull(infos[1]);
        DeviceInfo info = infos[0];
        // The seven Device fields a_4 and b to g land in id, brand, type, model, codeset, name and
        // region, in that order.
        assertEquals(Arrays.asList(3, "b", "c", "d", "e", "f", "g"),
                Arrays.asList(info.id, info.brand, info.type, info.model, info.codeset, info.name, info.region));
        assertEquals(2, info.functions.size());
        assertNull(info.functions.get(1));
        FunctionInfo function = info.functions.get(0);
        assertEquals(Arrays.asList(7, "power", "Power", true),
                Arrays.asList(function.id, function.name, function.label, function.learned));

        ActionInfo action = new ActionInfo();
        action.id = 4;
        action.data = "0000 006d";
        action.duration = 250;
        // convertAction copies id, data and duration unchanged into the SDK's IRAction.
        IRAction irAction = DeviceConverter.convertAction(action);
        assertEquals(Arrays.asList(4, "0000 006d", 250), Arrays.asList(irAction.id, irAction.data, irAction.duration));
    }
}
