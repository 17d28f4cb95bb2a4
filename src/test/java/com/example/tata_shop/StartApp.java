/*
 * Launches the app's launcher screen once under Robolectric, with native graphics on a 360x640 dp
 * xhdpi screen, against a backend started for the run and stopped in a finally block even when a
 * step throws. The launcher activity is found through the package manager rather than named. It is
 * driven through its lifecycle and given about a second of main-looper turns, then its decor view
 * is drawn into a PNG and its visible texts are printed depth first, followed by those of any
 * dialog still showing.
 */
package com.example.tata_shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start command (README): starts the backend replacement, launches the manifest's launcher
 * activity, saves a screenshot of the first screen (target/start.png) and prints its visible texts
 * (and those of a dialog showing over it, e.g. the agreement at first start).
 * Kept out of the normal test run; run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The intent is limited to this package, and get(0) takes the first matching activity;
            // it throws if the manifest declares none.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setClassName makes the intent explicit for that activity, and setup runs it through
            // create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            // Twenty rounds of idling the main looper, with 50 ms sleeps between them, give work
            // on other threads about a second to post results before the screenshot.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            // The decor view's size comes from the configured screen qualifiers; ARGB_8888 keeps
            // full color and alpha.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + cls.getName() + " (screenshot: target/start.png)");
            print(root);
            // getLatestDialog returns null when no dialog was created; a dismissed dialog is
            // skipped through isShowing.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Buttons and edit
     * fields are TextViews, so their non-empty texts print too, in child order.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
