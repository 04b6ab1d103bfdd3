/*
 * Sends a JSON POST to the merchant server on a new background thread per call, parses the reply
 * with Gson into BizResponse, and hands the outcome to the HttpRequestCallback on the main thread
 * through one shared Handler. Callers give only the api path and body; the host comes from
 * Api.BASE_URL_NOHTTP.
 */
package com.biz.httputils;

import android.os.Handler;
import android.os.Looper;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.synovia.waimaibiz.model.Api;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtil {

    // 登录失效
    public static final int LOGIN_LAPSED = 101;

    /**
     * Bound to the main looper, so every callback runs on the UI thread, where callers may touch
     * views and show dialogs.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts json to the merchant server's api off the main thread and answers on the main thread:
     * error 0 is a success, 101 a lapsed login, any other error or no answer a failure.
     */
    public static void httpRequest(final String api, final String json, final HttpRequestCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + Api.BASE_URL_NOHTTP + "/" + api).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                final BizResponse response;
                // A status of 400 or more makes getInputStream throw, which lands in the catch
                // below.
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    response = new Gson().fromJson(in, BizResponse.class);
                }
                handler.post(() -> {
                    if (response.error == 0) {
                        callback.onSuccess(response);
                    } else if (response.error == LOGIN_LAPSED) {
                        callback.goLogin();
                    } else {
                        callback.onFailure(response.error, response.message);
                    }
                });
            } catch (Exception e) {
                // Any exception, from connecting to parsing, is reported as code -1 with the
                // exception's message.
                handler.post(() -> callback.onFailure(-1, e.getMessage()));
            }
        }).start();
    }
}
