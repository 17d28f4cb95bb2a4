/*
 * Sends form-encoded POST requests and hands the parsed result back on the main thread.
 * `postHttpMessage` builds a form body from the map and enqueues the call on a shared OkHttp
 * client. When the response arrives, the whole body is parsed with Gson into `clazz`. Success and
 * error callbacks are both posted through a main-looper `Handler`, so callers can touch views
 * directly. A network failure reports code -1. A parse failure or empty result reports the HTTP
 * status; the status is not checked, so any parsable body reaches `requestSuccess`.
 */
package com.example.tata_shop.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST，返回的 JSON 用 Gson 解析成 clazz，回调在主线程
 */
public class MyHttpUtils {
    /**
     * One client is shared by every request, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper so that both callbacks run on the UI thread rather than on an
     * OkHttp worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static <T> void postHttpMessage(String url, Map<String, String> params, Class<T> clazz, RequestCallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // `String.valueOf` turns a null map value into the text "null" instead of failing in
            // the form builder.
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // `enqueue` returns immediately; the callback later runs on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code -1 marks a failure before any HTTP response existed, for example no
                        // connection or a timeout.
                        callBack.requestError("" + e.getMessage(), -1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before parsing so the error path can report it, for example
                // 500 with an unparsable body.
                int code = response.code();
                try {
                    T bean = gson.fromJson(response.body().string(), clazz);
                    // Gson returns null for an empty body, which is turned into an error here.
                    if (bean == null) {
                        throw new IOException("empty response");
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.requestSuccess(bean);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.requestError("" + e.getMessage(), code);
                        }
                    });
                } finally {
                    // Closing in `finally` releases the connection whether parsing succeeded or
                    // failed.
                    response.close();
                }
            }
        });
    }
}
