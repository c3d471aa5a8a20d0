/*
 * Connects CreateForumPostFragment to its inflated layout. It finds fifteen views by id and stores
 * them in the fragment's fields, hooks four of those views to the fragment's click handlers, and
 * reads fifteen strings from resources. The superclass binds first, so its fields are ready before
 * these lookups. Unbind nulls the fields and removes the listeners, and only then does the
 * superclass unbind.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CreateForumPostFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class CreateForumPostFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Separate from any reference the superclass holds; it is set to null on unbind so that a second
   * unbind throws.
   */
  private CreateForumPostFragment target;

  /**
   * The four view fields keep each view that got a click listener, so unbind can detach it after
   * the target fields are gone.
   */
  private View view7f0a006d;

  private View view7f0a0426;

  private View view7f0a006a;

  private View view7f0a134f;

  @UiThread
  public CreateForumPostFragment_ViewBinding(CreateForumPostFragment target, View source) {
    // Passes the same target and source, so both classes read from one layout.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, so the layout must
    // contain all fifteen ids.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", AppCompatImageView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.action_bar_cancel, "field 'mCancel'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.create_forum_post_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCreateCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCreateCourseTitle'", AppCompatTextView.class);
    target.mCreateForum = Utils.findRequiredViewAsType(source, R.id.action_bar_post, "field 'mCreateForum'", AppCompatTextView.class);
    target.mCreateForumMessage = Utils.findRequiredViewAsType(source, R.id.create_forum_post_description, "field 'mCreateForumMessage'", AppCompatAutoCompleteTextView.class);
    target.mCreateForumTitle = Utils.findRequiredViewAsType(source, R.id.create_forum_post_title, "field 'mCreateForumTitle'", AppCompatAutoCompleteTextView.class);
    target.mForumPostDetailTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_detail_title, "field 'mForumPostDetailTitle'", AppCompatTextView.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'mImageContainer'", RelativeLayout.class);
    target.mPostingTo = Utils.findRequiredViewAsType(source, R.id.posting_to, "field 'mPostingTo'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mRemoveImageAttachment = Utils.findRequiredViewAsType(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // action_bar_post is looked up a second time here, as a plain View, because the listener only
    // needs setOnClickListener; the same holds for the camera, cancel and remove-attachment views.
    view = Utils.findRequiredView(source, R.id.action_bar_post, "method 'onClickActionBarPostButton'");
    view7f0a006d = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a quick
    // double tap calls onClickActionBarPostButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target directly, which is why unbind detaches it.
        target.onClickActionBarPostButton();
      }
    });
    // Camera button: the same view as mCameraButton, now wired to onClickCameraButton.
    view = Utils.findRequiredView(source, R.id.camera_button, "method 'onClickCameraButton'");
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "method 'onClickCancelButton'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    // The remove-attachment icon, already stored as mRemoveImageAttachment, now gets
    // onClickRemoveAttachment.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "method 'onClickRemoveAttachment'");
    view7f0a134f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveAttachment();
      }
    });

    // Strings come from the source view's context, so they follow its current locale and
    // configuration; they are read once and never refreshed.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCreateForumPost = res.getString(R.string.create_forum_post_post);
    target.mCreateForumPostCancel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPostEditDescHint = res.getString(R.string.create_forum_post_edit_desc_hint);
    target.mCreateForumPostEditTitleHint = res.getString(R.string.create_forum_post_edit_title_hint);
    target.mCreateForumPostFailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mCreateForumPostNewPost = res.getString(R.string.create_forum_post_new_post);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateForumPostPostingTo = res.getString(R.string.create_forum_post_postingto);
    target.mCreateForumPostSuccessfulmessage = res.getString(R.string.create_forum_post_successful_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
  }

  @Override
  public void unbind() {
    CreateForumPostFragment target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its views without holding on to them; the
    // strings are left in place.
    target.mActionBar = null;
    target.mCameraButton = null;
    target.mCancel = null;
    target.mCoordinatorLayout = null;
    target.mCreateCourseTitle = null;
    target.mCreateForum = null;
    target.mCreateForumMessage = null;
    target.mCreateForumTitle = null;
    target.mForumPostDetailTitle = null;
    target.mImageAttachment = null;
    target.mImageContainer = null;
    target.mPostingTo = null;
    target.mProgressBarLayout = null;
    target.mRemoveImageAttachment = null;
    target.mToolbar = null;

    // Listeners are removed only after the fields are cleared. The stored view references are
    // needed here because the target fields are already null.
    view7f0a006d.setOnClickListener(null);
    view7f0a006d = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
    view7f0a134f.setOnClickListener(null);
    view7f0a134f = null;
    // Superclass unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
