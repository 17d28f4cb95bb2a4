/*
 * Exercises the travel agency's product list, product detail, departure-date list and four-page
 * line editor under Robolectric, checking texts, toasts and rows in backend.store. The static
 * helpers reach the editor's pages by fragment class, fill their fields and publish through the
 * confirm dialog. Some tests swap backend routes with backend.route to force a failure and then
 * check the retry. Clock advances and settle give list animations and the picture library's tap
 * guard time to pass.
 */
package com.example.tata_shop.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.bean.ReleaseLinesTripBean;
import com.example.tata_shop.bean.ReleaseLinesTripContentBean;
import com.example.tata_shop.fragment.ReleaseLinesBuyFragment;
import com.example.tata_shop.fragment.ReleaseLinesCostFragment;
import com.example.tata_shop.fragment.ReleaseLinesInfoFragment;
import com.example.tata_shop.fragment.ReleaseLinesTripFragment;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The travel agency's products, their detail, departure dates and the line editor. */
public class TravelGoodsTest extends AppTest {

    /** The products screen, opened from the travel agency's home icon. */
    public static Activity products() {
        // Logs in on every call and waits only until the list is non-empty, so callers that need
        // an exact count wait for it themselves.
        Activity home = login("lvxing", "旅行社商家");
        Activity list = openIcon(home, "商品管理");
        waitUntil(() -> data(list).size() > 0);
        return list;
    }

    static String text(View v, int id) {
        // Reads from any view, such as a row found by rowWith or a dialog, instead of from an
        // activity.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view, then the confirm button of the dialog it opens. */
    static void confirm(View v, String button) {
        v.performClick();
        // The idle call lets the dialog appear before dialog() is asked for it.
        idle();
        clickText(dialog(), button);
    }

    /**
     * page compares classes exactly, so a fragment subclass would not match its entry.
     */
    private static final Class<?>[] PAGES = {ReleaseLinesInfoFragment.class, ReleaseLinesTripFragment.class,
            ReleaseLinesCostFragment.class, ReleaseLinesBuyFragment.class};

    /** The editor's page (0 info, 1 trip, 2 cost, 3 buy). */
    public static View page(Activity editor, int i) {
        for (Fragment f : ((FragmentActivity) editor).getSupportFragmentManager().getFragments()) {
            // Returns the fragment's view, which is null if the page has not created one yet. An
            // index above 3 throws an index error rather than the AssertionError below.
            if (f.getClass() == PAGES[i]) return f.getView();
        }
        throw new AssertionError("no page " + i);
    }

    public static void fill(View page, int id, String text) {
        fill(page, id).setText(text);
    }

    /**
     * Returns the field itself so a caller can keep it and set text later, as the steps table in
     * publishValidatesInTheCodesOrder does.
     */
    static EditText fill(View page, int id) {
        return page.findViewById(id);
    }

    static View tripDay(Activity editor) {
        // The first day's row is found in the trip page's list by its day label.
        return rowWith((RecyclerView) page(editor, 1).findViewById(R.id.recyclerView), "第1天");
    }

    public static void publish(Activity editor) {
        // Submit only opens a confirm dialog, and publishing starts after its button is clicked.
        click(editor, R.id.tvSubmit);
        clickText(dialog(), "发布");
    }

    @Test
    public void productsListShelfAndDelete() {
        Activity list = products();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(3, data(list).size());
        assertEquals("¥199.00", text(rowWith(rv, "古镇一日游"), R.id.tvGoodsInventory));
        assertEquals("已下架", text(rowWith(rv, "山间徒步休闲游"), R.id.tvState));

        // Shelving, unshelving and deleting each wait for the backend's answer before checking the
        // row.
        confirm(rowWith(rv, "山间徒步休闲游").findViewById(R.id.sLUpGoods), "上架");
        waitUntil(() -> "已上架".equals(text(rowWith(rv, "山间徒步休闲游"), R.id.tvState)));
        confirm(rowWith(rv, "古镇一日游").findViewById(R.id.sLDownGoods), "下架");
        waitUntil(() -> "已下架".equals(text(rowWith(rv, "古镇一日游"), R.id.tvState)));
        assertEquals("下架成功", toast());

        // Deleting must remove the row both from the laid-out list and from lx_products.
        confirm(rowWith(rv, "山间徒步休闲游").findViewById(R.id.sLDeleteGoods), "删除");
        waitUntil(() -> data(list).size() == 2);
        assertNull(findText(laidOut(rv), "山间徒步休闲游"));
        assertNull(backend.store.find("lx_products", "id", 3));
    }

    @Test
    public void detailShowsProductAndOpensEditorAndDates() {
        Activity list = products();
        rowWith(list, "湿地生态两日游").performClick();
        Activity detail = next(list);
        waitUntil(() -> text(detail, R.id.tvTitle).equals("湿地生态两日游"));
        assertEquals("¥468.00起", text(detail, R.id.tvPrice));
        assertEquals("成团人数：5-20人", text(detail, R.id.tvTuan));
        assertTrue(text(detail, R.id.tvTrip).startsWith("第1天 湿地观鸟\n  交通：乘大巴前往湿地公园"));
        assertTrue(text(detail, R.id.tvTrip).contains("第2天 湖畔徒步"));
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.llPics)).getChildCount());

        click(detail, R.id.tvEdit);
        Activity editor = next(detail);
        assertEquals("修改产品", text(editor, R.id.tv_title));
        waitUntil(() -> "满5人成团，不成团全额退款。".equals(text(page(editor, 3), R.id.etContent)));
        assertEquals("5", text(page(editor, 2), R.id.etMin));

        // The detail screen stays under the editor, so its date button can still be clicked.
        click(detail, R.id.tvBanQi);
        Activity dates = next(detail);
        assertEquals(SettingBanQiListActivity.class, dates.getClass());
        waitUntil(() -> data(dates).size() == 1);
    }

    @Test
    public void departureDatesAddEditDelete() {
        Activity list = products();
        rowWith(list, "古镇一日游").performClick();
        Activity detail = next(list);
        click(detail, R.id.tvBanQi);
        Activity dates = next(detail);
        RecyclerView rv = dates.findViewById(R.id.recyclerView);
        waitUntil(() -> data(dates).size() == 2);
        assertEquals("成人售价：199", text(rv.getChildAt(0), R.id.tvPrice));

        // The form checks the date first, then the adult price, then the child price, and only
        // then the price format.
        click(dates, R.id.tv_zhanghu);
        View form = dialog();
        clickText(form, "保存");
        assertEquals("请选择日期", toast());
        form.findViewById(R.id.tvDate).performClick();
        idle();
        clickText(dialog(), "确定");
        // The dialog's default date is today. For a yyyy-MM-dd string, substring(5) drops the year
        // and dash and leaves MM-dd, which is what a row shows.
        String today = java.time.LocalDate.now().toString();
        assertEquals(today, text(form, R.id.tvDate));
        clickText(form, "保存");
        assertEquals("请输入成人售价", toast());
        // A lone dot passes the empty check but fails the price format check, whose toast arrives
        // later and is waited for.
        fill(form, R.id.etPrice, ".");
        clickText(form, "保存");
        assertEquals("请输入儿童售价", toast());
        fill(form, R.id.etPriceChild, "80");
        clickText(form, "保存");
        waitUntil(() -> "请输入正确的售价".equals(toast()));
        fill(form, R.id.etPrice, "150");
        clickText(form, "保存");
        waitUntil(() -> data(dates).size() == 3);
        assertEquals(today.substring(5), text(rv.getChildAt(0), R.id.tvDateMonth));

        rowWith(rv, "成人售价：219").performClick();
        idle();
        View edit = dialog();
        assertEquals("修改班期", text(edit, R.id.tvTitle));
        fill(edit, R.id.etPrice, ".");
        clickText(edit, "保存");
        waitUntil(() -> "请输入正确的售价".equals(toast()));
        fill(edit, R.id.etPrice, "239");
        clickText(edit, "保存");
        // Finding the row by its new price text is what checks that the edit was saved.
        rowWith(rv, "成人售价：239");

        confirm(rowWith(rv, "成人售价：150").findViewById(R.id.ivDelete), "删除");
        waitUntil(() -> data(dates).size() == 2);
        // Two dates remain for travel_id 1 after one was added and one deleted.
        assertEquals(2, backend.store.where("lx_dates", "travel_id", 1).size());
    }

    /** Adds a line of the picked type from the products screen's add icon. */
    public static Activity newLine(Activity list, String type) {
        click(list, R.id.ivTop);
        ListView types = find(dialog(), ListView.class);
        for (int i = 0; i < types.getCount(); i++) {
            // Every entry whose text equals type is clicked, and next(list) then returns the
            // editor that click opened.
            if (type.equals(types.getItemAtPosition(i))) types.performItemClick(null, i, i);
        }
        idle();
        return next(list);
    }

    @Test
    public void saveKeepsDraftThatReopeningRestores() {
        Activity list = products();
        Activity editor = newLine(list, "普通线路");
        assertEquals("新增产品", text(editor, R.id.tv_title));
        fill(page(editor, 0), R.id.etTitle, "夜游古城");
        fill(tripDay(editor), R.id.tvTripName, "古城夜色");
        fill(page(editor, 2), R.id.etPrice, "99");
        fill(page(editor, 3), R.id.etContent, "请准时集合");
        // The draft covers all four pages. After the editor is finished, opening the same line
        // type must restore every field.
        click(editor, R.id.tvSave);
        clickText(dialog(), "保存");
        assertEquals("保存成功", toast());
        editor.finish();

        Activity again = newLine(list, "普通线路");
        assertEquals("夜游古城", text(page(again, 0), R.id.etTitle));
        assertEquals("古城夜色", text(tripDay(again), R.id.tvTripName));
        assertEquals("99", text(page(again, 2), R.id.etPrice));
        assertEquals("请准时集合", text(page(again, 3), R.id.etContent));
    }

    @Test
    public void publishValidatesInTheCodesOrder() throws Exception {
        LocalMedia top = new LocalMedia();
        top.setSandboxPath("/sdcard/top.png");
        PrefUtils.putListData("travel_top_banner", java.util.Collections.singletonList(top));
        Activity editor = newLine(products(), "拼团线路");
        View info = page(editor, 0), cost = page(editor, 2);
        // The table is read in threes: the field to set (null for none), its text, and the
        // expected toast. The order shows the editor checks the buy page, then cost, then info. A
        // min of 0 with a max of 0 gives the count message, and a min of 9 with a max of 5 gives
        // the max-below-min message.
        Object[] steps = {
                null, null, "请输入购买须知！",
                fill(page(editor, 3), R.id.etContent), "须知", "请输入费用明细！",
                fill(cost, R.id.etContent), "含门票", "请输入最小成团人数！",
                fill(cost, R.id.etMin), "0", "请输入拼团最多人数！",
                fill(cost, R.id.etMax), "0", "人数需要大于0！",
                fill(cost, R.id.etMin), "9", "人数需要大于0！",
                fill(cost, R.id.etMax), "5", "最多人数需大于或者等于最小人数！",
                fill(cost, R.id.etMax), "9", "请输入详情标题！",
                fill(info, R.id.etTitle), "标题", "请输入详情标签！",
                fill(info, R.id.etLabel), "标签", "请输入详情内容！",
                fill(info, R.id.etContent), "内容", "请选择下面的图片！"};
        for (int i = 0; i < steps.length; i += 3) {
            if (steps[i] != null) ((EditText) steps[i]).setText((String) steps[i + 1]);
            if (i > 0 && steps[i + 2].equals(steps[i - 1])) Thread.sleep(1000); // the library's toast drops a repeat within 1 s
            publish(editor);
            assertEquals(steps[i + 2], toast());
        }
        // After the last failed check nothing is published: the editor stays open and no product
        // has the new title.
        assertFalse(editor.isFinishing());
        assertTrue(backend.store.where("lx_products", "title", "标题").isEmpty());
    }

    @Test
    public void editingKeepsPicturesAndUpdatesListAndDetail() {
        Activity list = products();
        rowWith(list, "古镇一日游").performClick();
        Activity detail = next(list);
        waitUntil(() -> text(detail, R.id.tvTitle).equals("古镇一日游"));
        click(detail, R.id.tvEdit);
        Activity editor = next(detail);
        waitUntil(() -> "古镇一日游".equals(text(page(editor, 0), R.id.etTitle)));
        fill(page(editor, 0), R.id.etTitle, "古镇深度一日游");
        publish(editor);
        waitUntil(editor::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject p = backend.store.find("lx_products", "id", 1);
        assertEquals("古镇深度一日游", p.get("title").getAsString());
        // Both existing picture addresses survive the edit, joined by a comma.
        assertEquals("http://cdn.travelshop.example/lx_guzhen_1.png,http://cdn.travelshop.example/lx_guzhen_2.png", p.get("img").getAsString());
        // The itinerary is stored as a JSON array string of days, each carrying its own item list.
        assertTrue(p.get("itinerary").getAsString().startsWith("[{\"title\":\"古镇漫游\",\"releaseLinesTripContentBean\":[{"));
        // The detail screen under the editor also refreshes its title.
        waitUntil(() -> text(detail, R.id.tvTitle).equals("古镇深度一日游"));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        rowWith(list, "古镇深度一日游");
    }

    /** Lets the list's add/remove animations end and lays it out again. */
    static void settle(RecyclerView list) {
        // Twenty rounds of 100 ms give 2 s of main-looper time, with a layout pass after each, so
        // running animations end and changed rows are rebound.
        for (int k = 0; k < 20; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            laidOut(list);
        }
    }

    /** A new line's trip: the page hands on its current days, and rebound rows write only their own day or item. */
    @Test
    public void tripDaysAndItemsKeepTheirOwnTexts() {
        Activity editor = newLine(products(), "普通线路");
        RecyclerView days = page(editor, 1).findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<ReleaseLinesTripBean> trip = (List<ReleaseLinesTripBean>) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        click(editor, R.id.btAddDays);
        click(editor, R.id.btAddDays);
        fill(rowWith(days, "第1天"), R.id.tvTripName, "A");
        fill(rowWith(days, "第2天"), R.id.tvTripName, "B");
        fill(rowWith(days, "第3天"), R.id.tvTripName, "C");
        // The editor's list holds three days after two adds.
        assertEquals(3, ((ReleaseLinesActivity) editor).releaseLinesTripBeanListPost.size());

        // Deleting day 1 renumbers the days. B becomes the first day and C the second, so the
        // texts must follow their beans, not the row positions.
        rowWith(days, "第1天").findViewById(R.id.ivDelete).performClick();
        settle(days);
        assertEquals("B", trip.get(0).getTitle());
        assertEquals("C", trip.get(1).getTitle());

        View day = rowWith(days, "第1天");
        RecyclerView items = day.findViewById(R.id.recycler_view);
        day.findViewById(R.id.tvAddMore).performClick();
        day.findViewById(R.id.tvAddMore).performClick();
        settle(days);
        // Two adds give three items. Closing the middle one (c1) and adding a new item must leave
        // c0, c2 and an empty new item.
        for (int k = 0; k < 3; k++) fill(items.getChildAt(k), R.id.etContent, "c" + k);
        items.getChildAt(1).findViewById(R.id.ivClose).performClick();
        settle(days);
        day.findViewById(R.id.tvAddMore).performClick();
        settle(days);
        List<String> texts = new ArrayList<>();
        for (ReleaseLinesTripContentBean c : trip.get(0).getReleaseLinesTripContentBean()) texts.add(c.getProject_info());
        assertEquals(List.of("c0", "c2", ""), texts);
    }

    /** A refused upload token and a failed final post are told and end the dialog; the next publish posts once. */
    @Test
    public void failedPublishIsToldAndRetryPostsOnce() {
        login("lvxing", "旅行社商家");
        Activity editor = start(ReleaseLinesActivity.class, new Intent(App.context, ReleaseLinesActivity.class)
                .putExtra("id", "1").putExtra("type", "1"));
        waitUntil(() -> "古镇一日游".equals(text(page(editor, 0), R.id.etTitle)));
        // Refusing the token route makes the picture upload fail, and the loading dialog must
        // close.
        backend.route("/api/Qiniu/tokennew", r -> Backend.json("code", 500, "msg", "失败"));
        publish(editor);
        waitUntil(() -> "上传失败,请重新尝试2!".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.route("/api/Qiniu/tokennew", r -> Backend.json("code", 200, "content", Backend.json("token", "t")));
        int[] posts = {0};
        // The counter makes the first post get a null answer, which the test expects to surface as
        // the server-error toast, and every later post succeed.
        backend.route("/api/Itineraryiness/shop_add", r -> ++posts[0] == 1 ? null : Backend.json("status", 200, "msg", "修改成功"));
        publish(editor);
        waitUntil(() -> "服务器内部错误".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        publish(editor);
        waitUntil(editor::isFinishing);
        // A further second of wall time lets any duplicate post arrive before the check that
        // exactly two posts were made.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(2, posts[0]);
    }

    /** The editor is closed while a trip item's picture is still uploading. */
    @Test
    public void leavingWhileATripPictureUploadsDoesNotCrash() throws Exception {
        // Read permission is granted before the picture tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ReleaseLinesActivity> c = Robolectric.buildActivity(ReleaseLinesActivity.class,
                new Intent(App.context, ReleaseLinesActivity.class).putExtra("id", "").putExtra("type", "1")).setup();
        RecyclerView days = page(c.get(), 1).findViewById(R.id.recyclerView);
        RecyclerView items = rowWith(days, "第1天").findViewById(R.id.recycler_view);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the library ignores a tap within 0.6 s of the device's start
        // Tapping the first item's picture opens the picker and registers its result listener.
        laidOut(items).getChildAt(0).findViewById(R.id.ciPic).performClick();
        LocalMedia m = new LocalMedia();
        m.setCutPath(qr("trip"));
        // Hands the media, with a cut path, straight to the selector's result listener as if
        // cropping had finished, which starts the upload.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(m)));
        // The editor is destroyed while the upload runs. The waits check that the file still
        // reaches qiniu_files and give any late callback a second to run.
        c.pause().stop().destroy();
        waitUntil(() -> backend.store.list("qiniu_files").toString().contains("lines_pic_"));
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
