/*
 * Saves a bitmap as a timestamped, full-quality JPEG in the public Pictures directory on a new
 * background thread. When the write succeeds, it asks the media scanner to index the file. The
 * outcome is then reported with a toast on the main thread.
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存到系统相册目录
 */
public class DonwloadSaveImg {

    public static void donwloadImgBitmap(Context context, Bitmap bitmap) {
        // The application context is captured so the thread does not keep the caller's activity
        // alive.
        Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "tata_" + System.currentTimeMillis() + ".jpg");
                boolean saved;
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    // A missing directory or an unwritable file also ends up here, since the
                    // result of mkdirs is not checked.
                    saved = false;
                }
                if (saved) {
                    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
                String msg = saved ? "图片已保存到相册" : "保存失败";
                // The toast is shown from the main looper, hence the post.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
