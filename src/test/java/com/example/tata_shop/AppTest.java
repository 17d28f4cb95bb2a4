package com.example.tata_shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.LoginActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.google.zxing.BarcodeFormat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Backend;

/** Shared frame of the app's tests: the backend replacement runs in-process with fresh seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // PictureSelector keeps the last toast and tap across tests: it drops a repeated toast or a quick tap
        reset(com.luck.picture.lib.utils.ToastUtils.class, "mLastText", null);
        reset(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
    }

    private static void reset(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The login form filled in as a user does (agreement accepted earlier), not yet sent. */
    protected static Activity form(String account, String password, String merchantType) {
        PrefUtils.putString(App.context, "init_finish", "yes");
        Activity login = start(LoginActivity.class);
        click(login, R.id.tvShopType);
        pick(merchantType);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPSW, password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        return login;
    }

    /** The rows of the screen's list (R.id.recyclerView). */
    protected static List<?> data(Activity a) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** The latest dialog's content, once the looper has run. */
    protected static View dialog() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A QR code PNG with the text, as the camera / gallery stand-ins read it. */
    protected static String qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Pulls the list down (refresh) or up (load more), once the last pull's closing animation is over. */
    protected static void pull(Activity a, boolean more) {
        SmartRefreshLayout rl = a.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (more) rl.autoLoadMore(0); else rl.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /** The activity the given one started last, launched as the system would. */
    protected static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) throw new AssertionError("no activity started");
        try {
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the row with this text in the latest dialog's list and presses its "确定" (the option picker). */
    protected static void pick(String option) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.ListView list = find(d.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (option.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
        }
        clickText(d.getWindow().getDecorView(), "确定");
    }

    /** Clicks the first visible view under root whose text is the given one. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
        idle();
    }

    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the view out on a tall screen (1080 x 8000), so that a list binds all its rows. */
    protected static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
        return v;
    }

    /** The row (direct child) of the list that shows the text, once it has arrived. */
    protected static View rowWith(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil(() -> {
            laidOut(list);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (findText(list.getChildAt(i), text) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The row of the screen's list (R.id.recyclerView) that shows the text, once it has arrived. */
    protected static View rowWith(Activity screen, String text) {
        return rowWith((RecyclerView) screen.findViewById(R.id.recyclerView), text);
    }

    /** Taps the home screen's menu icon with this name and returns the screen it starts. */
    protected static Activity openIcon(Activity home, String name) {
        rowWith(home, name).performClick();
        idle();
        return next(home);
    }

    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Logs in through the login screen as a user does (agreement already accepted) and returns the home
     * screen it opens. Seed accounts: jingqu (景区商家), bashi (巴士商家), lvxing (旅行社商家), qudao (渠道商家),
     * lvpai (旅拍商家), password 123456.
     */
    protected static Activity login(String account, String merchantType) {
        Activity login = form(account, "123456", merchantType);
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
        return next(login);
    }
}
