/*
 * Binds an AdditionalInfoViewHolder by hand, using the binary class name and the (holder, View)
 * constructor that ButterKnife.bind looks up. The constructor fills the holder's text view and
 * check-mark drawable from the item view. unbind() clears the text view field and drops the
 * holder, and it works only once.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `AdditionalInfoAdapterV5$AdditionalInfoViewHolder_ViewBinding` @UiThread constructor(target:
                                                                  AdditionalInfoAdapterV5.AdditionalInfoViewHolder,
                                                                  viewHolder: View) : Unbinder {

    private var target: AdditionalInfoAdapterV5.AdditionalInfoViewHolder? = target

    init {
        target.mTvItem =
            Utils.findRequiredViewAsType(viewHolder, R.id.tv_ItemSimpleText, "field 'mTvItem'", AppCompatTextView::class.java)
        val resources = viewHolder.context
        // If the drawable lookup returns null, the field stays unset and reading it later throws.
        ContextCompat.getDrawable(resources, R.drawable.checkbox_checked)?.let { target.mDrawableCheckMark = it }
    }

    override fun unbind() {
        // A second call to unbind() lands here and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // A lateinit property cannot be set to null from Kotlin, so its public backing field is cleared directly
        AdditionalInfoAdapterV5.AdditionalInfoViewHolder::class.java.getField("mTvItem").set(target, null)
    }
}
