/*
 * Converts objects from the external control library into this package's info types, and one info
 * type back. Devices and their function lists become DeviceInfo and FunctionInfo, and an
 * ActionInfo becomes an IRAction. Each method maps null input to null. The list and array forms
 * also return null, not an empty container, when there is nothing to convert.
 */
package com.ixvadex.control.core;

import com.uei.control.Device;
import com.uei.control.IRAction;
import com.uei.control.IRFunction;

import java.util.ArrayList;
import java.util.List;

class DeviceConverter
{
    public static DeviceInfo convertDevice(final Device device) {
        DeviceInfo deviceInfo = null;
        if (device != null) {
            // Fields are passed by position, and the function list goes through convertFunctions,
            // so a device with no functions gets a null list rather than an empty one.
            deviceInfo = new DeviceInfo(device.a_4, device.b, device.c, device.d, device.e, device.f, device.g, convertFunctions(device.h));
        }
        return deviceInfo;
    }

    public static DeviceInfo[] convertDevices(final Device[] devices) {
        DeviceInfo[] deviceInfos = null;
        if (devices != null && devices.length > 0) {
            deviceInfos = new DeviceInfo[devices.length];
            for (int i = 0; i < devices.length; ++i) {
                // A null element stays null at the same index, so the output always has the same
                // length as the input.
                deviceInfos[i] = convertDevice(devices[i]);
            }
        }
        return deviceInfos;
    }

    public static FunctionInfo convertFunction(final IRFunction irFunction) {
        FunctionInfo functionInfo = null;
        if (irFunction != null) {
            functionInfo = new FunctionInfo(irFunction.a, irFunction.b, irFunction.c, irFunction.d);
        }
        return functionInfo;
    }

    public static List<FunctionInfo> convertFunctions(final List<IRFunction> functions) {
        List<FunctionInfo> functionInfos = null;
        if (functions != null && functions.size() > 0) {
            functionInfos = new ArrayList<FunctionInfo>(functions.size());
            for (final IRFunction irFunction : functions) {
                functionInfos.add(convertFunction(irFunction));
            }
        }
        return functionInfos;
    }

    public static IRAction convertAction(final ActionInfo actionInfo) {
        IRAction irAction = null;
        if (actionInfo != null) {
            irAction = new IRAction(actionInfo.id, actionInfo.data, actionInfo.duration);
        }
        return irAction;
    }
}
