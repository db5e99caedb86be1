/*
 * Fills the five view fields of a BookListAdapter.FavViewHolder from the row's view tree by layout
 * id, and clears them again on unbind. All lookups happen in the constructor, and unbind may be
 * called only once.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class BookListAdapter$FavViewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.FavViewHolder target;

  public BookListAdapter$FavViewHolder_ViewBinding(BookListAdapter.FavViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field in
    // the message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BookListAdapter.FavViewHolder target = this.target;
    // Because the target reference is dropped first, a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}
