/*
 * Shows the live tab: a category pager of LiveHotFragment pages with matching tabs, an ad banner,
 * and a horizontal row of booked lives that hides itself when empty. initView binds the views,
 * registers for EventBus events and wires the pull-to-refresh listener. initData and each pull ask
 * the presenter for categories and booked lives, and initData also asks for the banner. Results
 * come back through the LiveContract.View callbacks setCategory, setBannerData and setDataList,
 * which build the adapters, while setCategory and onError close the refresh indicator. Opening a
 * live detail from the booked row or the banner checks the stored TOKEN and opens phone login when
 * it is empty.
 */
package com.company.yijiayi.ui.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.adapter.HomeADAdapter;
import com.company.yijiayi.ui.live.adapter.LiveBookAdapter;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.bean.LiveCateBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.contract.LiveContract;
import com.company.yijiayi.ui.live.presenter.LivePresenter;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.LiveHotFragment;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.view.BookActivity;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.company.yijiayi.widget.MyVIewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseMvpFragment<LivePresenter> implements LiveContract.View {

    @BindView(R.id.tab_fav)
    TabLayout tabFav;
    @BindView(R.id.vp_fav)
    MyVIewPager vpFav;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.tv_book_more)
    TextView tvBookMore;
    /**
     * setCategory rebuilds titles and fragments together, so index i of each list refers to the
     * same category.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Replaced by a new adapter on every setDataList call with a non-empty list.
     */
    private LiveBookAdapter liveBookAdapter;

    @Override
    protected void injectPresenter() {
        // Every later mPresenter call dereferences this field, so this must have run before any of
        // them.
        mPresenter = new LivePresenter();
        mPresenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType updateType) {
        // Only update types 6 and 7 react and all other types are ignored; the booked row is
        // fetched again with the token stored at that moment.
        int type = updateType.getType();
        if(type == 6 || type == 7) {
            refreshLayout.autoRefresh();
            mPresenter.getBookLive(1,SharedManager.getStringFlag("TOKEN"));
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is finished at once and then switched off, so the layout only supports
                // pull-to-refresh.
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads categories and booked lives but not the banner, which only
                // initData requests.
                mPresenter.getLiveCategory();
                mPresenter.getBookLive(1,SharedManager.getStringFlag("TOKEN"));
            }
        });
        tvBookMore.setOnClickListener(v -> startActivity(new Intent(getActivity(), BookActivity.class)));
        tabFav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom view inflated from tab_layout at 18sp holding the
                // tab's own text; the layout's root must be a TextView or this cast fails.
                TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, null);
                tabView.setTextSize(18);
                tabView.setText(tab.getText());
                tab.setCustomView(tabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view restores the default tab look, so only the selected tab
                // shows the larger text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //分类标题
    private List<String> pagerTitle(List<LiveCateBean> data) {
        List<String> titleList = new ArrayList<>();
        // Null or empty input gives an empty list; titles keep the order of data, as pagerFragment
        // does.
        if (data != null && !data.isEmpty()) {
            for (LiveCateBean beans : data) {
                titleList.add(beans.getName());
            }
        }
        return titleList;
    }

    //分类fragment
    private List<Fragment> pagerFragment(List<LiveCateBean> data) {
        List<Fragment> fragmentList = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (LiveCateBean beans : data) {
                // Each page is built with its category id; for categories A (id 3) and B (id 5)
                // this yields two pages built with 3 and 5, in the same order as the titles.
                fragmentList.add(new LiveHotFragment(beans.getId()));
            }
        }

        return fragmentList;
    }

    @Override
    protected void initData() throws NullPointerException {
        // autoRefresh puts the layout into its refreshing state, which setCategory or onError
        // later closes.
        refreshLayout.autoRefresh();
        mPresenter.getLiveCategory();
        mPresenter.getBanner();
        mPresenter.getBookLive(1,SharedManager.getStringFlag("TOKEN"));
    }

    @Override
    public void onError(String error) {
        // Both calls pass a delay of 0, so the indicators close at once, whichever request failed.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_live;
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick(R.id.etSearch)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type",0));
    }

    @Override
    public void setDataList(FollowBean liveListBean) {
        // A null or empty list hides both the heading row and the list rather than leaving an
        // empty strip.
        if(liveListBean.getData() == null || liveListBean.getData().isEmpty()) {
            rlBook.setVisibility(View.GONE);
            rvBook.setVisibility(View.GONE);
        } else {
            rlBook.setVisibility(View.VISIBLE);
            rvBook.setVisibility(View.VISIBLE);
            List<LiveListItem> liveItemBeans = new ArrayList<>();
            // Copies id, image, title, start time and live status from each entry into a
            // LiveListItem, keeping the order.
            for (int i = 0; i < liveListBean.getData().size(); i++ ) {
                LiveListItem liveListItem = new LiveListItem();
                liveListItem.setId(liveListBean.getData().get(i).getId());
                liveListItem.setImg(liveListBean.getData().get(i).getImg());
                liveListItem.setTitle(liveListBean.getData().get(i).getTitle());
                liveListItem.setStart_time(liveListBean.getData().get(i).getStart_time());
                liveListItem.setLive_status(liveListBean.getData().get(i).getLive_status());
                liveItemBeans.add(liveListItem);
            }

            // The adapter's second argument is 1 for exactly one booked live and 2 otherwise; with
            // three entries it is 2.
            if(liveListBean.getData().size() == 1) {
                liveBookAdapter = new LiveBookAdapter(getActivity(),1);
            } else {
                liveBookAdapter = new LiveBookAdapter(getActivity(),2);
            }
            liveBookAdapter.setOnItemClickListener((item, pos) -> itemClick(item,pos));
            // A new horizontal layout manager and adapter are set on each call, replacing the
            // previous ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBook.setLayoutManager(layoutManager);
            rvBook.setAdapter(liveBookAdapter);
            rvBook.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // With nested scrolling off, the row does not pass its scrolls on to enclosing
            // scrolling parents.
            rvBook.setNestedScrollingEnabled(false);
            liveBookAdapter.setData(liveItemBeans);
        }
    }

    private void itemClick(List<LiveListItem> list, int pos) {
        // TextUtils.isEmpty treats a null token like an empty one, so either case opens phone
        // login.
        if(TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) { //未登录
            startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
        } else {
            // pos indexes the list the adapter passes back; that item's id goes into the id extra.
            startActivity(new Intent(getActivity(), LiveDetailAct.class).putExtra("id",list.get(pos).getId()));
        }
    }

    @Override
    public void setCategory(List<LiveCateBean> data) {
        // Null or empty categories keep the current pager, but the refresh below still finishes so
        // the indicator does not stay open.
        if (data != null && !data.isEmpty()) {
            mTitles = pagerTitle(data);
            mFragments = pagerFragment(data);
            // The pager adapter takes fragments and titles at matching indexes; setupWithViewPager
            // then creates one tab per page from those titles.
            vpFav.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
            tabFav.setupWithViewPager(vpFav);
            vpFav.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabFav));
        }
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void setBannerData(List<HomeAdBean> data) {
        // Null or empty data leaves the banner as it was.
        if (data != null && !data.isEmpty()) {
            banner.setAdapter(new HomeADAdapter(data));
            // A single ad gets smaller gallery values (15, 20) than several ads (25, 40); the
            // scale 0.14f is the same in both.
            if(data.size() == 1) {
                banner.setBannerGalleryEffect(15, 20, 0.14f);
            } else {
                banner.setBannerGalleryEffect(25, 40, 0.14f);
            }
            banner.setBannerRound(30f);
            banner.setIndicator(new CircleIndicator(getActivity()));
            banner.setIndicatorSelectedColor(getResources().getColor(R.color.white));
            //点击banner事件
            banner.setOnBannerListener((o, i) -> {
                // Types other than 1, 2 and 3 do nothing on click. For types 2 and 3 the keyword
                // must hold a decimal integer, because it is parsed into the int id.
                switch (data.get(i).getType()) {
                    // i is the clicked ad's position in data; for type 1 the keyword is passed
                    // unchanged as the URL extra.
                    case 1://h5页面
                        startActivity(new Intent(getActivity(), H5Activity.class).putExtra("URL", data.get(i).getKeyword()));
                        break;
                    case 2://收藏详情页
                        startActivity(new Intent(getActivity(), CollectDetailAct.class).putExtra("id", Integer.parseInt(data.get(i).getKeyword())));
                        break;
                    case 3://直播详情页
                        // As in itemClick, a live detail needs a stored token, otherwise phone
                        // login opens.
                        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {//未登录
                            getActivity().startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
                        } else {
                            startActivity(new Intent(getActivity(), LiveDetailAct.class).putExtra("id", Integer.parseInt(data.get(i).getKeyword())));
                        }
                        break;
                }
            });
        }
    }


}
