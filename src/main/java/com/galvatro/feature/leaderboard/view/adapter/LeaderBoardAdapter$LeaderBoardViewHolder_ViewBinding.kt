/*
 * Connects the row views of a LeaderBoardViewHolder and resolves the arrow drawable and three
 * strings that the holder keeps. These rows serve both ordinary users and the current user. The
 * constructor reads the views from the inflated row and the resources from that row's context, so
 * it can only run after inflation. unbind clears only the six view fields, so the drawable and the
 * strings stay readable afterwards.
 */
package com.galvatro.feature.leaderboard.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import android.widget.LinearLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding` @UiThread
constructor(target: LeaderBoardAdapter.LeaderBoardViewHolder, source: View) : Unbinder {
    private var target: LeaderBoardAdapter.LeaderBoardViewHolder? = null

    init {
        this.target = target

        // Each required lookup throws with the quoted field name when the id is absent or the view
        // has another type.
        target.mProfileIcon = Utils.findRequiredViewAsType(source,
            R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView::class.java)
        target.mName = Utils.findRequiredViewAsType(source,
            R.id.user_name_textview, "field 'mName'", AppCompatTextView::class.java)
        target.mScore = Utils.findRequiredViewAsType(source,
            R.id.user_score_textview, "field 'mScore'", AppCompatTextView::class.java)
        target.mIndex = Utils.findRequiredViewAsType(source,
            R.id.user_rank_index, "field 'mIndex'", AppCompatTextView::class.java)
        target.mCurrentUserIndicator = Utils.findRequiredViewAsType(source,
            R.id.current_user_indicator, "field 'mCurrentUserIndicator'", AppCompatImageView::class.java)
        target.mLeaderBoardContainer = Utils.findRequiredViewAsType(source,
            R.id.user_info_container, "field 'mLeaderBoardContainer'", LinearLayout::class.java)

        // Resources are taken from the row's own context, so the strings and the drawable follow
        // that context's configuration.
        val context = source.context
        val res = context.resources
        // The drawable may be null, which the non-null lateinit setter would reject, so the field is written directly
        target.javaClass.getField("mDrawableArrow")
            .set(target, ContextCompat.getDrawable(context, R.drawable.icon_arrow_leaderboard))
        target.mScoreLabel = res.getString(R.string.leaderboard_user_score)
        target.mConstantFollowingButton = res.getString(R.string.following_button_text)
        target.mConstantFollowButton = res.getString(R.string.follow_button_text)
    }

    override fun unbind() {
        // Throws on a second call. The reference is nulled before clearing, so the instance cannot
        // be reused even if clearing fails.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // lateinit properties cannot be set to null from Kotlin, so their public backing fields are cleared directly
        target.javaClass.getField("mProfileIcon").set(target, null)
        // Each string must match a public property name in the holder exactly, or getField throws
        // NoSuchFieldException.
        target.javaClass.getField("mName").set(target, null)
        target.javaClass.getField("mScore").set(target, null)
        target.javaClass.getField("mIndex").set(target, null)
        target.javaClass.getField("mCurrentUserIndicator").set(target, null)
        target.javaClass.getField("mLeaderBoardContainer").set(target, null)
    }
}
