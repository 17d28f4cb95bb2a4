/*
 * Holds an Activity reference until release() sets it back to null.
 */
package com.example.tata_shop.utils;

import android.app.Activity;

public class ProcessResultUtil {
    private Activity activity;

    public ProcessResultUtil(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}
