/*
 * Detail screen for one collection, identified by the "id" intent extra. onCreate binds the views,
 * asks the presenter for the detail and sends a view record. setDetailData then fills the header,
 * builds the two tabs (list and description) and sets the subscribe button from is_subscribe.
 * Tapping the button or the like icon toggles the subscription. The presenter then calls
 * setOrderStatus, which posts an UpdateType event and re-fetches the detail, and the re-fetch
 * rebuilds the screen. isOrder links the last loaded detail to the next tap.
 */
package com.company.yijiayi.ui.collect.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.DetailBean;
import com.company.yijiayi.ui.collect.contract.CollectDetailContract;
import com.company.yijiayi.ui.collect.presenter.CollectDetailPresenter;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.AppPhoneMgr;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.AutoHeightViewPager;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectDetailAct extends BaseMvpActivity<CollectDetailPresenter> implements CollectDetailContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvTitle;

    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tab_collect)
    TabLayout tabCollect;
    @BindView(R.id.vp_collect)
    AutoHeightViewPager vpCollect;

    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    private List<Fragment> mFragments = new ArrayList<>();

    private List<String> mTitles = new ArrayList<>();

    private String description;
    private int id;
    private boolean isFav;//是否收藏
    private boolean isOrder;//是否订阅

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);

        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.black).init();

        // A missing extra yields 0, and 0 is still sent as the collection id.
        id = getIntent().getIntExtra("id", 0);

        // Everything that depends on the loaded detail happens later, in setDetailData.
        mPresenter.getDetailData(id, SharedManager.getStringFlag("TOKEN"));

        recordLive();
    }

    /**
     * 记录用户观看网络直播记录
     */
    private void recordLive() {
        // Sends the collection id and the device UUID with the fixed arguments 2 and 2. The result
        // and any error are both ignored, so a failed record never affects the screen.
        RetrofitClient.postObservable(RetrofitClient.getInstance().getApi()
                        .recordOnline(2, id, AppPhoneMgr.getUUID(),2),
                result -> {

                }, throwable -> {
                });

    }

    /**
     * The titles are in the same order as the fragments from pagerFragment, so each title labels
     * its own page.
     */
    private List<String> pagetTitle() {

        List<String> list = new ArrayList<>();
        list.add("视频列表");
        list.add("专题简介");
        return list;
    }

    /**
     * Reads description, so it must run only after setDetailData has stored it.
     */
    private List<Fragment> pagerFragment(int id) {

        List<Fragment> list = new ArrayList<>();
        list.add(new CollectListFrag(id));
        list.add(new CollectDescFrag(description));
        return list;
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new CollectDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }


    @OnClick({R.id.back, R.id.iv_like, R.id.iv_share, R.id.btn_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The like icon shares the book button's branch, so it toggles the subscription too
            // instead of calling the favourite requests.
            case R.id.iv_like:
            case R.id.btn_book:

                // Without a stored token the user is sent to phone login, and no request is made.
                if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
                    startActivity(new Intent(CollectDetailAct.this, LoginByPhoneAct.class));
                } else {
                    // isOrder comes from the last setDetailData. For example, is_subscribe 1 makes
                    // isOrder true, so a tap cancels, and the re-fetch afterwards resets isOrder
                    // from the server.
                    if (isOrder) {
                        mPresenter.CancelorderCollect(id, SharedManager.getStringFlag("TOKEN"));
                    } else {
                        mPresenter.orderCollect(id, SharedManager.getStringFlag("TOKEN"));
                    }

                }

                break;
            case R.id.iv_share:
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void setDetailData(DetailBean bean) {


        // A null bean, such as one parsed from an empty response, leaves the screen unchanged.
        if (bean != null) {
            GlideUtil.loadImg(ivImg, bean.getImg());
            tvTitle.setText("" + bean.getName());
            // For example, an update_count of 12 shows "已更新 12 期".
            tvUpdate.setText("已更新 " + bean.getUpdate_count() + " 期");
            tvNum.setText(bean.getSubscribe_count()+"人次订阅");

            description = bean.getDescription();

            // The list tab uses the id from the response, not the intent extra. This code runs on
            // every detail refresh, so the fragments, titles and adapter are rebuilt after each
            // subscribe toggle.
            mFragments = pagerFragment(bean.getId());
            mTitles = pagetTitle();

            vpCollect.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            tabCollect.setupWithViewPager(vpCollect);
            // Mirrors page swipes onto the tab strip.
            vpCollect.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabCollect));
            vpCollect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {
                    // re-measure so the pager adapts to the selected page's height
                    vpCollect.requestLayout();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // 0 means not subscribed, and any other value counts as subscribed. Both branches set
            // the flag together with the button's background, colour and label, so the button
            // always matches the action the next tap takes.
            if (bean.getIs_subscribe() == 0) {
                isOrder = false;
                btnBook.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
                btnBook.setTextColor(getResources().getColor(R.color.white));
                btnBook.setText("订阅专题");
            } else {
                isOrder = true;
                btnBook.setBackground(getResources().getDrawable(R.drawable.shape_end_btn));
                btnBook.setTextColor(getResources().getColor(R.color.collect_color));
                btnBook.setText("已订阅");
            }


        }

    }

    /**
     * Re-fetches first and then posts UpdateType(7) for other screens; the favourite state comes
     * back only through the refreshed detail.
     */
    @Override
    public void setFavStatus() {
        mPresenter.getDetailData(id, SharedManager.getStringFlag("TOKEN"));
        EventBus.getDefault().post(new UpdateType(7));
    }

    /**
     * Posts UpdateType(5) and then re-fetches, so the button changes only when the new detail
     * arrives.
     */
    @Override
    public void setOrderStatus() {
        EventBus.getDefault().post(new UpdateType(5));
        mPresenter.getDetailData(id, SharedManager.getStringFlag("TOKEN"));
    }
}
