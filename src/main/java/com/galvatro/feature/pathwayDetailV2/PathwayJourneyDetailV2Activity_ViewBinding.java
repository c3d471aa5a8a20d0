/*
 * Attaches the journey detail activity to its window. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up twelve views, hooks
 * debounced click handlers to the back arrow and the overflow menu, and reads five strings from
 * resources. unbind() clears the view fields and removes both listeners; the string fields keep
 * their values.
 */
package com.galvatro.feature.pathwayDetailV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PathwayJourneyDetailV2Activity's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class PathwayJourneyDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private PathwayJourneyDetailV2Activity target;

  /**
   * Held so unbind can remove the back-arrow listener after mBackArrowIcon has been cleared.
   */
  private View viewIvToolbarV2BackArrow;

  private View viewIvToolbarV2OverflowMenu;

  @UiThread
  public PathwayJourneyDetailV2Activity_ViewBinding(PathwayJourneyDetailV2Activity target) {
    // The decor view spans the whole window, toolbar included. Binding before the content layout
    // is in place makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathwayJourneyDetailV2Activity_ViewBinding(PathwayJourneyDetailV2Activity target, View source) {
    this.target = target;

    View view;
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_journey_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    // A single untyped lookup supplies both the field, through castView, and the view that gets
    // the click handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    viewIvToolbarV2BackArrow = view;
    // Debounced, so taps that arrive before the posted re-enable step are dropped and
    // onBackArrowClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Holds the constructor parameter, so the activity stays reachable from the view until
        // unbind removes this listener.
        target.onBackArrowClick();
      }
    });
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    // Wired the same way as the back arrow: one lookup, a type check, then a debounced handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    viewIvToolbarV2OverflowMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowMenuClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);

    // Strings are resolved through the source view's context, so its current configuration decides
    // which translation is read.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
  }

  /**
   * CallSuper obliges any subclass override to call this method, or the views and listeners here
   * would stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PathwayJourneyDetailV2Activity target = this.target;
    // A second call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
    target.mGroupDrawableIconContainer = null;
    target.mBackArrowIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mIvAuthorImage = null;
    target.mIvSuspendedIcon = null;
    target.mIvPrivateLockIcon = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mIvThreeDotMenuIcon = null;
    target.mToolbar = null;

    // Uses the saved views because the fields above are already null. This drops each view's
    // reference to the activity.
    viewIvToolbarV2BackArrow.setOnClickListener(null);
    viewIvToolbarV2BackArrow = null;
    viewIvToolbarV2OverflowMenu.setOnClickListener(null);
    viewIvToolbarV2OverflowMenu = null;
  }
}
