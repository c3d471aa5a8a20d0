/*
 * Connects a user-row holder to the views in its layout, then fills its drawable and string fields
 * from resources. The constructor first binds seven views by id and type, then reads a context
 * from the root view for the resources. unbind clears only the seven view fields, and it may run
 * only once.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import android.widget.LinearLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/**
 * Has to be built on the UI thread; target stays nullable so unbind can mark the binding as spent.
 */
class LeaderBoardViewHolder_ViewBinding @UiThread constructor(
    private var target: GroupLeaderBoardAdapter.LeaderBoardViewHolder?,
    view: View
) : Unbinder {

    init {
        target!!.mProfileIcon = Utils.findRequiredViewAsType(
            view,
            R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView::class.java
        )
        target!!.mName = Utils.findRequiredViewAsType(
            view,
            R.id.user_name_textview, "field 'mName'", AppCompatTextView::class.java
        )
        target!!.mJobLable = Utils.findRequiredViewAsType(
            view,
            R.id.user_job_textview, "field 'mJobLable'", AppCompatTextView::class.java
        )
        target!!.mScore = Utils.findRequiredViewAsType(
            view,
            R.id.user_score_textview, "field 'mScore'", AppCompatTextView::class.java
        )
        target!!.mIndex = Utils.findRequiredViewAsType(
            view,
            R.id.user_rank_index, "field 'mIndex'", AppCompatTextView::class.java
        )
        target!!.mCurrentUserIndicator = Utils.findRequiredViewAsType(
            view, R.id.current_user_indicator, "field 'mCurrentUserIndicator'",
            AppCompatTextView::class.java
        )
        target!!.mLeaderBoardContainer = Utils.findRequiredViewAsType(
            view, R.id.user_info_container,
            "field 'mLeaderBoardContainer'", LinearLayout::class.java
        )
        // The view's own context supplies the resources, so the strings follow that context's
        // locale and configuration.
        val context = view.context
        val res = context.resources
        target!!.mDrawableArrow = ContextCompat.getDrawable(context, R.drawable.icon_arrow_leaderboard)
        target!!.mScoreLabel = res.getString(R.string.leaderboard_user_score)
        target!!.mConstantFollowingButton = res.getString(R.string.following_button_text)
        target!!.mConstantFollowButton = res.getString(R.string.follow_button_text)
        target!!.mStringNaLabel = res.getString(R.string.promotion_course_data_not_available)
    }

    /**
     * Throws when called again after the first unbind; the drawable and string fields keep their
     * values.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mProfileIcon = null
        target.mName = null
        target.mJobLable = null
        target.mScore = null
        target.mIndex = null
        target.mCurrentUserIndicator = null
        target.mLeaderBoardContainer = null
    }
}
