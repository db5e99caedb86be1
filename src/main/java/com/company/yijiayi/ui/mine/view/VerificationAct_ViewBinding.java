/*
 * Connects the four choice rows of VerificationAct to its onViewClicked and detaches them again in
 * unbind. The constructor finds each row by id and gives it a debounced listener. The activity has
 * no fields for these rows, so the rows are kept here only for unbind to clear their listeners.
 * Bind after the layout is set, and call unbind once.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class VerificationAct_ViewBinding implements Unbinder {
  private VerificationAct target;

  private View view7f0a03d4;

  private View view7f0a03d0;

  private View view7f0a03c0;

  private View view7f0a03d1;

  public VerificationAct_ViewBinding(VerificationAct target) {
    // Looks up ids under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationAct_ViewBinding(final VerificationAct target, View source) {
    this.target = target;

    View view;
    // The message names only the method because no field is bound to this row.
    view = Utils.findRequiredView(source, R.id.rl_worker, "method 'onViewClicked'");
    view7f0a03d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target and keeps the activity reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student, "method 'onViewClicked'");
    view7f0a03d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor, "method 'onViewClicked'");
    view7f0a03c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    view7f0a03d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationAct target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners are removed here; there are no activity fields to clear.
    view7f0a03d4.setOnClickListener(null);
    view7f0a03d4 = null;
    view7f0a03d0.setOnClickListener(null);
    view7f0a03d0 = null;
    view7f0a03c0.setOnClickListener(null);
    view7f0a03c0 = null;
    view7f0a03d1.setOnClickListener(null);
    view7f0a03d1 = null;
  }
}
