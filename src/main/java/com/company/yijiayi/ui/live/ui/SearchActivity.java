/*
 * Search entry screen that shows saved search history as wrapping tags. Pressing Enter records the
 * query and opens ResultSearchAct with the query text and the "type" extra this screen was started
 * with. History is read from SearchHistoryUtil, and the adapter is refilled from it after each
 * save, after clearing and in onRestart. While the field is non-empty it shows a clear icon at its
 * right end, and a touch released over that icon empties the field. Presenter injection and the
 * loading and error callbacks do nothing.
 */
package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.live.adapter.SearchHistoryAdapter;
import com.company.yijiayi.utils.SearchHistoryUtil;
import com.company.yijiayi.utils.TextSwitchUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

public class SearchActivity extends BaseMvpActivity {

    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ivDelHistory)
    ImageView ivDelHistory;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.iv_page_back)
    ImageView ivPageBack;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Search category read from the "type" extra (0 when absent) and forwarded unchanged to every
     * result screen opened here.
     */
    private int type;

    @Override
    protected void injectPresenter() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView because it finds views in the inflated layout, and
        // the bound fields stay null until then.
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("type", 0);
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        // FlexboxLayoutManager wraps tags onto new lines as the width runs out, instead of placing
        // one tag per row.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(this));
        rvHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setData(SearchHistoryUtil.getSearchHistory());
        initListener();
    }

    private void initListener() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down Enter is handled, so one press, which also produces an ACTION_UP,
            // saves and navigates once; no check for empty text is made here.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 按下了搜索键
                SearchHistoryUtil.saveSearchHistory(etSearch.getText().toString());
                // Refreshed before leaving, so the list is already current when the user comes
                // back.
                searchHistoryAdapter.setData(SearchHistoryUtil.getSearchHistory());
                // The result screen is pushed on top without finishing this one, so Back returns
                // here.
                startActivity(new Intent(this, ResultSearchAct.class).putExtra("key", etSearch.getText().toString()).putExtra("type",type));
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextSwitchUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                // The right drawable slot doubles as the clear button, and the touch listener
                // below clears only when that slot is filled.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_clear), null);
                }
            }
        });
        etSearch.setOnTouchListener((v, event) -> {
            // Index 2 is the right-side drawable, in the order left, top, right, bottom.
            Drawable drawable = etSearch.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // The icon takes the rightmost intrinsic-width pixels inside the right padding: width
            // 600, padding 20 and icon 48 give a threshold of 532, so a release at x=540 clears
            // the text and one at x=500 does not.
            if (event.getX() > etSearch.getWidth() - etSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                etSearch.setText("");
            }
            // Returning false keeps the view's normal touch handling, such as focus and cursor
            // placement.
            return false;
        });
        searchHistoryAdapter.setOnViewClickListener((viewId, key) -> {
            // Only taps on the tag view start a search, and other view ids reported by the adapter
            // are ignored; a history tap opens results without saving the key again.
            if (viewId == R.id.viewTag) {
                startActivity(new Intent(this, ResultSearchAct.class).putExtra("key", key).putExtra("type",this.type));
            }
        });
        ivPageBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloaded on return, so any change made to the stored history while this screen was
        // stopped shows up.
        searchHistoryAdapter.setData(SearchHistoryUtil.getSearchHistory());
    }

    @OnClick({R.id.ivDelHistory, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelHistory:
                // Clears the store, then reloads from it, so the adapter shows whatever the store
                // holds afterwards.
                SearchHistoryUtil.clearSearchHistory();
                searchHistoryAdapter.setData(SearchHistoryUtil.getSearchHistory());
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
