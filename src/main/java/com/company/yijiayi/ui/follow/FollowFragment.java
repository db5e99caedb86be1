/*
 * Follow tab: a ViewPager of three FollowListFrag pages, created with list types 0, 1 and 2 and
 * titled booking, subscription and favourite, linked to a TabLayout. Tapping the search box opens
 * SearchActivity with a search type derived from the page currently on screen.
 */
package com.company.yijiayi.ui.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */

public class FollowFragment extends BaseMvpFragment {
    @BindView(R.id.tab_follow)
    TabLayout tabFollow;
    @BindView(R.id.vp_follow)
    ViewPager vpFollow;
    @BindView(R.id.etSearch)
    TextView etSearch;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Keeps its last value between clicks and stays 0 until the first search click.
     */
    private int type = 0;//搜索类型 2 预约 3 订阅 4 收藏


    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_follow;
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void initView(View inflate) {
        ButterKnife.bind(this, inflate);
        // Fragments and titles are built in matching order, so index i of each list describes the
        // same page; adding a page means adding to both.
        mFragments = pagerFragment();
        mTitles = pagetTitle();
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        vpFollow.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles.
        tabFollow.setupWithViewPager(vpFollow);
        vpFollow.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabFollow));
    }

    private List<String> pagetTitle() {
        List<String> list = new ArrayList<>();
        list.add("预约");
        list.add("订阅");
        list.add("收藏");
        return list;
    }

    private List<Fragment> pagerFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new FollowListFrag(0));
        list.add(new FollowListFrag(1));
        list.add(new FollowListFrag(2));

        return list;
    }

    @Override
    protected void initData() throws NullPointerException {


    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onError(String msg) {

    }

    @OnClick(R.id.etSearch)
    public void onViewClicked() {
        // Page index maps to search type by adding 2: page 0 sends 2, page 1 sends 3, page 2 sends
        // 4. Any other index leaves type at its previous value.
        int pageId = vpFollow.getCurrentItem();
        switch (pageId) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            default:
                break;
        }
        startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type",type));
    }
}
