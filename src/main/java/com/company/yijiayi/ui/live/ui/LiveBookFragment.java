/*
 * Shows the details page of one live session: a header built from a LiveDetailBean, a horizontal
 * row of its doctors, an HTML description in a WebView, and a vertical list of recommended
 * sessions. Construction stores the inputs in the arguments bundle. initView binds the views,
 * reads those arguments back and fills the header. initData then requests recommendations from the
 * presenter and loads the description. Of the LiveHotContract.View callbacks, only setRecommend
 * and onError act here, and tapping the more link opens HomeMoreActivity.
 */
package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.live.adapter.ListLiveAdapter;
import com.company.yijiayi.ui.live.adapter.TeacherListAdapter;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.LiveListBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.bean.RecommBean;
import com.company.yijiayi.ui.live.contract.LiveHotContract;
import com.company.yijiayi.ui.live.presenter.LiveHotPresenter;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBookFragment extends BaseMvpFragment<LiveHotPresenter> implements LiveHotContract.View {
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;

    @BindView(R.id.tv_Live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    @BindView(R.id.tv_none)
    TextView tvNone;

    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.iv_living_red)
    ImageView ivLivingRed;
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.iv_live_desc)
    TextView ivLiveDesc;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    private int id;
    private String desc;
    private int status;
    /**
     * Null when no detail was passed; initView then skips all header and teacher setup.
     */
    private LiveDetailBean detailBean;
    /**
     * Rebuilt on every setRecommend call that carries data.
     */
    private ListLiveAdapter adapter;
    private TeacherListAdapter teacherListAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateType type) {
        if(type.getType()==14){
            type.getStatus();
        }
    }

    /**
     * These values are only stored here and read later in initView and initData. detailBean may be
     * null; the header views then keep their layout defaults. They are kept in the arguments too,
     * so that the instance Android recreates with the no-arg constructor reads them back in
     * initView.
     */
    public LiveBookFragment(int id, String desc, int status, LiveDetailBean detailBean) {
        this.id = id;
        this.desc = desc;
        this.status = status;
        this.detailBean = detailBean;
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("desc", desc);
        args.putInt("status", status);
        args.putSerializable("detailBean", detailBean);
        setArguments(args);
    }

    public LiveBookFragment() {
    }

    @Override
    protected void injectPresenter() {
        // attachView links the presenter to this fragment as its LiveHotContract.View.
        mPresenter = new LiveHotPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_frag_live_book;
    }

    @Override
    protected void initView(View root) {
        // Binding must run first, since every later step writes to the bound views.
        ButterKnife.bind(this, root);
        // Requires the arguments that the four-argument constructor sets; with none,
        // getArguments() returns null and this line throws.
        id = getArguments().getInt("id");
        desc = getArguments().getString("desc");
        status = getArguments().getInt("status");
        detailBean = (LiveDetailBean) getArguments().getSerializable("detailBean");
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // requireNonNull makes a detached fragment fail here with a NullPointerException.
        RichText.initCacheDir(Objects.requireNonNull(getActivity()));
        if (detailBean!=null){
            // Appending an empty string turns a null title or time into the text "null" rather
            // than passing null to setText.
            tvLiveTitle.setText(detailBean.getTitle()+"");
            tvLiveTime.setText(detailBean.getStart_time()+"");
            // Any live_status other than 1, 2 or 3 leaves the status views as the layout defines
            // them.
            switch (detailBean.getLive_status()){
                case 1:  //未直播
                    tvLiveStatus.setText("未开播");
                    tvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvPlayCount.setVisibility(View.GONE);
                    ivLivingRed.setVisibility(View.GONE);
                    break;
                case 2: //直播中
                    tvLiveStatus.setText("直播中");
                    // The red marker is animated as a GIF only in the live case.
                    Glide.with(getActivity()).asGif()
                            .load(R.drawable.icon_living_red)
                            .into(ivLivingRed);
                    tvPlayCount.setVisibility(View.VISIBLE);
                    // conversion turns, for example, 123456 into "12.35万", while counts up to
                    // 10000 print as plain numbers.
                    tvPlayCount.setText(conversion(detailBean.getPlay_count(),2) + "次播放");
                    break;
                case 3: //已直播
                    ivLivingRed.setVisibility(View.GONE);
                    tvLiveStatus.setText("已结束");
                    tvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // An ended session shows a play count only when a non-empty playback URL
                    // exists.
                    if (detailBean.getPlayback_url()==null||detailBean.getPlayback_url().isEmpty()){
                        tvLiveStatus.setText("已结束");
                    } else {
                        tvPlayCount.setVisibility(View.VISIBLE);
                        tvPlayCount.setText(conversion(detailBean.getPlay_count(),2) + "次播放");
                    }
                    break;
            }
            // Without doctors the teacher label is hidden and rvTeacher gets no adapter.
            if (detailBean.getDoctor()!=null&&!detailBean.getDoctor().isEmpty()){
                teacherListAdapter=new TeacherListAdapter(getActivity());
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
               // Horizontal orientation lays the doctors out in one scrolling row.
               linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvTeacher.setLayoutManager(linearLayoutManager);
                rvTeacher.setAdapter(teacherListAdapter);
                teacherListAdapter.setData(detailBean.getDoctor());
            }else {
                tvTeacher.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() throws NullPointerException {
        // Starts the recommendation request; setRecommend is the callback that fills rvVideo.
        mPresenter.getRecommend(15,1);
        // An absent description hides its label and leaves the WebView unloaded.
        if (desc==null||desc.isEmpty()){
            ivLiveDesc.setVisibility(View.GONE);
        }else {
            try{
                if(desc!=null&&!desc.isEmpty()){
                    String data = getHtmlData(desc );
                    WebSettings settings = newsContent.getSettings();
                    // JavaScript is enabled so scripts in the description HTML can run, and zoom
                    // is switched off entirely, including the on-screen controls.
                    settings.setJavaScriptEnabled(true);
                    settings.setSupportZoom(false);
                    settings.setBuiltInZoomControls(false);
                    // 隐藏原生的缩放控件
                    settings.setDisplayZoomControls(false);
                    // A null base URL makes the WebView use about:blank, so relative links in the
                    // description resolve to no server.
                    newsContent.loadDataWithBaseURL(null,""+ data, "text/html", "utf-8", null);
                }
            }catch (Exception e){

            }
        }

    }
    /**
     * Wraps a body fragment in a full page whose style caps images at the view width, keeps their
     * aspect ratio, and removes paragraph and body margins; for example "<p>a</p>" becomes the
     * head string, then "<p>a</p>", then "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><header><style> img{max-width:100%;width:auto !important;height:auto !important;min-height:10px;} p{margin-top:0 !important;margin-bottom:0 !important;}</style></header><body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setLiveListData(LiveListBean bean) {

    }

    @Override
    public void setRecommend(RecommBean bean) {
        // Null or empty data leaves any earlier list in place.
        if (bean!=null){
            if (bean.getData()!=null&&!bean.getData().isEmpty()){
                // Copies id, image, title, start time and play count of each recommended entry
                // into the LiveListItem type that ListLiveAdapter takes.
                List<LiveListItem> data=new ArrayList<>();
                for (int i=0;i<bean.getData().size();i++){
                    LiveListItem item=new LiveListItem();
                    item.setId(bean.getData().get(i).getId());
                    item.setImg(bean.getData().get(i).getImg());
                    item.setTitle(bean.getData().get(i).getTitle());
                    item.setStart_time(bean.getData().get(i).getStart_time());
                    item.setPlay_count(bean.getData().get(i).getPlay_count());                    
                    data.add(item);
                }
                // A fresh adapter is attached on each call, replacing the previous one.
                adapter=new ListLiveAdapter(getActivity());
                rvVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvVideo.setAdapter(adapter);
                rvVideo.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // With nested scrolling off, the list moves with the enclosing page instead of
                // scrolling on its own.
                rvVideo.setNestedScrollingEnabled(false);
                adapter.setData(data);
            }
        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // Only tv_more is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), HomeMoreActivity.class)
                        .putExtra("Title","精彩推荐")
                        .putExtra("type",2)
                );
                break;
        }
    }

    @Override
    public void setRecentListData(MoreLiveListBean bean) {

    }

    /**
     * Returns the raw long for counts up to 10000 and a String for larger ones, which works
     * because callers only concatenate the result. 10000 itself stays 10000, since the test is
     * strictly greater. For 25000: 25000 / 10000.00 = 2.5, formatted with two decimals as "2.50",
     * giving "2.50万". String.format uses the default locale, so the decimal separator can differ.
     */
    private Object conversion(long play_count, int decimalLength) {
        if (play_count > 10000) {
            double v = play_count / 10000.00;
            String format = String.format("%." + decimalLength + "f", v);
            return format + "万";
        }
        return play_count;
    }
}
