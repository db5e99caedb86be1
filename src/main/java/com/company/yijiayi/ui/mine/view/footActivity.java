/*
 * Shows the user's watch history in a refreshable, pageable list fed by FootPresenter. The refresh
 * listener records which page it asks for in page, and setListData reads it to choose between
 * replacing the list and appending to it. The clear button in the title bar asks for confirmation,
 * calls deleteFoot, and on success posts an update event and refreshes the list. Errors end both
 * the refresh and the load-more state and show the message.
 */
package com.company.yijiayi.ui.mine.view;

import android.os.Bundle;
import android.view.View;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.mine.adapter.footListAdapter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.ui.mine.contract.FootContract;
import com.company.yijiayi.ui.mine.presenter.FootPresenter;
import com.company.yijiayi.utils.DialogUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的足迹: the watched lives, page by page. 清空 in the title bar deletes them all.
 */
public class footActivity extends BaseMvpActivity<FootPresenter> implements FootContract.View {

    private RecyclerRefreshViewWrapper rvFoot;
    private footListAdapter adapter;
    /**
     * Shared by the refresh listener and setListData: the last page number requested decides how
     * the next response is used.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot);
        rvFoot = findViewById(R.id.rvFoot);
        adapter = new footListAdapter(this, 0);
        rvFoot.setAdapter(adapter);
        rvFoot.setOnRefreshListener(new RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener() {
            @Override
            public void onFresh() {
                page = 1;
                // A refresh always asks for page 1, whatever page was loaded last.
                mPresenter.getListData(1, SharedManager.getStringFlag("TOKEN"));
            }

            @Override
            public void onLoadMore(int p) {
                // The page number comes from the wrapper, so this screen does not count pages
                // itself.
                page = p;
                mPresenter.getListData(p, SharedManager.getStringFlag("TOKEN"));
            }
        });
        // The same call reloads the list after the history is cleared.
        rvFoot.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's right button is handled here; every other click goes to the base
        // class.
        if (view.getId() == R.id.tv_title_right) {
            // The empty title makes DialogUtil hide its title row.
            new DialogUtil.Builder(this).setTitle("")
                    .setMsg("是否确定要清空观看足迹？")
                    .setDialogType(DialogUtil.DialogType.TYPE_TWO_BTN)
                    .setOnYesClickListener(() -> mPresenter.deleteFoot(SharedManager.getStringFlag("TOKEN")))
                    .build().show();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new FootPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("我的足迹");
        setTitleBackIcon(R.mipmap.icon_new_back);
        setTitleRightVisible("清空");
    }

    @Override
    public void setListData(FollowBean bean) {
        if (page == 1) {
            // The first page's size goes to checkShowView before the adapter's contents are
            // replaced.
            rvFoot.checkShowView(bean.getData().size());
            adapter.setData(bean.getData());
        } else {
            rvFoot.finishLoadMore();
            // A full page of 15 or more keeps load-more on; a short one, such as 9 items, turns it
            // off as the last page.
            rvFoot.setEnableLoadMore(bean.getData().size() >= 15);
            adapter.addData(bean.getData());
        }
    }

    @Override
    public void setDeletaStatus() {
        // The footprint count on the Mine tab is refreshed by type 7.
        EventBus.getDefault().post(new UpdateType(7));
        rvFoot.autoRefresh();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        // Both are ended because the failed request could have been either a refresh or a
        // load-more.
        rvFoot.finishRefresh();
        rvFoot.finishLoadMore();
        ToastUtils.show(msg);
    }
}
