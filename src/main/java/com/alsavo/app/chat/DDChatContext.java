/*
 * Thin static front over IMClient: it reports the connection state, opens a private or chat-room
 * conversation for an id and name, and connects with a token against DDConstants.API_HOST, turning
 * IMClient's connect outcomes into calls on an OnConnectListener.
 */
package com.alsavo.app.chat;

import android.content.Context;

import com.alsavo.commons.constants.DDConstants;
import com.alsavo.stubs.im.IMClient;

public class DDChatContext {

    public static boolean isConnected() {
        return IMClient.isConnected();
    }

    public static void enterPrivate(Context context, String id, String name) {
        IMClient.startConversation(context, IMClient.PRIVATE, id, name);
    }

    public static void enterChatRoom(Context context, String id, String name) {
        IMClient.startConversation(context, IMClient.CHATROOM, id, name);
    }

    /**
     * Each outcome IMClient reports maps to one listener call. A rejected token goes to onHint
     * with a fixed message, not to onFail. The listener must not be null.
     */
    public static void connectIM(String token, final OnConnectListener listener) {
        IMClient.connect(DDConstants.API_HOST, token, new IMClient.ConnectCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onTokenIncorrect() {
                listener.onHint("登录信息已失效");
            }

            @Override
            public void onError(String msg) {
                listener.onFail(msg);
            }
        });
    }

    public interface OnConnectListener {
        void onSuccess();

        void onFail(String msg);

        void onHint(String msg);
    }
}
