package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds the project card's views and resources onto the holder. The superclass constructor binds
 * the header and footer views before this body runs.
 */
public final class ProjectCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
    private ProjectCardViewHolder target;

    /**
     * Must run on the main thread. Each required lookup throws IllegalStateException when the id
     * is missing or the view is not of the declared class.
     */
    @UiThread
    public ProjectCardViewHolder_ViewBinding(ProjectCardViewHolder target, View view) {
        super(target, view);

        this.target = target;

        target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
        target.mBigCardProjectTitleTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardProjectTitleTV'", ReadMoreTextView.class);
        // The pathway card binds this same id as ReadMoreTextView. This layout must supply a
        // RichEditor under it, or binding fails.
        target.mBigCardProjectDescriptionTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardProjectDescriptionTV'", RichEditor.class);
        target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
        target.mBigCardCardLevelDividerView = Utils.findRequiredView(view, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
        target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
        target.mContentTypeDivider = Utils.findRequiredView(view, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
        target.mBigCardDurationTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
        target.mBigCardPriceTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
        // The pathway card binds this same id as ConstraintLayout. This layout must supply a
        // CardView under it.
        target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(view, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
        target.mBigCardBlurImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
        target.mBigCardBannerImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
        target.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
        target.mDueDateContainer = Utils.findRequiredViewAsType(view, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
        target.mDueDateValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
        target.mAssignedByViewContainer = Utils.findRequiredViewAsType(view, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
        target.mAssignedByValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
        target.mProjectScaleGraderUIContainer = Utils.findRequiredViewAsType(view, R.id.cl_bigCardV2_projectScaleContainer, "field 'mProjectScaleGraderUIContainer'", ConstraintLayout.class);
        target.mProjectScaleTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardV2_gradeScaleLabelValue, "field 'mProjectScaleTv'", AppCompatTextView.class);
        target.mProjectGraderTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardV2_graderValue, "field 'mProjectGraderTv'", AppCompatTextView.class);

        Context context = view.getContext();
        Resources resources = context.getResources();
        // Converted from sp to whole pixels, rounded, and scaled by both screen density and the
        // user's font scale. For example, at density 2.0 and font scale 1.0 the value is 28 px.
        // This is read once, so a later font-scale change is not picked up by this binding.
        target.mDimen14Sp = resources.getDimensionPixelSize(R.dimen.dimen_14sp);
        target.mHTMLDefaultFontSize = resources.getString(R.string.html_default_font_style);
    }

    /**
     * Can be called only once; a second call throws. mDimen14Sp and mHTMLDefaultFontSize are not
     * reset.
     */
    @Override
    public void unbind() {
        ProjectCardViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBigTextCardMiddleContainer = null;
        target.mBigCardProjectTitleTV = null;
        target.mBigCardProjectDescriptionTV = null;
        target.mBigCardCardLevelTV = null;
        target.mBigCardCardLevelDividerView = null;
        target.mBigCardContentTypeTV = null;
        target.mContentTypeDivider = null;
        target.mBigCardDurationTV = null;
        target.mBigCardPriceTV = null;
        target.mBigCardBannerViewContainer = null;
        target.mBigCardBlurImage = null;
        target.mBigCardBannerImage = null;
        target.mDisableContainer = null;
        target.mDueDateContainer = null;
        target.mDueDateValueTv = null;
        target.mAssignedByViewContainer = null;
        target.mAssignedByValueTv = null;
        target.mProjectScaleGraderUIContainer = null;
        target.mProjectScaleTv = null;
        target.mProjectGraderTv = null;

        // Superclass cleanup runs after this class's fields are cleared.
        super.unbind();
    }
}
