/*
 * Binds the fragment's two view fields by id from the inflated layout and clears them again in
 * unbind. Each lookup throws if the id is missing or the view has a different type. unbind nulls
 * target on its first call, so a second call throws.
 */
package com.company.yijiayi.ui.collect.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class CollectDescFrag_ViewBinding implements Unbinder {
  private CollectDescFrag target;

  public CollectDescFrag_ViewBinding(CollectDescFrag target, View source) {
    this.target = target;

    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", WebView.class);
  }

  @Override
  public void unbind() {
    CollectDescFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDesc = null;
    target.newsContent = null;
  }
}
