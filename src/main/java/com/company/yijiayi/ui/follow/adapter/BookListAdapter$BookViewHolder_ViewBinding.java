/*
 * Looks up each view of a booked-item row by its layout id and stores it in the matching field of
 * a BookListAdapter.BookViewHolder, then clears those fields on unbind. The constructor does every
 * lookup at once, so the holder is complete as soon as it is built. unbind releases the views and
 * may run only once.
 */
package com.company.yijiayi.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;

public class BookListAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.BookViewHolder target;

  public BookListAdapter$BookViewHolder_ViewBinding(BookListAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the given
    // class; the quoted field name appears in that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.cvLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cvLayout'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
  }

  @Override
  public void unbind() {
    BookListAdapter.BookViewHolder target = this.target;
    // The stored target is nulled before the fields are cleared, so a second unbind fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvActionTime = null;
    target.tvBookNum = null;
    target.cvLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvBook = null;
  }
}
