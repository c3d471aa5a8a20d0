/*
 * Connects the top-ranked holder's fields to the views in its layout and clears them again on
 * request. The constructor looks up each of the thirteen views by id, checks its type and stores
 * it on the holder, while unbind sets the same thirteen fields back to null. These binders form a
 * pair: they must be built before the fields are read, and unbind may run only once.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/**
 * Building this has to happen on the UI thread; the target is nullable so unbind can mark the
 * binding as spent.
 */
class LeaderBoardTopRankedUsersViewHolder_ViewBinding @UiThread constructor(
    private var target: GroupLeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder?,
    view: View
) : Unbinder {

    init {
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // of another type, and the quoted field name goes into that message.
        target!!.mLeaderBoardHeaderContainer = Utils.findRequiredViewAsType(view,
            R.id.leader_board_header_container, "field 'mLeaderBoardHeaderContainer'",
            ConstraintLayout::class.java
        )
        target!!.mUser1ScoreTextView = Utils.findRequiredViewAsType(
            view,
            R.id.tv_user1_score,
            "field 'mUser1ScoreTextView'",
            AppCompatTextView::class.java
        )
        target!!.mUser1NameTextView = Utils.findRequiredViewAsType(
            view,
            R.id.tv_user1_name,
            "field 'mUser1NameTextView'",
            AppCompatTextView::class.java
        )
        target!!.mUser1ImageView = Utils.findRequiredViewAsType(
            view,
            R.id.iv_user1_image,
            "field 'mUser1ImageView'",
            AppCompatImageView::class.java
        )
        target!!.mUser2ScoreTextView = Utils.findRequiredViewAsType(
            view, R.id.tv_user2_score,
            "field 'mUser2ScoreTextView'", AppCompatTextView::class.java
        )
        target!!.mUser2NameTextView = Utils.findRequiredViewAsType(view,
            R.id.tv_user2_name, "field 'mUser2NameTextView'", AppCompatTextView::class.java
        )
        target!!.mUser2ImageView = Utils.findRequiredViewAsType(view,
            R.id.iv_user2_image, "field 'mUser2ImageView'", AppCompatImageView::class.java
        )
        target!!.mUser3ScoreTextView = Utils.findRequiredViewAsType(view,
            R.id.tv_user3_score, "field 'mUser3ScoreTextView'",
            AppCompatTextView::class.java
        )
        target!!.mUser3NameTextView = Utils.findRequiredViewAsType(view,
            R.id.tv_user3_name, "field 'mUser3NameTextView'", AppCompatTextView::class.java
        )
        target!!.mUser3ImageView = Utils.findRequiredViewAsType(view,
            R.id.iv_user3_image, "field 'mUser3ImageView'", AppCompatImageView::class.java
        )
        // ConstraintLayout Group views are looked up and typed like any other view.
        target!!.mUser1GroupView = Utils.findRequiredViewAsType(view,
            R.id.user1_group_view, "field 'mUser1GroupView'", Group::class.java
        )
        target!!.mUser2GroupView = Utils.findRequiredViewAsType(view,
            R.id.user2_group_view, "field 'mUser2GroupView'", Group::class.java
        )
        target!!.mUser3GroupView = Utils.findRequiredViewAsType(view,
            R.id.user3_group_view, "field 'mUser3GroupView'", Group::class.java
        )
    }

    /**
     * A second call finds target already null and throws, so each binding can be cleared only
     * once.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        // The binder lets go of the holder before clearing its fields, so no stale reference is
        // left behind if clearing fails.
        this.target = null
        target.mLeaderBoardHeaderContainer = null
        target.mUser1ScoreTextView = null
        target.mUser1NameTextView = null
        target.mUser1ImageView = null
        target.mUser2ScoreTextView = null
        target.mUser2NameTextView = null
        target.mUser2ImageView = null
        target.mUser3ScoreTextView = null
        target.mUser3NameTextView = null
        target.mUser3ImageView = null
        target.mUser1GroupView = null
        target.mUser2GroupView = null
        target.mUser3GroupView = null
    }
}
