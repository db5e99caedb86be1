/*
 * Sets up a refresh/load-more list with a CollectListAdapter. On either gesture it builds three
 * SubscribeBean items with identical fixed text and passes their count to the list's
 * checkShowView. No presenter is attached, so no remote data is requested.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.adapter.CollectListAdapter;
import com.company.yijiayi.ui.mine.bean.SubscribeBean;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeFrag extends BaseMvpFragment {
    /**
     * Filled by ButterKnife.bind in initView through the matching binding class.
     */
    @BindView(R.id.rvList)
    RecyclerRefreshViewWrapper rvList;
    private CollectListAdapter adapter;
    private boolean isRefresh;

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_recommand;
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void initView(View view) {
        // Must run first: rvList is null until this call.
        ButterKnife.bind(this, view);
        adapter = new CollectListAdapter(getActivity());
        rvList.autoRefresh();
        rvList.setAdapter(adapter);
        // Refresh and load-more both go through getDataList; only isRefresh tells them apart.
        rvList.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                isRefresh = true;
                getDataList();
            }

            @Override
            public void onLoadMore(int page) {
                isRefresh = false;
                getDataList();
            }
        });
    }

    /**
     * The list is rebuilt on each call with three entries, so checkShowView receives 3 every time,
     * whatever the page.
     */
    private void getDataList() {
        List<SubscribeBean> list = new ArrayList<>();
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setTitle("\u5982\u4f55\u505a\u597d\u75ab\u60c5\u9632\u63a7\u5de5\u4f5c\u4fdd \u969c\u4eba\u6c11\u6b63\u5e38\u751f\u6d3b");
        subscribeBean.setUpdate("\u5df2\u66f4\u65b0 8 \u671f");
        subscribeBean.setNum("1320");
        list.add(subscribeBean);

        SubscribeBean subscribeBean1 = new SubscribeBean();
        subscribeBean1.setTitle("\u5982\u4f55\u505a\u597d\u75ab\u60c5\u9632\u63a7\u5de5\u4f5c\u4fdd \u969c\u4eba\u6c11\u6b63\u5e38\u751f\u6d3b");
        subscribeBean1.setUpdate("\u5df2\u66f4\u65b0 8 \u671f");
        subscribeBean1.setNum("1320");
        list.add(subscribeBean1);

        SubscribeBean subscribeBean2 = new SubscribeBean();
        subscribeBean2.setTitle("\u5982\u4f55\u505a\u597d\u75ab\u60c5\u9632\u63a7\u5de5\u4f5c\u4fdd \u969c\u4eba\u6c11\u6b63\u5e38\u751f\u6d3b");
        subscribeBean2.setUpdate("\u5df2\u66f4\u65b0 8 \u671f");
        subscribeBean2.setNum("1320");
        list.add(subscribeBean2);
        rvList.checkShowView(list.size());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    public void onError(String msg) {

    }
}
