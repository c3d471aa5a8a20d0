/*
 * Connects the views of the leaderboard header row to a LeaderBoardTopRankedUsersViewHolder and
 * later detaches them. ButterKnife.bind in the holder's init finds this class by the holder's
 * class name plus the _ViewBinding suffix. It then calls the constructor with the holder and its
 * inflated view. The constructor looks up each id in that view and assigns it to the matching
 * lateinit property. unbind reverses this through reflection and can succeed only once per
 * instance.
 */
package com.galvatro.feature.leaderboard.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `LeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding` @UiThread
constructor(target: LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder, source: View) : Unbinder {
    // Holds the holder only between construction and unbind; null marks a binding that has already
    // been cleared.
    private var target: LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder? = null

    init {
        this.target = target

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // view or belongs to a view of another type. A layout lacking any of these ids therefore
        // cannot be bound at all.
        target.mLeaderBoardHeaderContainer = Utils.findRequiredViewAsType(source,
            R.id.leader_board_header_container, "field 'mLeaderBoardHeaderContainer'", ConstraintLayout::class.java)
        target.mUser1ScoreTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user1_score, "field 'mUser1ScoreTextView'", AppCompatTextView::class.java)
        target.mUser1NameTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user1_name, "field 'mUser1NameTextView'", AppCompatTextView::class.java)
        target.mUser1ImageView = Utils.findRequiredViewAsType(source,
            R.id.iv_user1_image, "field 'mUser1ImageView'", AppCompatImageView::class.java)
        target.mUser2ScoreTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user2_score, "field 'mUser2ScoreTextView'", AppCompatTextView::class.java)
        target.mUser2NameTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user2_name, "field 'mUser2NameTextView'", AppCompatTextView::class.java)
        target.mUser2ImageView = Utils.findRequiredViewAsType(source,
            R.id.iv_user2_image, "field 'mUser2ImageView'", AppCompatImageView::class.java)
        target.mUser3ScoreTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user3_score, "field 'mUser3ScoreTextView'", AppCompatTextView::class.java)
        target.mUser3NameTextView = Utils.findRequiredViewAsType(source,
            R.id.tv_user3_name, "field 'mUser3NameTextView'", AppCompatTextView::class.java)
        target.mUser3ImageView = Utils.findRequiredViewAsType(source,
            R.id.iv_user3_image, "field 'mUser3ImageView'", AppCompatImageView::class.java)
        // The adapter toggles these Group views to show or hide each ranked slot as a unit, rather
        // than touching its image, name and score one by one.
        target.mUser1GroupView = Utils.findRequiredViewAsType(source,
            R.id.user1_group_view, "field 'mUser1GroupView'", Group::class.java)
        target.mUser2GroupView = Utils.findRequiredViewAsType(source,
            R.id.user2_group_view, "field 'mUser2GroupView'", Group::class.java)
        target.mUser3GroupView = Utils.findRequiredViewAsType(source,
            R.id.user3_group_view, "field 'mUser3GroupView'", Group::class.java)
    }

    override fun unbind() {
        // A second call throws. The reference is dropped before any field is cleared, so even a
        // clearing that fails partway leaves this instance unusable.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // lateinit properties cannot be set to null from Kotlin, so their public backing fields are cleared directly
        target.javaClass.getField("mLeaderBoardHeaderContainer").set(target, null)
        // getField only finds public fields with exactly this name, so renaming a property in the
        // holder without changing the string here makes unbind throw NoSuchFieldException. Once a
        // field is cleared, reading its property throws UninitializedPropertyAccessException.
        target.javaClass.getField("mUser1ScoreTextView").set(target, null)
        target.javaClass.getField("mUser1NameTextView").set(target, null)
        target.javaClass.getField("mUser1ImageView").set(target, null)
        target.javaClass.getField("mUser2ScoreTextView").set(target, null)
        target.javaClass.getField("mUser2NameTextView").set(target, null)
        target.javaClass.getField("mUser2ImageView").set(target, null)
        target.javaClass.getField("mUser3ScoreTextView").set(target, null)
        target.javaClass.getField("mUser3NameTextView").set(target, null)
        target.javaClass.getField("mUser3ImageView").set(target, null)
        target.javaClass.getField("mUser1GroupView").set(target, null)
        target.javaClass.getField("mUser2GroupView").set(target, null)
        target.javaClass.getField("mUser3GroupView").set(target, null)
    }
}
