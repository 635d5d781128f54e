/*
 * Holds the content URIs of a settings provider: its root, its devices table, and a devices path
 * restricted to entries with no room. DevicesTable inherits the _ID and _COUNT column names from
 * BaseColumns.
 */
package com.ixvadex.settings.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SettingsContract
{
    public static final Uri rootUri;

    static {
        rootUri = Uri.parse("content://com.lge.qremote.settings.provider/");
    }

    public interface DevicesTable extends BaseColumns
    {
        public static final Uri devicesUri = Uri.parse("content://com.lge.qremote.settings.provider/tblDevices");
        public static final Uri noRoomDevicesUri = Uri.parse("content://com.lge.qremote.settings.provider/tblDevices/NoRoom");
    }
}
