// Stand-in for the tasks SDK (com.liyan.base), which no registry serves: its package lookups.
package com.liyan.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class LYPackageUtils {

    /**
     * The versionCode of an installed package; throws NameNotFoundException for any other.
     */
    public static int getAppVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    }
}
