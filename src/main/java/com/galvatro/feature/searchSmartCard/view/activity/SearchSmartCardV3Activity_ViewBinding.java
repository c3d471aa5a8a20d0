/*
 * Binds SearchSmartCardV3Activity's toolbar, search view and back arrow click with ButterKnife,
 * and loads the colors, drawables and strings the activity reads into its fields. All binding
 * happens in the constructor. unbind must run at most once, and it releases only the two views and
 * the click listener, leaving the resource fields set.
 */
package com.galvatro.feature.searchSmartCard.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SearchSmartCardV3Activity_ViewBinding implements Unbinder {
  private SearchSmartCardV3Activity target;

  private View backArrowView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs or the required views are not found.
   */
  @UiThread
  public SearchSmartCardV3Activity_ViewBinding(SearchSmartCardV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSmartCardV3Activity_ViewBinding(final SearchSmartCardV3Activity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    // Kept in backArrowView so unbind can detach the click listener. If the view is missing, the
    // description string appears in the thrown error.
    View view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onBackArrowPressed'");
    backArrowView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
    // onBackArrowPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mIcSearchWhite = ContextCompat.getDrawable(context, R.drawable.ic_search_white);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    target.mPleaseNoteStr = resources.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = resources.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = resources.getString(R.string.assign_confirm_text);
    target.mCancelLabel = resources.getString(R.string.cancel_label);
    target.mSearchText = resources.getString(R.string.search);
  }

  @Override
  public void unbind() {
    SearchSmartCardV3Activity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
