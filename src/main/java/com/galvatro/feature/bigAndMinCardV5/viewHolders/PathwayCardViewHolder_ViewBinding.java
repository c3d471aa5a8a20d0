/*
 * Wires a PathwayCardViewHolder to the views inside one inflated card layout and later releases
 * them. The constructor first lets the parent binding fill its share of the holder. It then looks
 * up each child view by id, casts it to the declared widget type and stores it in the holder's
 * field. Last, it loads a progress drawable and a count string from the view's resources. unbind
 * works the other way: it clears this class's view fields, then calls the parent, and a second
 * call throws because the stored target is already null.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Every lookup below happens once, in the constructor, so the holder's view fields are filled
 * before any code on the holder can read them.
 */
public final class PathwayCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
    /**
     * Holds the bound holder until unbind; a null value marks the bindings as cleared.
     */
    private PathwayCardViewHolder target;

    @UiThread
    public PathwayCardViewHolder_ViewBinding(PathwayCardViewHolder target, View view) {
        // Runs before any field here is set, so the parent's views are bound on the same target
        // and root view first; unbind mirrors this by calling the parent last.
        super(target, view);

        // Kept so unbind can reach the holder later; the lookups below write through the parameter
        // directly.
        this.target = target;

        // Each lookup searches the given root view by id and throws IllegalStateException, naming
        // the quoted field, when the id is absent or the view is not of the requested class. A
        // layout missing any of these views therefore fails here, not later with a null field.
        target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
        target.mBigCardPathwayTitleTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardPathwayTitleTV'", ReadMoreTextView.class);
        target.mBigCardPathwayDescriptionTV = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardPathwayDescriptionTV'", ReadMoreTextView.class);
        // Typed as ConstraintLayout here, so the layout this holder inflates must use that type
        // for this id; a different widget under the same id makes the cast fail at bind time.
        target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(view, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", ConstraintLayout.class);
        target.mBigCardBlurImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
        target.mBigCardBannerImage = Utils.findRequiredViewAsType(view, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
        target.mBadgeContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigCardView_BadgeContainer, "field 'mBadgeContainer'", ConstraintLayout.class);
        target.mBadgeNameTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle, "field 'mBadgeNameTV'", AppCompatTextView.class);
        target.mBadgeDescriptionTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeDescriptionTV'", AppCompatTextView.class);
        target.mBadgeImageView = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
        target.mSmartBiteCountContainer = Utils.findRequiredViewAsType(view, R.id.ll_bigCardView_smartCardCountContainer, "field 'mSmartBiteCountContainer'", LinearLayout.class);
        target.mSmartBiteCountLabelTV = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_smartCardCountLabel, "field 'mSmartBiteCountLabelTV'", AppCompatTextView.class);
        target.mCardProgressCardContainer = Utils.findRequiredViewAsType(view, R.id.frameLayout_bigCardV2_progressBarContainer, "field 'mCardProgressCardContainer'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar_bigCardV2_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
        target.mPathwayContinueBtn = Utils.findRequiredViewAsType(view, R.id.btn_pathway_continue, "field 'mPathwayContinueBtn'", AppCompatButton.class);
        target.mProgressBarPercentageTV = Utils.findRequiredViewAsType(view, R.id.tv_bigCardV2_percentageLabel, "field 'mProgressBarPercentageTV'", AppCompatTextView.class);
        target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
        // Plain lookup with no cast: any widget under this id is accepted, and only its presence
        // is checked.
        target.mBigCardCardLevelDividerView = Utils.findRequiredView(view, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
        target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
        target.mContentTypeDivider = Utils.findRequiredView(view, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
        target.mBigCardDurationTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
        target.mBigCardPriceTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
        target.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
        target.mDueDateContainer = Utils.findRequiredViewAsType(view, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
        target.mDueDateValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
        target.mAssignedByViewContainer = Utils.findRequiredViewAsType(view, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
        target.mAssignedByValueTv = Utils.findRequiredViewAsType(view, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

        // Resources come from the root view's context, so the drawable and string follow that
        // context's theme and configuration at bind time.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // Loaded once per binding and stored on the holder, so it is not resolved again for each
        // card shown.
        target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
        // Read once here; if the configuration changes after binding, this field keeps the text
        // from bind time.
        target.mStringPathwayProgressCount = resources.getString(R.string.pathway_completed_count_lable);
    }

    @Override
    public void unbind() {
        PathwayCardViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of nulling the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above trips on any later call.
        this.target = null;

        // Only view references are cleared; mProgressDrawable and mStringPathwayProgressCount keep
        // their values on the holder.
        target.mBigTextCardMiddleContainer = null;
        target.mBigCardPathwayTitleTV = null;
        target.mBigCardPathwayDescriptionTV = null;
        target.mBigCardBannerViewContainer = null;
        target.mBigCardBlurImage = null;
        target.mBigCardBannerImage = null;
        target.mBadgeContainer = null;
        target.mBadgeNameTV = null;
        target.mBadgeDescriptionTV = null;
        target.mBadgeImageView = null;
        target.mSmartBiteCountContainer = null;
        target.mSmartBiteCountLabelTV = null;
        target.mCardProgressCardContainer = null;
        target.mProgressBar = null;
        target.mPathwayContinueBtn = null;
        target.mProgressBarPercentageTV = null;
        target.mBigCardCardLevelTV = null;
        target.mBigCardCardLevelDividerView = null;
        target.mBigCardContentTypeTV = null;
        target.mContentTypeDivider = null;
        target.mBigCardDurationTV = null;
        target.mBigCardPriceTV = null;
        target.mDisableContainer = null;
        target.mDueDateContainer = null;
        target.mDueDateValueTv = null;
        target.mAssignedByViewContainer = null;
        target.mAssignedByValueTv = null;

        // Called after this class's fields are cleared, the reverse of the constructor order.
        super.unbind();
    }
}
