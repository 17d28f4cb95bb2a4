/*
 * Drives the photo merchant's screens under Robolectric against the inherited backend. Each test
 * logs in, opens a home icon, works the views and confirm dialogs, and checks view texts, toasts,
 * started intents and the rows kept in backend.store. The private helpers cover the repeated
 * steps: waiting for a list to reach an exact size, reading laid-out rows, answering the latest
 * dialog and reaching private members by reflection. The cached home screen lets one test open
 * several icons after a single login.
 */
package com.example.tata_shop.ui.lvpai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.BottomSelectorDialog;
import com.example.tata_shop.view.LabelsView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

public class PhotoTest extends AppTest {
    /**
     * Home screen shared by every icon call within one test. idCardTapBeforeShopInfoDoesNotCrash
     * assigns it directly so that it can remove a backend row after login but before the icon
     * opens.
     */
    private Activity home;

    /** Clicks the home icon with this name (logging in as the photo merchant first) and returns the screen it opens. */
    private Activity icon(String name) {
        // Only the first call logs in. Later calls reuse that home screen, as
        // profileSavesStylesAndArea does when it reopens the shop screen after saving.
        if (home == null) home = login("lvpai", "旅拍商家");
        return openIcon(home, name);
    }

    /**
     * Waits until the adapter's data size equals count exactly, then returns the list. Tests also
     * call it to wait out a change, for example 10 rows growing to 14 after loadMore, or 4
     * shrinking to 3 after a delete. The cast requires a BaseQuickAdapter.
     */
    private static RecyclerView list(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count);
        return rv;
    }

    private static View row(RecyclerView rv, int pos) {
        // The list is laid out first so that a holder exists for pos.
        // findViewHolderForAdapterPosition returns null for a position with no bound view, and
        // that would throw here.
        return laidOut(rv).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // The idle call after the click lets any dialog or request the click starts run before the
        // caller looks at the result.
        v.performClick();
        idle();
    }

    private static void confirm(String button) {
        // Looks only at the most recently created dialog, so it must directly follow the click
        // that opened that dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private static void loadMore(Activity a) throws Exception {
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        // The refresh layout keeps its load-more listener in this private field. Calling the
        // listener directly asks for the next page without a drag gesture, so the field name must
        // match the library's.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    private static Object field(Class<?> cls, String name, Object o) {
        try {
            // getDeclaredField does not search superclasses, so cls must be the class that
            // declares the field, as BaseActivity does for progressDialog. A missing name fails
            // the test as an AssertionError.
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ProgressDialog progress(Activity a) {
        // Returns null until the screen has created its dialog, which is why
        // publishValidatesAndLoadFailureClosesProgress checks for null before calling isShowing.
        return (ProgressDialog) field(BaseActivity.class, "progressDialog", a);
    }

    /** Picks the row with this name in the area picker once it lists it. */
    private static void pickPlace(String name) {
        // The first wait is for the picker dialog to become the latest dialog. The second wait
        // repeats until the named entry is listed, because the entries arrive after the dialog
        // opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSelectorDialog);
        ListView lv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        waitUntil(() -> {
            for (int i = 0; i < lv.getCount(); i++) {
                // performItemClick reports whether a listener ran. The || true ends the wait as
                // soon as the matching row has been clicked, so each call clicks at most once.
                if (name.equals(lv.getItemAtPosition(i))) return lv.performItemClick(null, i, i) || true;
            }
            return false;
        });
        // Lets the picker advance to its next level, or close, before the next pickPlace call or
        // assertion.
        idle();
    }

    @Test
    public void ordersPageAndDetailCallsCustomer() throws Exception {
        Activity orders = icon("订单管理");
        // The first page shows 10 orders. loadMore appends the rest for 14 in all, and row 2 is
        // order LP50003.
        RecyclerView rv = list(orders, 10);
        loadMore(orders);
        list(orders, 14);
        assertEquals("订单号：LP50003", rowText(rv, 2, R.id.tvTotalPrice));
        row(rv, 2).performClick();
        Activity detail = next(orders);
        waitUntil(() -> text(detail, R.id.tvOrderNum).equals("LP50003"));
        assertEquals("待拍摄", text(detail, R.id.tv_title));
        assertEquals("2份", text(detail, R.id.tvPhotoPrice));
        assertEquals("¥1198.00", text(detail, R.id.tvOrderPrice));
        assertEquals("余额支付", text(detail, R.id.tvPayType));
        // The chat button first asks in a dialog. Confirming it starts a dial intent whose data is
        // the customer's number as a tel: URI.
        click(detail, R.id.tvChat);
        confirm("拨打");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000053", call.getDataString());
    }

    @Test
    public void financeShowsBalanceAndRecords() {
        Activity account = icon("账户查询");
        RecyclerView rv = list(account, 3);
        assertEquals("账户余额：¥697.00", text(account, R.id.tvTotalMoney));
        // Row 1 is an outgoing record, and it shows the minus sign after the currency sign.
        assertEquals("¥-500.00", rowText(rv, 1, R.id.tvPrice));
    }

    @Test
    public void productsShelveAndDelete() {
        Activity goods = icon("产品管理");
        RecyclerView rv = list(goods, 4);
        assertEquals("待审核", rowText(rv, 0, R.id.tvState));
        // Every state change goes through a confirm dialog, and the row text changes only after
        // the backend answers, hence the waits.
        tap(row(rv, 0).findViewById(R.id.sLUpGoods));
        confirm("上架");
        waitUntil(() -> rowText(rv, 0, R.id.tvState).equals("已上架"));
        tap(row(rv, 3).findViewById(R.id.sLDownGoods));
        confirm("下架");
        waitUntil(() -> rowText(rv, 3, R.id.tvState).equals("已下架"));
        // Deleting row 1 shifts the former row 2 up, so row 1 then shows that product's name.
        tap(row(rv, 1).findViewById(R.id.sLDeleteGoods));
        confirm("删除");
        list(goods, 3);
        assertEquals("删除成功", toast());
        assertEquals("古风写真", rowText(rv, 1, R.id.tvGoodsName));
    }

    @Test
    public void productsReloadFromTheFirstPageOnReturn() throws Exception {
        // Eight copies of product 1 take the store from 4 to 12 products, which makes one full
        // page of 10 plus a second page of 2.
        for (int i = 0; i < 8; i++) backend.store.add("photo_products", backend.store.find("photo_products", "id", 1).deepCopy());
        Activity goods = icon("产品管理");
        list(goods, 10);
        loadMore(goods);
        list(goods, 12);
        // Resuming must reload from the first page, so the list drops back to 10 rows instead of
        // keeping or appending to the 12.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(goods);
        list(goods, 10);
    }

    @Test
    public void editLoadsProductAndPublishes() {
        Activity goods = icon("产品管理");
        RecyclerView rv = list(goods, 4);
        row(rv, 2).performClick();
        Activity edit = next(goods);
        // Both texts come from separate loads. Waiting on both ensures loading is over before
        // checking that the progress dialog was closed.
        waitUntil(() -> text(edit, R.id.tvTripName).equals("古风写真")
                && text(edit, R.id.tvServicePrice).equals("产品成交后，平台按订单金额的5%收取服务费"));
        assertFalse(progress(edit).isShowing());
        assertEquals("修改产品", text(edit, R.id.tv_title));
        assertEquals("399.00", text(edit, R.id.etPrice));
        type(edit, R.id.tvTripName, "古风汉服写真");
        click(edit, R.id.tvSubmit);
        confirm("发布");
        waitUntil(edit::isFinishing);
        assertFalse(progress(edit).isShowing());
        // A publish that touches no pictures keeps the product's existing image address in the
        // store.
        assertEquals("http://cdn.example/lp/gufeng.jpg", backend.store.find("photo_products", "id", 2).get("img").getAsString());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(goods);
        waitUntil(() -> rowText(rv, 2, R.id.tvGoodsName).equals("古风汉服写真"));
        assertEquals("待审核", rowText(rv, 2, R.id.tvState));
    }

    @Test
    public void publishAfterAFailedOneSendsTheRemainingPictures() {
        JsonObject p = backend.store.find("photo_products", "id", 2);
        // Two comma-joined addresses make the edit grid show two pictures, which the wait below
        // checks.
        p.addProperty("img", "http://cdn.example/lp/gufeng.jpg,http://cdn.example/lp/hupan.jpg");
        Activity goods = icon("产品管理");
        row(list(goods, 4), 2).performClick();
        Activity edit = next(goods);
        XdGridImageAdapter pics = (XdGridImageAdapter) ((RecyclerView) edit.findViewById(R.id.recycler_banner)).getAdapter();
        waitUntil(() -> pics.getData().size() == 2);
        JsonElement owner = p.remove("capture_id"); // the server refuses the first publish
        click(edit, R.id.tvSubmit);
        confirm("发布");
        // The first publish must fail with the not-found toast and leave the picture grid usable.
        // Restoring capture_id and deleting picture 2 must then publish the first address alone.
        waitUntil(() -> "产品不存在".equals(toast()));
        p.add("capture_id", owner);
        pics.delete(1); // the user drags the second picture onto the delete area
        click(edit, R.id.tvSubmit);
        confirm("发布");
        waitUntil(edit::isFinishing);
        assertEquals("http://cdn.example/lp/gufeng.jpg", p.get("img").getAsString());
    }

    @Test
    public void newProductKeepsItsDraft() throws Exception {
        Activity goods = icon("产品管理");
        // Three bytes are enough, since the test compares only the uploaded bytes and never
        // decodes an image.
        File pic = new File(goods.getFilesDir(), "draft.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(pic.getPath());
        m.setRealPath(pic.getPath());
        m.setSandboxPath(pic.getPath());
        m.setMimeType("image/jpeg");
        m.setWidth(100);
        m.setHeight(100);
        // Seeds the photo screen's saved picture draft under the lvpai_banner key, which the add
        // screen restores when it opens.
        PrefUtils.putListData("lvpai_banner", Collections.singletonList(m));
        click(goods, R.id.ivTop);
        Activity add = next(goods);
        assertEquals("新增产品", text(add, R.id.tv_title));
        type(add, R.id.tvTripName, "海边日落旅拍");
        type(add, R.id.tvTripContent, "傍晚拍摄，精修照片12张");
        type(add, R.id.etPrice, "899");
        click(add, R.id.tvSave);
        confirm("保存");
        assertEquals("保存成功", toast());
        click(add, R.id.ll_back);
        click(goods, R.id.ivTop);
        Activity again = next(goods);
        assertEquals("海边日落旅拍", text(again, R.id.tvTripName));
        assertEquals("傍晚拍摄，精修照片12张", text(again, R.id.tvTripContent));
        assertEquals("899", text(again, R.id.etPrice));
        RecyclerView banner = again.findViewById(R.id.recycler_banner);
        assertEquals(pic.getPath(), ((XdGridImageAdapter) banner.getAdapter()).getData().get(0).getPath());
        // Saving this draft must not write the travel editor's top-banner key, which stays empty.
        assertEquals("", PrefUtils.getParameter("travel_top_banner"));
        click(again, R.id.tvSubmit);
        confirm("发布");
        waitUntil(again::isFinishing);
        String url = backend.store.find("photo_products", "title", "海边日落旅拍").get("img").getAsString();
        // The published address ends with the upload key pic_ followed by digits, and uploaded()
        // looks up the stored bytes by that key.
        assertTrue(url, url.matches("http://cdn\\.example/pic_\\d+\\.jpg"));
        assertArrayEquals(new byte[]{1, 2, 3}, uploaded(url));
    }

    @Test
    public void publishValidatesAndLoadFailureClosesProgress() {
        Activity add = start(LvPaiAddGoodsActivity.class);
        String[] msgs = {"请输入标题！", "请输入约拍明细与须知！", "请输入价格！", "请选择图片！"};
        int[] fields = {R.id.tvTripName, R.id.tvTripContent, R.id.etPrice};
        // Each pass submits, checks the toast for the next missing input, then types 1 into that
        // field so the following pass reaches the next check. The fourth pass has nothing to fill
        // because pictures are checked last.
        for (int i = 0; i < msgs.length; i++) {
            click(add, R.id.tvSubmit);
            confirm("发布");
            assertEquals(msgs[i], toast());
            if (i < fields.length) type(add, fields[i], "1");
        }
        // With the backend stopped, loading product 2 fails. The progress dialog must still end up
        // closed, and the title must stay empty.
        backend.stop();
        Activity edit = start(LvPaiAddGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LvPaiAddGoodsActivity.class).putExtra("id", "2"));
        waitUntil(() -> progress(edit) != null && !progress(edit).isShowing());
        assertEquals("", text(edit, R.id.tvTripName));
    }

    @Test
    public void profileSavesStylesAndArea() {
        Activity shop = icon("商家信息");
        waitUntil(() -> text(shop, R.id.etNickName).equals("光影旅拍"));
        LabelsView labels = shop.findViewById(R.id.labels);
        assertEquals(Arrays.asList("婚纱", "古风"), labels.getSelectLabelDatas());
        // Deselecting both preselected styles leaves none selected, which blocks saving with the
        // style toast.
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        click(shop, R.id.tvFaBu);
        assertEquals("至少选择一个风格！", toast());
        // The taps on children 1 through 6 end with the five styles asserted next, which is why
        // the count is 5 after reopening.
        for (int i = 1; i < 7; i++) labels.getChildAt(i).performClick();
        assertEquals(Arrays.asList("古风", "亲子", "闺蜜", "情侣", "夜景"), labels.getSelectLabelDatas());
        click(shop, R.id.tvChooseCity);
        // The picker has two levels, province then city, and the chosen city becomes the button's
        // text.
        pickPlace("辽宁省");
        pickPlace("大连市");
        assertEquals("大连市", text(shop, R.id.tvChooseCity));
        type(shop, R.id.etNickName, "光影旅拍工作室");
        click(shop, R.id.tvFaBu);
        waitUntil(shop::isFinishing);
        assertEquals("保存成功", toast());
        Activity again = icon("商家信息");
        waitUntil(() -> text(again, R.id.etNickName).equals("光影旅拍工作室"));
        assertEquals("大连市", text(again, R.id.tvChooseCity));
        assertEquals(5, ((LabelsView) again.findViewById(R.id.labels)).getSelectLabelDatas().size());
    }

    /** The bytes the Qiniu stand-in stored under the key of this address. */
    private byte[] uploaded(String url) {
        JsonObject f = backend.store.find("qiniu_files", "key", url.substring(url.lastIndexOf('/') + 1));
        return Base64.getDecoder().decode(f.get("data").getAsString());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        Activity shop = icon("商家信息");
        waitUntil(() -> text(shop, R.id.etNickName).equals("光影旅拍"));
        // Read permission is granted before the picker is opened.
        shadowOf(shop.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the library ignores a tap within 0.6 s of the device's start
        click(shop, R.id.tvChangeHead);
        // peek leaves the intent queued so that next(shop) can still open it, and the same request
        // object is later used to deliver the picker's result.
        Intent request = shadowOf(shop).peekNextStartedActivity();
        FragmentActivity picker = (FragmentActivity) next(shop);
        // the user picks one picture and confirms: the library hands it to the screen's crop engine (uCrop stand-in)
        File pic = new File(shop.getCacheDir(), "avatar.png");
        // The image is 40 by 70. Its height of 70 identifies this picture in the head view both
        // after cropping and after the screen is reloaded.
        ImageIO.write(new BufferedImage(40, 70, BufferedImage.TYPE_INT_RGB), "png", pic);
        PictureCommonFragment f = (PictureCommonFragment) picker.getSupportFragmentManager().getFragments().get(0);
        LocalMedia m = LocalMedia.generateLocalMedia(shop, pic.getPath());
        f.confirmSelect(m, false);
        f.onOldCrop(new ArrayList<>(Collections.singletonList(m)));
        waitUntil(picker::isFinishing);
        // The picker's result intent is handed to the shop screen explicitly, answering the
        // request peeked above.
        shadowOf(shop).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(70, ((BitmapDrawable) ((ImageView) shop.findViewById(R.id.ciHead)).getDrawable()).getBitmap().getHeight());
        // Saving waits until keyPic holds the upload key, so the saved head address points at the
        // new picture.
        waitUntil(() -> field(LvPaiShopInfoActivity.class, "keyPic", shop).toString().contains("tata_lvxing_cover_")); // uploaded
        click(shop, R.id.tvFaBu);
        waitUntil(shop::isFinishing);
        String url = backend.store.find("photo_shops", "id", 501).get("img").getAsString();
        assertTrue(url, url.matches("http://cdn\\.shopserver\\.example/tata_lvxing_cover_\\d+\\.jpg"));
        // The stored bytes must equal the PNG file byte for byte.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), uploaded(url));
        Activity again = icon("商家信息");
        ImageView head = again.findViewById(R.id.ciHead);
        waitUntil(() -> { // Picasso hands its pictures over in batches, 200 ms apart
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getHeight() == 70;
        });
    }

    @Test
    public void profileChecksFieldsInOrder() {
        JsonObject row = backend.store.find("photo_shops", "id", 501);
        // Clearing the area and head in the store makes those two checks fail first.
        row.addProperty("area_name", "");
        row.addProperty("img", "");
        Activity shop = icon("商家信息");
        waitUntil(() -> text(shop, R.id.etNickName).equals("光影旅拍"));
        click(shop, R.id.tvFaBu);
        assertEquals("请选择服务城市！", toast());
        click(shop, R.id.tvChooseCity);
        pickPlace("吉林省");
        pickPlace("长春市");
        click(shop, R.id.tvFaBu);
        assertEquals("请设置头像！", toast());
        int[] fields = {R.id.eCardNumber, R.id.etPhone, R.id.etNickName};
        String[] msgs = {"请输入证件号！", "请输入联系方式！", "请输入展示名称！"};
        // Each pass empties one more field without refilling the earlier ones. On the third pass
        // all three are empty and the name message shows, so the screen checks the name before the
        // phone and the phone before the card.
        for (int i = 0; i < msgs.length; i++) {
            ((TextView) shop.findViewById(fields[i])).setText("");
            click(shop, R.id.tvFaBu);
            assertEquals(msgs[i], toast());
        }
    }

    @Test
    public void verifiedRecordsFilterByDateAndOpenDetail() throws Exception {
        backend.store.find("orders", "order_number", "LP50002").remove("gatewayType"); // no payment gateway on record
        Activity rec = icon("验单记录");
        RecyclerView rv = list(rec, 10);
        loadMore(rec);
        list(rec, 12);
        // Both date pickers are accepted with their defaults. Filtering then leaves one record,
        // LP50002, with a total of 798.00.
        click(rec, R.id.tv_start);
        confirm("确定");
        click(rec, R.id.tv_end);
        confirm("确定");
        click(rec, R.id.btn_shaixuan);
        list(rec, 1);
        assertEquals("合计：¥798.00", rowText(rv, 0, R.id.tvTotalPrice));
        row(rv, 0).performClick();
        Activity detail = next(rec);
        waitUntil(() -> text(detail, R.id.tvOrderNum).equals("LP50002"));
        assertEquals("已拍摄", text(detail, R.id.tv_title));
        // With no gateway type on record, the pay type shows an empty string.
        assertEquals("", text(detail, R.id.tvPayType));
        assertFalse(progress(detail).isShowing());
    }

    @Test
    public void idCardTapBeforeShopInfoDoesNotCrash() {
        // Logs in before removing the shop row so that login still works, and icon reuses this
        // home screen.
        home = login("lvpai", "旅拍商家");
        backend.store.remove("photo_shops", "id", 501); // shop info does not load
        Activity shop = icon("商家信息");
        // Tapping both ID-card pictures before any shop data has loaded must leave the screen
        // open.
        click(shop, R.id.ivPicOne);
        click(shop, R.id.ivPicTwo);
        assertFalse(shop.isFinishing());
    }
}
