/*
 * Covers recommender lists, salesman management, the referral QR code screen, sub-account editing
 * and settings for logged-in merchants, checking screens against records in the backend store.
 * Most tests start with login and openIcon, and openManage reaches the salesman list through the
 * recommender list. Bind dialogs are driven by searchAndConfirm, which waits for the looked-up
 * name before confirming. settle reads the shared HTTP client by reflection to wait until no call
 * is running and the main looper is idle. List sizes are read through data and awaited, because
 * loading is asynchronous.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.tata_shop.AppTest;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.ui.bashi.BSMainActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Recommenders, salesmen, the referral QR code, sub-accounts and settings. */
public class AccountsTest extends AppTest {

    @After
    public void noScanImage() {
        System.clearProperty("scan.image");
    }

    @Test
    public void recommendListShowsUsersAndOpensManage() {
        Activity list = openIcon(login("jingqu", "景区商家"), "推荐管理");
        assertEquals(RecommendListActivity.class, list.getClass());
        // The row text gives the recommended user count, and the list it opens must hold the same
        // two users.
        rowWith(list, "推荐用户：2人").performClick();
        idle();
        Activity users = next(list);
        rowWith(users, "昵称：游客乙");
        assertEquals(2, data(users).size());
        // The account button on the recommender list opens salesman management.
        click(list, R.id.tv_zhanghu);
        assertEquals(RecommendManageActivity.class, next(list).getClass());
    }

    @Test
    public void manageAddsScannedSalesmanDeletesOneAndOpensQrCode() throws Exception {
        Activity manage = openManage();
        // The seed data holds four salesmen for this merchant.
        waitUntil(() -> data(manage).size() == 4);
        click(manage, R.id.tv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        // The code carries ta_id and ercode_jiahaoyou followed by TT800004, and the add dialog is
        // expected to show that number after scanning.
        System.setProperty("scan.image", qr("http://qr.example/downloads/index/index?ta_id=TT800004&ercode_jiahaoyouTT800004"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.iv_scan).performClick();
        Activity scan = next(manage);
        assertEquals(ScanActivity.class, scan.getClass());
        // The scanned number fills the add dialog and the scanner closes itself.
        waitUntil(() -> "TT800004".contentEquals(((TextView) add.findViewById(R.id.tvTTNum)).getText()));
        assertTrue(scan.isFinishing());
        add.findViewById(R.id.tv_define).performClick();
        // Confirming adds the salesman: five rows, including the new person's name.
        waitUntil(() -> data(manage).size() == 5);
        rowWith(manage, "姓名：何敏");

        // Each row has its own delete control, and the confirmation dialog's 删除 button carries out
        // the delete.
        rowWith(manage, "沓沓号：TT800001").findViewById(R.id.tv_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil(() -> data(manage).size() == 4);
        // laidOut is needed so the RecyclerView has child views to search.
        assertNull(findText(laidOut(manage.findViewById(R.id.recyclerView)), "沓沓号：TT800001"));

        click(manage, R.id.tv_right);
        assertEquals(EWCodeActivity.class, next(manage).getClass());
    }

    @Test
    public void qrCodeShowsSavesUnbindsAndBindsTypedNumber() throws Exception {
        Activity manage = openManage();
        click(manage, R.id.tv_right);
        Activity ew = next(manage);
        assertEquals("沓沓号：TT100001", text(ew, R.id.tvNoNum));
        // The QR bitmap's pixels are read from the ImageView and decoded with ZXing, so the check
        // covers the drawn code itself. Its content must end with ercode_jiahaoyou plus the
        // account's own number, TT100001.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ew.findViewById(R.id.ivCode)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        assertTrue(content, content.endsWith("ercode_jiahaoyouTT100001"));

        // Storage permissions are granted so saving to the album needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ew, R.id.btSave);
        confirm();
        waitUntil(() -> "图片已保存到相册".equals(toast()));

        // Unbinding needs confirmation. Afterwards the save button turns into the bind button and
        // the stored account holds an empty number.
        click(ew, R.id.tv_right);
        confirm();
        waitUntil(() -> "绑定沓沓号".equals(text(ew, R.id.btSave)));
        assertEquals("", boundTataNumber());

        // The same button now opens the bind dialog; after the search and confirmation, the screen
        // and the store both show TT800005.
        click(ew, R.id.btSave);
        searchAndConfirm("TT800005", "谢雨");
        waitUntil(() -> "沓沓号：TT800005".equals(text(ew, R.id.tvNoNum)));
        assertEquals("TT800005", boundTataNumber());
    }

    @Test
    public void manageReloadsFromTheFirstPageAfterDeleteAndAdd() {
        // Copies salesman 4 eight times with numbers TT700000 to TT700007, giving 12 in total.
        // deepCopy keeps edits off the original record.
        for (int i = 0; i < 8; i++) {
            JsonObject s = backend.store.find("salesmen", "id", 4).deepCopy();
            s.addProperty("tt_number", "TT70000" + i);
            backend.store.add("salesmen", s);
        }
        Activity manage = openManage();
        // The first load shows 10 of the 12, and pulling up loads the remaining 2.
        waitUntil(() -> data(manage).size() == 10);
        pull(manage, true);
        waitUntil(() -> data(manage).size() == 12);
        rowWith(manage, "沓沓号：TT800001").findViewById(R.id.tv_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // After one delete, 11 remain but the list shows 10, so it reloaded from the first page
        // rather than removing one row from 12.
        waitUntil(() -> data(manage).size() == 10);
        assertNull(findText(laidOut(manage.findViewById(R.id.recyclerView)), "沓沓号：TT800001"));

        pull(manage, true);
        // Pulling up again shows all 11. Adding TT800004 makes 12, and the count drops back to 10,
        // again a first-page reload.
        waitUntil(() -> data(manage).size() == 11);
        click(manage, R.id.tv_add);
        searchAndConfirm("TT800004", "何敏");
        waitUntil(() -> data(manage).size() == 10);
    }

    @Test
    public void subAccountRoleChangeAndPasswordReset() {
        Activity home = login("bashi", "巴士商家");
        rowWith(home, "账户管理").performClick();
        idle();
        // The accounts screen is built through a controller from the intent home started, so it
        // can later be paused and resumed to reload.
        ActivityController<ZhangHUManagerActivity> c = Robolectric.buildActivity(ZhangHUManagerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Activity accounts = c.get();
        rowWith(accounts, "角色：验票员");
        rowWith(accounts, "账号：bs_yanpiao").performClick();
        idle();
        Activity edit = next(accounts);
        Spinner spinner = edit.findViewById(R.id.spinner);
        waitUntil(() -> spinner.getAdapter() != null);
        // The spinner fills asynchronously; it opens on the account's current role.
        assertEquals("验票员", spinner.getSelectedItem());
        // Index 1 selects the role whose description lists order management and account queries,
        // shown as 财务 once saved.
        spinner.setSelection(1);
        waitUntil(() -> "角色权限：订单管理、账户查询".equals(text(edit, R.id.tv_des)));
        click(edit, R.id.tv_chushihua);
        // The reset asks for confirmation first and then shows a notice that is dismissed with
        // 知道了.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重置");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        click(edit, R.id.tv_save);
        waitUntil(edit::isFinishing);

        // Pausing and resuming makes the list show the saved role on the sub-account's row.
        c.pause().resume();
        waitUntil(() -> findText(rowWith(accounts, "账号：bs_yanpiao"), "角色：财务") != null);
        // Marking the app as logged out lets login run its form again; the sub-account then lands
        // on the bus merchant's home.
        PrefUtils.putString(App.context, "isLogin", "no");
        assertEquals(BSMainActivity.class, login("bs_yanpiao", "巴士商家").getClass());
    }

    @Test
    public void roleRenamedSinceTheListOpensOnTheFirstRole() {
        Activity accounts = openIcon(login("bashi", "巴士商家"), "账户管理");
        View row = rowWith(accounts, "账号：bs_yanpiao");
        // Role 1 is renamed after the list has loaded. The edit screen must show the new name
        // selected, with role 1's description, so it reads roles when it opens.
        backend.store.find("roles", "id", "1").addProperty("name", "检票员");
        row.performClick();
        idle();
        Activity edit = next(accounts);
        Spinner spinner = edit.findViewById(R.id.spinner);
        waitUntil(() -> "角色权限：扫码验票、输入验票、验单记录".equals(text(edit, R.id.tv_des)));
        assertEquals("检票员", spinner.getSelectedItem());
    }

    @Test
    public void settingsSwitchPagesPhoneAndLogout() throws Exception {
        Activity home = login("jingqu", "景区商家");
        Activity set = openIcon(home, "系统设置");
        // The account name and version texts are read as shown, without waiting.
        assertEquals("当前登录账号：jingqu", text(set, R.id.tvAccount));
        assertEquals("V2.0.15", text(set, R.id.tvVersion));
        Switch sw = set.findViewById(R.id.switch_button);
        // The switch starts checked once the merchant's state has loaded.
        waitUntil(sw::isChecked);
        settle(); // lets the state read on opening finish before the user's tap
        sw.performClick();
        // Tapping turns the subscription off, which must set merchant 101's subscribe_status to
        // "0" in the store.
        waitUntil(() -> "0".equals(backend.store.find("merchants", "id", "101").get("subscribe_status").getAsString()));

        rowWith(set, "隐私政策").performClick();
        idle();
        Activity web = next(set);
        assertEquals("隐私政策", text(web, R.id.tv_title));
        // The privacy row opens a web screen titled 隐私政策 that loads the rule page from the shop
        // host.
        assertEquals("http://shop.example:99/rule/privacy_rule.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        rowWith(set, "客服电话").performClick();
        idle();
        // The phone row asks for confirmation and then starts a dial intent, not a call, with the
        // tel: number.
        confirm();
        Intent dial = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        click(set, R.id.btExit);
        confirm();
        // Logging out after confirmation finishes both home and settings, and the login screen is
        // started from settings and stays open.
        assertTrue(home.isFinishing());
        assertTrue(set.isFinishing());
        Activity again = next(set);
        assertEquals(LoginActivity.class, again.getClass());
        assertFalse(again.isFinishing());
    }

    @Test
    public void changePasswordChecksOldAndNextLoginNeedsNew() {
        Activity psw = openIcon(login("jingqu", "景区商家"), "系统设置");
        rowWith(psw, "修改密码").performClick();
        idle();
        psw = next(psw);
        type(psw, R.id.etOldPsw, "123456");
        type(psw, R.id.etNewPsw, "abc123");
        type(psw, R.id.etAgainPsw, "abc124");
        click(psw, R.id.tvSubmit);
        // The mismatch is caught before any request, so the toast is read at once.
        assertEquals("两次输入的新密码不一致", toast());
        type(psw, R.id.etOldPsw, "654321");
        // The new password field still holds abc123; only the old and repeated fields change.
        type(psw, R.id.etAgainPsw, "abc123");
        click(psw, R.id.tvSubmit);
        // A wrong old password is rejected by the server, so the test waits for that toast.
        waitUntil(() -> "原密码错误".equals(toast()));
        type(psw, R.id.etOldPsw, "123456");
        click(psw, R.id.tvSubmit);
        waitUntil(psw::isFinishing);

        PrefUtils.putString(App.context, "isLogin", "no");
        // After logging out, the new password abc123 logs in and leads to the main screen.
        Activity login = form("jingqu", "abc123", "景区商家");
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class, next(login).getClass());
    }

    @Test
    public void emptyTataNumberAndSearchFirst() {
        Activity manage = openManage();
        click(manage, R.id.tv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_search).performClick();
        // Searching with an empty number and confirming before any search each give their own
        // toast, and the dialog stays open.
        assertEquals(BaseText.input_tt_num, toast());
        add.findViewById(R.id.tv_define).performClick();
        assertEquals(BaseText.search_one_people, toast());
        assertTrue(add.isShowing());
    }

    // ---- helpers ----

    private static Activity openManage() {
        // Salesman management is reached through the recommender list's account button.
        Activity list = openIcon(login("jingqu", "景区商家"), "推荐管理");
        click(list, R.id.tv_zhanghu);
        return next(list);
    }

    /** Searches the Tata number in the latest bind dialog, waits for the person's name and confirms. */
    private static void searchAndConfirm(String number, String name) {
        // Takes the latest dialog, so the caller must open the bind dialog just before calling.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_tt_number)).setText(number);
        d.findViewById(R.id.tv_search).performClick();
        // contentEquals compares against the CharSequence from getText; confirming only after the
        // name appears means the search has finished.
        waitUntil(() -> name.contentEquals(((TextView) d.findViewById(R.id.tvName)).getText()));
        d.findViewById(R.id.tv_define).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits until no request is running and every answer has been handled. */
    private static void settle() throws Exception {
        // client is a static field of MyHttpUtils, so get(null) reads it.
        Field f = MyHttpUtils.class.getDeclaredField("client");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
        // Both conditions are needed, because a finished call can still have its callback queued
        // on the main looper.
        waitUntil(() -> d.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private String boundTataNumber() {
        // The bound number lives on account 1's record in the store.
        return backend.store.find("accounts", "id", "1").get("tata_number").getAsString();
    }
}
