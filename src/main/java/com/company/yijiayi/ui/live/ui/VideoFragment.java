/*
 * Shows a doctor's teaching videos as a vertical list, or a no-data layout when there are none.
 * The doctor id travels in the fragment arguments. initData reads the id back, asks the presenter
 * for the videos with the id and a second argument of 1, and sets up the list adapter. The
 * presenter's result arrives in setVideoData, which picks the visible view and hands the list to
 * the adapter.
 */
package com.company.yijiayi.ui.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.live.adapter.TeachVideoAdapter;
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;
import com.company.yijiayi.ui.live.contract.VideoContract;
import com.company.yijiayi.ui.live.presenter.VideoPresenter;

import java.util.List;

/**
 * 教学视频
 */
public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoContract.View{

    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Created in initData; setVideoData passes each non-empty list to it.
     */
    private TeachVideoAdapter adapter;
    private int id;

    public VideoFragment() {
    }

    /**
     * The doctor's id is also kept in the arguments, which a fragment the system rebuilt reads.
     */
    public VideoFragment(int id) {
        this.id=id;
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void injectPresenter() {
        // Attaching gives the presenter this fragment as its VideoContract view, so results can
        // come back through setVideoData and onError.
        mPresenter=new VideoPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView(View view) {
        // Fills rvVideo and rlNoData from the inflated view, and initData and checkShowView read
        // those fields.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() throws NullPointerException {
        // Arguments are required here: with none set, getArguments is null and this throws the
        // declared NullPointerException.
        id = getArguments().getInt("id");
        mPresenter.getVideoData(id,1);
        adapter=new TeachVideoAdapter(getActivity());
        rvVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVideo.setAdapter(adapter);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_frag_video;
    }

    @Override
    public void setVideoData(DoctorVideoBean doctorVideoBean) {
        List<DoctorVideoBean.DataBean> data = doctorVideoBean.getData();
        // A null list and an empty list both show the no-data layout and leave the adapter's
        // contents unchanged.
        if(data==null||data.isEmpty()){
            checkShowView(0);
            return;
        }
        checkShowView(data.size());
        adapter.setData(data);
    }

    /**
     * A size of zero hides the list and shows the no-data layout, while any other size, such as 3,
     * does the reverse.
     */
    public void checkShowView(int size) {
        if (size==0) {
            rvVideo.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rvVideo.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }
}
