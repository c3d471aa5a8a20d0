/*
 * Fills an activity row holder's fields from its item view. The constructor looks up the three
 * views by id, then reads the primary text color and every label string from that view's
 * resources. All assignments happen once at construction, so the values stay fixed for the
 * holder's life.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class UserProfileDashboardMyActivityViewHolder_ViewBinding @UiThread constructor(target: UserProfileDashboardMyActivityAdapter.UserProfileDashboardMyActivityViewHolder,
                                                           source: View) : Unbinder {

    /**
     * Kept only so unbind can detect a repeated call.
     */
    private var target: UserProfileDashboardMyActivityAdapter.UserProfileDashboardMyActivityViewHolder? = null

    init {
        this.target = target

        // Lookup fails if the id is missing or the view is not of the requested class. The quoted
        // field name is the description used for that failure.
        target.mActivityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileDashboardMyActivity_title,
                "field 'mActivityTitleTv'", AppCompatTextView::class.java)
        target.mActivityDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileDashboardMyActivity_duration,
                "field 'mActivityDurationTv'", AppCompatTextView::class.java)
        target.mDividerView = Utils.findRequiredView(source, R.id.view_userProfileDashboardMyActivity_divider,
                "field 'mDividerView'")

        val context = source.context
        val resources = context.resources

        // The color and the strings come from the item view's own context, so they follow that
        // context's configuration, such as locale.
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mLikedStr = resources.getString(R.string.card_comment_post_liked)
        target.mCreatedStr = resources.getString(R.string.card_comment_post_created)
        target.mCommentedStr = resources.getString(R.string.card_commented_on_post_commented)
        target.mCompletedStr = resources.getString(R.string.card_comment_post_completed)
        target.mUnCompletedStr = resources.getString(R.string.uncompleted_label)
        target.mCreatedLiveStream = resources.getString(R.string.created_live_stream)
        target.mCreatedPathway = resources.getString(R.string.created_pathway)
        target.mCreatedJourney = resources.getString(R.string.created_journey)
        target.mSmartCardStr = resources.getString(R.string.smartcard_label)
        target.mJourneyStr = resources.getString(R.string.screen_label_journey)
        target.mPathwayStr = resources.getString(R.string.screen_label_pathway)
        target.mYouLabel = resources.getString(R.string.you_label)
        target.mAboutLabel = resources.getString(R.string.about_label)
    }

    override fun unbind() {
        // A second call finds target already null and throws. The first call only drops the
        // reference and leaves the holder's fields as they are.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
