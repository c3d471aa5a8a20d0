/*
 * Wires AnnouncementFragment to its inflated layout: after the parent binding handles its own
 * members, the constructor finds the page counters, the view pager, the two footer arrow buttons,
 * the footer and empty-result views and the coordinator root, and copies colors, drawables and a
 * message string into the fragment. Taps on the arrows go through debouncing listeners to
 * onClickBackArrow() and onClickForwardArrow(). unbind() clears the view fields and the arrow
 * listeners, then lets the parent clear its own bindings; it may run only once per binding.
 */
package com.galvatro.feature.announcement.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds AnnouncementFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class AnnouncementFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AnnouncementFragment target;

  /**
   * Kept so unbind() can remove the back arrow's click listener after the fragment's own field for
   * that view is cleared.
   */
  private View viewIvFooterBackArrow;

  private View viewIvFooterForwardArrow;

  @UiThread
  public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
    // The parent binds its members before this class does, and its unbind() runs only after this
    // class's fields are cleared.
    super(target, source);

    this.target = target;

    View view;
    target.mCurrentPageNumber = Utils.findRequiredViewAsType(source, R.id.current_page_number, "field 'mCurrentPageNumber'", AppCompatTextView.class);
    target.mTotalPageNumber = Utils.findRequiredViewAsType(source, R.id.total_page_number, "field 'mTotalPageNumber'", AppCompatTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_Announcement, "field 'mViewPager'", NonSwipeableViewPager.class);
    // If the id is absent from the layout, the lookup throws with this description, which names
    // both the field and the click handler that need the view.
    view = Utils.findRequiredView(source, R.id.iv_footer_backArrow, "field 'mIvBackArrow' and method 'onClickBackArrow'");
    target.mIvBackArrow = Utils.castView(view, R.id.iv_footer_backArrow, "field 'mIvBackArrow'", FloatingActionButton.class);
    viewIvFooterBackArrow = view;
    // Routes taps to the fragment; the debouncing base ignores taps that come before it re-enables
    // clicks, so a quick double tap calls onClickBackArrow() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_footer_forwardArrow, "field 'mIvForwardArrow' and method 'onClickForwardArrow'");
    target.mIvForwardArrow = Utils.castView(view, R.id.iv_footer_forwardArrow, "field 'mIvForwardArrow'", FloatingActionButton.class);
    viewIvFooterForwardArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForwardArrow();
      }
    });
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.announcement_footer_container, "field 'mFooterContainer'", ConstraintLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_announcementFragment_parent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are read once from the layout's context and stored as plain values; unbind()
    // leaves them in place because they hold no views.
    target.mColorEnabled = ContextCompat.getColor(context, R.color.button_background_color_enabled);
    target.mColorDisabled = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    target.mDrawableBackArrow = ContextCompat.getDrawable(context, R.drawable.ic_backward_arrow);
    target.mDrawableForwardArrow = ContextCompat.getDrawable(context, R.drawable.ic_forward_arrow);
    target.mDrawableBackArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_backward_arrow);
    target.mDrawableForwardArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_forward_arrow);
    target.mStringAnnouncementListEmptyMSG = res.getString(R.string.announcement_list_empty_msg);
  }

  @Override
  public void unbind() {
    AnnouncementFragment target = this.target;
    // Guards against a second unbind(): it throws here, before the listener fields below, which
    // are null after the first pass, are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPageNumber = null;
    target.mTotalPageNumber = null;
    target.mViewPager = null;
    target.mIvBackArrow = null;
    target.mIvForwardArrow = null;
    target.mFooterContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mEmptyResultContainer = null;
    target.mCoordinatorLayoutParent = null;

    // Removing the listeners breaks the link from the arrow views back to the fragment, which the
    // anonymous listeners hold through the captured target.
    viewIvFooterBackArrow.setOnClickListener(null);
    viewIvFooterBackArrow = null;
    viewIvFooterForwardArrow.setOnClickListener(null);
    viewIvFooterForwardArrow = null;
    super.unbind();
  }
}
