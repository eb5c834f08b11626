// Stand-in for the Mob SMSSDK (cn.smssdk / com.mob), which no registry serves.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static DeviceHelper getInstance(Context context) {
        return new DeviceHelper(context);
    }

    /** True when the app holds the permission. */
    public boolean checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
