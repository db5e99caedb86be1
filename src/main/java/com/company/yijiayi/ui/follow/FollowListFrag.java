/*
 * One page of the Follow tab: a refreshable, paged list whose data source is chosen by the type
 * argument (0 booking, 1 subscription, 2 favourite). Pull-to-refresh and an UpdateType event
 * request page 1 and replace the adapter's data. Load-more requests the given page and appends.
 * The isRefresh flag, set before each request, tells setDataList which of the two to do when the
 * presenter answers, and every request carries the stored TOKEN value.
 */
package com.company.yijiayi.ui.follow;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.follow.adapter.FollowListAdapter;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.follow.contract.FollowContract;
import com.company.yijiayi.ui.follow.presenter.FollowPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListFrag extends BaseMvpFragment<FollowPresenter> implements FollowContract.View {


    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;
    private FollowListAdapter adapter;
    private int type;//0 预约 1 订阅 2 收藏
    /**
     * Records only the most recent request, so each answer is handled according to whichever
     * request was started last.
     */
    private boolean isRefresh;

    /**
     * Stores the type in the arguments bundle rather than a field, so it survives the system
     * recreating the fragment through the empty constructor below.
     */
    public FollowListFrag(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public FollowListFrag() {
    }

    @Override
    protected int attachLayoutId()

    {
        return R.layout.layout_frag_follow_list;
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new FollowPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType updateType) {
        int code = updateType.getType();
        // Only event types 7 and 5 trigger a reload, and the reload asks for page 1 and replaces the
        // list.
        if (code == 7 || code == 5) {
            isRefresh = true;
            getListData(1);
        }
    }

    @Override
    protected void initView(View inflate) {
        ButterKnife.bind(this, inflate);
        // Must run before initData, which builds the adapter with this type; getArguments is null
        // for a fragment made with the empty constructor and never given arguments, and this line
        // would then throw.
        type = getArguments().getInt("type");
        //使用EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() throws NullPointerException {
        // The adapter also receives the type, so each page builds its adapter for its own list
        // kind.
        adapter = new FollowListAdapter(getActivity(), type);

        rvList.autoRefresh();
        rvList.setAdapter(adapter);
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                getListData(1);

            }

            @Override
            public void onLoadMore(int currentPage) {
                isRefresh = false;
                getListData(currentPage);
            }
        });


    }

    private void getListData(int currentPage) {
        // A type outside 0..2 sends no request, so the list stays as it is.
        switch (type) {
            case 0:
                mPresenter.getBookLive(currentPage, SharedManager.getStringFlag("TOKEN"));
                break;
            case 1:
                mPresenter.getSubCollect(currentPage, SharedManager.getStringFlag("TOKEN"));
                break;
            case 2:
                mPresenter.getFavLive(currentPage, SharedManager.getStringFlag("TOKEN"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Both are finished because the failed request may have been either a refresh or a
        // load-more.
        rvList.finishRefresh();
        rvList.finishLoadMore();

    }

    @Override
    public void setDataList(FollowBean bean) {
        List<FollowBean.DataBean> dataBeanList = bean.getData();
        // An empty or null page reports a count of 0 to the list and returns without changing the
        // adapter.
        if (null == dataBeanList || dataBeanList.isEmpty()) {
            rvList.checkShowView(0);
            return;
        }
        rvList.checkShowView(dataBeanList.size());
        // Example: a refresh returning 10 items replaces the list with those 10; a following
        // load-more returning 10 more appends them, giving 20.
        if (isRefresh) {
            adapter.setData(dataBeanList);

        } else {
            adapter.addData(dataBeanList);
        }
    }

    @Override
    public void setFavStatus() {


    }

}
