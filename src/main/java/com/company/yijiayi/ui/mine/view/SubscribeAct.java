/*
 * Shows a paged, pull-to-refresh list of the user's subscriptions. SubscribePresenter loads each
 * page with the stored token, and each page is mapped into LiveListItem rows for MyFavAdapter. The
 * isRefresh flag is set just before each presenter request, and setListData reads it to decide
 * whether the arriving page replaces the rows or is appended. An EventBus UpdateType event of type
 * 5 or 7 triggers the same page-1 reload as a pull-down. Tapping a row opens CollectDetailAct with
 * that row's id.
 */
package com.company.yijiayi.ui.mine.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.mine.adapter.MyFavAdapter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.contract.SubscribeContract;
import com.company.yijiayi.ui.mine.presenter.SubscribePresenter;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeAct extends BaseMvpActivity<SubscribePresenter> implements SubscribeContract.View {
    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;
    private MyFavAdapter adapter;
    /**
     * Written before every getListData call and read when a result reaches setListData, so it
     * reflects whichever request was issued last.
     */
    private boolean isRefresh;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType msg) {
        // Only types 7 and 5 reload. They ask for page 1 with isRefresh set, so the list is
        // replaced rather than appended to.
        if (msg.getType() == 7 || msg.getType() == 5) {
            isRefresh = true;
            mPresenter.getListData(1, SharedManager.getStringFlag("TOKEN"));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when this instance is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        adapter = new MyFavAdapter(this, 2);

        rvList.autoRefresh();
        rvList.setAdapter(adapter);
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                mPresenter.getListData(1, SharedManager.getStringFlag("TOKEN"));
            }

            @Override
            public void onLoadMore(int mCurrentPager) {
                isRefresh = false;
                mPresenter.getListData(mCurrentPager, SharedManager.getStringFlag("TOKEN"));
            }
        });
    }

    @Override
    protected void injectPresenter() {

        mPresenter = new SubscribePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("订阅专题");
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String showMsg) {

    }

    @Override
    public void onError(String msg) {
        // The error callback cannot tell whether the failed request was a refresh or a load-more,
        // so both indicators are stopped.
        rvList.finishRefresh();
        rvList.finishLoadMore();
    }

    @Override
    public void setListData(CollectListBean data) {
        if (data.getData() != null && !data.getData().isEmpty()) {
            // The wrapper receives the row count here, or 0 when a first page is null or empty.
            rvList.checkShowView(data.getData().size());
            // Each subscription becomes a LiveListItem: name goes to title, and the integer
            // update_count is turned into text in the start_time slot, so 12 becomes "12".
            List<LiveListItem> list = new ArrayList<>();
            for (int i = 0; i < data.getData().size(); i++) {
                LiveListItem item = new LiveListItem();
                item.setId(data.getData().get(i).getId());
                item.setImg(data.getData().get(i).getImg());
                item.setTitle(data.getData().get(i).getName());
                item.setStart_time(""+data.getData().get(i).getUpdate_count());
                list.add(item);
            }

            // A refresh replaces the adapter's rows, and a later page is appended after them.
            if (isRefresh) adapter.setData(list); else adapter.addData(list);
            adapter.setOnItemClickListener((items, position) -> itemClick(items,position));
        } else if (isRefresh) {
            rvList.checkShowView(0);
        } else {
            // An empty later page keeps the rows shown and ends paging.
            rvList.finishLoadMore();
            rvList.setEnableLoadMore(false);
        }
    }
    /**
     * The position indexes the item list the adapter hands to the click listener, and only that
     * item's id is passed on as the "id" extra.
     */
    private void itemClick(List<LiveListItem> items, int position) {
        startActivity(new Intent(this, CollectDetailAct.class).putExtra("id",items.get(position).getId()));
    }
}
