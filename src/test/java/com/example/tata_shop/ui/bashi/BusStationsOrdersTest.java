/*
 * Drives the bus merchant's station list with its add popup, city picker and place picker, as well
 * as orders, verification records and the account. Most lists load asynchronously, so waits on
 * ListView counts, adapter sizes or text come before every assertion. Picker screens are run
 * through BusFleetTest's child and result helpers. records seeds extra orders so the paging tests
 * have more than one page of records.
 */
package com.example.tata_shop.ui.bashi;

import static com.example.tata_shop.ui.bashi.BusFleetTest.child;
import static com.example.tata_shop.ui.bashi.BusFleetTest.day;
import static com.example.tata_shop.ui.bashi.BusFleetTest.open;
import static com.example.tata_shop.ui.bashi.BusFleetTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** The bus merchant's stations (with city and place pickers), orders, verification records and account. */
public class BusStationsOrdersTest extends AppTest {

    @Test
    public void stationsGroupedSearchDeleteAndAdd() {
        Activity st = open("站点管理");
        ListView list = stations(st, 5);
        // Row 0 opens the "C" letter group and shows its header; row 1 is in the same group, so
        // its header is hidden.
        assertEquals(View.VISIBLE, letter(list, 0).getVisibility());
        assertEquals("C", letter(list, 0).getText().toString());
        assertEquals(View.GONE, letter(list, 1).getVisibility());
        type(st, R.id.etSearch, "长春");
        stations(st, 2);
        // While a search is active, the rows show a distance ending in km.
        assertEquals(true, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_distance)).getText().toString().endsWith("km"));
        type(st, R.id.etSearch, "");
        stations(st, 5);
        // Deleting the fourth of five stations leaves 4.
        list.getAdapter().getView(3, null, list).findViewById(R.id.ivDelete).performClick();
        clickText(dialog(), "删除");
        stations(st, 4);

        View pop = popup(st);
        pop.findViewById(R.id.tvCity).performClick();
        Activity cities = child(st);
        rowWith(cities, "黑龙江省").performClick();
        // The city picker goes province first, then city, on the same child screen.
        rowWith(cities, "哈尔滨市").performClick();
        result(st, cities);
        pop.findViewById(R.id.tvChooseLocation).performClick();
        Activity poi = child(st);
        type(poi, R.id.keyword, "冰雪");
        rowWith((RecyclerView) poi.findViewById(R.id.lv_poi), "冰雪大世界").performClick();
        result(st, poi);
        // Picking a place fills the location field with that place's address.
        assertEquals("松北区太阳岛西侧", ((TextView) pop.findViewById(R.id.tvZDLocation)).getText().toString());
        ((EditText) pop.findViewById(R.id.etZDName)).setText("冰雪大世界");
        pop.findViewById(R.id.tvAll).performClick();
        // Saving from the popup adds the new station as the fifth row.
        stations(st, 5);
        assertNotNull(findText(list.getAdapter().getView(4, null, list), "冰雪大世界"));
    }

    @Test
    public void stationAddChecksNameCityAddressAndDuplicates() {
        Activity st = open("站点管理");
        stations(st, 5);
        View pop = popup(st);
        pop.findViewById(R.id.tvAll).performClick();
        // Saving the popup checks the name, then the city, then the location; only then does the
        // server answer that the station already exists.
        assertEquals("请输入站点名称", toast());
        ((EditText) pop.findViewById(R.id.etZDName)).setText("哈尔滨站");
        pop.findViewById(R.id.tvAll).performClick();
        assertEquals("请选择城市", toast());
        ((TextView) pop.findViewById(R.id.tvCity)).setText("哈尔滨市");
        pop.findViewById(R.id.tvAll).performClick();
        assertEquals("请选择定位地点", toast());
        ((TextView) pop.findViewById(R.id.tvZDLocation)).setText("南岗区铁路街1号");
        pop.findViewById(R.id.tvAll).performClick();
        waitUntil(() -> findText(dialog(), "该站点已存在，请勿重复添加") != null);
    }

    @Test
    public void ordersPagedAndOpenDetail() {
        Activity orders = open("订单管理");
        waitUntil(() -> data(orders).size() == 10);
        ((SmartRefreshLayout) orders.findViewById(R.id.refreshLayout)).autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> data(orders).size() == 12);
        rowWith(orders, "订单号：BS20001").performClick();
        Activity detail = next(orders);
        waitUntil(() -> text(detail, R.id.tvType).equals("线路：[环湖1号线]哈尔滨站-->太阳岛风景区"));
        assertEquals("待乘车", text(detail, R.id.tvState));
        assertEquals("订单金额：¥50.00", text(detail, R.id.tvContent));
        assertEquals("乘车人：赵敏、赵小雨", text(detail, R.id.tvName));
    }

    @Test
    public void recordsFilterByDatesClearAndOpen() {
        Activity rec = open("验单记录");
        waitUntil(() -> data(rec).size() == 8);
        click(rec, R.id.tv_start);
        clickText(dialog(), "确定");
        click(rec, R.id.btn_shaixuan);
        assertEquals("请选择结束日期", toast());
        click(rec, R.id.tv_end);
        clickText(dialog(), "确定");
        click(rec, R.id.btn_shaixuan);
        // Filtering to this month keeps 2 records if yesterday is in the same month and 1
        // otherwise. For example, on the 1st of a month, day(-1) falls in the previous month, so
        // the count is 1.
        int thisMonth = day(-1).startsWith(day(0).substring(0, 7)) ? 2 : 1;
        waitUntil(() -> data(rec).size() == thisMonth);
        click(rec, R.id.tv_all);
        waitUntil(() -> data(rec).size() == 8);
        rowWith(rec, "订单号：BS20006").performClick();
        // A cancelled order only shows a toast, while a completed one opens its detail screen.
        assertEquals("订单已取消，无法查看", toast());
        rowWith(rec, "订单号：BS20002").performClick();
        Activity detail = next(rec);
        waitUntil(() -> text(detail, R.id.tvState).equals("已乘车"));
    }

    @Test
    public void recordsLoadMoreAfterAFailureSkipsNoPage() throws Exception {
        // Twelve extra records on top of the 8 seeded ones fill more than one page of 10.
        records(12);
        Activity rec = open("验单记录");
        waitUntil(() -> data(rec).size() == 10);
        backend.stop();
        SmartRefreshLayout rl = rec.findViewById(R.id.refreshLayout);
        pull(rec, true);
        waitUntil(() -> {
            // Each poll advances the looper by 100 ms until the refresh layout settles back to
            // None after the failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rl.getState() == RefreshState.None;
        });
        backend = Backend.start();
        // The restarted backend gets the same twelve copies; reaching 20 shows that the failed
        // load did not skip the second page.
        records(12);
        pull(rec, true);
        waitUntil(() -> data(rec).size() == 20);
    }

    @Test
    public void accountShowsBalanceAndRecords() {
        Activity acc = open("账户查询");
        waitUntil(() -> text(acc, R.id.tvTotalMoney).equals("账户余额：¥1286.50") && data(acc).size() == 3);
        // The ¥75.00 row is labelled as ticket income.
        assertNotNull(findText(rowWith(acc, "¥75.00"), "车票收入"));
    }

    /** Adds n checked bus orders, copies of BS20002, to the verification records. */
    private void records(int n) {
        JsonObject used = backend.store.find("orders", "order_number", "BS20002");
        for (int i = 0; i < n; i++) {
            JsonObject o = used.deepCopy();
            // Distinct order numbers BS2100 to BS21011 keep each copy a separate order, while the
            // rest of the fields stay those of BS20002.
            o.addProperty("order_number", "BS210" + i);
            backend.store.add("orders", o);
        }
    }

    private static ListView stations(Activity st, int count) {
        ListView list = st.findViewById(R.id.listview_all_city);
        // Waits for both the adapter and the exact count, so this also waits for a search, delete
        // or add to finish reloading.
        waitUntil(() -> list.getAdapter() != null && list.getCount() == count);
        return list;
    }

    private static TextView letter(ListView list, int position) {
        // Passing a null convertView inflates a fresh row, so its visibility comes only from the
        // adapter's logic for that position.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_item_city_listview_letter);
    }

    /** Opens the add-station popup and returns its content. */
    private static View popup(Activity st) {
        click(st, R.id.tvFaBu);
        // tvFaBu opens a PopupWindow instead of a dialog, so the content comes from the
        // application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
