/*
 * Wires an AdditionalInfoViewHolder to its row view. The constructor looks up the required text
 * view by id and loads the check-mark drawable from the view's context. unbind later detaches the
 * holder.
 */
package com.galvatro.feature.onboardingV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `AdditionalInfoAdapter$AdditionalInfoViewHolder_ViewBinding` @UiThread constructor(target: AdditionalInfoAdapter.AdditionalInfoViewHolder, view: View) : Unbinder {

    private var target: AdditionalInfoAdapter.AdditionalInfoViewHolder? = null

    init {
        this.target = target
        target.mTvItem = Utils.findRequiredViewAsType(view, R.id.tv_ItemSimpleText,
                "field 'mTvItem'", AppCompatTextView::class.java)
        val context = view.context
        // The !! turns a missing drawable resource into a NullPointerException during binding,
        // instead of a failure later on.
        target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked)!!

    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        // Nulling the reference first means a second unbind call hits the exception above and does
        // not clear the field again.
        this.target = null
        // lateinit properties cannot be set to null from Kotlin, so the backing field is cleared directly
        target.javaClass.getField("mTvItem").set(target, null)
    }
}
