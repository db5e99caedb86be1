/*
 * List tab of a collection's detail screen. The collection id travels in the arguments under "id":
 * initView reads it, initData starts the request and installs an empty adapter, and setListData
 * later fills the adapter or shows the empty-state layout instead.
 */
package com.company.yijiayi.ui.collect.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.adapter.ListAdapter;
import com.company.yijiayi.ui.collect.bean.ListBean;
import com.company.yijiayi.ui.collect.contract.ListContract;
import com.company.yijiayi.ui.collect.presenter.ListPresenter;

import java.util.List;

public class CollectListFrag extends BaseMvpFragment<ListPresenter> implements ListContract.View {

    private ListAdapter adapter;
    private int id;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rl_none)
    RelativeLayout rlNone;

    public CollectListFrag(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    public CollectListFrag() {
    }

    @Override
    protected void injectPresenter() {
        mPresenter = new ListPresenter();
        mPresenter.attachView(this);

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The no-argument constructor sets no arguments, so this line needs the id constructor.
        id = getArguments().getInt("id");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() throws NullPointerException {

        // setListData uses adapter, so the reply must not arrive before the adapter is created
        // below.
        mPresenter.getListData(id);

        adapter = new ListAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);


    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void setListData(List<ListBean> result) {

        // A null list and an empty list both show the empty layout; for example, 3 items show the
        // list and pass all 3 to the adapter.
        if (result != null && !result.isEmpty()){

            checkShowView(result.size());

            adapter.setData(result);

        }else {
            checkShowView(0);
        }


    }

    /**
     * 是否显示默认界面
     * @param size
     */
    private void checkShowView(int size){

        // Exactly one of the list and the empty-state layout is visible at a time.
        if (size == 0){
            rvList.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }else {
            rvList.setVisibility(View.VISIBLE);
            rlNone.setVisibility(View.GONE);
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_list;
    }
}
