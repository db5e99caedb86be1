/*
 * Shows pages of CollectListBean items for one id in a pull-to-refresh, load-more list fed by
 * RecommPresenter. initView reads the id from the arguments and registers for EventBus. initData
 * builds the adapter and the refresh and load-more callbacks, each of which sets isRefresh and
 * then asks the presenter for a page using the stored "TOKEN". The presenter answers through
 * setListData, where isRefresh decides whether the page replaces or extends the adapter data, or
 * through onError, which only stops both spinners.
 */
package com.company.yijiayi.ui.collect.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.adapter.CollectListAdapter;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.contract.RecommContract;
import com.company.yijiayi.ui.collect.presenter.RecommPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFrag extends BaseMvpFragment<RecommPresenter> implements RecommContract.View {
    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;

    private int id;
    private CollectListAdapter adapter;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    private boolean isRefresh;

    /**
     * The id is kept in the arguments so it survives the framework re-creating the fragment, which
     * uses the empty constructor below.
     */
    public RecommendFrag(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    public RecommendFrag() {
    }

    /**
     * Type 5 reloads page 1 on the main thread, and the result replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        if (type.getType() == 5) {
            // isRefresh is one shared flag that is read only when the reply arrives, so whichever
            // request set it last decides how that reply is applied.
            isRefresh = true;
            mPresenter.getListData(1, id, SharedManager.getStringFlag("TOKEN"));
        }
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new RecommPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_recommand;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The no-argument constructor sets no arguments, so this line needs the id constructor or
        // arguments set elsewhere.
        id = getArguments().getInt("id");
        // This check keeps a repeated initView call from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() throws NullPointerException {
        adapter = new CollectListAdapter(getActivity());
        rvList.autoRefresh();
        rvList.setAdapter(adapter);
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                mPresenter.getListData(1, id, SharedManager.getStringFlag("TOKEN"));
            }

            @Override
            public void onLoadMore(int index) {
                isRefresh = false;
                mPresenter.getListData(index, id, SharedManager.getStringFlag("TOKEN"));
            }
        });
    }

    @Override
    public void onError(String message) {
        rvList.finishRefresh();
        rvList.finishLoadMore();
    }

    @Override
    public void setListData(CollectListBean bean) {
        List<CollectListBean.DataBean> list = bean.getData();
        // An empty or missing page passes a count of 0 to the wrapper, hides tvFlag and leaves the
        // adapter untouched.
        if (list == null || list.isEmpty()) {
            rvList.checkShowView(0);
            tvFlag.setVisibility(View.GONE);
            return;
        }
        rvList.checkShowView(list.size());
        // For example, a pull-down that returns 10 items replaces the list, while a load-more that
        // returns 10 appends them.
        if (isRefresh) {
            adapter.setData(list);
        } else {
            adapter.addData(list);

        }
    }
}
