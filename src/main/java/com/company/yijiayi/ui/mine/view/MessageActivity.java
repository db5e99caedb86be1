/*
 * Shows a message list inside a pull-to-refresh wrapper, with a placeholder image and text for the
 * empty case. Refresh and load-more both call getMsgList, and isRefresh tells it whether to
 * replace the adapter's data or append to it. No presenter is created; the entries are built
 * locally.
 */
package com.company.yijiayi.ui.mine.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.mine.adapter.MsgAdapter;
import com.company.yijiayi.ui.mine.bean.MsgBean;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseMvpActivity {


    @BindView(R.id.rvMsg)
    RecyclerRefreshViewWrapper rvMsg;

    private MsgAdapter adapter;
    /**
     * True after a pull-to-refresh and false after a load-more; getMsgList reads it to choose
     * setData or addData.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        adapter = new MsgAdapter(this);
        rvMsg.autoRefresh();
        rvMsg.setAdapter(adapter);
        // Placeholder drawable and text that the wrapper shows when checkShowView receives zero.
        rvMsg.setNoneData(getResources().getDrawable(R.mipmap.icon_msg_none),"目前还没有消息哦~");
        rvMsg.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                getMsgList();
            }

            @Override
            public void onLoadMore(int lastPosition) {
                isRefresh = false;
                getMsgList();
            }
        });
    }

    @Override
    protected void injectPresenter() {

    }

    /**
     * Builds three entries with the same time, title and description, so checkShowView always gets
     * 3. A refresh leaves three rows and each load-more appends three more, giving 3, then 6, then
     * 9.
     */
    private void getMsgList(){
        List<MsgBean> list = new ArrayList<>();
        MsgBean msgData = new MsgBean();
        msgData.setTime("04-28 12:30");
        msgData.setDesc("五一劳动节一般指五一国际劳动节。国际劳动节又 称“五一国际劳动节”、“国际示威游行日”，是世界 上80多个国家的全国性节日。");
        msgData.setTitle("2021年五十一劳动节放假通知");
        list.add(msgData);

        MsgBean msgData2 = new MsgBean();
        msgData2.setTime("04-28 12:30");
        msgData2.setDesc("五一劳动节一般指五一国际劳动节。国际劳动节又 称“五一国际劳动节”、“国际示威游行日”，是世界 上80多个国家的全国性节日。");
        msgData2.setTitle("2021年五十一劳动节放假通知");
        list.add(msgData2);

        MsgBean msgData3 = new MsgBean();
        msgData3.setTime("04-28 12:30");
        msgData3.setDesc("五一劳动节一般指五一国际劳动节。国际劳动节又 称“五一国际劳动节”、“国际示威游行日”，是世界 上80多个国家的全国性节日。");
        msgData3.setTitle("2021年五十一劳动节放假通知");
        list.add(msgData3);

        rvMsg.checkShowView(list.size());
        if (isRefresh){
            adapter.setData(list);
        }else {
            adapter.addData(list);
        }
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("消息");
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }
}
