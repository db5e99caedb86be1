/*
 * Looks up the five views of ResultSearchAct's layout and stores them in its fields, and later
 * clears them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor searches whatever root it is given. unbind nulls every field and may
 * run only once.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.google.android.material.tabs.TabLayout;

public class ResultSearchAct_ViewBinding implements Unbinder {
  private ResultSearchAct target;

  public ResultSearchAct_ViewBinding(ResultSearchAct target) {
    // Searching the decor view covers the whole window, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResultSearchAct_ViewBinding(ResultSearchAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.ivPageBack = Utils.findRequiredViewAsType(source, R.id.iv_page_back, "field 'ivPageBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", TabLayout.class);
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ResultSearchAct target = this.target;
    // A second call finds target already null and throws instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPageBack = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tabSearch = null;
    target.vpSearch = null;
  }
}
