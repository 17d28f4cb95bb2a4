/*
 * Shows a single-column option list in a bottom dialog and reports the chosen index. The Builder
 * collects the listener, title, colors and text size. setPicker loads the items, and show() builds
 * a new dialog each time, with a cancel / title / confirm bar above a ListView. Tapping a row only
 * marks it and recolors the list. Confirming dismisses the dialog and passes that index as the
 * first argument; the other two are always 0.
 */
package com.example.tata_shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：底部弹窗，单列选项
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * options1 is the chosen index; this picker always passes 0 for option2 and options3.
         */
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = Color.LTGRAY;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLUE;
        private int textColorCenter = Color.BLACK;
        /**
         * Row text size in sp, the unit TextView.setTextSize(float) uses.
         */
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final List<Object> items = new ArrayList<>();
    /**
     * Index of the row drawn in the center color and reported on confirm; it starts at 0 and
     * carries over between show() calls.
     */
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Items are copied into the picker's own list, and each row shows its item's toString()
     * through ArrayAdapter.
     */
    public void setPicker(List<?> options) {
        items.clear();
        items.addAll(options);
    }

    /**
     * 默认选中第一项
     */
    public void setSelectOptions() {
        // Only resets to the first row; it doesn't check that any items exist.
        selected = 0;
    }

    public void show() {
        Context context = builder.context;
        // Each call builds a new dialog; earlier dialogs are not reused.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", builder.cancelColor);
        TextView title = barText(context, builder.title, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", builder.submitColor);
        bar.addView(cancel);
        // Zero width with weight 1 gives the title all the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        // The adapter reads the items list directly, so it shows whatever setPicker loaded last.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(builder.contentTextSize);
                // Only the selected row gets textColorCenter; all other rows are gray.
                tv.setTextColor(position == selected ? builder.textColorCenter : Color.GRAY);
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                // Redraws the rows so the color moves to the tapped one; the dialog stays open.
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(listView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without a tap, the current selected value is reported, which is 0 on first use;
                // with an empty list the result is still 0.
                builder.listener.onOptionsSelect(selected, 0, 0, v);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom of the screen, with height wrapping the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView barText(Context context, String text, int color) {
        TextView tv = new TextView(context);
        // 15dp padding on every side, e.g. 45 px at density 3.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(16);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }
}
