/*
 * The constructor looks up each required view by id under one root view, casts it where the field
 * is typed, and writes it into the activity. It also attaches debounced click listeners to the
 * back arrow and overflow icons, and reads two strings from the root's resources. The two
 * clickable views are kept in this object so that unbind() can later detach their listeners and
 * null every view field it set.
 */
package com.galvatro.feature.podcastDetailV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds PodcastDetailV2Activity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PodcastDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value is how a second unbind() is
   * detected.
   */
  private PodcastDetailV2Activity target;

  /**
   * Kept only so that unbind() can remove the click listener; the activity's own field holds the
   * cast image view.
   */
  private View viewIvToolbarV2BackArrow;

  private View viewIvToolbarV2OverflowMenu;

  @UiThread
  public PodcastDetailV2Activity_ViewBinding(PodcastDetailV2Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodcastDetailV2Activity_ViewBinding(PodcastDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and the click method
    // so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    viewIvToolbarV2BackArrow = view;
    // A debouncing listener, so rapid repeated taps do not call onBackArrowClick more than once in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    // Finds and casts in one step; if the view under this id is not a ConstraintLayout Group, it
    // throws and names the field.
    target.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
    target.mIvThreeDotMenuIcon = Utils.castView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
    viewIvToolbarV2OverflowMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowMenuClick();
      }
    });
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    // Looked up without a cast or type check, unlike the snackbar's child views below.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    // The snackbar's message, animation and action views are found from the same root, so the
    // included snackbar layout must sit inside it.
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);

    // Strings come from the root view's context at bind time, so they follow that context's
    // configuration and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastDetailV2Activity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity keeps no view references after unbind; the two
    // string fields are left as they are.
    target.mBackArrowIcon = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvThreeDotMenuIcon = null;
    target.mIvAuthorImage = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mIvSuspendedIcon = null;
    target.mIvPrivateLockIcon = null;
    target.mToolbar = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarNegativeTV = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    viewIvToolbarV2BackArrow.setOnClickListener(null);
    viewIvToolbarV2BackArrow = null;
    viewIvToolbarV2OverflowMenu.setOnClickListener(null);
    viewIvToolbarV2OverflowMenu = null;
  }
}
