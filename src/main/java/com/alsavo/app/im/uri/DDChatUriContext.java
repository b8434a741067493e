/*
 * Opens an IM private chat or chat room from a map of parameters, showing a progress dialog while
 * it works. enterPrivate goes straight to connecting, while enterGroup first asks the server for
 * the room by room id or record id and hands the reply to enterChatRoom. If the IM client is
 * already connected the chat opens at once; otherwise connectIM connects first, fetching and
 * saving a token through getRongToken when none is stored, and a listener opens the chat once the
 * connect succeeds. The context and the dialog live in fields shared by every step and callback,
 * so each entry call replaces the context that any pending callback will use.
 */
package com.alsavo.app.im.uri;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alsavo.app.chat.DDChatContext;
import com.alsavo.base.android.volley.RequestCallBack;
import com.alsavo.base.http.DDHttp;
import com.alsavo.base.http.DDUrlBuilder;
import com.alsavo.base.http.RequestParams;
import com.alsavo.base.http.data.ResultBean;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.baseui.dialog.DDAlert;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.rest.DDIMRest;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.dduri.DDUriContext;
import com.alsavo.dduri.callback.DDUriCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DDChatUriContext implements DDUriContext {
    private static final String TAG = DDChatUriContext.class.getSimpleName();
    /**
     * Keys read from the params map passed to enterPrivate.
     */
    private static final String IM_USER_ID = "userId";
    private static final String IM_USER_NAME = "userName";
    /**
     * Keys read from the server's room reply in enterChatRoom.
     */
    private static final String IM_KEY_ROOM_ID = "room_id";
    private static final String IM_KEY_NAME = "room_name";
    /**
     * Keys read from the params map passed to enterGroup; roomId is checked before recordId.
     */
    private static final String IM_ROOM_ID = "roomId";
    private static final String IM_RECORD_ID = "recordId";
    private static final String IM_GROUP_NAME = "groupName";

    /**
     * Context of the latest enterPrivate or enterGroup call; the REST and connect callbacks read
     * it when they run, not when they were created.
     */
    private Context mContext;
    /**
     * Progress dialog shared by every path; it is null whenever none is in use, because
     * dismissLoadingDialog always clears it.
     */
    private Dialog loaddingDialog;

    @Override
    public Object openUri(Context context, Uri uri, DDUriCallback callback, Object extra) {
        // Returns null and does nothing with the uri, callback or extra.
        return null;
    }

    /**
     * Needs a userId key; callback and extra are not read. Without userId only an error is logged
     * and no dialog is shown.
     */
    public void enterPrivate(Context context, Map<String, Object> params, DDUriCallback callback, Object extra) {
        mContext = context;
        if (params.containsKey(IM_USER_ID)) {
            showLoadidngDialog(context);
            // open user
            String id = (String) params.get(IM_USER_ID);
            // A missing or empty userName falls back to the id, e.g. params {userId: "42"} open a
            // chat titled "42".
            String name = (String) params.get(IM_USER_NAME);
            if (TextUtils.isEmpty(name)) {
                name = id;
            }
            // When connected, the chat opens synchronously and the dialog closes right away;
            // otherwise OnPrivateListener opens the chat and closes the dialog once the connect
            // result arrives.
            if (DDChatContext.isConnected()) {
                DDChatContext.enterPrivate(mContext, id, name);
                dismissLoadingDialog();
            } else {
                connectIM(mContext, new OnPrivateListener(id, name));
            }
        } else {
            Log.e(getClass().getSimpleName(), "enterPrivate  uri format is error!!!");
        }
    }

    public void enterGroup(Context context, Map<String, Object> params, DDUriCallback callback, Object extra) {
        mContext = context;
        // roomId wins: if both roomId and recordId are present, recordId is ignored.
        if (params.containsKey(IM_ROOM_ID)) {
            // open chatRoom
            showLoadidngDialog(context);
            String room_id = (String) params.get(IM_ROOM_ID);
            // The dialog stays up for the whole request; enterChatRoom closes it on success and
            // onError closes it on failure.
            DDIMRest.enterChatRoomByRoomId(room_id, new ObjectRCB<JSONObject>() {
                @Override
                public void onSuccess(JSONObject o) {
                    enterChatRoom(o);
                }

                @Override
                public void onError(NetCode code) {
                    dismissLoadingDialog();
                    // A failure that carries no message closes the dialog without any toast.
                    if (code != null && !TextUtils.isEmpty(code.msg)) {
                        Toast.makeText(mContext, code.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (params.containsKey(IM_RECORD_ID)) {
            // open chatRoom
            showLoadidngDialog(context);
            String record_id = (String) params.get(IM_RECORD_ID);
            // groupName may be absent, in which case null is passed on with the record id.
            String groupName = (String) params.get(IM_GROUP_NAME);
            DDIMRest.enterChatRoomByRecordId(record_id, groupName, new ObjectRCB<JSONObject>() {

                @Override
                public void onSuccess(JSONObject o) {
                    enterChatRoom(o);
                }

                @Override
                public void onError(NetCode code) {
                    dismissLoadingDialog();
                    if (code != null && !TextUtils.isEmpty(code.msg)) {
                        Toast.makeText(mContext, code.msg, Toast.LENGTH_SHORT).show();
                    }
                }

            });
        } else {
            Log.e(getClass().getSimpleName(), "enterGroup  uri format is error!!!");
        }
    }

    /**
     * Closes the dialog before anything else, so on this path any reconnect and token request run
     * with no dialog showing and the later dismiss calls do nothing.
     */
    private void enterChatRoom(JSONObject o) {
        dismissLoadingDialog();
        try {
            // Both values are cast to String; a missing key throws JSONException, which is only
            // printed, so no chat opens.
            String id = (String) o.get(IM_KEY_ROOM_ID);
            String name = (String) o.get(IM_KEY_NAME);
            if (DDChatContext.isConnected()) {
                DDChatContext.enterChatRoom(mContext, id, name);
            } else {
                connectIM(mContext, new OnChatRoomListener(id, name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the stored IM token when it is non-empty; otherwise a token is requested first. The
     * listener hears a result only once a connect is actually attempted; a failed token request
     * reports through a toast instead.
     */
    private void connectIM(Context context, final DDChatContext.OnConnectListener listener) {
        String token = DDMemberManager.getIMToken();
        if (TextUtils.isEmpty(token)) {
            getRongToken(context, listener);
        } else {
            DDChatContext.connectIM(token, listener);
        }
    }

    /**
     * Posts the member's id, name, avatar and the app id to group/getToken. On RESULT_OK it saves
     * the returned token, so later connectIM calls skip this request, then connects with it.
     */
    private void getRongToken(final Context context, final DDChatContext.OnConnectListener listener) {
        String url = new DDUrlBuilder(DDConstants.API_HOST).add("group/getToken").toString();
        DDMemberBean user = DDMemberManager.getMember();
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("userName", user.getUsername());
        params.put("avatarUrl", user.getAvatar());
        params.put("app_id", DDConfig.appConfig.appInfo.id);
        DDHttp.POST(url, params, new RequestCallBack<String>() {

            @Override
            public void onResponse(String data) {
                try {
                    ResultBean bean = new ResultBean(data);
                    // Any other code, or any exception thrown while parsing, saving or connecting,
                    // shows the data-error text and closes the dialog without calling the
                    // listener.
                    if (bean.code == com.alsavo.base.http.NetCode.RESULT_OK.code) {
                        String imToken = DDJsonUtils.parseJsonBykey(bean.data, "token");
                        DDMemberManager.saveIMToken(imToken);
                        DDChatContext.connectIM(imToken, listener);
                    } else {
                        DDToast.showToast(context, com.alsavo.base.http.NetCode.DATA_ERROR.codeStr);
                        dismissLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DDToast.showToast(context, com.alsavo.base.http.NetCode.DATA_ERROR.codeStr);
                    dismissLoadingDialog();
                }
            }

        });

    }

    /**
     * The dialog is created with the context passed in, and reused until it is dismissed.
     */
    private void showLoadidngDialog(Context context) {
        if (loaddingDialog == null) {
            loaddingDialog = DDAlert.showAlertProgress(context);
        }
        // Covers showAlertProgress returning null, in which case nothing is shown.
        if (loaddingDialog != null) {
            loaddingDialog.show();
        }
    }

    /**
     * Safe to call repeatedly. It only dismisses a dialog that is showing, and drops it.
     */
    private void dismissLoadingDialog() {
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
        loaddingDialog = null;
    }


    /**
     * Connect callback for the group path: on success it opens the room using whatever mContext
     * holds at that moment, and every outcome closes the dialog.
     */
    class OnChatRoomListener implements DDChatContext.OnConnectListener {
        String id;
        String name;

        public OnChatRoomListener(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public void onSuccess() {
            DDChatContext.enterChatRoom(mContext, id, name);
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String msg) {
            DDToast.showToast(mContext, "打开群聊出错了\n" + msg);
            dismissLoadingDialog();
        }

        /**
         * onHint is handled exactly like onFail.
         */
        @Override
        public void onHint(String msg) {
            DDToast.showToast(mContext, "打开群聊出错了\n" + msg);
            dismissLoadingDialog();
        }
    }

    /**
     * Same flow as OnChatRoomListener, but success opens a private chat with the stored user id
     * and name.
     */
    class OnPrivateListener implements DDChatContext.OnConnectListener {
        String id;
        String name;

        public OnPrivateListener(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public void onSuccess() {
            DDChatContext.enterPrivate(mContext, id, name);
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String msg) {
            DDToast.showToast(mContext, "打开群聊出错了\n" + msg);
            dismissLoadingDialog();
        }

        @Override
        public void onHint(String msg) {
            DDToast.showToast(mContext, "打开群聊出错了\n" + msg);
            dismissLoadingDialog();
        }
    }

    /**
     * Holds an id and name pair; update sets both in one call.
     */
    private class ChatAction {
        private String name;
        private String id;

        public ChatAction(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public void update(String id, String name) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
