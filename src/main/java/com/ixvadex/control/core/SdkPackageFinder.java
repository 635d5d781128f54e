/*
 * Works out which installed package name to use for the SDK and caches it for the rest of the
 * process. resolvePackage calls findSdkPackage, which scans the installed packages and may
 * overwrite defaultPackage with the first name that starts with the expected prefix. The cached
 * value then becomes that name. It falls back to the bare prefix string when nothing matched or
 * when the scan threw.
 */
package com.ixvadex.control.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SdkPackageFinder
{
    private static String cachedPackage;
    private static String defaultPackage;

    static 
    {
        defaultPackage = "com.uei.lg.quicksetsdk";
    }

    protected static String resolvePackage(final Context context) {
        // Only the first call scans, so packages installed or removed later are never seen.
        if (SdkPackageFinder.cachedPackage != null) {
            return SdkPackageFinder.cachedPackage;
        }
        if (findSdkPackage("com.uei.lg.quicksetsdk", context)) {
            SdkPackageFinder.cachedPackage = SdkPackageFinder.defaultPackage;
        }
        else {
            SdkPackageFinder.cachedPackage = "com.uei.lg.quicksetsdk";
        }
        return SdkPackageFinder.cachedPackage;
    }

    private static boolean findSdkPackage(final String packagePrefix, final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Returns false only when listing packages throws. A missing PackageManager or an empty
        // list still counts as success and leaves defaultPackage unchanged.
        boolean listed = true;
        if (packageManager != null) {
            try {
                final List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_SERVICES);
                if (installedPackages != null) {
                    for (final PackageInfo packageInfo : installedPackages) {
                        if (packageInfo.packageName.startsWith("com.uei.lg.quicksetsdk")) {
                            SdkPackageFinder.defaultPackage = packageInfo.packageName;
                            break;
                        }
                    }
                }
            }
            catch (Exception ex) {
                listed = false;
            }
        }
        return listed;
    }
}
