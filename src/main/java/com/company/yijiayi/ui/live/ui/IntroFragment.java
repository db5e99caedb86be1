/*
 * Renders a live's description as rich text into a TextView; a tapped link opens H5Activity with
 * the link in the URL extra. The text is read from the arguments in initData, so a fragment
 * rebuilt by the system still gets it, and rendering uses ivLiveDesc, which initView binds.
 */
package com.company.yijiayi.ui.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.zzhoujay.richtext.RichText;

import java.util.Objects;

public class IntroFragment extends BaseMvpFragment {

    @BindView(R.id.iv_live_desc)
    TextView ivLiveDesc;

    private String desc;


    public IntroFragment() {
    }

    /**
     * The description is also kept in the arguments, which a fragment the system rebuilt reads.
     */
    public IntroFragment(String desc) {
        this.desc = desc;
        Bundle args = new Bundle();
        args.putString("desc", desc);
        setArguments(args);
    }


    @Override
    protected void initView(View mainView) {
        ButterKnife.bind(this, mainView);
        // requireNonNull throws if the fragment has no activity at this point.
        RichText.initCacheDir(Objects.requireNonNull(getActivity()));
    }

    @Override
    protected void initData() throws NullPointerException {
        // desc is always taken from the arguments; null or empty text renders nothing.
        desc = getArguments().getString("desc");
        if (desc != null && !desc.isEmpty()) {
            RichText.from(desc)
                    .urlClick(url -> {
                        startActivity(new Intent(getActivity(), H5Activity.class).putExtra("URL", url));
                        return true;
                    })
                    .into(ivLiveDesc);
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_frag_intro;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    public void onError(String str) {

    }
}
