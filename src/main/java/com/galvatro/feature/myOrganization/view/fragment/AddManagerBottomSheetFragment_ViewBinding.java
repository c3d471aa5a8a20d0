/*
 * Connects AddManagerBottomSheetFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it, and stores it in the fragment's fields. It attaches debounced
 * click handlers to the clear-search, done and cancel views, then reads a color, a pixel
 * dimension, two drawables and five strings into the fragment. unbind reverses the view part and
 * can run only once per binding.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class AddManagerBottomSheetFragment_ViewBinding implements Unbinder {
  private AddManagerBottomSheetFragment target;

  /**
   * These hold the clickable views so unbind can detach their listeners; the cancel view has no
   * field on the fragment, so this is its only reference.
   */
  private View clearSearchView;

  private View doneButtonView;

  private View cancelButtonView;

  @UiThread
  public AddManagerBottomSheetFragment_ViewBinding(
      final AddManagerBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, and the quoted text names
    // the field in that error.
    target.mEmptyViewContainer =
        Utils.findRequiredViewAsType(
            source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIcon =
        Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIcon'", LottieAnimationView.class);
    target.mEmptyMessage =
        Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyMessage'",
            AppCompatTextView.class);
    target.mUserSearch =
        Utils.findRequiredViewAsType(
            source, R.id.et_addManager_searchUser, "field 'mUserSearch'", AppCompatEditText.class);
    // A single lookup serves both the field and the click handler, so its description names both.
    view =
        Utils.findRequiredView(
            source, R.id.et_addManager_clear, "field 'mClearSearch' and method 'onClickClearSearch'");
    target.mClearSearch = Utils.castView(view, R.id.et_addManager_clear, "field 'mClearSearch'", AppCompatImageView.class);
    clearSearchView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap runs onClickClearSearch once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickClearSearch();
          }
        });
    target.mAddManagerUser =
        Utils.findRequiredViewAsType(
            source, R.id.rv_addManager_user, "field 'mAddManagerUser'", RecyclerView.class);
    target.mProgressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBottomSheetTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mBottomSheetTitle'", AppCompatTextView.class
        );
    view =
        Utils.findRequiredView(
            source, R.id.tv_bottom_sheet_button_done, "field 'mBottomSheetAdd' and method 'onClickAddManager'");
    target.mBottomSheetAdd =
        Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mBottomSheetAdd'", AppCompatTextView.class);
    doneButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickAddManager();
          }
        });
    target.mIvBottomSheetBehaviorBar =
        Utils.findRequiredViewAsType(
            source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'",
            AppCompatImageView.class);
    // Only a click handler is bound here; the fragment keeps no field for the cancel view.
    view =
        Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickCancel();
          }
        });
    // Resources are read once at bind time from the source view's context; the dimension is
    // converted to whole pixels for the device's screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_450dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable =
        ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mAddManagerLabel = res.getString(R.string.add_manager_label);
    target.mChangeManagerLabel = res.getString(R.string.change_manager_label);
    target.mSearchResultMessage = res.getString(R.string.search_label_no_search_results);
    target.mAddLabel = res.getString(R.string.add);
    target.mChangeLabel = res.getString(R.string.change);
  }

  /**
   * Because target is nulled first, a second call throws. Only the view fields are cleared, and
   * the color, size, drawable and string fields stay set on the fragment.
   */
  @Override
  public void unbind() {
    AddManagerBottomSheetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEmptyViewContainer = null;
    target.mEmptyIcon = null;
    target.mEmptyMessage = null;
    target.mUserSearch = null;
    target.mClearSearch = null;
    target.mAddManagerUser = null;
    target.mProgressBar = null;
    target.mBottomSheetTitle = null;
    target.mBottomSheetAdd = null;
    target.mIvBottomSheetBehaviorBar = null;

    // The anonymous listeners capture the fragment, so detaching them keeps the views from holding
    // it after unbind.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
