package com.alsavo.stubs.im;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the IM SDK's conversation screen: shows the chat's kind, name and id.
 */
public class IMConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String kind = IMClient.CHATROOM.equals(getIntent().getStringExtra("type")) ? "群聊" : "私聊";
        text.setText(kind + " " + getIntent().getStringExtra("name") + " (" + getIntent().getStringExtra("id") + ")");
        setContentView(text);
    }
}
