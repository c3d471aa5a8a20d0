/*
 * Fills the header holder's fields. The constructor, run on the UI thread, finds the text view in
 * the row and reads the header string from the row's resources. unbind only drops the holder
 * reference.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `AssignCardMemberListV2Adapter$HeaderViewHolder_ViewBinding` : Unbinder {
    
    private var target: `AssignCardMemberListV2Adapter$HeaderViewHolder`? = null

    @UiThread
    constructor(
        target: `AssignCardMemberListV2Adapter$HeaderViewHolder`,
        view: View
    ) {
        this.target = target
        // Throws an exception naming this field if the row lacks the ID or the view there is not
        // an AppCompatTextView.
        target.mSeeMoreListHeader = Utils.findRequiredViewAsType<AppCompatTextView>(
            view,
            R.id.discover_see_more_header,
            "field 'mSeeMoreListHeader'",
            AppCompatTextView::class.java
        )
        target.mSuggestedInfluencerHeader = view.context.resources.getString(R.string.suggested_influencer_header)
    }

    /**
     * A second call throws IllegalStateException because the first call already set the reference
     * to null.
     */
    override fun unbind() {
        // lateinit view fields cannot be reset to null from Kotlin
        val target =
            this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
