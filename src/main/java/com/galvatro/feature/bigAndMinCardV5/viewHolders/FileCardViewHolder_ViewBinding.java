/*
 * Wires a FileCardViewHolder to its inflated item view, following the same sequence as the audio
 * card binding. After the header/footer binding, it looks up the shared big-card views, the
 * file-type info views, a disable container and the due-date views by id. It then loads five
 * file-type drawables from the source view's context. The holder is kept in target until unbind,
 * which may run only once. Unbind nulls each view field set here before calling the superclass
 * unbind; the drawables are left in place.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class FileCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound; it is null after unbind, which makes a repeated unbind throw.
   */
  private FileCardViewHolder target;

  @UiThread
  public FileCardViewHolder_ViewBinding(FileCardViewHolder target, View source) {
    // The header/footer views are bound by the superclass before this class touches the holder.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes ButterKnife throw here, and the quoted field
    // name appears in the message.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    // The file-type info group, with its icon, name and size views, is what separates this holder
    // from the other big-card bindings.
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardV2_fileTypeInfoContainer, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_bigCardV2_fileTypeIcon, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_fileName, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_fileSize, "field 'mFileSizeTV'", AppCompatTextView.class);
    // The field is named without the m prefix but uses the same disable-container id as the audio
    // card binding.
    target.disableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'disableContainer'", ConstraintLayout.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");

    // The drawables below resolve against the source view's context and theme.
    Context context = source.getContext();

    // These five drawables are loaded once per holder and kept as fields, so an icon can be picked
    // per file type without another resource lookup.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    target.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    // This fallback drawable is loaded alongside the four type-specific ones.
    target.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
  }

  @Override
  public void unbind() {
    FileCardViewHolder target = this.target;
    // Guards against a repeated call, which would otherwise clear an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the holder no longer holds
    // the item's views; the drawable fields are not cleared.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.disableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // Superclass fields are released last, after this class's own views.
    super.unbind();
  }
}
