/*
 * Fills a learning-plan view holder's fields with views from its inflated item layout and with
 * resource values, all at construction. The constructor first looks up every view by id and casts
 * it to the field's type. It then uses the item view's context to read dimensions, colors,
 * drawables and strings onto the same holder. The @UiThread annotation marks the constructor for
 * the main thread, where views are touched. unbind() only drops this object's reference to the
 * holder, and it throws if it is called a second time.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

// ButterKnife resolves this binding by the nested view holder's binary class name plus "_ViewBinding".
class `UserProfileV2MyLearningPlanAdapter$MyLearningPlanAdapterViewHolder_ViewBinding` @UiThread constructor(
    viewHolder: UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterViewHolder,
    view: View
) : Unbinder {
    /**
     * Held as nullable only so that unbind() can clear it and spot a repeated call. The
     * constructor writes through the non-null parameter, not through this field.
     */
    private var viewHolder: UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterViewHolder? = viewHolder

    /**
     * Every lookup runs eagerly, in the order written. If the layout lacks any listed id or holds
     * a view of another class, ButterKnife throws during construction and names the field in the
     * message. Fields assigned before that point stay set, and the fields after it are never
     * assigned.
     */
    init {
        // findRequiredViewAsType searches the item view's hierarchy for the id. The quoted "field
        // '…'" text only labels the error raised when the view is missing or has the wrong type.
        viewHolder.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(
            view,
            R.id.play_button,
            "field 'mSmartBiteImagePlayButton'",
            AppCompatImageView::class.java
        )
        viewHolder.mSmartBiteImageLayout = Utils.findRequiredViewAsType(
            view,
            R.id.smartbite_image_layout,
            "field 'mSmartBiteImageLayout'",
            RelativeLayout::class.java
        )
        viewHolder.mSmartBiteImage = Utils.findRequiredViewAsType(
            view,
            R.id.smartbite_image,
            "field 'mSmartBiteImage'",
            AppCompatImageView::class.java
        )
        viewHolder.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(
            view,
            R.id.place_holder_image,
            "field 'mCardTypeDefaultPlaceHolder'",
            AppCompatImageView::class.java
        )
        // The check-mark container and the card price are bound like any other view; nothing here
        // sets their visibility or content.
        viewHolder.mCardCompletedLayout = Utils.findRequiredViewAsType(
            view,
            R.id.check_mark_button_container,
            "field 'mCardCompletedLayout'",
            RelativeLayout::class.java
        )
        viewHolder.mTvSmartBiteCardPrice = Utils.findRequiredViewAsType(
            view,
            R.id.card_price,
            "field 'mTvSmartBiteCardPrice'",
            AppCompatTextView::class.java
        )
        viewHolder.mSmartBiteTitle = Utils.findRequiredViewAsType(
            view,
            R.id.pathway_smartcard_title_tv,
            "field 'mSmartBiteTitle'",
            AppCompatTextView::class.java
        )
        viewHolder.mProfileName = Utils.findRequiredViewAsType(
            view,
            R.id.pathway_smart_card_footer_name,
            "field 'mProfileName'",
            AppCompatTextView::class.java
        )
        viewHolder.mProfileNamelabel = Utils.findRequiredViewAsType(
            view,
            R.id.pathway_smart_card_footer_name_label,
            "field 'mProfileNamelabel'",
            AppCompatTextView::class.java
        )
        viewHolder.mAssignorsCountTV = Utils.findRequiredViewAsType(
            view,
            R.id.assignors_count,
            "field 'mAssignorsCountTV'",
            AppCompatTextView::class.java
        )
        // findRequiredView does no cast, so this divider is typed only as View, and any view class
        // in the layout satisfies it.
        viewHolder.mCardTypeDivider = Utils.findRequiredView(
            view,
            R.id.view_detailCardV2_cardLevelDivider,
            "field 'mCardTypeDivider'"
        )
        viewHolder.mTvCardType = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_detailCardV2_cardContentType,
            "field 'mTvCardType'",
            AppCompatTextView::class.java
        )
        viewHolder.mTvCardLevel = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_detailCardV2_cardLevel,
            "field 'mTvCardLevel'",
            AppCompatTextView::class.java
        )
        // Also untyped, like the level divider, so only presence is checked.
        viewHolder.mCardDurationDivider = Utils.findRequiredView(
            view,
            R.id.view_detailCardV2_cardDurationDivider,
            "field 'mCardDurationDivider'"
        )
        viewHolder.mPostedByLabel = Utils.findRequiredViewAsType(
            view,
            R.id.posted_by_label,
            "field 'mPostedByLabel'",
            AppCompatTextView::class.java
        )
        viewHolder.mPostedByValue = Utils.findRequiredViewAsType(
            view, R.id.posted_by_value, "field 'mPostedByValue'", AppCompatTextView::class.java
        )
        viewHolder.mCompletedDateLabel = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_completeDate_label,
            "field 'mCompletedDateLabel'",
            AppCompatTextView::class.java
        )
        viewHolder.mCompletedDateValue = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_completeDate_value,
            "field 'mCompletedDateValue'",
            AppCompatTextView::class.java
        )
        // Only the RecyclerView itself is found here. Its adapter and layout manager are not set
        // in this binding.
        viewHolder.mAssignorsList = Utils.findRequiredViewAsType(
            view, R.id.assignors_list, "field 'mAssignorsList'", RecyclerView::class.java
        )
        viewHolder.mAssignorContainerView = Utils.findRequiredViewAsType(
            view,
            R.id.cv_mlp_parentContainer,
            "field 'mAssignorContainerView'",
            ConstraintLayout::class.java
        )
        viewHolder.mAssignDateLabel = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_assignDate_label,
            "field 'mAssignDateLabel'",
            AppCompatTextView::class.java
        )
        viewHolder.mAssignDate = Utils.findRequiredViewAsType(
            view, R.id.tv_mlp_assignDate, "field 'mAssignDate'", AppCompatTextView::class.java
        )
        viewHolder.mStartDateLabel = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_startDateLabel,
            "field 'mStartDateLabel'",
            AppCompatTextView::class.java
        )
        viewHolder.mStartDate = Utils.findRequiredViewAsType(
            view, R.id.tv_mlp_startDate, "field 'mStartDate'", AppCompatTextView::class.java
        )
        viewHolder.mBadgeImage = Utils.findRequiredViewAsType(
            view, R.id.iv_mlp_badgeImage, "field 'mBadgeImage'", AppCompatImageView::class.java
        )
        viewHolder.mBadgeName = Utils.findRequiredViewAsType(
            view, R.id.tv_mlp_badgeName, "field 'mBadgeName'", AppCompatTextView::class.java
        )
        // A ConstraintLayout Group is a helper that lists other view ids. Setting its visibility
        // applies that visibility to every view it references, so the badge image and name can be
        // shown or hidden together.
        viewHolder.mBadgeGroup = Utils.findRequiredViewAsType(
            view, R.id.group_mlp_badgeGroup, "field 'mBadgeGroup'", Group::class.java
        )
        viewHolder.mCardDuration = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_assignCardDuration,
            "field 'mCardDuration'",
            AppCompatTextView::class.java
        )
        viewHolder.mCardProgressCount = Utils.findRequiredViewAsType(
            view,
            R.id.tv_mlp_progressCount,
            "field 'mCardProgressCount'",
            AppCompatTextView::class.java
        )
        // Bound as a ProgressBar, so a view of an unrelated class under this id fails the cast
        // check at construction.
        viewHolder.mCardProgressView = Utils.findRequiredViewAsType(
            view, R.id.pw_mlp_progressView, "field 'mCardProgressView'", ProgressBar::class.java
        )
        viewHolder.mExpandArrow = Utils.findRequiredViewAsType(
            view, R.id.expand_arrow, "field 'mExpandArrow'", AppCompatImageView::class.java
        )
        // Like the badge group, this group changes the visibility of the progress views it
        // references in one step.
        viewHolder.mCardProgressGroup = Utils.findRequiredViewAsType(
            view, R.id.group_mlp_progressGroup, "field 'mCardProgressGroup'", Group::class.java
        )
        // The disable container is a ConstraintLayout. The two Groups that follow it only
        // reference other views.
        viewHolder.mMlpDisableContainer = Utils.findRequiredViewAsType(
            view,
            R.id.constraintLayout_bigAndMiniCardV2_disableContainer,
            "field 'mMlpDisableContainer'",
            ConstraintLayout::class.java
        )
        viewHolder.mHiddenContainer = Utils.findRequiredViewAsType(
            view, R.id.group_mlp_hiddenContainer, "field 'mHiddenContainer'", Group::class.java
        )
        viewHolder.mPostedMlpHiddenContainer = Utils.findRequiredViewAsType(
            view,
            R.id.posted_mlp_hiddenContainer,
            "field 'mPostedMlpHiddenContainer'",
            Group::class.java
        )

        // Resources come from the inflated item view's own context, so they resolve against that
        // view's theme and configuration.
        val context = view.context
        val resources = context.resources

        // Resource Integers
        viewHolder.mDimen9DP = resources.getDimensionPixelSize(R.dimen.dimen_9dp)
        // getDimensionPixelSize turns a dp dimension into whole pixels for the current density.
        // For example, 9dp at density 1.5 gives 13.5, which becomes 14 px. A zero dimension stays
        // 0.
        viewHolder.mDimen0DP = resources.getDimensionPixelSize(R.dimen.dimen_0dp)
        viewHolder.mDimen4DP = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        viewHolder.mDimen10DP = resources.getDimensionPixelSize(R.dimen.dimen_10dp)

        // Resource colors
        viewHolder.mWhiteColor = ContextCompat.getColor(context, R.color.white)
        // ContextCompat.getColor returns a packed ARGB int. It resolves themed color resources on
        // newer platforms and falls back to plain lookup on older ones.
        viewHolder.mLightBlue = ContextCompat.getColor(context, R.color.primaryColor)
        viewHolder.mColorBlack = ContextCompat.getColor(context, R.color.light_black)
        viewHolder.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2)
        viewHolder.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2)
        // View Related Drawable
        viewHolder.mSmartCardSelectedBackgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.smartcard_selected_background)!!
        // Drawables loaded from one resource share constant state. Changing one of these, for
        // example its tint or alpha, without calling mutate() first can show up on other users of
        // that resource.
        viewHolder.mSmartCardUnSelectedBackground =
            ContextCompat.getDrawable(context, R.drawable.smartcard_unselected_background)!!
        // ContextCompat.getDrawable is declared nullable; these resources exist, so the result is
        // taken as non-null for the holder's non-null fields.
        viewHolder.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg)!!
        // Each holder gets its own getDrawable result, but the shared-state rule above still
        // applies between holders.
        viewHolder.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator)!!

        // Button Drawable
        viewHolder.mRightTickWhiteIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_tick_white)!!
        // These four icons are only loaded here. Which button shows them is decided outside this
        // binding.
        viewHolder.mPlusBlueIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_blue)!!
        viewHolder.mThreeDotIcon = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu)!!
        viewHolder.mReOrderIcon = ContextCompat.getDrawable(context, R.drawable.ic_move)!!
        // Small Icon Drawable
        viewHolder.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play)!!
        // The video and audio play icons are fetched together and stored on separate fields.
        viewHolder.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play)!!
        // Up/Down Button Drawable
        viewHolder.mDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_related_org_down_arrow)!!
        // The down and up arrows are stored as a pair on the holder.
        viewHolder.mUpArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)!!
        // Label Strings
        viewHolder.mOfLabel = resources.getString(R.string.of_label)
        viewHolder.mSharedOn = resources.getString(R.string.shared_on)
        viewHolder.mQuizString = resources.getString(R.string.screen_label_quiz)
        viewHolder.mApiFailureMsg = resources.getString(R.string.api_unavailable_error_message)
        viewHolder.mPrivateDataString = resources.getString(R.string.private_data)
        viewHolder.mPaidContentMessage = resources.getString(R.string.paid_content_message)
        viewHolder.mPrivateContentLockCardMsg = resources.getString(R.string.lock_card_message)
        viewHolder.mScreenLabelAdd = resources.getString(R.string.screen_label_add)
        viewHolder.mNotAvailableStr = resources.getString(R.string.promotion_course_data_not_available)
        viewHolder.mAddedLabel = resources.getString(R.string.added_label)
        // The started-on, due-on, completed-on and assigned-on texts are kept as separate fields.
        // Nothing here joins them to a value or to the colon string.
        viewHolder.mStartedOnText = resources.getString(R.string.user_assign_started_on)
        viewHolder.mDueOnText = resources.getString(R.string.mlp_due_on)
        viewHolder.mCompletedOnText = resources.getString(R.string.user_assign_completed_on)
        viewHolder.mAssignedOnText = resources.getString(R.string.mlp_assigned_on)
        viewHolder.mBookmarkedOnText = resources.getString(R.string.bookmarked_on_label)
        viewHolder.mSharedOnText = resources.getString(R.string.mlp_shared_on)
        viewHolder.mSharedByText = resources.getString(R.string.mlp_shared_by)
        viewHolder.mBookmarkedByText = resources.getString(R.string.mlp_bookmarked_by)
        viewHolder.mAssignedByText = resources.getString(R.string.user_assign_by)
        viewHolder.mAssignorsCountLabel = resources.getString(R.string.assignors_count_label)
        viewHolder.mColonString = resources.getString(R.string.colon)
        viewHolder.mDashString = resources.getString(R.string.minus_sign)
        // These two strings are loaded like every other label. Their text isn't read or compared
        // in this binding.
        viewHolder.mHiddenContainerTrue = resources.getString(R.string.secret_enable_log_true)
        viewHolder.mHiddenContainerFalse = resources.getString(R.string.secret_enable_log_false)
        viewHolder.mSelfAssignedLabel = resources.getString(R.string.self_assigned_label)
    }

    /**
     * Clears the binding's only reference to the holder. The field is cleared before the method
     * returns, so a later call reaches the throw.
     */
    override fun unbind() {
        // A second unbind() call fails here rather than passing silently, because the field is
        // cleared on the first.
        val bindingHolder = viewHolder ?: throw IllegalStateException("Bindings already cleared.")
        // After this, the binding no longer keeps the holder reachable. The holder's own fields
        // are left untouched.
        viewHolder = null

        // Only the binding is released. The holder's views are non-null (lateinit) fields, so they
        // keep their references, like the dimensions, colors, drawables and strings set in the
        // constructor.
    }
}
