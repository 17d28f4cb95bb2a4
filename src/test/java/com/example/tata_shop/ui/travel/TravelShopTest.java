/*
 * Drives the travel-agency merchant's screens under Robolectric. Each test logs in as the agency
 * through open, taps one home icon, builds the activity that tap starts and waits until its data
 * shows. The first two tests cover the order tabs, paging by load-more, and the date-filter popup
 * with its empty and reset cases. The other two cover the account balance screen, and the shop
 * profile with its photo preview, intro and goods tabs and the edit screen. Tabs are found by
 * fragment class or by the status string in their param1 argument, and rows and orders read the
 * quick adapter's data of the tab found.
 */
package com.example.tata_shop.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.fragment.TouristGuideInfoFreedomDingzhiFragment;
import com.example.tata_shop.fragment.TouristShopInfoTaInfoFragment;
import com.example.tata_shop.utils.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class TravelShopTest extends AppTest {

    @Test
    public void ordersByStateAndByDate() throws Exception {
        Activity a = open("订单管理").get();
        assertEquals(TravelIndentActivity.class, a.getClass());
        // Tab "0" first lists 10 orders. The tab keys "1" and "2" hold orders whose t_status is
        // "0" and "1", as the two loops below check.
        waitUntil(() -> orders(a, "0").size() == 10 && orders(a, "1").size() == 4 && orders(a, "2").size() == 7);
        for (LXResultBean.DataBean d : rows(a, "1")) assertEquals("0", d.getT_status());
        for (LXResultBean.DataBean d : rows(a, "2")) assertEquals("1", d.getT_status());
        ((SmartRefreshLayout) tab(a, "0").getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        for (int k = 0; k < 20; k++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the footer's animation
        waitUntil(() -> orders(a, "0").size() == 12);

        click(a, R.id.ivTop);
        View pop = popup();
        // Opens the picker dialog behind the start and then the end field and confirms each one
        // unchanged, so each field takes the picker's preset date.
        for (int id : new int[]{R.id.tv_start, R.id.tv_end}) {
            pop.findViewById(id).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        clickText(pop, "确定");
        // Confirming the start picker unchanged stores the first day of the current month, as an
        // ISO yyyy-MM-dd string, under start_time_order.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), PrefUtils.getString(App.context, "start_time_order", ""));
        // With the filter on, tab "2" holds only LX30002, and tab "0" keeps LX30001 but drops
        // LX30004.
        waitUntil(() -> orders(a, "2").equals(List.of("LX30002"))
                && orders(a, "0").contains("LX30001") && !orders(a, "0").contains("LX30004"));
    }

    @Test
    public void dateFilterEmptyCases() throws Exception {
        Activity a = open("订单管理").get();
        waitUntil(() -> orders(a, "2").size() == 7);
        click(a, R.id.ivTop);
        View pop = popup();
        clickText(pop, "确定");
        // Confirming with no start date chosen gives this toast and stores nothing.
        assertEquals("请选择开始日期", toast());
        assertEquals("", PrefUtils.getString(App.context, "start_time_order", ""));

        click(a, R.id.ivTop);
        // 全部订单 clears the stored end date, and tab "2" goes back to its unfiltered 7 orders.
        clickText(popup(), "全部订单");
        assertEquals("", PrefUtils.getString(App.context, "end_time_order", ""));
        waitUntil(() -> orders(a, "2").size() == 7);
    }

    @Test
    public void financeFromAccountIcon() throws Exception {
        Activity a = open("账户查询").get();
        assertEquals(LXAccountManageActivity.class, a.getClass());
        waitUntil(() -> "账户余额：¥366.00".equals(text(a, R.id.tvTotalMoney)));
        assertEquals(3, data(a).size());
    }

    @Test
    public void shopProfileAndItsEditing() throws Exception {
        ActivityController<? extends Activity> c = open("管理中心");
        Activity a = c.get();
        waitUntil(() -> "悠然旅行社".equals(text(a, R.id.nickname)));
        RecyclerView photos = a.findViewById(R.id.m_recycler_view);
        assertEquals(3, photos.getAdapter().getItemCount());
        // The child at index 1 is the second photo, so the preview below must open at page 1 of 3.
        laidOut(photos).getChildAt(1).performClick();
        ViewPager preview = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, preview.getAdapter().getCount());
        assertEquals(1, preview.getCurrentItem());
        // Dismissed so that later calls to getLatestDialog do not return this preview.
        ShadowDialog.getLatestDialog().dismiss();

        TextView intro = tab(a, TouristShopInfoTaInfoFragment.class).getView().findViewById(R.id.tvContent);
        waitUntil(() -> intro.getText().toString().startsWith("悠然旅行社专注"));
        RecyclerView goods = tab(a, TouristGuideInfoFreedomDingzhiFragment.class).getView().findViewById(R.id.recyclerView);
        // The expected count comes from the backend's products for shop 301, so the goods tab must
        // list every one of them. The count must be above zero, or the wait below would prove
        // nothing.
        int count = backend.store.where("lx_products", "shop_id", 301).size();
        assertTrue(count > 0);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == count);

        click(a, R.id.tv_right_btn);
        Activity edit = next(a);
        // The edit screen must first show the current name and intro before new text is typed.
        waitUntil(() -> "悠然旅行社".equals(text(edit, R.id.etName)) && text(edit, R.id.etDec).startsWith("悠然旅行社专注"));
        type(edit, R.id.etName, "悠然国际旅行社");
        type(edit, R.id.etDec, "海岛度假线路上新");
        click(edit, R.id.tvSave);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // Pausing and resuming the profile activity must bring in the saved name and intro. The
        // intro TextView found earlier is read again, so the tab keeps the same view across the
        // resume.
        c.pause().resume();
        waitUntil(() -> "悠然国际旅行社".equals(text(a, R.id.nickname)) && "海岛度假线路上新".contentEquals(intro.getText()));
    }

    /** Logs the agency in, taps the home icon with this name and launches the screen it starts. */
    private static ActivityController<? extends Activity> open(String icon) throws Exception {
        Activity home = login("lvxing", "旅行社商家");
        rowWith(home, icon).performClick();
        // The intent comes from the shadow of home's startActivity call. The activity is built
        // from the intent's component class name, and setup() takes it through create, start and
        // resume before idle() runs pending main-thread work.
        Intent i = shadowOf(home).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        idle();
        return c;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The tab fragment of this class, or the order tab with this status. */
    private static Fragment tab(Activity a, Object key) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // A String key never equals a Class, so each key matches either by fragment class or
            // by the param1 argument. && binds tighter than ||, so fragments without arguments are
            // skipped only on the second test.
            if (f.getClass() == key || f.getArguments() != null && key.equals(f.getArguments().getString("param1"))) return f;
        }
        throw new AssertionError("no tab " + key);
    }

    private static List<LXResultBean.DataBean> rows(Activity a, String status) {
        RecyclerView rv = tab(a, status).getView().findViewById(R.id.recyclerView);
        List<LXResultBean.DataBean> out = new ArrayList<>();
        // Every adapter item is cast to DataBean, so this fails with ClassCastException on a tab
        // whose adapter holds another bean type.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add((LXResultBean.DataBean) o);
        return out;
    }

    /** The order numbers the tab with this status lists. */
    private static List<String> orders(Activity a, String status) {
        List<String> out = new ArrayList<>();
        for (LXResultBean.DataBean d : rows(a, status)) out.add(d.getOrder_number());
        return out;
    }
}
