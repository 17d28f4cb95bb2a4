/*
 * Drives the scenic and channel merchants' screens through the UI. Each test logs in, taps a home
 * icon and then waits on adapter row counts or on-screen text, because every list and figure
 * arrives asynchronously from the test backend. Three helpers support the tests: data reads the
 * list behind a RecyclerView's BaseQuickAdapter, pickDates accepts both date pickers as they open,
 * and withdraw fills and confirms the withdrawal dialog.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.AccountManageBean;
import com.example.tata_shop.bean.OrderSetListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** The scenic (and channel) merchant's screens opened from MainActivity's icons. */
public class ScenicTest extends AppTest {

    /**
     * The cast assumes the adapter is a BaseQuickAdapter; any other adapter type fails here with a
     * ClassCastException.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Takes the dates the pickers offer: the 1st of this month to today. */
    private static void pickDates(Activity a) {
        click(a, R.id.tv_start);
        // Confirming straight away accepts whatever date the picker opened on, so no date is ever
        // typed.
        clickText(dialog(), "确定");
        click(a, R.id.tv_end);
        clickText(dialog(), "确定");
    }

    private static void withdraw(Activity a, String money) {
        click(a, R.id.tvSubmit);
        // The dialog appears after the click is processed, so it must be showing before it is cast
        // and filled.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The amount goes into the EditText found in the dialog's view tree, because the dialog's
        // layout gives it no id that is used here.
        find(d.getWindow().getDecorView(), EditText.class).setText(money);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run, such as the toast or the request, before the caller
        // asserts.
        idle();
    }

    @Test
    public void ordersArePaged() {
        Activity a = openIcon(login("jingqu", "景区商家"), "订单管理");
        assertEquals(IndentActivity.class, a.getClass());
        // The first page shows 10 rows, while the backend holds 11 orders, as the next pull shows.
        waitUntil(() -> data(a).size() == 10);
        // Loading more adds the one remaining order (10 becomes 11), and refreshing then drops
        // back to the first page of 10.
        pull(a, true);
        waitUntil(() -> data(a).size() == 11);
        pull(a, false);
        waitUntil(() -> data(a).size() == 10);
    }

    @Test
    public void channelMerchantSeesItsOrdersAndFinance() {
        Activity home = login("qudao", "渠道商家");
        assertEquals(MainActivity.class, home.getClass());
        Activity orders = openIcon(home, "订单管理");
        waitUntil(() -> data(orders).size() == 3);
        Activity account = openIcon(home, "账户查询");
        // The channel merchant's balance and its two account records come from its own data, not
        // the scenic merchant's.
        waitUntil(() -> text(account, R.id.tvTotalMoney).equals("账户余额：¥960.00"));
        assertEquals(2, data(account).size());
    }

    @Test
    public void reservationSlotsAreAddedEditedDeletedAndLeadToTheRecords() {
        Activity a = openIcon(login("jingqu", "景区商家"), "预约设置");
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> data(rv).size() == 3);

        click(a, R.id.tv_add);
        // The add dialog is kept in d because the date picker opens on top of it, and dialog()
        // then returns the picker instead.
        View d = dialog();
        d.findViewById(R.id.tvDate).performClick();
        clickText(dialog(), "确定");
        ((EditText) d.findViewById(R.id.etTime)).setText("15:00-17:00");
        ((EditText) d.findViewById(R.id.etNum)).setText("80");
        // This taps 确定 on the add dialog itself; the earlier click confirmed only the date picker.
        clickText(d, "确定");
        waitUntil(() -> data(rv).size() == 4);

        rowWith(rv, "预约时段：15:00-17:00").performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.etNum)).setText("60");
        clickText(dialog(), "确定");
        // The new slot was appended after the three seeded ones, so it sits at index 3.
        waitUntil(() -> "60".equals(((OrderSetListBean.DataBean.ListBean) data(rv).get(3)).getNum()));

        rowWith(rv, "预约时段：15:00-17:00").findViewById(R.id.tv_del).performClick();
        idle();
        clickText(dialog(), "删除");
        waitUntil(() -> data(rv).size() == 3);

        // The same tv_zhanghu id links the settings screen to the records list and the records
        // list back to the settings screen.
        click(a, R.id.tv_zhanghu);
        Activity records = next(a);
        assertEquals(OrderListActivity.class, records.getClass());
        waitUntil(() -> data(records).size() == 3);
        click(records, R.id.tv_zhanghu);
        assertEquals(OrderSettingActivity.class, next(records).getClass());
    }

    @Test
    public void reservationRecordsLoadMoreAfterAFailureSkipsNoPage() throws Exception {
        Activity set = openIcon(login("jingqu", "景区商家"), "预约设置");
        // Nine copies push the records past one page, so the first load stops at 10.
        reservations(9);
        click(set, R.id.tv_zhanghu);
        Activity a = next(set);
        waitUntil(() -> data(a).size() == 10);
        // With the backend stopped, the load-more request fails, and the test waits only for the
        // loading dialog to close.
        backend.stop();
        pull(a, true);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend = Backend.start();
        // The restarted backend gets the same nine copies again. Reaching 12 then shows that the
        // failed attempt did not advance the page number, since a skipped page would have added no
        // rows.
        reservations(9);
        pull(a, true);
        waitUntil(() -> data(a).size() == 12);
    }

    /** Adds n reservations, copies of the first one, to the scenic merchant's records. */
    private void reservations(int n) {
        // deepCopy gives each added row its own JsonObject, so later edits to one row do not touch
        // the others.
        for (int i = 0; i < n; i++) backend.store.add("subscribes", backend.store.find("subscribes", "id", 1).deepCopy());
    }

    @Test
    public void visitorRecordsArePagedAndFilteredByDate() {
        Activity a = openIcon(login("jingqu", "景区商家"), "游客记录");
        assertEquals(YouKeRecordActivity.class, a.getClass());
        waitUntil(() -> data(a).size() == 10);
        pull(a, true);
        // Loading more adds 2 rows, and the date filter then keeps only the 2 visit records from
        // this month.
        waitUntil(() -> data(a).size() == 12);
        pickDates(a);
        click(a, R.id.btn_shaixuan);
        waitUntil(() -> data(a).size() == 2);
    }

    @Test
    public void vipOrdersAreFilteredByDate() {
        Activity a = openIcon(login("jingqu", "景区商家"), "会员预约");
        assertEquals(VIPOrderRecordActivity.class, a.getClass());
        waitUntil(() -> data(a).size() == 3);
        pickDates(a);
        click(a, R.id.btn_shaixuan);
        // Filtering to this month keeps 1 of the 3 VIP orders; tv_all clears the filter and shows
        // all 3 again.
        waitUntil(() -> data(a).size() == 1);
        click(a, R.id.tv_all);
        waitUntil(() -> data(a).size() == 3);
    }

    @Test
    public void dateFilterNeedsBothDates() {
        Activity a = openIcon(login("jingqu", "景区商家"), "会员预约");
        waitUntil(() -> data(a).size() == 3);
        click(a, R.id.btn_shaixuan);
        // The checks run in a fixed order: with no dates picked, the toast names the start date;
        // after a start date is picked, it names the end date.
        assertEquals("请选择开始日期", toast());
        click(a, R.id.tv_start);
        clickText(dialog(), "确定");
        click(a, R.id.btn_shaixuan);
        assertEquals("请选择结束日期", toast());
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsRecorded() {
        Activity a = openIcon(login("jingqu", "景区商家"), "账户查询");
        assertEquals(AccountManageActivity.class, a.getClass());
        waitUntil(() -> text(a, R.id.tvTotalMoney).equals("账户余额：¥3680.00"));
        assertEquals(3, data(a).size());
        withdraw(a, "680");
        // A balance of 3680 minus a withdrawal of 680 leaves 3000, and the new record is listed
        // first, ahead of the three older ones.
        waitUntil(() -> text(a, R.id.tvTotalMoney).equals("账户余额：¥3000.00"));
        assertEquals(4, data(a).size());
        assertEquals("提现", ((AccountManageBean.DataBean.ListBean) data(a).get(0)).getTitle());
    }

    @Test
    public void wrongWithdrawalAmountsOnlyToast() {
        Activity a = openIcon(login("jingqu", "景区商家"), "账户查询");
        waitUntil(() -> text(a, R.id.tvTotalMoney).equals("账户余额：¥3680.00"));
        // An empty amount, a lone dot and an amount above the 3680 balance each bring up their own
        // toast.
        withdraw(a, "");
        assertEquals("请输入提现金额", toast());
        withdraw(a, ".");
        assertEquals("请输入正确的提现金额", toast());
        withdraw(a, "5000");
        assertEquals("提现金额不能大于可提现金额", toast());
    }
}
