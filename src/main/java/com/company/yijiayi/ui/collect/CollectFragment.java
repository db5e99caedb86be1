/*
 * Drives the collect tab: a search box, an ad banner, and a tab strip over a pager with one
 * RecommendFrag per category. initData starts the refresh and asks the presenter for the banner
 * and the categories. The presenter answers through setBannerData, setCategory or onError, and
 * each of these ends the refresh spinner. Pull-to-refresh reloads only the categories, and
 * load-more shuts itself off on first use. A banner tap opens a screen chosen by the ad's type.
 */
package com.company.yijiayi.ui.collect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.bean.CollectCateBean;
import com.company.yijiayi.ui.collect.contract.CollectContract;
import com.company.yijiayi.ui.collect.presenter.CollectPresenter;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.collect.view.RecommendFrag;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.bannerViewHolder;
import com.company.yijiayi.ui.live.bean.HomeAdBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.company.yijiayi.widget.MyVIewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseMvpFragment<CollectPresenter> implements  CollectContract.View  {
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.tab_collect)
    TabLayout tabCollect;
    @BindView(R.id.vp_collect)
    MyVIewPager vpCollect;
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * setCategory replaces these lists rather than appending to them, and passes them to a new
     * pager adapter.
     */
    private List<Fragment> mFragments = new ArrayList();
    private List<String> mTitles = new ArrayList();

    @Override
    protected void injectPresenter() {
        // attachView links the presenter back to this fragment so that setCategory, setBannerData
        // and onError reach it.
        mPresenter=new CollectPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_collect;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Binding has to happen before refreshLayout is used below, or the field is still null.
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends at once and is then disabled, so the list never pages.
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads only the categories. The banner is loaded once, in initData.
                mPresenter.getCollectCategory();
            }
        });
    }

    @OnClick(R.id.etSearch)
    public void onViewClicked(){
        Intent intent=new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    // 页面标题
    private List<String > pagetTitle(List<CollectCateBean> cateBeans){
        List<String > title=new ArrayList<>();
        if(cateBeans==null||cateBeans.isEmpty()){
            return title;
        }
        for (int i=0;i<cateBeans.size();i++){
            title.add(cateBeans.get(i).getName());
        }
        return title;
    }

    /**
     * 收藏分类 导航对应界面
     * @param cateBeans 分类数据
     * @return Fragment
     */
    private List<Fragment> pagerFragment(List<CollectCateBean> cateBeans){
        List<Fragment> fragments=new ArrayList<>();
        if(cateBeans==null||cateBeans.isEmpty())
            return  fragments;
        for(int i=0;i<cateBeans.size();i++){
            // Builds one page per category, keyed by that category's id.
            fragments.add(new RecommendFrag(cateBeans.get(i).getId()));
        }
        return fragments;
    }

    @Override
    protected void initData() throws NullPointerException {
        // autoRefresh shows the refresh header. The calls below load the banner and the
        // categories.
        refreshLayout.autoRefresh();
        mPresenter.getBanner();
        mPresenter.getCollectCategory();
    }

    @Override
    public void onError(String result) {
        // 0 ms ends both the refresh and the load-more animations without delay.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void setCategory(List<CollectCateBean> cateBeans) {
        // A null or empty list leaves the current tabs and pages as they are, but the refresh
        // still finishes.
        if(cateBeans!=null&&!cateBeans.isEmpty()) {
            mTitles=pagetTitle(cateBeans);
            mFragments=pagerFragment(cateBeans);
            // The child fragment manager nests the category pages inside this fragment.
            vpCollect.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager() ,mFragments ,mTitles));
            tabCollect.setupWithViewPager(vpCollect);
            vpCollect.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabCollect));
        }
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void setBannerData(List<HomeAdBean> bannerData) {
        // With no banner data, the banner is hidden instead of configured.
        if (!(bannerData==null||bannerData.isEmpty())){
            // Slides advance every 3000 ms, each scroll takes 1000 ms, and the banner does not
            // loop past the last slide.
            banner.showIndicator(true)
                    .setInterval(3000)
                    .setCanLoop(false)
                    .setAutoPlay(true)
                    .setRoundCorner(getResources().getDimensionPixelOffset(R.dimen.dp_7))
                    .setIndicatorStyle(2)
                    .setIndicatorGravity(0)
                    .setScrollDuration(1000)
                    .setHolderCreator(bannerViewHolder::new)
                    .setOnPageClickListener(position -> {
                        // Type 1 treats the keyword as a URL. Types 2 and 3 parse it as an integer
                        // id, and Integer.parseInt throws NumberFormatException if it is not
                        // numeric. Other types do nothing.
                        switch (bannerData.get(position).getType()){
                            case 1:
                                startActivity(new Intent(getActivity(), H5Activity.class)
                                        .putExtra("URL",bannerData.get(position).getKeyword()));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CollectDetailAct.class)
                                        .putExtra("id",Integer.parseInt(bannerData.get(position).getKeyword())));
                                break;
                            case 3:
                                // With no saved TOKEN, a type-3 tap opens phone login instead of
                                // the live detail screen.
                                if(TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))){
                                    getActivity().startActivity(new Intent(getActivity(), LoginByPhoneAct.class));
                                }else{
                                    startActivity(new Intent(getActivity(), LiveDetailAct.class)
                                            .putExtra("id",Integer.parseInt(bannerData.get(position).getKeyword())));
                                }
                                break;
                            default:
                                break;
                        }
                    })
                    .create(bannerData);
        }else{
            banner.setVisibility(View.GONE);
        }
        // The refresh finishes whether the banner was shown or hidden.
        refreshLayout.finishRefresh(0);
    }
}
