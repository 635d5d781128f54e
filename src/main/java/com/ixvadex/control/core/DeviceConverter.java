package com.ixvadex.control.core;

import com.uei.control.Device;
import com.uei.control.IRAction;
import com.uei.control.IRFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-preserving converters: a null input always gives a null output.
 */
class DeviceConverter
{
    public static DeviceInfo convertDevice(final Device device) {
        DeviceInfo deviceInfo = null;
        if (device != null) {
            deviceInfo = new DeviceInfo(device.a_4, device.b, device.c, device.d, device.e, device.f, device.g, convertFunctions(device.h));
        }
        return deviceInfo;
    }

    /**
     * Null or empty input returns null rather than an empty array. A null element becomes a null
     * entry at the same index.
     */
    public static DeviceInfo[] convertDevices(final Device[] array) {
        DeviceInfo[] array2 = null;
        if (array != null && array.length > 0) {
            array2 = new DeviceInfo[array.length];
            for (int i = 0; i < array.length; ++i) {
                array2[i] = convertDevice(array[i]);
            }
        }
        return array2;
    }

    public static FunctionInfo convertFunction(final IRFunction irFunction) {
        FunctionInfo functionInfo = null;
        if (irFunction != null) {
            functionInfo = new FunctionInfo(irFunction.a, irFunction.b, irFunction.c, irFunction.d);
        }
        return functionInfo;
    }

    /**
     * Null or empty input returns null, not an empty list. Order is kept, and null elements map to
     * null entries.
     */
    public static List<FunctionInfo> convertFunctions(final List<IRFunction> list) {
        List<FunctionInfo> list2 = null;
        if (list != null && list.size() > 0) {
            list2 = new ArrayList<FunctionInfo>(list.size());
            for (final IRFunction irFunction : list) {
                list2.add(convertFunction(irFunction));
            }
        }
        return list2;
    }

    /**
     * Maps id, data and duration one to one.
     */
    public static IRAction convertAction(final ActionInfo actionInfo) {
        IRAction irAction = null;
        if (actionInfo != null) {
            irAction = new IRAction(actionInfo.id, actionInfo.data, actionInfo.duration);
        }
        return irAction;
    }
}
