/*
 * Binds a PollCardViewHolder to the option list, vote count, labels and due-date and assigned-by
 * views of one inflated poll card, then loads one label string from resources. The constructor
 * defers to the parent binding before filling this holder's fields, and unbind clears them before
 * deferring to the parent again. Views are found by id in the given root view and cast to their
 * declared types, so a missing id or wrong type fails when the binding is built.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class PollCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
    /**
     * Holds the bound holder until unbind; null means the bindings are cleared.
     */
    private PollCardViewHolder target;

    @UiThread
    public PollCardViewHolder_ViewBinding(PollCardViewHolder target, View view) {
        // Parent binding runs first on the same target and root view.
        super(target, view);

        this.target = target;

        // Each id must exist under the root view with a compatible type, or IllegalStateException
        // is thrown naming the quoted field.
        target.mPollCardMiddleContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_pollBigCard_middleContainer, "field 'mPollCardMiddleContainer'", ConstraintLayout.class);
        target.mPollTitleView = Utils.findRequiredViewAsType(view, R.id.appCompatTV_bigCard_title, "field 'mPollTitleView'", ReadMoreTextView.class);
        // Only the RecyclerView reference is stored; no adapter or layout manager is attached
        // here.
        target.mPollCardOptionRV = Utils.findRequiredViewAsType(view, R.id.recyclerView_pollBigCard_optionList, "field 'mPollCardOptionRV'", RecyclerView.class);
        target.mTotalPollVoteCountTV = Utils.findRequiredViewAsType(view, R.id.tv_pollBigCard_totalPollVotesCount, "field 'mTotalPollVoteCountTV'", AppCompatTextView.class);
        target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
        target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
        // Untyped lookup: any view under this id is accepted, with no cast.
        target.mBigCardCardLevelDividerView = Utils.findRequiredView(view, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
        target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
        target.mContentTypeDivider = Utils.findRequiredView(view, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
        target.mBigCardDurationTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
        target.mBigCardPriceTV = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
        target.mDisableContainer = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
        // The due-date and assigned-by views here use cl_dueDateView and tv_dueDateView ids,
        // unlike the ll_ and tv_bigCardView ids the pathway and project bindings look up. This
        // holder therefore needs a layout that includes that view group.
        target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(view, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
        target.mDueDateLabelTV = Utils.findRequiredViewAsType(view, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
        target.mDueDateValueTV = Utils.findRequiredViewAsType(view, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
        target.mAssignedByLabelTV = Utils.findRequiredViewAsType(view, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
        target.mAssignedByValueTV = Utils.findRequiredViewAsType(view, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
        target.mDividerView = Utils.findRequiredView(view, R.id.view_dueDateView_divider, "field 'mDividerView'");

        Context context = view.getContext();
        Resources resources = context.getResources();
        // Read once from the root view's resources; the holder keeps this text even after unbind.
        target.mTotalVotesPolledLabel = resources.getString(R.string.total_votes_polled_label);
    }

    @Override
    public void unbind() {
        PollCardViewHolder target = this.target;
        // A second unbind throws because the first one already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are reset; mTotalVotesPolledLabel is left as loaded.
        target.mPollCardMiddleContainer = null;
        target.mPollTitleView = null;
        target.mPollCardOptionRV = null;
        target.mTotalPollVoteCountTV = null;
        target.mTvSeeMoreLabel = null;
        target.mBigCardCardLevelTV = null;
        target.mBigCardCardLevelDividerView = null;
        target.mBigCardContentTypeTV = null;
        target.mContentTypeDivider = null;
        target.mBigCardDurationTV = null;
        target.mBigCardPriceTV = null;
        target.mDisableContainer = null;
        target.mDueAndAssignedByContainer = null;
        target.mDueDateLabelTV = null;
        target.mDueDateValueTV = null;
        target.mAssignedByLabelTV = null;
        target.mAssignedByValueTV = null;
        target.mDividerView = null;

        // Parent unbind comes after this class's fields, the reverse of construction.
        super.unbind();
    }
}
