/*
 * Binds a ProjectCardViewHolder to the title, rich-text description, card metadata, banner,
 * due-date, assigned-by and grading views of one project card. It also reads a text size and an
 * HTML style string from resources. The parent binding is constructed first on the same target and
 * view; unbind clears this class's fields and then calls the parent. Several ids are shared with
 * the pathway binding, but here the description id must hold a RichEditor and the image container
 * id a CardView.
 */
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

public final class ProjectCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
    /**
     * Holds the bound holder until unbind; null means already unbound.
     */
    private ProjectCardViewHolder target;

    @UiThread
    public ProjectCardViewHolder_ViewBinding(ProjectCardViewHolder target, View view) {
        // The parent binding fills its fields on the same target before this constructor touches
        // any of its own.
        super(target, view);

        this.target = target;

        // Each id must exist under the root view and cast to the given class, or
        // IllegalStateException is thrown naming the quoted field.
        target.bigTextCardMiddleContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigTextCard_middleContainer, "field 'bigTextCardMiddleContainer'", ConstraintLayout.class);
        target.bigCardProjectTitleTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'bigCardProjectTitleTV'", ReadMoreTextView.class);
        // Same id as the pathway card's description, but the cast here requires RichEditor. A
        // layout with a ReadMoreTextView under this id fails when this binding is created.
        target.bigCardProjectDescriptionTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'bigCardProjectDescriptionTV'", RichEditor.class);
        target.bigCardCardLevelTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardLevel, "field 'bigCardCardLevelTV'", AppCompatTextView.class);
        // Untyped lookup; any view under this id passes.
        target.bigCardCardLevelDividerView = Utils.findRequiredView(view, R.id.view_bigCard_cardLevelDivider, "field 'bigCardCardLevelDividerView'");
        target.bigCardContentTypeTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardContentType, "field 'bigCardContentTypeTV'", AppCompatTextView.class);
        target.contentTypeDivider = Utils.findRequiredView(view, R.id.view_bigCard_contentTypeDivider, "field 'contentTypeDivider'");
        target.bigCardDurationTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardDuration, "field 'bigCardDurationTV'", AppCompatTextView.class);
        target.bigCardPriceTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardPrice, "field 'bigCardPriceTV'", AppCompatTextView.class);
        // Cast to CardView, while the pathway binding casts the same id to ConstraintLayout, so
        // each holder needs a layout whose widget matches its own cast.
        target.bigCardBannerViewContainer = Utils.findRequiredViewAsType(view, R.id.cardView_bigCard_imageContainer, "field 'bigCardBannerViewContainer'", CardView.class);
        target.bigCardBlurImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_blurImage, "field 'bigCardBlurImage'", AppCompatImageView.class);
        target.bigCardBannerImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_bannerImage, "field 'bigCardBannerImage'", AppCompatImageView.class);
        target.disableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'disableContainer'", ConstraintLayout.class);
        target.dueDateContainer = Utils.findRequiredViewAsType(view, R.id.ll_dueDate_container, "field 'dueDateContainer'", LinearLayout.class);
        target.dueDateValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_dueDateValue, "field 'dueDateValueTv'", AppCompatTextView.class);
        target.assignedByViewContainer = Utils.findRequiredViewAsType(view, R.id.ll_assignedBy_container, "field 'assignedByViewContainer'", LinearLayout.class);
        target.assignedByValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_assignedByValue, "field 'assignedByValueTv'", AppCompatTextView.class);
        // Grading scale and grader views; like the rest, they are required, so a layout without
        // them fails at bind time.
        target.projectScaleGraderUIContainer = Utils.findRequiredViewAsType(view, R.id.cl_bigCardV2_projectScaleContainer, "field 'projectScaleGraderUIContainer'", ConstraintLayout.class);
        target.projectScaleTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardV2_gradeScaleLabelValue, "field 'projectScaleTv'", AppCompatTextView.class);
        target.projectGraderTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardV2_graderValue, "field 'projectGraderTv'", AppCompatTextView.class);

        Context context = view.getContext();
        Resources resources = context.getResources();
        // Converted to whole pixels using the display density and font scale, with rounding that
        // keeps a nonzero size at least one pixel.
        target.mDimen14Sp = resources.getDimensionPixelSize(R.dimen.dimen_14sp);
        // Stored as the raw resource string; no formatting is applied here.
        target.hTMLDefaultFontSize = resources.getString(R.string.html_default_font_style);
    }

    /**
     * Can be called only once; a second call throws. mDimen14Sp and hTMLDefaultFontSize are not
     * reset.
     */
    @Override
    public void unbind() {
        ProjectCardViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bigTextCardMiddleContainer = null;
        target.bigCardProjectTitleTV = null;
        target.bigCardProjectDescriptionTV = null;
        target.bigCardCardLevelTV = null;
        target.bigCardCardLevelDividerView = null;
        target.bigCardContentTypeTV = null;
        target.contentTypeDivider = null;
        target.bigCardDurationTV = null;
        target.bigCardPriceTV = null;
        target.bigCardBannerViewContainer = null;
        target.bigCardBlurImage = null;
        target.bigCardBannerImage = null;
        target.disableContainer = null;
        target.dueDateContainer = null;
        target.dueDateValueTv = null;
        target.assignedByViewContainer = null;
        target.assignedByValueTv = null;
        target.projectScaleGraderUIContainer = null;
        target.projectScaleTv = null;
        target.projectGraderTv = null;

        // Parent unbind runs last, after this class's own view fields are cleared.
        super.unbind();
    }
}
