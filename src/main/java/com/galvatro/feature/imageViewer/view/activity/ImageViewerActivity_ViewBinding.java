/*
 * Binds ImageViewerActivity to its layout. It finds the image view, progress layout and progress
 * bar by id, and hooks the close container to onTapOnCloseIcon. It also caches one color, two
 * drawables and eleven strings from resources. unbind nulls the three view fields and detaches the
 * close listener, and it may run only once.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ImageViewerActivity_ViewBinding implements Unbinder {
    private ImageViewerActivity target;
    /**
     * The close container has no field on the activity; this reference exists only so unbind can
     * remove its listener.
     */
    private View closeIconView;

    @Override
    public void unbind() {
        ImageViewerActivity imageViewerActivity = this.target;
        if (imageViewerActivity != null) {
            this.target = null;
            imageViewerActivity.mCardImageView = null;
            imageViewerActivity.mProgressBarLayout = null;
            imageViewerActivity.mProgressBar = null;
            // Removing the listener releases the view's reference to the activity captured by the
            // anonymous handler; the cached color, drawables and strings are left in place.
            this.closeIconView.setOnClickListener(null);
            this.closeIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public ImageViewerActivity_ViewBinding(ImageViewerActivity imageViewerActivity) {
        // Uses the window's decor view as the search root, so it must run after the activity has
        // set its content view, or the required lookups throw.
        this(imageViewerActivity, imageViewerActivity.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewerActivity_ViewBinding(final ImageViewerActivity imageViewerActivity, View view) {
        this.target = imageViewerActivity;
        imageViewerActivity.mCardImageView = Utils.findRequiredViewAsType(view, R.id.touchImageView_BannerImage, "field 'mCardImageView'", AppCompatImageView.class);
        imageViewerActivity.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        imageViewerActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // Looked up without a cast because it is only used for clicks; a missing id still throws
        // IllegalStateException.
        View findRequiredView = Utils.findRequiredView(view, R.id.materialCardView_imageViewer_closeContainer, "method 'onTapOnCloseIcon'");
        this.closeIconView = findRequiredView;
        // Debounced, so a quick double tap on the close container runs onTapOnCloseIcon once
        // rather than twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                imageViewerActivity.onTapOnCloseIcon();
            }
        });
        Context context = view.getContext();
        Resources resources = context.getResources();
        // ContextCompat resolves the color and both drawables against this context across API
        // levels; all of them are read once at bind time.
        imageViewerActivity.mActionBarColor = ContextCompat.getColor(context, R.color.imageview_actionbar);
        imageViewerActivity.mEditMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_insight_selected);
        imageViewerActivity.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
        imageViewerActivity.mNoInternetConnectionErrorLabel = resources.getString(R.string.exception_message_no_connection_try_later);
        imageViewerActivity.mReadStoragePermissionGranted = resources.getString(R.string.read_storage_permission_granted);
        imageViewerActivity.mUserPictureUpdateSuccessfully = resources.getString(R.string.profile_user_picture_update);
        imageViewerActivity.mUserInfoNotUpdateSuccessfully = resources.getString(R.string.profile_user_info_update_error);
        imageViewerActivity.mProfilePhotoLabel = resources.getString(R.string.profile_photo);
        imageViewerActivity.mChooseValidImageFile = resources.getString(R.string.choose_valid_image_file_message);
        imageViewerActivity.mPermissionDeniedMessage = resources.getString(R.string.permission_denied_message);
        imageViewerActivity.mCancelMsg = resources.getString(R.string.cancel);
        imageViewerActivity.mGrant = resources.getString(R.string.grant);
        imageViewerActivity.mCameraPermissionDeniedMsg = resources.getString(R.string.camera_permission_denied);
        imageViewerActivity.mExternalStoragePermissionDeniedMsg = resources.getString(R.string.external_storage_permission_denied);
    }
}
