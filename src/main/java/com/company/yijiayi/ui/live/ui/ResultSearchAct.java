/*
 * The key from the launching Intent fills the search box and is given to three ResultFragment
 * pages, types 1, 2 and 3, in a ViewPager tied to the tabs. The pages never change key. Pressing
 * Enter saves the text to search history, finishes this activity and starts a new one with the new
 * key. The box shows a clear icon while it has text, and tapping the icon empties it; back and
 * cancel both finish.
 */
package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.utils.SearchHistoryUtil;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResultSearchAct extends BaseMvpActivity {

    @BindView(R.id.iv_page_back)
    ImageView ivPageBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tab_search)
    TabLayout tabSearch;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;


    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private String key;

    /**
     * Titles are in the same order as pagerFragment's pages, so tab i labels the page of type i+1.
     */
    private List<String> pagerTitle() {
        List<String> list = new ArrayList<>();
        list.add("资讯");
        list.add("直播");
        list.add("专题");
        return list;
    }

    /**
     * Reads key, so it must run after key is set in onCreate.
     */
    private List<Fragment> pagerFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new ResultFragment(key, 1));
        list.add(new ResultFragment(key, 2));
        list.add(new ResultFragment(key, 3));
        return list;
    }

    /**
     * There is no presenter, since this screen only hosts the result pages.
     */
    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_search);
        ButterKnife.bind(this);
        etSearch.setText(getIntent().getStringExtra("key"));
        // Without a "key" extra this is null, and every page searches with null.
        key = getIntent().getStringExtra("key");
        mTitles = pagerTitle();
        mFragments = pagerFragment();
        vpSearch.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabSearch.setupWithViewPager(vpSearch);
        vpSearch.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabSearch));
        initListener();
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void hideLoading() {

    }


    private void initListener() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only an empty string or a single space counts as blank; for example, two spaces
                // pass and are searched.
                if (etSearch.getText().toString().length() <= 0 || etSearch.getText().toString().equals(" ")) {
                    ToastUtils.show("请输入内容！");
                    etSearch.setText("");
                } else {
                    SearchHistoryUtil.saveSearchHistory(etSearch.getText().toString());
                    // The screen is finished before the new one starts, so the stack holds one
                    // result screen, and the new instance reads its key from the Intent.
                    finish();
                    startActivity(new Intent(ResultSearchAct.this, ResultSearchAct.class).putExtra("key", etSearch.getText().toString()));
                    return true;
                }
            }
            // Returning false for other keys and for blank input lets the EditText handle them
            // normally.
            return false;
        });

        etSearch.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
                }
            }
        });

        etSearch.setOnTouchListener((v, event) -> {
            // Index 2 is the right compound drawable, which the text watcher sets only while there
            // is text.
            Drawable drawable = etSearch.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A touch is on the icon when x lies past the width minus right padding minus icon
            // width; for example, width 600, padding 20 and icon 40 give 540, so x 560 clears the
            // text.
            if (event.getX() > etSearch.getWidth() - etSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                etSearch.setText("");
            }
            // Returning false keeps the normal touch handling, such as focus and cursor placement.
            return false;
        });
        tvCancel.setOnClickListener(v -> {
            finish();
        });
        ivPageBack.setOnClickListener(v -> {
            finish();
        });
    }
}
