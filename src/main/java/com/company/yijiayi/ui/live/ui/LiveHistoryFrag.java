/*
 * Shows a paged list of live items for one id in a refresh/load-more list, querying the fiery list
 * when type is 1 and the recommend list otherwise. Refresh and load-more callbacks set isRefresh
 * and ask the presenter for a page. The presenter answers through setLiveListData, which turns
 * each bean into a LiveListItem and replaces or appends the rows according to isRefresh. An
 * UpdateType event received on the main thread can start the same refresh. id and type come from
 * the arguments that the two-argument constructor stores.
 */
package com.company.yijiayi.ui.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.live.adapter.ListLiveAdapter;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.contract.LiveHistoryContract;
import com.company.yijiayi.ui.live.presenter.LiveHistoryPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveHistoryFrag extends BaseMvpFragment<LiveHistoryPresenter> implements LiveHistoryContract.View {
    /**
     * Both views are looked up in initView and are null before it runs.
     */
    RecyclerRefreshViewWrapper rvLiveList;
    RelativeLayout rlNone;
    private ListLiveAdapter adapter;
    /**
     * Records which kind of request was sent last, so the reply knows whether to replace the rows
     * or append to them.
     */
    private boolean isRefresh;
    private int type;
    /**
     * Passed as the first argument to every presenter query.
     */
    private int id;

    /**
     * id and type are kept in the arguments too. Android recreates a fragment with the no-arg
     * constructor and its saved arguments, and initView reads them back; with no arguments both
     * stay 0.
     */
    public LiveHistoryFrag(int id, int type) {
        this.id = id;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        setArguments(args);
    }

    public LiveHistoryFrag() {
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_live_history;
    }

    @Override
    protected void injectPresenter() {
        // Attaching this fragment lets the presenter call back onError and setLiveListData.
        mPresenter = new LiveHistoryPresenter();
        mPresenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   // ThreadMode就是在哪个线程接收
    public void onEvent(UpdateType type) {
        // The parameter hides the type field. eventType is the event's value: 18 reloads the fiery
        // page (type 1), 19 the recommend page, each through the refresh that resets paging.
        int eventType = type.getType();
        if (eventType == (this.type == 1 ? 18 : 19)) {
            // 刷新列表
            rvLiveList.autoRefresh();
        }
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check matters when
        // initView runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Arguments override the constructor's values; after recreation only the no-arg
        // constructor has run, so these are the only source of id and type.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            type = getArguments().getInt("type");
        }
        rvLiveList = view.findViewById(R.id.rvLiveList);
        rlNone = view.findViewById(R.id.rl_live_none);
        rvLiveList.autoRefresh();
        rvLiveList.setAdapter(adapter);
        rvLiveList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                // Refresh always asks for page 1. The fiery query takes the page last and the
                // recommend query takes it second, with 15 in the other slot in both.
                if (type == 1) {
                    // 刷新列表
                    mPresenter.getFieryListData(id, 15, 1);
                } else {
                    // 刷新列表
                    mPresenter.getRecommendListData(id, 1, 15);
                }
            }

            @Override
            public void onLoadMore(int page) {
                isRefresh = false;
                if (type == 1) {
                    // page comes from the list wrapper; only its position in the call differs
                    // between the two queries.
                    mPresenter.getFieryListData(id, 15, page);
                } else {
                    mPresenter.getRecommendListData(id, page, 15);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setLiveListData(MoreLiveListBean result) {
        // A null result shows the empty view; a non-empty one is copied field by field into new
        // LiveListItem rows.
        if (result != null) {
            if (result.getData() != null && !result.getData().isEmpty()) {
                List<LiveListItem> list = new ArrayList<>();
                for (MoreLiveListBean.DataBean dataBean : result.getData()) {
                    LiveListItem liveListItem = new LiveListItem();
                    liveListItem.setId(dataBean.getId());
                    liveListItem.setImg(dataBean.getImg());
                    liveListItem.setTitle(dataBean.getTitle());
                    liveListItem.setStart_time(dataBean.getStart_time());
                    liveListItem.setPlay_count(dataBean.getPlay_count());
                    list.add(liveListItem);
                }
                // The adapter and layout manager are created on the first non-empty reply and
                // reused for every later one.
                if (adapter == null) {
                    adapter = new ListLiveAdapter(getActivity());
                    rvLiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvLiveList.setAdapter(adapter);
                }
                rvLiveList.setVisibility(View.VISIBLE);
                rlNone.setVisibility(View.GONE);
                // Example: a refresh returning 15 rows calls setData and shows 15; a following
                // load-more with 15 more calls addData, giving 30.
                if (isRefresh) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }

            } else if (isRefresh) { // an empty load-more page keeps the rows shown
                rvLiveList.setVisibility(View.GONE);
                rlNone.setVisibility(View.VISIBLE);
            }
            // Both finish calls run whatever the request kind, so either spinner stops.
            rvLiveList.finishRefresh();
            rvLiveList.finishLoadMore();
        } else {
            rvLiveList.finishRefresh();
            rvLiveList.finishLoadMore();
            rvLiveList.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }
    }


}
