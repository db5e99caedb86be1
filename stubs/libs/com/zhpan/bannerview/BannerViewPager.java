// Stand-in for zhpan BannerViewPager 2.x: the old builder chain over the served youth Banner 2.2.2,
// which shows the pages, turns them and draws the indicator. Each page comes from the holder creator.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class BannerViewPager<T> extends Banner<T, BannerAdapter<T, BannerViewPager.Page<T>>> {
    private boolean canLoop = true;
    private HolderCreator<? extends ViewHolder<T>> holderCreator;
    private OnPageClickListener pageClickListener;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager<T> showIndicator(boolean show) {
        // Without a showIndicator(true) call the banner has no indicator, unlike zhpan
        // BannerViewPager, which shows its indicator by default.
        if (show) setIndicator(new CircleIndicator(getContext()));
        else removeIndicator();
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        setLoopTime(interval);
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        isAutoLoop(autoPlay);
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setBannerRound(radius);
        return this;
    }

    /** The indicator has one look here (circles), whatever the style. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    @Override
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        super.setIndicatorGravity(gravity);
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int duration) {
        setScrollTime(duration);
        return this;
    }

    public BannerViewPager<T> setHolderCreator(HolderCreator<? extends ViewHolder<T>> creator) {
        holderCreator = creator;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    /** Shows the list, one page per item, and starts turning the pages when auto play is on. */
    public void create(List<T> data) {
        setAdapter(new BannerAdapter<T, Page<T>>(data) {
            @Override
            public Page<T> onCreateHolder(ViewGroup parent, int viewType) {
                ViewHolder<T> holder = holderCreator.createViewHolder();
                View view = holder.createView(parent, parent.getContext(), viewType);
                // ViewPager2 needs pages that fill it.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new Page<>(view, holder);
            }

            @Override
            public void onBindView(Page<T> page, T item, int position, int size) {
                page.holder.onBind(page.itemView.getContext(), item, position, size);
            }
        }, canLoop);
        if (pageClickListener != null) setOnBannerListener((item, position) -> pageClickListener.onPageClick(position));
        start();
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    static class Page<T> extends RecyclerView.ViewHolder {
        final ViewHolder<T> holder;

        Page(View view, ViewHolder<T> holder) {
            super(view);
            this.holder = holder;
        }
    }
}
