// Stand-in for the SpeedDialog library's dialog: a title, a message and buttons. Type 3 is a
// notice with a single sure button; the default type asks to confirm (cancel / sure). A button
// runs its listener, if any, and closes the dialog.
package com.example.SpeedDialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.SpeedDialog.listener.OnSelectClickListener;

public class SpeedDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvSure;
    private OnSelectClickListener sureListener;

    public SpeedDialog(Context context) {
        this(context, 0);
    }

    public SpeedDialog(Context context, int type) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);

        tvTitle = text(context, 17, Color.parseColor("#333333"), (int) (20 * dp));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvMessage = text(context, 15, Color.parseColor("#666666"), (int) (16 * dp));
        root.addView(tvTitle);
        root.addView(tvMessage);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        if (type != 3) {
            TextView tvCancel = text(context, 16, Color.parseColor("#999999"), 0);
            tvCancel.setText("取消");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tvSure = text(context, 16, Color.parseColor("#ff6c91"), 0);
        tvSure.setText("确定");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(SpeedDialog.this);
                }
                dismiss();
            }
        });
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, int sp, int color, int padding) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    public SpeedDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SpeedDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public SpeedDialog setSureText(String text) {
        tvSure.setText(text);
        return this;
    }

    public SpeedDialog setSureClickListener(OnSelectClickListener listener) {
        sureListener = listener;
        return this;
    }
}
