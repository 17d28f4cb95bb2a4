/*
 * Shows text labels as tappable chips that wrap onto new lines, with at most maxSelect selected at
 * a time. The selection is kept as child indices. setLabels rebuilds the chips and clears the
 * selection, and each tap or setSelects call repaints every chip from that index list. onMeasure
 * and onLayout use the same left-to-right wrapping walk, so the measured height matches where the
 * chips are placed.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的标签，自动换行排列
 */
public class LabelsView extends ViewGroup {

    private final List<String> labels = new ArrayList<>();
    /**
     * Indices into labels of the selected chips, in the order they were added.
     */
    private final List<Integer> selects = new ArrayList<>();
    /**
     * Starts at 0, so taps can't select anything until setMaxSelect is called.
     */
    private int maxSelect;
    /**
     * Spacing between chips in both directions, 8dp.
     */
    private final int gap;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setLabels(List<String> list) {
        removeAllViews();
        labels.clear();
        labels.addAll(list);
        selects.clear();
        for (int i = 0; i < labels.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(labels.get(i));
            tv.setTextSize(13);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selects.contains(index)) {
                        // Integer.valueOf makes this remove(Object); remove(int) would drop the
                        // entry at that position instead.
                        selects.remove(Integer.valueOf(index));
                    } else if (selects.size() < maxSelect) {
                        selects.add(index);
                    }
                    refresh();
                }
            });
            addView(tv);
        }
        refresh();
    }

    public void setSelects(List<Integer> list) {
        selects.clear();
        // The indices are taken as given, with no maxSelect or range check; indices out of range
        // never match a chip.
        selects.addAll(list);
        refresh();
    }

    /**
     * Returns labels in display order, not selection order; selects [2, 0] gives label 0, then
     * label 2.
     */
    public List<String> getSelectLabelDatas() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (selects.contains(i)) {
                result.add(labels.get(i));
            }
        }
        return result;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = selects.contains(i);
            TextView tv = (TextView) getChildAt(i);
            // Each chip gets a new pill background with 14dp corners on every refresh.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(14));
            bg.setColor(checked ? Color.parseColor("#FF4A6A") : Color.parseColor("#F2F2F2"));
            tv.setBackground(bg);
            tv.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A chip wraps only when the row already holds one (x > 0), so a chip wider than the
            // view gets a line of its own. Example: width 300, gap 8, chips 120 wide: the first
            // two sit at x 0 and 128, x becomes 256, and the third (256 + 120 > 300) starts a new
            // row.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            // x includes a gap after each chip, so the next chip's wrap test counts that gap.
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is the spec size in every mode. Height is the last row's top plus its tallest
        // chip, and 0 when there are no children.
        setMeasuredDimension(width, y + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            // Repeats the onMeasure walk, so chips land in the rows they were measured in.
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        // Truncates instead of rounding; 5dp at density 1.5 gives 7 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
