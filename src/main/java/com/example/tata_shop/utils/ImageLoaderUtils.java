/*
 * Reports whether a context can still be used for a load.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Context;

public class ImageLoaderUtils {

    /**
     * 页面已关闭时不再加载图片
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-activity contexts, such as the application context, are always accepted.
        return true;
    }
}
