/*
 * Covers what happens when the app starts from LoginActivity: the agreement dialog, checks on the
 * login form, login for each of the five merchant types, remember-me, going straight home when
 * already logged in, the update check, and the home's refresh and double-back exit. Tests steer
 * this start through PrefUtils keys: "isLogin" decides whether the form is shown, and setting
 * "init_finish" to "yes" keeps the agreement dialog from appearing. The shown helper searches
 * every dialog shown so far, because a dialog can be covered by a later one.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.AppTest;
import com.example.tata_shop.BuildConfig;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.bashi.BSMainActivity;
import com.example.tata_shop.ui.lvpai.LvPaiMainActivity;
import com.example.tata_shop.ui.travel.TravelMainActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** The app's start: agreement, login per merchant type, restart, update check, the homes. */
public class StartTest extends AppTest {

    private static boolean shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns on the first dialog whose view tree contains the text; if no shown dialog
            // has it, the result is false.
            if (findText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    @Test
    public void agreementAtFirstStart() {
        Activity first = start(LoginActivity.class);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(shown("用户协议与隐私政策"));
        clickText(refused.getWindow().getDecorView(), "拒绝");
        // Refusing the agreement finishes the login screen, and the next start asks again.
        assertTrue(first.isFinishing());

        Activity second = start(LoginActivity.class);
        Dialog agreed = ShadowDialog.getLatestDialog();
        clickText(agreed.getWindow().getDecorView(), "同意");
        assertFalse(agreed.isShowing());
        assertFalse(second.isFinishing());
        start(LoginActivity.class);
        // After agreeing, a third start shows no new dialog, so the latest one is still the dialog
        // agreed to.
        assertSame(agreed, ShadowDialog.getLatestDialog());
    }

    /** Each type opens its home, which shows the merchant's name, figures and icons from the server. */
    @Test
    public void loginOpensTheHomeOfEachType() {
        // The columns are account, type label, expected home class, merchant title, the scenic_id
        // its orders carry, and the number of home icons.
        Object[][] cases = {
                {"jingqu", "景区商家", MainActivity.class, "云栖山风景区", 101, 10},
                {"bashi", "巴士商家", BSMainActivity.class, "环湖观光巴士", 201, 10},
                {"lvxing", "旅行社商家", TravelMainActivity.class, "悠然旅行社", 301, 8},
                {"qudao", "渠道商家", MainActivity.class, "畅游票务", 401, 6},
                {"lvpai", "旅拍商家", LvPaiMainActivity.class, "光影旅拍工作室", 501, 9}};
        for (Object[] c : cases) {
            // Resetting "isLogin" makes the login helper go through the form instead of opening
            // the previous type's home.
            PrefUtils.putString(App.context, "isLogin", "no");
            Activity home = login((String) c[0], (String) c[1]);
            assertEquals(c[2], home.getClass());
            waitUntil(() -> c[3].equals(text(home, R.id.tv_title)));
            // the big figure: today's takings, or all takings at the travel photo home (its label says 总营业额)
            double money = 0;
            int bookedToday = 0;
            // An order counts as today's when its add_time starts with Backend.today(); for
            // example, an order created today adds its pay_price to money.
            for (JsonElement e : backend.store.where("orders", "scenic_id", c[4])) {
                JsonObject o = e.getAsJsonObject();
                boolean today = o.get("add_time").getAsString().startsWith(Backend.today());
                if (today || home instanceof LvPaiMainActivity) money += o.get("pay_price").getAsDouble();
                // The booked-today figure counts only today's orders whose yd field is "1".
                if (today && "1".equals(o.get("yd").getAsString())) bookedToday++;
            }
            // Locale.ROOT keeps the decimal point as '.', so a sum of 420 formats as "¥420.00"
            // whatever the device's locale.
            assertEquals(String.format(Locale.ROOT, "¥%.2f", money), text(home, R.id.tvTotalMoney));
            assertEquals("" + bookedToday, text(home, R.id.tvTodayYD));
            assertEquals(c[5], ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            home.finish();
        }
    }

    @Test
    public void loginChecksTheFormBeforeAnyRequest() {
        AtomicInteger requests = new AtomicInteger();
        // The login route counts its calls and answers with a failure message, so the toast proves
        // the one request that gets through reached this route.
        backend.route("/api/business/login", r -> {
            requests.incrementAndGet();
            return Backend.fail(400, "已收到");
        });
        PrefUtils.putString(App.context, "init_finish", "yes");
        Activity login = start(LoginActivity.class);
        click(login, R.id.btLogin);
        assertEquals("请先勾选协议", toast());
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.btLogin);
        assertEquals("请输入账号", toast());
        type(login, R.id.etAccount, "jingqu");
        click(login, R.id.btLogin);
        assertEquals("请输入密码", toast());
        type(login, R.id.etPSW, "123456");
        click(login, R.id.btLogin);
        assertEquals("请选择登录类型", toast());
        // No dialog has opened yet; the type picker appears only on the tap that follows.
        assertNull(ShadowDialog.getLatestDialog());
        click(login, R.id.tvShopType);
        pick("景区商家");
        click(login, R.id.btLogin);
        waitUntil(() -> "已收到".equals(toast()));
        // Exactly one request means none of the four earlier rejected taps reached the server.
        assertEquals(1, requests.get());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = form("jingqu", "654321", "景区商家");
        click(login, R.id.btLogin);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        // On a failed login, the server's message is shown as the toast and the login screen stays
        // open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberMeFillsTheFormNextTime() {
        Activity login = form("bashi", "123456", "巴士商家");
        ((CheckBox) login.findViewById(R.id.cb_jizhu)).setChecked(true);
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
        // Clearing "isLogin" makes the next start show the form, where the remembered account and
        // password should be filled in.
        PrefUtils.putString(App.context, "isLogin", "no");
        Activity again = start(LoginActivity.class);
        assertEquals("bashi", text(again, R.id.etAccount));
        assertEquals("123456", text(again, R.id.etPSW));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_jizhu)).isChecked());
    }

    @Test
    public void loggedInUserStartsOnItsHome() {
        login("lvxing", "旅行社商家").finish();
        Activity login = start(LoginActivity.class);
        // A logged-in user's login screen finishes itself and starts the home of the type that
        // logged in last.
        assertTrue(login.isFinishing());
        Activity home = next(login);
        assertEquals(TravelMainActivity.class, home.getClass());
        waitUntil(() -> "悠然旅行社".equals(text(home, R.id.tv_title)));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        PrefUtils.putString(App.context, "init_finish", "yes");
        start(LoginActivity.class);
        // The first start's update check runs in the background; the sleep and idle let it finish
        // against the unchanged version before the version is raised.
        Thread.sleep(1000);
        idle();
        JsonObject version = backend.store.obj("version");
        // Only a VersionCode above the build's own code should bring up the offer, and the dialog
        // must name the new VersionName.
        version.addProperty("VersionCode", BuildConfig.VERSION_CODE + 1);
        version.addProperty("VersionName", "2.0.16");
        start(LoginActivity.class);
        waitUntil(() -> shown("发现新版本 2.0.16"));
        assertFalse(shown("发现新版本 2.0.15"));
    }

    @Test
    public void pullToRefreshReloadsAndBackTwiceExits() {
        Activity home = login("jingqu", "景区商家");
        waitUntil(() -> "¥420.00".equals(text(home, R.id.tvTotalMoney)));
        // After the change, the takings rise from 420.00 to 520.00, so order 1 counted 100 less
        // before.
        backend.store.find("orders", "id", 1).addProperty("pay_price", "260.00");
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        // Advances the main looper by three seconds so the refresh that autoRefresh starts can run
        // its request.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> "¥520.00".equals(text(home, R.id.tvTotalMoney)));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast, and the second finishes the home.
        assertEquals("再点击一次退出沓沓商家端", toast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
