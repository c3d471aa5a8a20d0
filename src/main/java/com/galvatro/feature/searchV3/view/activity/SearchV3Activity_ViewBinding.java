/*
 * Binds SearchV3Activity's views, click handlers and resource values with ButterKnife, and clears
 * those bindings again. The constructor looks up each required view by id under a root view, casts
 * it to the field's type and writes it into the activity. It wires the back-arrow and filters
 * icons to activity methods, then reads colors, drawables, an integer and strings from resources.
 * unbind must be called at most once after binding; it nulls the view fields and detaches both
 * click listeners.
 */
package com.galvatro.feature.searchV3.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SearchV3Activity_ViewBinding implements Unbinder {
  private SearchV3Activity target;

  private View backArrowView;

  private View primaryFiltersView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity layout;
   * the activity's content must already be set, or the required lookups fail.
   */
  @UiThread
  public SearchV3Activity_ViewBinding(SearchV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchV3Activity_ViewBinding(final SearchV3Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from the layout or the view has another
    // type; the quoted text names the field and method in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The generic view local is reused for the two views that also get click listeners, and each
    // one is saved in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'mIvBackArrow' and method 'onBackArrowPressed'");
    target.mIvBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'mIvBackArrow'", AppCompatImageView.class);
    backArrowView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onBackArrowPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.search_v3_primary_filters, "field 'mSearchV3PrimaryFilters' and method 'onAllFiltersClicked'");
    target.mSearchV3PrimaryFilters = Utils.castView(view, R.id.search_v3_primary_filters, "field 'mSearchV3PrimaryFilters'", AppCompatImageView.class);
    primaryFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllFiltersClicked();
      }
    });
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    // Resource values are read once here, from the source view's context, and are not refreshed
    // later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mIcSearchWhite = ContextCompat.getDrawable(context, R.drawable.ic_search_white);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mInteger12 = res.getInteger(R.integer.integer_12);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mSearchText = res.getString(R.string.search_hint_label);
    target.mContentLabel = res.getString(R.string.content_label);
    target.mPeopleLabel = res.getString(R.string.people_label);
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
  }

  @Override
  public void unbind() {
    SearchV3Activity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the color, drawable, integer and string fields keep their
    // values.
    target.mToolbar = null;
    target.mIvBackArrow = null;
    target.mEtSearch = null;
    target.mSearchV3PrimaryFilters = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mViewNoInternetSheet = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding on to it after unbind.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    primaryFiltersView.setOnClickListener(null);
    primaryFiltersView = null;
  }
}
