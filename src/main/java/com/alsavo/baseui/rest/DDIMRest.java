/*
 * Posts chat-room entry requests, either by room id or by record id and group name, and interprets
 * the JSON reply. Code 200 hands the data object to onSuccess, any other code reports the msg, and
 * an unparseable reply reports the data-error text.
 */
package com.alsavo.baseui.rest;

import com.alsavo.base.android.volley.RequestCallBack;
import com.alsavo.base.http.DDHttp;
import com.alsavo.base.http.DDUrlBuilder;
import com.alsavo.base.http.RequestParams;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.commons.constants.DDConstants;

import org.json.JSONObject;

public class DDIMRest {

    public static void enterChatRoomByRoomId(String roomId, ObjectRCB<JSONObject> rcb) {
        RequestParams params = new RequestParams();
        params.put("room_id", roomId);
        post("group/enterRoom", params, rcb);
    }

    public static void enterChatRoomByRecordId(String recordId, String groupName, ObjectRCB<JSONObject> rcb) {
        RequestParams params = new RequestParams();
        params.put("record_id", recordId);
        params.put("group_name", groupName);
        post("group/enterRoomByRecord", params, rcb);
    }

    /**
     * The reply arrives on the main thread via DDHttp. The fully qualified NetCode names keep the
     * result-code enum apart from the v2 message class imported here.
     */
    private static void post(String path, RequestParams params, final ObjectRCB<JSONObject> rcb) {
        String url = new DDUrlBuilder(DDConstants.API_HOST).add(path).toString();
        DDHttp.POST(url, params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String data) {
                JSONObject o;
                try {
                    o = new JSONObject(data);
                } catch (Exception e) {
                    rcb.onError(new NetCode(com.alsavo.base.http.NetCode.DATA_ERROR.codeStr));
                    return;
                }
                // A missing code reads as 0 and counts as an error. A missing data object gives
                // onSuccess null, and a missing msg gives an empty message.
                if (o.optInt("code") == com.alsavo.base.http.NetCode.RESULT_OK.code) {
                    rcb.onSuccess(o.optJSONObject("data"));
                } else {
                    rcb.onError(new NetCode(o.optString("msg")));
                }
            }
        });
    }
}
