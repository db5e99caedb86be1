/*
 * Finds SearchActivity's views, stores them in its fields and sends clicks on tv_cancel and
 * ivDelHistory to its onViewClicked. Those two views are also kept in view7f0a04cb and
 * view7f0a017a, so that unbind can detach their click listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view7f0a04cb;

  private View view7f0a017a;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    // The view is looked up once and then cast, because it serves both as a typed field and as a
    // click target; a missing id or wrong class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a04cb = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, which tells the two views apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelHistory, "field 'ivDelHistory' and method 'onViewClicked'");
    target.ivDelHistory = Utils.castView(view, R.id.ivDelHistory, "field 'ivDelHistory'", ImageView.class);
    view7f0a017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.ivPageBack = Utils.findRequiredViewAsType(source, R.id.iv_page_back, "field 'ivPageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.ivDelHistory = null;
    target.rvHistory = null;
    target.ivPageBack = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    view7f0a04cb.setOnClickListener(null);
    view7f0a04cb = null;
    view7f0a017a.setOnClickListener(null);
    view7f0a017a = null;
  }
}
