// Stand-in for the SpeedDialog library's button listener.
package com.example.SpeedDialog.listener;

import android.app.Dialog;

public interface OnSelectClickListener {
    void onClick(Dialog dialog);
}
