// Stand-in for zhpan BannerViewPager 2.x holder.HolderCreator: makes a ViewHolder per banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
