// Stand-in for XUpdate, the version check: update() posts versionCode to the update URL and, when
// the JSON answer (XUpdate's default form: VersionCode, VersionName, ModifyContent, DownloadUrl)
// names a newer VersionCode than this build's, shows an update dialog. 立即更新 opens DownloadUrl.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.tata_shop.BuildConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XUpdate {

    private final Context context;
    private String url;

    private XUpdate(Context context) {
        this.context = context;
    }

    public static XUpdate newBuild(Context context) {
        return new XUpdate(context);
    }

    public XUpdate updateUrl(String url) {
        this.url = url;
        return this;
    }

    public void update() {
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("versionCode", "" + BuildConfig.VERSION_CODE).build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            // A failed request is dropped without a word; XUpdate itself reports errors to its
            // update-failure listener.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final JSONObject answer = new JSONObject(response.body().string());
                    if (answer.optInt("VersionCode") > BuildConfig.VERSION_CODE) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                show(answer);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // not an update answer: nothing to offer
                } finally {
                    response.close();
                }
            }
        });
    }

    private void show(JSONObject answer) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String downloadUrl = answer.optString("DownloadUrl");
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + answer.optString("VersionName"))
                .setMessage(answer.optString("ModifyContent"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download address goes to whatever app handles the uri, where
                        // XUpdate's own prompter downloads and installs the package itself.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
