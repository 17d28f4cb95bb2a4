/*
 * Builds an AlertDialog whose two buttons only call the supplied listeners and leave closing to
 * the caller. The buttons are first created with null listeners. Once the dialog is shown, their
 * click handlers are replaced with plain View listeners, which bypass the dialog's automatic
 * dismiss. create() does not show the dialog, so the caller must still call show().
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * 确认框：点按钮只回调，由调用方决定何时关闭
     */
    public static class Builder {
        private final Context context;
        private final boolean cancelable;
        private final boolean canceledOnTouchOutside;
        private final String message;
        private final String positiveText;
        private final DialogInterface.OnClickListener positiveListener;
        private final String negativeText;
        private final DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, boolean cancelable, boolean canceledOnTouchOutside, String message,
                       String positiveText, DialogInterface.OnClickListener positiveListener,
                       String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.context = context;
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            this.message = message;
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
        }

        public AlertDialog create() {
            // The null button listeners here still make the dialog create both buttons. The real
            // handlers are attached in onShow.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(positiveText, null)
                    .setNegativeButton(negativeText, null)
                    .create();
            // With both flags false, as AppUtils.CallPhone passes them, back presses and taps
            // outside leave the dialog open.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // The buttons are looked up in onShow, once the dialog's views have been
                    // built.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both listeners are called without a null check, so callers must pass
                            // non-null ones.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            });
            return dialog;
        }
    }
}
