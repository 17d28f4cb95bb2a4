/*
 * Callback that receives the clicked view and its position in a list.
 */
package com.example.tata_shop.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
