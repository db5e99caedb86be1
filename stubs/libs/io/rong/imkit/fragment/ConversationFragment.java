// Stand-in for RongCloud IMKit's ConversationFragment: shows the chat room's messages from the
// in-memory store ("name: text", oldest first, kept up to date) above a text field whose typed text is
// sent into that room as a TextMessage from the current user.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private String targetId;
    private ArrayAdapter<String> lines;

    /** rong://<package>/conversation/<type>?targetId=<room id> */
    public void setUri(Uri uri) {
        // Only the targetId query parameter is read here, so the conversation type in the URI's
        // path has no effect, unlike IMKit, which reads the type from the path.
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        lines = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(lines);
        box.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            RongIM.getInstance().send(targetId, TextMessage.obtain(text), System.currentTimeMillis());
            input.setText("");
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(send);
        box.addView(bar);
        RongIMClient.getInstance().setOnRoomChanged(this::refresh);
        refresh();
        return box;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().setOnRoomChanged(null);
    }

    private void refresh() {
        lines.clear();
        for (Message message : RongIMClient.getInstance().getRoomMessages(targetId)) {
            // Only text messages are listed here, while IMKit's conversation view also renders
            // other message kinds such as images and voice.
            if (!(message.getContent() instanceof TextMessage)) continue;
            UserInfo user = message.getContent().getUserInfo();
            if (user == null) user = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            String name = user == null || user.getName() == null ? message.getSenderUserId() : user.getName();
            lines.add(name + ": " + ((TextMessage) message.getContent()).getContent());
        }
    }
}
