/*
 * Connects a FileCardDetailV2Fragment to its inflated layout. The constructor looks up each
 * required view by id and assigns it to a fragment field, attaches debounced click listeners to
 * the file-type container and the image container that forward to the fragment's tap methods, and
 * loads drawables and strings through the source view's context. unbind reverses the view part: it
 * clears the view fields and listeners, then hands off to the base binding. The constructor must
 * finish before the fragment reads these fields, and unbind can succeed only once per binding.
 */
package com.galvatro.feature.fileCardDetailV2.views;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class FileCardDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; set to null there, which marks this binding as already
   * cleared.
   */
  private FileCardDetailV2Fragment target;

  /**
   * Holds the clickable view itself so unbind can detach its listener after the fragment's own
   * field has been nulled.
   */
  private View viewFileTypeItemContainer;

  private View viewFileImageContainer;

  @UiThread
  public FileCardDetailV2Fragment_ViewBinding(final FileCardDetailV2Fragment target, View source) {
    // The base binding fills the shared detail-screen fields first; its unbind runs last, after
    // this class's cleanup.
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception if the id is absent from source or the view is not a
    // SwipeRefreshLayout; the quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_fileDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_fileDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFileCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_fileDetailV2_title, "field 'mFileCardTitleTV'", AppCompatTextView.class);
    target.mTvFileCardDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_fileDetailV2_description, "field 'mTvFileCardDescription'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer' and method 'tapOnFileTypeContainer'");
    target.mFileTypeItemContainer = Utils.castView(view, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    viewFileTypeItemContainer = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // tapOnFileTypeContainer once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnFileTypeContainer();
      }
    });
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.materialCardView_fileDetailV2_imageContainer, "field 'mFileImageContainer' and method 'tapOnFileCardImageContainer'");
    target.mFileImageContainer = Utils.castView(view, R.id.materialCardView_fileDetailV2_imageContainer, "field 'mFileImageContainer'", MaterialCardView.class);
    viewFileImageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnFileCardImageContainer();
      }
    });
    target.mFileBlurImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileDetailV2_blurImage, "field 'mFileBlurImageView'", AppCompatImageView.class);
    target.mFileBannerImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileDetailV2_bannerImage, "field 'mFileBannerImageView'", AppCompatImageView.class);
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    // Resources come from the source view's context, so the drawables and strings follow that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // unbind leaves these drawables and strings untouched; they stay on the fragment after it
    // runs.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    target.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    target.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mAspectRatio4By3 = res.getString(R.string.aspect_ratio_4_3);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    FileCardDetailV2Fragment target = this.target;
    // A second unbind finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mFileCardTitleTV = null;
    target.mTvFileCardDescription = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mFileImageContainer = null;
    target.mFileBlurImageView = null;
    target.mFileBannerImageView = null;
    target.mUserInfoToolbarInfoParent = null;

    // Both anonymous listeners capture target, so removing them stops the views from calling back
    // into the fragment after unbind.
    viewFileTypeItemContainer.setOnClickListener(null);
    viewFileTypeItemContainer = null;
    viewFileImageContainer.setOnClickListener(null);
    viewFileImageContainer = null;

    // Runs after the subclass cleanup so the base binding can clear its own fields and mark itself
    // cleared.
    super.unbind();
  }
}
