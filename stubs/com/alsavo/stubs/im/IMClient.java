package com.alsavo.stubs.im;

import android.content.Context;
import android.content.Intent;

import com.alsavo.base.android.volley.RequestCallBack;
import com.alsavo.base.http.DDHttp;
import com.alsavo.base.http.DDUrlBuilder;
import com.alsavo.base.http.RequestParams;

import org.json.JSONObject;

/**
 * Stand-in for the IM SDK: connects with a token that the API stand-in checks, and opens a plain
 * conversation screen.
 */
public class IMClient {
    public static final String PRIVATE = "private";
    public static final String CHATROOM = "chatroom";

    private static boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(String host, String token, final ConnectCallback callback) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        DDHttp.POST(new DDUrlBuilder(host).add("im/connect").toString(), params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    connected = new JSONObject(data).getInt("code") == 200;
                } catch (Exception e) {
                    callback.onError("无法连接服务器");
                    return;
                }
                if (connected) {
                    callback.onSuccess();
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    public static void startConversation(Context context, String type, String id, String name) {
        context.startActivity(new Intent(context, IMConversationActivity.class)
                .putExtra("type", type).putExtra("id", id).putExtra("name", name));
    }

    public interface ConnectCallback {
        void onSuccess();

        void onTokenIncorrect();

        void onError(String msg);
    }
}
