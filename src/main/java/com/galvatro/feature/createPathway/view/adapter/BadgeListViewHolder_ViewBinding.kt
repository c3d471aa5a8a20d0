/*
 * Fills a BadgeListViewHolder's two image views and grey colour from its item view, and clears the
 * view references on unbind.
 */
package com.galvatro.feature.createPathway.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `BadgeListAdapter$BadgeListViewHolder_ViewBinding` : Unbinder {

    private var target : BadgeListAdapter.BadgeListViewHolder? = null

    @UiThread
    constructor(target : BadgeListAdapter.BadgeListViewHolder, view : View){
        this.target = target
        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.mBadgeImageView = Utils.findRequiredViewAsType(view, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView::class.java)
        target.mBadgeCheckMarkImageView = Utils.findRequiredViewAsType(view, R.id.iv_badgeItem_checkMark, "field 'mBadgeCheckMarkImageView'", AppCompatImageView::class.java)
        target.mDisableColor = ContextCompat.getColor(view.context, R.color.grey)
    }

    override fun unbind() {
        // A second unbind throws because target was set to null by the first one.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mBadgeImageView = null
        // mDisableColor keeps its value, since only the view references are cleared.
        target.mBadgeCheckMarkImageView = null
    }
}
