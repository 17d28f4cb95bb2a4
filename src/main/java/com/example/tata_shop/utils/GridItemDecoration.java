/*
 * A DividerItemDecoration with no changes. orientation takes its HORIZONTAL or VERTICAL constants.
 */
package com.example.tata_shop.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线，用 setDrawable 设置样式
 */
public class GridItemDecoration extends DividerItemDecoration {

    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
