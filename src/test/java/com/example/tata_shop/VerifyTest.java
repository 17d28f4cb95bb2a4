/*
 * Drives ticket verification for four merchant kinds, logging in through inherited helpers and
 * checking result screens, the home screen's today count and records in the backend store. Typed
 * numbers go through the home's input dialog, via typeNumber and then define. Scanned and album
 * codes are supplied as QR images in the scan.image and gallery.image system properties. When an
 * order has several tickets left, a list dialog asks how many to verify, and the tests check the
 * chosen count on the result screen or in the stored order. Late server answers are tested with a
 * route that blocks until the scanner has been destroyed.
 */
package com.example.tata_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;
import com.example.tata_shop.ui.lvpai.LPIndentResultActivity;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;

import backend.Backend;

/** Ticket verification: typed number, scan, album, result screens. */
public class VerifyTest extends AppTest {

    @After
    public void clearDevices() {
        // System properties are JVM-wide and outlive a test, so a code left here would be seen by
        // the next test's scanner or gallery.
        System.clearProperty("scan.image");
        System.clearProperty("gallery.image");
    }

    @Test
    public void typedNumberVerifiesOrderAndHomeRefreshes() {
        Activity home = login("jingqu", "景区商家");
        // This merchant's seed data starts the today count at 1; a successful verification is
        // expected to raise it to 2.
        assertEquals("1", text(home, R.id.tvTodayNum));
        Dialog input = typeNumber(home, "输入验票", "");
        // An empty number is rejected with a toast, read right away without waiting. The same
        // dialog stays usable, so it is reused on the next line.
        assertEquals(BaseText.input_order_number, toast());
        define(input, "JQ10004");
        // Confirming closes the dialog, and the home refreshes its count asynchronously, hence the
        // two waits.
        waitUntil(() -> !input.isShowing());
        waitUntil(() -> "2".equals(text(home, R.id.tvTodayNum)));
        Activity result = next(home);
        assertEquals(IndentResultActivity.class, result.getClass());
        waitUntil(() -> text(result, R.id.tvOrderNum).contains("JQ10004"));
        assertEquals("验票成功", text(result, R.id.tvState));
        assertEquals("剩余票数：0", text(result, R.id.tvCanUseNum));
        assertEquals("身份证号：330102199212123456", text(result, R.id.tvIdCard));
    }

    @Test
    public void severalTicketsLeftAskHowManyThenVerifyThatMany() {
        Activity home = login("lvxing", "旅行社商家");
        typeNumber(home, "输入核销", "LX30001");
        // Instead of going straight to a result screen, this order brings up a dialog with a
        // ListView of counts, so the test waits until both the dialog and its list exist.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getCount());
        // Entries map to counts in order. With three tickets, position 1 verifies two (see the
        // scan test below), so position 0 here verifies one of the two and leaves 1.
        list.performItemClick(null, 0, 0);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity result = next(home);
        assertEquals(LXIndentResultActivity.class, result.getClass());
        waitUntil(() -> text(result, R.id.tvCanUseNum).equals("剩余数量：1"));
        assertEquals("验票成功", text(result, R.id.tvState));
        waitUntil(() -> "2".equals(text(home, R.id.tvTodayNum)));
    }

    @Test
    public void unknownOrUsedOrderShowsServerMessage() {
        Activity home = login("lvpai", "旅拍商家");
        // Each case pairs an order number with the server message expected in a SpeedDialog. Both
        // dialogs are dismissed so the next round starts a fresh input dialog from home.
        for (String[] c : new String[][]{{"LP50002", "该订单已验票，请勿重复验票"}, {"LP99999", "订单不存在，请核对订单号"}}) {
            Dialog input = typeNumber(home, "输入核销", c[0]);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpeedDialog);
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), c[1]));
            ShadowDialog.getLatestDialog().dismiss();
            input.dismiss();
        }
        // Neither failure may start a result screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void scannedTicketCodeVerifiesOrderAndClosesScanner() throws Exception {
        // The code is a URL with menpiao_BS20004 in its query, and the result screen must still
        // show BS20004. Permissions are granted up front so the scanner can open without a prompt.
        System.setProperty("scan.image", qr("https://m.example/ticket?menpiao_BS20004"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = login("bashi", "巴士商家");
        Activity scan = openIcon(home, "扫码验票");
        assertEquals(ScanActivity.class, scan.getClass());
        // The scanner finishes itself after verifying, and the result screen is started from the
        // scanner, not from home.
        waitUntil(scan::isFinishing);
        Activity result = next(scan);
        assertEquals(BSIndentResultActivity.class, result.getClass());
        waitUntil(() -> text(result, R.id.tvOrderNum).contains("BS20004"));
        assertEquals("验票成功", text(result, R.id.tvState));
        waitUntil(() -> "2".equals(text(home, R.id.tvTodayNum)));
    }

    @Test
    public void scannedTravelAndPhotoOrdersWithSeveralTicketsLeftAskHowMany() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[][] cases = {{"lvxing", "旅行社商家", "LX30001"}, {"lvpai", "旅拍商家", "LP50003"}};
        Class<?>[] results = {LXIndentResultActivity.class, LPIndentResultActivity.class};
        for (int i = 0; i < cases.length; i++) {
            // The store hands back the same object the backend serves from. Setting buy_num to 3
            // here changes the order the scanner receives, and used_num can be read from this
            // object afterwards.
            JsonObject order = backend.store.find("orders", "order_number", cases[i][2]);
            order.addProperty("buy_num", 3);
            // Here the QR holds only the prefix and number, with no URL around it.
            System.setProperty("scan.image", qr("menpiao_" + cases[i][2]));
            Activity scan = openIcon(login(cases[i][0], cases[i][1]), "扫码验票");
            waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该订单共3张票，请选择本次验票张数") != null);
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            assertEquals(3, list.getCount());
            // Position 1 of the three entries verifies two tickets, so used_num must become 2.
            list.performItemClick(null, 1, 1);
            waitUntil(scan::isFinishing);
            assertEquals(results[i], next(scan).getClass());
            assertEquals(2, order.get("used_num").getAsInt());
            // Forgets this round's dialogs so getLatestDialog in the next round cannot return a
            // stale one.
            ShadowDialog.reset();
        }
    }

    @Test
    public void answerArrivingAfterTheScannerWasLeftIsDropped() throws Exception {
        login("jingqu", "景区商家");
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the verify endpoint with a handler that blocks on the latch, so its answer can
        // only arrive after the scanner has been paused, stopped and destroyed.
        backend.route("/api/business/validateorderusernew", r -> {
            left.await(); // the server answers once the user has left the scanner
            return Backend.json("status", 200, "data", Backend.json("tt_status", 1));
        });
        System.setProperty("scan.image", qr("menpiao_JQ10004"));
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("type", "main")).setup();
        idle();
        scan.pause().stop().destroy();
        left.countDown();
        // Nothing signals a dropped answer, so the test gives it 500 ms of wall time to arrive and
        // be handled, then expects no result screen from the destroyed scanner.
        long answered = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
    }

    @Test
    public void albumPictureIsDecoded() throws Exception {
        System.setProperty("gallery.image", qr("menpiao_JQ10001"));
        Activity scan = start(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("type", "main"));
        // Tapping this view starts a picture pick for result. The gallery activity is built from
        // that intent, and its result code and data are handed back to the scanner by
        // receiveResult.
        click(scan, R.id.tv_wenxintishi);
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        shadowOf(scan).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
        // The decoded text is shown as a toast, exactly as encoded.
        assertEquals("menpiao_JQ10001", toast());
    }

    @Test
    public void resultScreenShowsOrderRefreshesAndGoesBack() {
        Activity home = login("lvpai", "旅拍商家");
        typeNumber(home, "输入核销", "LP50001");
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity result = next(home);
        assertEquals(LPIndentResultActivity.class, result.getClass());
        waitUntil(() -> text(result, R.id.tvName).equals("联系人：何雪"));
        assertEquals("验票成功", text(result, R.id.tvState));
        assertEquals("湖畔婚纱旅拍", text(result, R.id.tvType));
        // The seed order's appointment is three days from today at 09:00; LocalDate.toString gives
        // the yyyy-MM-dd form shown.
        assertEquals("预约时间：" + LocalDate.now().plusDays(3) + " 09:00", text(result, R.id.tvTime));
        assertEquals("剩余数量：0", text(result, R.id.tvCanUseNum));
        JsonObject order = backend.store.find("orders", "order_number", "LP50001");
        // Changing the live store object means only a fresh load can show the new contact name,
        // which autoRefresh triggers.
        order.addProperty("user_name", "何雪梅");
        ((SmartRefreshLayout) result.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> text(result, R.id.tvName).equals("联系人：何雪梅"));
        click(result, R.id.tvBack);
        // Back finishes the result screen.
        assertEquals(true, result.isFinishing());
    }

    /** Opens the home's number dialog and confirms the number. */
    private static Dialog typeNumber(Activity home, String iconName, String number) {
        // rowWith finds the home row labelled with the icon name; idling lets the dialog show, and
        // the latest dialog is taken to be the input dialog.
        rowWith(home, iconName).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        define(input, number);
        return input;
    }

    private static void define(Dialog input, String number) {
        ((EditText) input.findViewById(R.id.et_tt_number)).setText(number);
        input.findViewById(R.id.tv_define).performClick();
        // Idling runs the work posted by the tap, such as a toast or the start of a request,
        // before the caller asserts.
        idle();
    }
}
