/*
 * Binds the link preview fragment on top of its parent binding. The constructor lets the parent
 * bind first, then looks up six views and attaches click listeners to the update button and the
 * change-image icon. It also reads a drawable and four strings. unbind runs in the opposite order
 * and clears its own fields and listeners before the parent's.
 */
package com.galvatro.feature.editLinkPreview.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds EditLinkPreviewFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class EditLinkPreviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private EditLinkPreviewFragment target;

  private View viewMbEditLinkPreviewUpdateButton;

  /**
   * The change-image icon is bound only for its click, so this field is the only reference unbind
   * has for detaching its listener.
   */
  private View viewIvEditLinkPreviewChangeImage;

  @UiThread
  public EditLinkPreviewFragment_ViewBinding(EditLinkPreviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLinkBlurImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkBlurImageView'", AppCompatImageView.class);
    target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkImageView'", AppCompatImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_editLinkPreview_imageContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mLinkTitleField = Utils.findRequiredViewAsType(source, R.id.edt_editLinkPreview_titleField, "field 'mLinkTitleField'", AppCompatEditText.class);
    target.mLinkDescriptionField = Utils.findRequiredViewAsType(source, R.id.edt_editLinkPreview_descriptionField, "field 'mLinkDescriptionField'", AppCompatEditText.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.mb_editLinkPreview_updateButton, "field 'mUpdateButton' and method 'updateButtonClick'");
    target.mUpdateButton = Utils.castView(view, R.id.mb_editLinkPreview_updateButton, "field 'mUpdateButton'", MaterialButton.class);
    viewMbEditLinkPreviewUpdateButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls updateButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_editLinkPreview_changeImage, "method 'changeImageClick'");
    viewIvEditLinkPreviewChangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImageClick();
      }
    });

    // The drawable and the strings are read once here, and unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mDescriptionRequiredLabel = res.getString(R.string.description_required_label);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
  }

  @Override
  public void unbind() {
    EditLinkPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.mLinkBlurImageView = null;
    target.mLinkImageView = null;
    target.mMainContainer = null;
    target.mLinkTitleField = null;
    target.mLinkDescriptionField = null;
    target.mUpdateButton = null;

    // The listeners are removed because each one holds the target; leaving them would keep the
    // fragment reachable from its views.
    viewMbEditLinkPreviewUpdateButton.setOnClickListener(null);
    viewMbEditLinkPreviewUpdateButton = null;
    viewIvEditLinkPreviewChangeImage.setOnClickListener(null);
    viewIvEditLinkPreviewChangeImage = null;
    // The parent is unbound last, after this class's fields, reversing the constructor's order.
    super.unbind();
  }
}
