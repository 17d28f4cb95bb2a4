/*
 * Shows a two-item chooser and opens ReleaseLinesActivity with the chosen product type.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.tata_shop.ui.travel.ReleaseLinesActivity;

/**
 * 新增产品前选择产品类型："1" 普通线路，"2" 拼团线路
 */
public class AddTypeActionUtils {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择产品类型")
                .setItems(new String[]{"普通线路", "拼团线路"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the list position, 0 or 1, so the type becomes "1" or "2". The
                        // first argument is passed as an empty string.
                        ReleaseLinesActivity.forward(activity, "", "" + (which + 1));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
