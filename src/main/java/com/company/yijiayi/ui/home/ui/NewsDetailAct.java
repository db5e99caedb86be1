/*
 * Screen for one news article. Its id arrives in the intent, and onCreate asks the presenter for
 * the detail, a five-item hot list and a view-count bump. setDetailData fills the header, counts
 * and liked state and loads the HTML body into a WebView. setHomeHotData maps hot items onto
 * LiveListItem for HomeHotAdapter. isFav starts from the detail, and the like button reads it to
 * choose like or unlike. Each successful request flips it again in setFavStatus. The share dialog
 * offers a link share with a thumbnail and a copy of the link.
 */
package com.company.yijiayi.ui.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.HomeHotAdapter;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.newsDetailBean;
import com.company.yijiayi.ui.home.contract.newsDetailContract;
import com.company.yijiayi.ui.home.presenter.newsDetailPresenter;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.BitmapUtils;
import com.company.yijiayi.utils.GlideUtil;
import com.company.yijiayi.utils.ToastUtils;
import com.company.yijiayi.utils.WxShareUtils;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailAct extends BaseMvpActivity<newsDetailPresenter> implements newsDetailContract.View, ShareDialog.OnShareMenuItemClickListener  {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_new_title)
    TextView tvNewTitle;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_hot_count)
    TextView tvHotCount;
    @BindView(R.id.tv_hot_fav)
    TextView tvHotFav;
    @BindView(R.id.tv_news_summary)
    TextView tvNewsSummary;
    @BindView(R.id.tv_news_content)
    TextView tvNewsContent;
    @BindView(R.id.iv_news_fav)
    ImageView ivNewsFav;
    @BindView(R.id.tv_fav_text)
    TextView tvFavText;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.news_content)
    WebView newsContent;
    /**
     * This comes from the "id" extra and is 0 when absent. It is used in every request and in the
     * copied link.
     */
    private int newsId;
    /**
     * This stays null until setDetailData receives a non-null bean.
     */
    private newsDetailBean detailBean;
    private HomeHotAdapter hotAdapter;
    /**
     * Local liked state, set from the detail's is_like and toggled by setFavStatus. It is never
     * re-read from the server.
     */
    private boolean isFav;
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binding must come before the presenter calls, because their callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        newsId = getIntent().getIntExtra("id", 0);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setOnShareMenuItemClickListener(this);
        // The token may be empty when no one is logged in, and the requests are still sent with
        // it.
        mPresenter.getDetail(newsId, SharedManager.getStringFlag("TOKEN"));
        // The hot list takes the news id as a string in its articleId argument, with size 5 and
        // page 1.
        mPresenter.getHomeHot(newsId+"",5,1,SharedManager.getStringFlag("TOKEN"));
        mPresenter.newsWatchCount(newsId, SharedManager.getStringFlag("TOKEN"));
        // ivTitleShare comes from the base activity and is made visible in configureTitleBar.
        ivTitleShare.setOnClickListener(v -> mShareDialog.show());
    }

    @Override
    protected void injectPresenter() {
        // attachView gives the presenter its mView, which every presenter callback writes to.
        mPresenter = new newsDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        setTitle("资讯详情");
        ivTitleShare.setVisibility(View.VISIBLE);
        setTitleBackIcon(R.mipmap.icon_new_back);
    }

    @Override
    public void setDetailData(newsDetailBean detailBean) {
        // A null bean leaves the screen and detailBean unchanged. The WeChat share needs
        // detailBean, so it does nothing until this assignment.
        if (detailBean!=null){
            this.detailBean = detailBean;
            GlideUtil.loadImg(ivImg, detailBean.getImg());
            // The empty-string prefix turns any value into text, so a null title shows as "null".
            tvNewTitle.setText(""+detailBean.getTitle());
            // Once hidden, the summary view is not made visible again anywhere in this class.
            if (detailBean.getSummary()==null||detailBean.getSummary().isEmpty()){
                tvNewsSummary.setVisibility(View.GONE);
            }else {
                tvNewsSummary.setText(""+detailBean.getSummary());
            }
            tvNewTime.setText(detailBean.getCreate_time()+"发布");
            tvHotCount.setText(""+detailBean.getWatch_count());
            tvHotFav.setText(""+detailBean.getLike_count());
            // The WebView is only loaded when content is non-empty, so empty content leaves it as
            // it was.
            if (detailBean.getContent()!=null && !detailBean.getContent().isEmpty()){
                String htmlData = getHtmlData(detailBean.getContent());
                WebSettings settings = newsContent.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
                settings.setDisplayZoomControls(false);
                newsContent.loadDataWithBaseURL(null,""+htmlData, "text/html", "utf-8", null);
            }

            // Only the value 1 counts as liked, and any other value shows the unliked icon and
            // text.
            if (detailBean.getIs_like()==1){
                isFav = true;
                ivNewsFav.setImageResource(R.mipmap.icon_news_liked);
                tvFavText.setText("已点赞");
            }else {
                isFav = false;
                ivNewsFav.setImageResource(R.mipmap.icon_news_like);
                tvFavText.setText("点赞这篇文章");
            }

        }
    }

    @Override
    public void setHomeHotData(HomeHotBean bean) {
        // A null bean changes nothing, while a bean with a null or empty list hides the hot
        // section.
        if (bean!=null){
            if (bean.getData()!=null && !bean.getData().isEmpty()){
                llHot.setVisibility(View.VISIBLE);
                List<LiveListItem> list = new ArrayList<>();
                for (HomeHotBean.DataBean dataBean : bean.getData()) {
                    LiveListItem liveListItem = new LiveListItem();
                    liveListItem.setId(dataBean.getId());
                    liveListItem.setTitle(dataBean.getTitle());
                    liveListItem.setContent(dataBean.getSummary());
                    // The article's summary goes into content and its watch count into play_count,
                    // the fields HomeHotAdapter displays.
                    liveListItem.setPlay_count(dataBean.getWatch_count());
                    liveListItem.setLikeCount(dataBean.getLike_count());
                    liveListItem.setImg(dataBean.getImg());
                    // is_reserve becomes 1 only when the item has a like record with a non-zero
                    // article id. A missing record or an id of 0 gives 0.
                    if (dataBean.getLike()!=null && dataBean.getLike().getArticle_id()!=0){
                        liveListItem.setIs_reserve(1);
                    }else {
                        liveListItem.setIs_reserve(0);
                    }
                    list.add(liveListItem);
                }
                // A fresh adapter and layout manager are built on each response, so a second
                // response replaces the list instead of appending to it.
                hotAdapter = new HomeHotAdapter(NewsDetailAct.this);
                rvHot.setLayoutManager(new LinearLayoutManager(NewsDetailAct.this));
                rvHot.setAdapter(hotAdapter);
                rvHot.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Nested scrolling is turned off for the hot list.
                rvHot.setNestedScrollingEnabled(false);
                hotAdapter.setData(list);
            }else {
                llHot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }
    /**
     * Runs only after a like or unlike request succeeds. It inverts isFav and swaps the icon and
     * text to match, without checking the server's state.
     */
    @Override
    public void setFavStatus() {
        if (!isFav){
            isFav = true ;
            ivNewsFav.setImageResource(R.mipmap.icon_news_liked);
            tvFavText.setText("已点赞");
        }else {
            isFav = false;
            ivNewsFav.setImageResource(R.mipmap.icon_news_like);
            tvFavText.setText("点赞这篇文章");
        }
        // UpdateType(6) is posted on the default EventBus so that subscribers elsewhere can react
        // to the change.
        EventBus.getDefault().post(new UpdateType(6));
    }

    @OnClick(R.id.iv_news_fav)
    public void onViewClicked() {
        // With no token, the login screen is opened with "news" and the article id, and no like
        // request is made.
        if (TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))) {
            // 跳转登录
            startActivity(new Intent(NewsDetailAct.this,
                    LoginByPhoneAct.class)
                    .putExtra("pageType","news")
                    .putExtra("pageId",newsId));
        }else {
            // isFav decides the request: liked sends an unlike and unliked sends a like. The flag
            // only changes once setFavStatus runs on success.
            if (isFav){
                mPresenter.newsCancelLike(newsId,SharedManager.getStringFlag("TOKEN"));
            }else {
                mPresenter.newsLike(newsId,SharedManager.getStringFlag("TOKEN"));
            }
        }

    }

    @Override
    public void onShareMenuItemClick(ShareDialog dialog, View v) {
        // Index 0 of the listened items is the WeChat share and index 1 copies the link. Any other
        // id, and the WeChat share before the detail has arrived, is ignored.
        int[] listenedItems = dialog.getListenedItems();
        int id = v.getId();
        if (id == listenedItems[0] && detailBean != null) {
            // weixin
            Glide.with(this)
                    .asBitmap()
                    .load(detailBean.getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The loaded image is reduced to a thumbnail before being passed to
                            // the share call.
                            Bitmap bitmap = BitmapUtils.createBitmapThumbnail(resource, false);
                            WxShareUtils.shareWeb(NewsDetailAct.this, RetrofitClient.appId,
                                    RetrofitClient.h5Url + "news?id=" + detailBean.getId(),
                                    "" + detailBean.getTitle(),
                                    detailBean.getSummary() + "", bitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // If the image fails to load, the same link is still shared, just
                            // without a thumbnail.
                            WxShareUtils.shareWeb(NewsDetailAct.this, RetrofitClient.appId,
                                    RetrofitClient.h5Url + "news?id=" + detailBean.getId(),
                                    "" + detailBean.getTitle(),
                                    detailBean.getSummary() + "", null);
                        }
                    });
        } else if (id == listenedItems[1]) {
            // copy url
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The copied link is built from newsId, while the share link uses detailBean.getId().
            // Copying therefore works before the detail has arrived.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", RetrofitClient.h5Url + "news?id=" + newsId));
            ToastUtils.show("链接已复制！");
        }
    }

    /**
     * Wraps the article body in a page whose style limits images to the full width with automatic
     * size and a small minimum height. It also removes paragraph top and bottom margins and body
     * margin and padding. For example, "<p>a</p>" becomes head, then "<p>a</p>", then
     * "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><header><style> img{max-width:100%;width:auto !important;height:auto !important;min-height:10px;} p{margin-top:0 !important;margin-bottom:0 !important;}</style></header><body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
