/*
 * Shows one paged search-result list for key, with type choosing the source: 1 news search, 2 live
 * search and 3 collect search. Each type has its own adapter. Pull-to-refresh asks for page 1 and
 * load-more for the wrapper's page, both through getListData. The presenter answers through the
 * matching set…Search method, which replaces or appends rows according to isRefresh. News results
 * are converted into LiveListItem rows before they reach their adapter.
 */
package com.company.yijiayi.ui.live.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.home.adapter.HomeHotNewsAdapter;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.live.adapter.SearchCollectAdapter;
import com.company.yijiayi.ui.live.adapter.SearchLiveAdapter;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.contract.ResultContract;
import com.company.yijiayi.ui.live.presenter.ResultPresenter;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends BaseMvpFragment<ResultPresenter> implements ResultContract.View {

    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;

    /**
     * Must be 1, 2 or 3; any other value builds no adapter and sends no request.
     */
    private int type;
    private String key;
    private SearchCollectAdapter collectAdapter;
    /**
     * True for page-1 requests from pull-to-refresh, false for load-more; the set…Search methods
     * read it to replace or append.
     */
    private boolean isRefresh;
    private SearchLiveAdapter liveAdapter;
    /**
     * Only the adapter for type is built, so the other two stay null.
     */
    private HomeHotNewsAdapter newsListAdapter;

    /**
     * key and type are kept in the arguments too, so that the instance Android recreates with the
     * no-arg constructor reads them back in initView.
     */
    public ResultFragment(String key, int type) {
        this.key = key;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("type", type);
        setArguments(args);
    }

    public ResultFragment() {
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new ResultPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_frag_result;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so the no-arg constructor works only when Android
        // supplies saved arguments.
        key = getArguments().getString("key");
        type = getArguments().getInt("type");
        rvList.autoRefresh();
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

    /**
     * initData always builds a fresh adapter, while this method builds one only if none exists
     * yet. That way a refresh or load-more keeps the adapter whose rows addData extends.
     */
    private void getListData(int page) {
        switch (type) {
            case 1:
                // 复用已有适配器，加载更多时保留已加载的数据
                if (newsListAdapter == null) {
                    newsListAdapter = new HomeHotNewsAdapter(getActivity());
                    rvList.setAdapter(newsListAdapter);
                }
                // News and live searches send the stored TOKEN, read again for each call; collect
                // search sends key and page only.
                mPresenter.getNewSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 2:
                if (liveAdapter == null) {
                    liveAdapter = new SearchLiveAdapter(getActivity());
                    rvList.setAdapter(liveAdapter);
                }
                mPresenter.getLiveSearch(key, page, SharedManager.getStringFlag("TOKEN"));
                break;
            case 3:
                if (collectAdapter == null) {
                    collectAdapter = new SearchCollectAdapter(getActivity());
                    rvList.setAdapter(collectAdapter);
                }
                mPresenter.getCollectSearch(key, page);
                break;
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Builds the type's adapter and asks for page 1 directly, leaving isRefresh as it is
        // (false on a new instance). A non-empty reply is then appended to the new, empty adapter,
        // while an empty one ends paging instead of reaching checkShowView(0).
        switch (type) {
            case 1:
                newsListAdapter = new HomeHotNewsAdapter(getActivity());
                rvList.setAdapter(newsListAdapter);
                mPresenter.getNewSearch(key, 1, SharedManager.getStringFlag("TOKEN"));
                break;
            case 2:
                liveAdapter = new SearchLiveAdapter(getActivity());
                rvList.setAdapter(liveAdapter);
                mPresenter.getLiveSearch(key, 1, SharedManager.getStringFlag("TOKEN"));
                break;
            case 3:
                collectAdapter = new SearchCollectAdapter(getActivity());
                rvList.setAdapter(collectAdapter);
                mPresenter.getCollectSearch(key, 1);
                break;
        }
    }

    /**
     * Errors are ignored: nothing is shown and the list state does not change.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Writes to collectAdapter, which exists only for type 3.
     */
    @Override
    public void setCollectSearch(CollectListBean collectSearchData) {
        List<CollectListBean.DataBean> data = collectSearchData.getData();
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(data.size());
            if (isRefresh) {
                collectAdapter.setData(data);
            } else {
                collectAdapter.addData(data);
            }
        }
    }

    @Override
    public void setLiveSearch(SearchListBean liveSearchData) {
        List<SearchListBean.DataBean> data = liveSearchData.getData();
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(data.size());
            if (isRefresh) {
                liveAdapter.setData(data);
            } else {
                liveAdapter.addData(data);

            }
        }
    }

    @Override
    public void setNewSearch(HomeHotBean newSearchData) {
        if (newSearchData.getData() == null || newSearchData.getData().isEmpty()) {
            if (isRefresh) {
                rvList.checkShowView(0);
            } else { // an empty later page ends paging and keeps the rows shown
                rvList.finishLoadMore();
                rvList.setEnableLoadMore(false);
            }
        } else {
            rvList.checkShowView(newSearchData.getData().size());
            List<LiveListItem> itemList = new ArrayList<>();
            for (HomeHotBean.DataBean data : newSearchData.getData()) {
                LiveListItem liveListItem = new LiveListItem();
                liveListItem.setId(data.getId());
                liveListItem.setTitle(data.getTitle());
                liveListItem.setSummary(data.getSummary());
                // watch_count becomes play_count, and referral_img becomes img just below.
                liveListItem.setPlay_count(data.getWatch_count());
                liveListItem.setLikeCount(data.getLike_count());
                liveListItem.setImg(data.getReferral_img());
                // is_reserve is 1 only when the item has a like with a non-zero article_id; a
                // missing like or article_id 0 gives 0.
                if (data.getLike() == null || data.getLike().getArticle_id() == 0) {
                    liveListItem.setIs_reserve(0);
                } else {
                    liveListItem.setIs_reserve(1);
                }
                itemList.add(liveListItem);
            }

            if (isRefresh) {
                newsListAdapter.setData(itemList);
            } else {
                newsListAdapter.addData(itemList);
            }
        }
    }
}
