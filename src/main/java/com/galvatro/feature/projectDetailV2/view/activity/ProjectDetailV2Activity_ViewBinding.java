/*
 * Binds the project detail screen's toolbar, author header, status icons and custom snack bar onto
 * the activity. The one-argument constructor binds against the window's decor view; the
 * two-argument one binds against any view that holds the same ids. Both store each view on the
 * activity, attach debounced click listeners to the back arrow and overflow menu, then copy label
 * and permission strings. unbind() clears the view fields and detaches the two listeners.
 */
package com.galvatro.feature.projectDetailV2.view.activity;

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
 * Binds ProjectDetailV2Activity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ProjectDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second call sees null and throws.
   */
  private ProjectDetailV2Activity target;

  /**
   * This view and the next are kept only so unbind() can detach their click listeners after the
   * activity's fields are cleared.
   */
  private View viewIvToolbarV2BackArrow;

  private View viewIvToolbarV2OverflowMenu;

  @UiThread
  public ProjectDetailV2Activity_ViewBinding(ProjectDetailV2Activity target) {
    // getDecorView() creates the decor view if needed. The activity's content must be set before
    // this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailV2Activity_ViewBinding(ProjectDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or an incompatible view type throws here with the quoted field name. Every id
    // below must exist in the activity's layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
    target.mBackArrowIcon = Utils.castView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
    viewIvToolbarV2BackArrow = view;
    // Debouncing lets one click through and ignores more until the main thread has run once. A
    // fast double tap on back therefore calls onBackArrowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
    target.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
    target.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
    target.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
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
    target.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
    target.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
    // The snack bar container is bound as a plain View, so findRequiredView applies no type check
    // to it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);

    // Strings are read once at bind time from the source view's context and stay on the activity
    // after unbind().
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoLabel = res.getString(R.string.post_insight_video_camera);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailV2Activity target = this.target;
    // The target is cleared before the view fields, so a repeated unbind() is reported instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBackArrowIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorJobTitle = null;
    target.mIvAuthorImage = null;
    target.mIvDrawableIcon = null;
    target.mTvDrawableIconText = null;
    target.mGroupDrawableIconContainer = null;
    target.mIvThreeDotMenuIcon = null;
    target.mIvSuspendedIcon = null;
    target.mIvPrivateLockIcon = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;

    // Removing the click listeners stops late taps from reaching handlers on an activity whose
    // view fields are now null.
    viewIvToolbarV2BackArrow.setOnClickListener(null);
    viewIvToolbarV2BackArrow = null;
    viewIvToolbarV2OverflowMenu.setOnClickListener(null);
    viewIvToolbarV2OverflowMenu = null;
  }
}
