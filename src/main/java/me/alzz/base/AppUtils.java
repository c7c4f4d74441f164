/*
 * Checks for an installed app by asking the package manager for its info, and reads
 * NameNotFoundException as not installed.
 */
package me.alzz.base;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    /**
     * Whether the package is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private AppUtils() {
    }
}
