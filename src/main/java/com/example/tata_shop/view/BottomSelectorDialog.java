/*
 * Shows a bottom sheet for choosing an address level by level: province, city, county, then
 * street. The Selector keeps one data list and one picked item per level in parallel arrays
 * indexed 0 to 3. Tapping a row records the pick, clears deeper picks and notifies the listener,
 * which loads the next level and passes it back through the matching setter. A null or empty list
 * from a setter, or a street pick, sends the whole chain of picks to onAddressSelected. Tabs above
 * the list show the picks so far and let the user go back to an earlier level.
 */
package com.example.tata_shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.Street;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部地址选择弹窗：省 → 市 → 区县 → 街道，下一级数据为空时完成选择
 */
public class BottomSelectorDialog extends Dialog {

    private final Selector selector;

    public BottomSelectorDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new Selector(context);
        setContentView(selector.root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and 360dp tall, e.g. 1080 px at density 3.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (360 * context.getResources().getDisplayMetrics().density));
    }

    public Selector getSelector() {
        return selector;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // Must be set before any setter runs or any row is picked, since both call the listener
        // directly.
        selector.listener = listener;
    }

    public static class Selector {
        private final LinearLayout root;
        /**
         * One tab per level; only tabs up to the level being shown are visible.
         */
        private final TextView[] tabs = new TextView[4];
        private final ArrayAdapter<String> adapter;
        /**
         * Rows offered at each level, kept as the setters gave them.
         */
        private final List<?>[] data = new List<?>[4];
        /**
         * Item chosen at each level; slots deeper than the latest pick are null.
         */
        private final Object[] picked = new Object[4];
        /**
         * Level whose rows the list shows now; pick() reads it to know what a tap means.
         */
        private int level;
        private OnAddressSelectedListener listener;

        Selector(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout tabBar = new LinearLayout(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < tabs.length; i++) {
                final int index = i;
                tabs[i] = new TextView(context);
                tabs[i].setPadding(pad, pad, pad, pad);
                tabs[i].setTextSize(15);
                tabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap shows that level again from its stored rows; deeper picks stay
                        // recorded until a new row is picked at that level.
                        show(index);
                    }
                });
                tabBar.addView(tabs[i]);
            }
            root.addView(tabBar);
            ListView listView = new ListView(context);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(position);
                }
            });
            // Zero height with weight 1 lets the list fill whatever the tab bar leaves of the
            // window.
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        public void setProvinces(List<Province> provinces) {
            set(0, provinces);
        }

        public void setCities(List<City> cities) {
            set(1, cities);
        }

        public void setCountries(List<County> countries) {
            set(2, countries);
        }

        public void setStreets(List<Street> streets) {
            set(3, streets);
        }

        /**
         * A null or empty list means the chain ended at the previous level, so the listener gets
         * the picks so far and the shown level is unchanged. Example: a county with no streets
         * calls onAddressSelected(province, city, county, null).
         */
        private void set(int lv, List<?> list) {
            if (list == null || list.isEmpty()) {
                listener.onAddressSelected((Province) picked[0], (City) picked[1], (County) picked[2], (Street) picked[3]);
                return;
            }
            // Replacing this level doesn't clear deeper lists, but show() and pick() only read the
            // current level.
            data[lv] = list;
            show(lv);
        }

        private void show(int lv) {
            level = lv;
            adapter.clear();
            for (Object o : data[lv]) {
                adapter.add(name(o));
            }
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setVisibility(i <= lv ? View.VISIBLE : View.GONE);
                // Earlier tabs show their picks and the current tab shows the prompt; at level 2
                // the tabs read province, city, 请选择, and the street tab is hidden.
                tabs[i].setText(i < lv ? name(picked[i]) : "请选择");
                tabs[i].setTextColor(i == lv ? Color.parseColor("#FF4A6A") : Color.parseColor("#333333"));
            }
        }

        private void pick(int position) {
            Object o = data[level].get(position);
            // Clearing deeper picks means the final callback never reports, for example, a city
            // left over from a previous province.
            picked[level] = o;
            Arrays.fill(picked, level + 1, picked.length, null);
            // The tab shows the pick at once; show() derives the same text from picked when the
            // next level arrives.
            tabs[level].setText(name(o));
            switch (level) {
                case 0:
                    listener.onProvinceSelected((Province) o);
                    break;
                case 1:
                    listener.onCitySelected((City) o);
                    break;
                case 2:
                    listener.onCountySelected((County) o);
                    break;
                // Level 3 completes the chain here; the lower levels wait for the listener to
                // supply the next list.
                default:
                    listener.onAddressSelected((Province) picked[0], (City) picked[1], (County) picked[2], (Street) o);
                    break;
            }
        }

        private static String name(Object o) {
            if (o instanceof Province) return ((Province) o).name;
            if (o instanceof City) return ((City) o).name;
            if (o instanceof County) return ((County) o).name;
            // Anything that is not a Province, City or County is cast to Street, so any other type
            // throws ClassCastException.
            return ((Street) o).name;
        }
    }
}
