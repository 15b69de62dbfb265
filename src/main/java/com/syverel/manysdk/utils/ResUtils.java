/*
 * Looks up resource ids by name in the running app's package, so layouts, views and strings are
 * referenced without generated constants. Also reads the app's manifest meta-data.
 */
package com.syverel.manysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 按名字查找资源（资源编号由打包决定）
 */
public class ResUtils {

    /**
     * The application's meta-data from the manifest, or null when it has none.
     */
    public static Bundle getApplicationMetaData(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without that flag the field is
            // null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getApplicationMetaData:" + e.getMessage());
            return null;
        }
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when the package has no resource of that name and
        // type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
