/*
 * Robolectric tests for opening private and group chats through DDChatUriContext against the local
 * API server. Before each test the launcher screen is started, a signed-in member is stored in the
 * "member" preferences, and the IM client is marked disconnected. One helper waits for the next
 * started activity, builds the conversation screen from that intent and reads its single TextView.
 * Another checks that the latest loading dialog is dismissed and belongs to a given activity. The
 * cases cover token caching, opening a group by room or by record, and the toasts shown on server
 * errors.
 */
package com.alsavo.app;

import static com.alsavo.app.TestApp.awaitStarted;
import static com.alsavo.app.TestApp.child;
import static com.alsavo.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alsavo.app.im.uri.DDChatUriContext;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.stubs.im.IMClient;
import com.alsavo.stubs.im.IMConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatUriTest {
    private Activity activity;

    @Before
    public void signIn() throws Exception {
        activity = TestApp.launch();
        // apply writes to disk later but updates the in-memory preferences at once, so code that
        // reads them right after sees this member.
        activity.getSharedPreferences("member", Context.MODE_PRIVATE).edit()
                .putString("member", "{'id':'u1','username':'Ann','avatar':'http://127.0.0.1/a.png'}").apply();
        // connected is a private static with no setter in the IM stub, so reflection resets it.
        ReflectionHelpers.setStaticField(IMClient.class, "connected", false);
    }

    private String chatScreen() throws InterruptedException {
        // awaitStarted polls with looper idling, so it also waits for the asynchronous token and
        // connect requests that come before the chat starts.
        Intent chat = awaitStarted(activity);
        // The conversation screen's content view holds one TextView at index 0, whose text gives
        // the chat kind, the name and the id in parentheses.
        return text(child(Robolectric.buildActivity(IMConversationActivity.class, chat).setup().get()
                .findViewById(android.R.id.content), 0));
    }

    private static void assertLoadingClosedOn(Activity screen) {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's context wraps the activity that showed it, so unwrapping once proves the
        // dialog was raised on this screen and not on an earlier activity.
        assertEquals(screen, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void privateChatFetchesTheTokenOnceThenUsesTheStoredOne() throws Exception {
        DDChatUriContext uri = new DDChatUriContext();
        // With no stored token this entry fetches one first; without a userName, the id also
        // serves as the chat title, as the assertion shows.
        uri.enterPrivate(activity, Map.<String, Object>of("userId", "u2"), null, null);
        assertEquals("私聊 u2 (u2)", chatScreen());
        assertLoadingClosedOn(activity);
        String token = DDMemberManager.getIMToken();
        assertNotNull(token);

        // Disconnecting again forces a second connect. The server issues a new random UUID on each
        // fetch, so an unchanged token proves the stored one was reused.
        ReflectionHelpers.setStaticField(IMClient.class, "connected", false);
        new DDChatUriContext().enterPrivate(activity, Map.<String, Object>of("userId", "u2", "userName", "Bo"), null, null);
        assertEquals("私聊 Bo (u2)", chatScreen());
        assertEquals(token, DDMemberManager.getIMToken());

        Activity other = Robolectric.setupActivity(Activity.class);
        // The same handler instance now gets a different activity, and its loading dialog must
        // attach to that activity and not to the first one.
        uri.enterPrivate(other, Map.<String, Object>of("userId", "u3"), null, null);
        assertLoadingClosedOn(other);
    }

    @Test
    public void groupOpensByRoomIdOrByRecordId() throws Exception {
        DDChatUriContext uri = new DDChatUriContext();
        // Room 1001 must already exist in the server's room data for this to open.
        uri.enterGroup(activity, Map.<String, Object>of("roomId", "1001"), null, null);
        assertEquals("群聊 Alsavo 交流群 (1001)", chatScreen());
        // Record 77 makes the server create room "rec-77", named by groupName, so the screen shows
        // that name with id rec-77.
        uri.enterGroup(activity, Map.<String, Object>of("recordId", "77", "groupName", "骑行群"), null, null);
        assertEquals("群聊 骑行群 (rec-77)", chatScreen());
    }

    @Test
    public void errorsAreToasted() throws Exception {
        // An empty member id makes /group/getToken answer code 400; the test expects the client to
        // toast its own text, not the server's message.
        activity.getSharedPreferences("member", Context.MODE_PRIVATE).edit().putString("member", "{'id':''}").apply();
        new DDChatUriContext().enterPrivate(activity, Map.<String, Object>of("userId", "u2"), null, null);
        TestApp.await(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertLoadingClosedOn(activity);

        // Room 9 is missing from the server data, so enterRoom replies 404, and the toast shows
        // that reply's message.
        new DDChatUriContext().enterGroup(activity, Map.<String, Object>of("roomId", "9"), null, null);
        TestApp.await(() -> "群聊不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The server never issued this token, so /im/connect answers 401 and the IM stub calls
        // onTokenIncorrect. The expected toast adds a heading line above the message.
        DDMemberManager.saveIMToken("not-issued");
        new DDChatUriContext().enterPrivate(activity, Map.<String, Object>of("userId", "u2"), null, null);
        TestApp.await(() -> "打开群聊出错了\n登录信息已失效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
