// Stand-in for Android-PickerView 3.x TimePickerView: a bottom dialog with one wheel per shown
// field (year, month, day, hour, minute, second), each followed by its label, and 取消/确定.
// 确定 hands the chosen date, kept within the range, to the listener with the view passed to show.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder b;
    private final Calendar current = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        b = builder;
        if (b.date != null) {
            current.setTimeInMillis(b.date.getTimeInMillis());
        }
    }

    public void show(final View v) {
        Context context = b.context;
        float dp = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", b.cancelColor, dp);
        TextView submit = button(context, "确定", b.submitColor, dp);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(context);
            wheels.addView(pickers[i]);
            TextView label = new TextView(context);
            label.setText(b.labels[i]);
            label.setTextSize(b.contentSize);
            label.setTextColor(Color.parseColor("#333333"));
            wheels.addView(label);
        }
        // Only the year wheel follows setRangDate, defaulting to 1900–2100. The month and day
        // wheels always span the whole year and month, unlike the library, which narrows them in
        // the range's first and last year. So here an out-of-range pick is only pulled back to
        // start or end on 确定.
        setRange(pickers[0], b.start != null ? b.start.get(Calendar.YEAR) : 1900,
                b.end != null ? b.end.get(Calendar.YEAR) : 2100, current.get(Calendar.YEAR));
        setRange(pickers[1], 1, 12, current.get(Calendar.MONTH) + 1);
        setRange(pickers[2], 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        setRange(pickers[3], 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setRange(pickers[4], 0, 59, current.get(Calendar.MINUTE));
        setRange(pickers[5], 0, 59, current.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] != null) {
                    pickers[2].setMaxValue(read(pickers).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(monthDays);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(monthDays);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar chosen = read(pickers);
                if (b.start != null && chosen.before(b.start)) chosen.setTimeInMillis(b.start.getTimeInMillis());
                if (b.end != null && chosen.after(b.end)) chosen.setTimeInMillis(b.end.getTimeInMillis());
                current.setTimeInMillis(chosen.getTimeInMillis());
                dialog.dismiss();
                b.listener.onTimeSelect(chosen.getTime(), v);
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** The date on the wheels; fields without a wheel keep the current date's value. */
    private Calendar read(NumberPicker[] pickers) {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        int day = pickers[2] != null ? pickers[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
        }
        return c;
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        if (picker != null) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private static TextView button(Context context, String text, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return tv;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLUE;
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Each label sits once beside its wheel, so there is nothing to switch. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The picker always shows as a bottom dialog over the activity. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        /** The picker always shows as a bottom dialog over the activity. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
