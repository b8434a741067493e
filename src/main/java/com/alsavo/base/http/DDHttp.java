/*
 * Sends a form-encoded POST on a new background thread per call and hands the body back through a
 * main-looper Handler, so callbacks may touch views. Failures are logged and turn into a null body
 * rather than an exception.
 */
package com.alsavo.base.http;

import android.os.Handler;
import android.os.Looper;

import com.alsavo.base.android.volley.RequestCallBack;
import com.alsavo.base.utils.DDStreamUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DDHttp {

    /**
     * Hands the body, or null when the request fails, to the callback on the main thread.
     */
    public static void POST(final String url, final RequestParams params, final RequestCallBack<String> callBack) {
        // Bound to the main looper explicitly, so delivery works even when POST itself is called
        // off the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // A null value is sent as an empty field, and fields follow HashMap
                        // iteration order; for example {module_id=7} becomes module_id=7.
                        String value = e.getValue() == null ? "" : e.getValue();
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Enabling output makes HttpURLConnection send POST instead of GET.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
                    body = DDStreamUtil.readStream(connection.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }
        }).start();
    }
}
