/*
 * Shows a lecturer profile for the id passed in the intent. onCreate sets the status bar color and
 * asks the presenter for the doctor record. The presenter answers through setDoctorData, which
 * builds a two-page pager: an intro page holding the introduction text and a video page keyed by
 * the same intent id. It then links the tabs and fills the photo and text fields. Until that reply
 * arrives the pager and text fields stay empty. Error, loading and hide-loading callbacks do
 * nothing, so a failed request leaves the screen as it was.
 */
package com.company.yijiayi.ui.live.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.live.bean.DoctorInfoBean;
import com.company.yijiayi.ui.live.contract.IntroContract;
import com.company.yijiayi.ui.live.presenter.IntroPresenter;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/********************** 讲师介绍 ************************/
public class TeacherIntroAct extends BaseMvpActivity<IntroPresenter> implements IntroContract.View {

    @BindView(R.id.tab_intro)
    TabLayout tabIntro;
    @BindView(R.id.vp_intro)
    ViewPager vpIntro;
    @BindView(R.id.iv_teacher_bg)
    ImageView ivTeacherBg;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_depart)
    TextView tvDepart;
    @BindView(R.id.tv_position)
    TextView tvPosition;


    /**
     * Both lists start empty and are replaced as a pair in setDoctorData, and the pager adapter is
     * built from them.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private List<String> mTitles=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_intro);
        ButterKnife.bind(this);
        // Status bar uses the same teacher color as the title bar set in configureTitleBar, with
        // light icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.teacher)
                .init();
        // A missing id extra sends 0 to the presenter.
        mPresenter.getDoctorInfo(getIntent().getIntExtra("id",0));
    }

    /**
     * Title order must match the fragment order in pagerFragment: intro first, video second.
     */
    private List<String> pagetTitle() {
        List<String> titles = new ArrayList<>();
        titles.add("介绍");
        titles.add("视频");
        return titles;
    }

    private List<Fragment> pagerFragment(String data) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntroFragment(data));
        // The video page reads the id from the intent again, so both pages and the request use the
        // same value.
        fragments.add(new VideoFragment(getIntent().getIntExtra("id",0)));
        return fragments;
    }
    @Override
    protected void injectPresenter() {
        mPresenter = new IntroPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("讲师介绍");
        setTitleBackIcon(R.mipmap.icon_new_back);
        setBarColor(getResources().getColor(R.color.teacher));
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setDoctorData(DoctorInfoBean data) {
        // With no doctor in the reply nothing is set, and the pager and text fields stay empty.
        if (data.getDoctor()!=null) {
            mFragments = pagerFragment(data.getDoctor().getIntroduce());
            mTitles = pagetTitle();
            vpIntro.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            // Builds the tabs from the pager adapter's titles and keeps the tab selection in step
            // with the pager.
            tabIntro.setupWithViewPager(vpIntro);
            vpIntro.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabIntro));
            // Loads the doctor's photo with corner radius 10.
            GlideUtil.loadRadiusImg(ivTeacherBg, data.getDoctor().getImg(), 10);
            // Prefixing "" turns each field value into a String before it is shown, whatever its
            // type.
            tvNickName.setText(""+data.getDoctor().getName());
            tvHospital.setText(""+data.getDoctor().getHospital());
            tvJob.setText(""+data.getDoctor().getTitle());
            tvDepart.setText(""+data.getDoctor().getDepartment());
            tvPosition.setText(""+data.getDoctor().getPosition());
        }
    }
}
