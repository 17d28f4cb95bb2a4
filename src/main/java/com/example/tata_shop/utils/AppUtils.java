/*
 * Groups unrelated static helpers: network and keyboard checks, a dial confirmation built on
 * DialogUtils, ZXing QR bitmap creation, phone masking, and comma-separated list conversion. None
 * of them keeps any state.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.tata_shop.BuildConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    public static boolean IsHaveInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void AppExit(Activity activity) {
        activity.finishAffinity();
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 确认后打开拨号界面
     */
    public static void CallPhone(Activity activity, String title, String phone, String okText, String cancelText) {
        new DialogUtils.Builder(activity, false, false, title + "\n" + phone, okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DialogUtils buttons do not close the dialog on their own, so each listener
                // dismisses it first.
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        }, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // A WriterException, for example content too long for a QR code, makes the method
            // return null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are row-major, so the index is y * width + x. Set modules become opaque
                // black and the rest opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is scaled to a fifth of each side and centred. For a 500 x 500 code it
            // becomes 100 x 100 and is drawn at (200, 200).
            Bitmap scaled = Bitmap.createScaledBitmap(logo, width / 5, height / 5, true);
            new Canvas(bitmap).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        }
        return bitmap;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 手机号中间四位显示为 *
     */
    public static String hidePhone(String phone) {
        // Masks each run of eleven digits, so 13812345678 becomes 138****5678. Strings without
        // eleven consecutive digits come back unchanged, and null gives an empty string.
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String parseListToStr(List<String> list) {
        return TextUtils.join(",", list);
    }

    public static List<String> parseStringToList(String str) {
        // Empty or null input gives a modifiable empty list. Otherwise Arrays.asList returns a
        // fixed-size list, so add or remove throws. split also drops trailing empty items, so
        // "a,,b," yields a, an empty string, and b.
        return TextUtils.isEmpty(str) ? new ArrayList<>() : Arrays.asList(str.split(","));
    }
}
