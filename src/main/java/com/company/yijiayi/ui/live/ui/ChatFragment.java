/*
 * Hosts a live page's chat room. When a TOKEN is stored, onCreateView joins the room named by
 * groudId and, once the join succeeds, embeds a ConversationFragment aimed at that room. A
 * single-thread scheduler polls the room's member count into two TextViews of the host activity.
 * getHistoryMessages checks the local store, and when it comes back empty, getHistoryMsg fetches
 * history from the server and inserts text messages into the local conversation. onDestroyView and
 * onDestroy stop the poll and quit the room; groudId and bean are shared by all these steps.
 */
package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.live.bean.HistoryBean;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.MsgBean;
import com.company.yijiayi.utils.shared.SharedManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Must be built with the two-argument constructor, or rebuilt by the system with the arguments
 * that constructor stored, because onCreate reads them back.
 */
public class ChatFragment extends Fragment {

    /**
     * Root of chat_fragment, inflated in onCreateView and returned from it.
     */
    private View mBaseView;

    private boolean isConnect;

    /**
     * Stays null when no TOKEN was stored, so each shutdown site checks for null. Stopped either
     * by the poll itself when the count is hidden or by onDestroyView and onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Chat room id; also the targetId of the conversation URI and of every message inserted from
     * server history.
     */
    private String groudId;

    /**
     * Only its is_online_count is read here. After a rebuild it is a fresh bean with just that
     * value restored.
     */
    private LiveDetailBean bean;

    /**
     * For the system's rebuild: onCreate takes the values back from the arguments.
     */
    public ChatFragment() {
    }

    /**
     * groudId is the chat room id used for join, quit, polling and history; bean decides whether
     * the online count is shown. Both are kept in the arguments for a rebuilt fragment.
     */
    public ChatFragment(String groudId, LiveDetailBean bean) {
        this.groudId = groudId;
        this.bean = bean;
        Bundle args = new Bundle();
        args.putString("groudId", groudId);
        // bean is read at once, so it must not be null.
        args.putInt("is_online_count", bean.getIs_online_count());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bean marks the no-argument path, so both fields are restored from the arguments.
        // A fragment made with the two-argument constructor skips this, since its fields are
        // already set.
        if (bean == null) {
            groudId = getArguments().getString("groudId");
            bean = new LiveDetailBean();
            bean.setIs_online_count(getArguments().getInt("is_online_count"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        // With no stored TOKEN nothing is joined, polled or fetched, and only the empty layout is
        // returned.
        if (!TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {

            // Passes 50 as the join's message count argument. The conversation view is added only
            // on success; a failed join is ignored and leaves the container empty.
            RongIMClient.getInstance().joinChatRoom(groudId, 50, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // The room may have been left before the join answered.
                    if (getActivity() == null) {
                        return;
                    }
                    ConversationFragment fragment = new ConversationFragment();
                    Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                            .appendPath("conversation").appendPath(Conversation.ConversationType.CHATROOM.getName().toLowerCase()).appendQueryParameter("targetId", groudId).build();
                    fragment.setUri(uri);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.conversation, fragment);
                    // commitAllowingStateLoss lets the add go through even when the callback
                    // arrives after the fragment's state was saved, where commit would throw.
                    transaction.commitAllowingStateLoss();

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

            // One thread runs the poll task; each run only issues the asynchronous getChatRoomInfo
            // request.
            scheduledExecutorService = Executors.newScheduledThreadPool(1);

            // Refresh the online member count periodically
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Passes 0 as the member-count argument; only getTotalMemberCount of the reply
                    // is used.
                    RongIMClient.getInstance().getChatRoomInfo(groudId, 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                        @Override
                        public void onSuccess(ChatRoomInfo chatRoomInfo) {
                            // A reply that arrives after the fragment left has no views to fill.
                            if (getActivity() == null) {
                                return;
                            }
                            // The views are looked up in the host activity, not in mBaseView, so
                            // the activity's layout must contain tv_online_num and tv_online.
                            TextView tvNum = getActivity().findViewById(R.id.tv_online_num);
                            TextView tvOnline = getActivity().findViewById(R.id.tv_online);
                            // When is_online_count is 1, the number is hidden and the scheduler is
                            // shut down from inside this reply, so no further polls run; tv_online
                            // still gets this one count. Any other value, such as 0, shows the
                            // count in tv_online_num and keeps polling every 15 s after the first
                            // run at 1 s.
                            if (bean.getIs_online_count() == 1) {
                                tvNum.setVisibility(View.GONE);
                                scheduledExecutorService.shutdown();
                            } else {
                                tvNum.setVisibility(View.VISIBLE);
                                tvNum.setText(chatRoomInfo.getTotalMemberCount() + "");
                            }

                            tvOnline.setText(chatRoomInfo.getTotalMemberCount() + "");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // On a failed poll both counters show 0 and polling goes on.
                            if (getActivity() == null) {
                                return;
                            }
                            TextView tvNum = getActivity().findViewById(R.id.tv_online_num);
                            TextView tvOnline = getActivity().findViewById(R.id.tv_online);
                            tvNum.setText("0");
                            tvOnline.setText("0");
                        }
                    });
                }
            }, 1000, 15000, TimeUnit.MILLISECONDS);

            Conversation.ConversationType type = Conversation.ConversationType.CHATROOM;
            int count = 30;
            // Asks the local store for up to 30 messages starting from message id -1. Only an
            // empty reply triggers the server fetch; a failure is only logged.
            RongIMClient.getInstance().getHistoryMessages(type, groudId, -1, count, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (messages.size() == 0){
                        Log.e("msg", "->->" + messages.size());
                        getHistoryMsg();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("msg", "->" + errorCode.getValue());
                }
            });
        }

        return mBaseView;
    }

    /**
     * Posts groudId, 1, 50 and the stored TOKEN to the history API. It inserts each text entry
     * from another user into the local conversation. A failed request, a null body or an empty
     * data list does nothing.
     */
    private void getHistoryMsg() {
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi().getHistoryMsg(groudId, 1, 50, SharedManager.getStringFlag("TOKEN")),
                json -> {
                    HistoryBean historyBean = JSON.parseObject(json, HistoryBean.class);
                    if (historyBean != null && historyBean.getData() != null && !historyBean.getData().isEmpty()) {
                        Conversation.ConversationType conversationType;
                        String targetId;
                        long time;
                        MessageContent messageContent;
                        UserInfo userInfo;
                        Message.ReceivedStatus receivedStatus;
                        // These holders are reused across the loop; conversation type, received
                        // status and targetId are the same for every entry.
                        int messageType = 0;
                        conversationType = Conversation.ConversationType.CHATROOM;
                        receivedStatus = new Message.ReceivedStatus(1);
                        Message.SentStatus sentStatus = Message.SentStatus.SENT;

                        for (int i = 0; i < historyBean.getData().size(); i++) {
                            targetId = groudId;
                            time = Long.parseLong(historyBean.getData().get(i).getMsg_timestamp());

                            // Maps object_name to a local type: RC:TxtMsg to 0, RC:HQVCMsg to 1,
                            // RC:ImgMsg to 2, anything else to -1. Only type 0 leads to an insert;
                            // the other cases do nothing.
                            switch (historyBean.getData().get(i).getObject_name()) {
                                case "RC:TxtMsg":
                                    messageType = 0;
                                    break;
                                case "RC:ImgMsg":
                                    messageType = 2;
                                    break;
                                case "RC:HQVCMsg":
                                    messageType = 1;
                                    break;
                                default:
                                    messageType = -1;
                                    break;
                            }

                            switch (messageType) {
                                case 0:
                                    String portrait;
                                    String name;
                                    MsgBean msgBean = JSON.parseObject(historyBean.getData().get(i).getContent(), MsgBean.class);
                                    // An empty or null portrait or name becomes an empty string,
                                    // so UserInfo gets Uri.parse of an empty string rather than
                                    // null.
                                    if (TextUtils.isEmpty(msgBean.getUser().getPortrait()) || msgBean.getUser().getPortrait() == null) {
                                        portrait = "";
                                    } else {
                                        portrait = msgBean.getUser().getPortrait();
                                    }

                                    if (msgBean.getUser().getName() == null || TextUtils.isEmpty(msgBean.getUser().getName())) {
                                        name = "";
                                    } else {
                                        name = msgBean.getUser().getName();
                                    }

                                    userInfo = new UserInfo(msgBean.getUser().getId(), name, Uri.parse(portrait));
                                    // The user cache is refreshed for every text entry, the user's
                                    // own included, because this runs before the sender check.
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                    messageContent = TextMessage.obtain(msgBean.getContent());
                                    ((TextMessage) messageContent).setUserInfo(userInfo);

                                    // Sender ids are parsed as ints and compared with the stored
                                    // UID; matching entries are not inserted.
                                    if (Integer.parseInt(msgBean.getUser().getId()) != SharedManager.getIntFlag("UID")) {
                                        try {
                                            Date date = new Date();
                                            long now = date.getTime();
                                            // Only messages more than 8640000 ms older than now
                                            // are inserted. With now = 10,000,000 and time =
                                            // 1,000,000, the gap of 9,000,000 passes; with time =
                                            // 5,000,000, the gap of 5,000,000 is skipped.
                                            if ((now - time) > 8640000) {
                                                insertInComingMsg(conversationType, targetId, msgBean.getUser().getId(), receivedStatus, messageContent, time);
                                            }

                                        } catch (Exception e) {

                                        }
                                    }
                                    break;
                                case 1:
                                    break;
                                case 2:

                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }, throwable -> {

                });
    }

    /**
     * 添加进会话
     */
    private void insertInComingMsg(Conversation.ConversationType conversationType, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime) {
        // Stores the message locally as received from senderUserId at sentTime. Success is ignored
        // and an error is only logged.
        RongIM.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, receivedStatus, content, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("msg", "->" + errorCode.getMessage());
            }
        });
    }

    /**
     * 添加出会话
     */
    private void insertOutGoingMsg(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
        RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, sentStatus, content, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


    private void initView() {
        ButterKnife.bind(this, mBaseView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdownNow stops the 15 s poll; a reply already on its way finds no activity and is
        // dropped. The isShutdown check skips a poll that already stopped itself.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
        // Quits the room even when no TOKEN was stored and nothing was joined; the result is
        // ignored.
        RongIMClient.getInstance().quitChatRoom(groudId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When onDestroyView ran first, the scheduler is already shut down and this check skips
        // it; quitChatRoom is sent again regardless.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
        RongIMClient.getInstance().quitChatRoom(groudId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    private void updateAtInfoLayout() {

    }

}
