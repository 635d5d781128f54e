/*
 * Holds one device's identity, its descriptive strings and its function list as fields set once in
 * the constructor. DeviceConverter fills each field from the matching field of an SDK Device
 * record.
 */
package com.ixvadex.control.core;

import java.util.List;

/**
 * A device of the IR-blaster SDK, as DeviceConverter builds it.
 */
public class DeviceInfo
{
    public final int id;
    public final String brand;
    public final String type;
    public final String model;
    public final String codeset;
    public final String name;
    public final String region;
    /**
     * The list reference is final but is stored as passed, not copied, and it may hold null
     * entries where the source function was null.
     */
    public final List<FunctionInfo> functions;

    public DeviceInfo(final int id, final String brand, final String type, final String model, final String codeset,
                      final String name, final String region, final List<FunctionInfo> functions) {
        this.id = id;
        this.brand = brand;
        this.type = type;
        this.model = model;
        this.codeset = codeset;
        this.name = name;
        this.region = region;
        this.functions = functions;
    }
}
