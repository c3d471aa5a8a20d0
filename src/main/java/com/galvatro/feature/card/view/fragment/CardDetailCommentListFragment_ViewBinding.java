/*
 * Connects CardDetailCommentListFragment to its inflated layout on top of the parent class's
 * bindings. The constructor calls the parent binding first, then finds four views by id, attaches
 * a click listener to the load-more text, and reads four strings into the fragment. unbind() nulls
 * the views, removes the click listener, and then hands off to the parent binding.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CardDetailCommentListFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class CardDetailCommentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CardDetailCommentListFragment target;

  /**
   * The load-more view is kept separately so that unbind can remove its click listener after the
   * fragment's field has been nulled.
   */
  private View viewTvCardDetailCommentListLoadMore;

  @UiThread
  public CardDetailCommentListFragment_ViewBinding(CardDetailCommentListFragment target, View source) {
    // The parent's views are bound before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.rv_cardDetailCommentList_comments, "field 'mCommentListRV'", RecyclerView.class);
    target.mTvCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardDetailCommentList_title, "field 'mTvCommentsTitle'", AppCompatTextView.class);
    // This one lookup serves both the field and the click method, so a missing id names both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.tv_cardDetailCommentList_loadMore, "field 'mTvLoadMore' and method 'onLoadMoreClick'");
    target.mTvLoadMore = Utils.castView(view, R.id.tv_cardDetailCommentList_loadMore, "field 'mTvLoadMore'", AppCompatTextView.class);
    viewTvCardDetailCommentListLoadMore = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from requesting the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClick();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_cardDetailCommentList_loading, "field 'mPbLoading'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are read once here and are not cleared by unbind.
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mDeleteSuccessMessage = res.getString(R.string.delete_comments_successful_message);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    CardDetailCommentListFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentListRV = null;
    target.mTvCommentsTitle = null;
    target.mTvLoadMore = null;
    target.mPbLoading = null;

    // The listener captured the fragment, so removing it releases that reference along with the
    // view.
    viewTvCardDetailCommentListLoadMore.setOnClickListener(null);
    viewTvCardDetailCommentListLoadMore = null;
    // The parent binding is cleared last, after this class's own views.
    super.unbind();
  }
}
