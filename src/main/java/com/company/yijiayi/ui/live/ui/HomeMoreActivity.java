/*
 * Shows live categories as tabs over a ViewPager, titled by the Title extra. onCreate asks
 * MorePresenter for categories. setCategory, the MoreContract.View callback, turns the list into
 * matching title and fragment lists, one MoreLiveFrag per category built from its id and the type
 * extra, and wires up the adapter and tabs. Errors appear as a toast.
 */
package com.company.yijiayi.ui.live.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.live.bean.LiveCateBean;
import com.company.yijiayi.ui.live.contract.MoreContract;
import com.company.yijiayi.ui.live.presenter.MorePresenter;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreActivity extends BaseMvpActivity<MorePresenter> implements MoreContract.View {

    @BindView(R.id.tab_more)
    TabLayout tabMore;
    @BindView(R.id.vp_more)
    ViewPager vpMore;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more);
        ButterKnife.bind(this);
        mPresenter.getLiveCategory();
    }

    private List<String> pagerTitle(List<LiveCateBean> titles) {
        List<String> strings = new ArrayList<>();
        if (titles != null && !titles.isEmpty()) {
            for (LiveCateBean bean : titles) {
                strings.add(bean.getName());
            }
        }
        return strings;
    }

    /**
     * Follows the same order as pagerTitle, so the i-th tab title names the i-th fragment; the
     * type extra defaults to 0.
     */
    private List<Fragment> pagerFragment(List<LiveCateBean> titles) {
        List<Fragment> fragments = new ArrayList<>();
       if (titles != null && !titles.isEmpty()) {
           for (LiveCateBean bean: titles) {
               fragments.add(new MoreLiveFrag(bean.getId(),getIntent().getIntExtra("type", 0)));
           }
       }
        return fragments;
    }


    @Override
    protected void injectPresenter() {

        mPresenter = new MorePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle(getIntent().getStringExtra("Title"));
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void setCategory(List<LiveCateBean> bean) {
        // A null or empty list leaves the pager without an adapter and the tabs empty.
        if (bean != null && !bean.isEmpty()) {

            mTitles = pagerTitle(bean);
            mFragments = pagerFragment(bean);

            // The adapter is given the activity's support fragment manager, so the category
            // fragments belong to this activity.
            vpMore.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            tabMore.setupWithViewPager(vpMore);
            vpMore.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabMore));

        }

    }
}
