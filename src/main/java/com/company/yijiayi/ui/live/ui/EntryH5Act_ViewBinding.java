/*
 * Binds EntryH5Act's webView field to the view with id baoming_webview; unbind clears the field
 * and target, so a second unbind throws IllegalStateException.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.company.yijiayi.widget.LocalWebView;

public class EntryH5Act_ViewBinding implements Unbinder {
  private EntryH5Act target;

  /**
   * The one-argument form searches the whole window, so the activity's layout must be set before
   * binding.
   */
  public EntryH5Act_ViewBinding(EntryH5Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntryH5Act_ViewBinding(EntryH5Act target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.baoming_webview, "field 'webView'", LocalWebView.class);
  }

  @Override
  public void unbind() {
    EntryH5Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
