/*
 * Fills a ScriptListAdapter.MyViewHolder from its inflated row. The constructor looks up five
 * required child views in the source view and copies a color, two pixel sizes, three integers and
 * a string from resources into the holder. unbind later clears the five view fields, and it may be
 * called only once per instance.
 */
package com.galvatro.feature.perfectPitch.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R
import com.google.android.material.card.MaterialCardView

// Class name must match what ButterKnife looks up for ScriptListAdapter.MyViewHolder
class `ScriptListAdapter$MyViewHolder_ViewBinding` @UiThread constructor(
    target: ScriptListAdapter.MyViewHolder, source: View
) : Unbinder {

    /**
     * Kept nullable so that unbind can drop its reference to the holder and detect a second call.
     */
    private var target: ScriptListAdapter.MyViewHolder? = target

    init {
        // findRequiredViewAsType throws if the id is absent from the row or the view has another
        // type, and the quoted field description appears in that error message.
        target.mScriptCardView = Utils.findRequiredViewAsType(
            source,
            R.id.pyp_script_description_card_view,
            "field 'mScriptCardView'",
            MaterialCardView::class.java
        )
        target.mThreeDotMenuView = Utils.findRequiredViewAsType(
            source, R.id.pyp_script_three_dot_menu, "field 'mThreeDotMenuView'",
            AppCompatImageView::class.java
        )
        target.mScriptDescriptionTV = Utils.findRequiredViewAsType(
            source, R.id.pyp_script_description_view, "field 'mScriptDescriptionTV'",
            AppCompatTextView::class.java
        )
        target.mScriptTitleTextView = Utils.findRequiredViewAsType(
            source, R.id.pyp_script_name_view, "field 'mScriptTitleTextView'",
            AppCompatTextView::class.java
        )
        target.mAddScriptIconView = Utils.findRequiredViewAsType(
            source,
            R.id.pyp_script_add_script_view,
            "field 'mAddScriptIconView'",
            AppCompatImageView::class.java
        )
        // Resources are read through the row's own context, so each holder gets values resolved
        // for that context's configuration, once per binding.
        val context = source.context
        val res = context.resources
        target.mDefaultColor = ContextCompat.getColor(context, R.color.primaryColor)
        // getDimensionPixelSize converts the dimension to whole pixels, unlike the getInteger
        // calls below, which return raw numbers.
        target.m1DP = res.getDimensionPixelSize(R.dimen.dimen_1dp)
        target.m0DP = res.getDimensionPixelSize(R.dimen.dimen_0dp)
        target.mPixel_12 = res.getInteger(R.integer.integer_12)
        target.mPixel_4 = res.getInteger(R.integer.integer_4)
        target.mPixel_16 = res.getInteger(R.integer.integer_16)
        target.mSampleScriptStr = res.getString(R.string.select_script_sample_script_text)
    }

    override fun unbind() {
        // A second unbind fails here because the first call already set target to null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        // Only the view references are released; the color, sizes, integers and string stay on the
        // holder.
        target.mScriptCardView = null
        target.mThreeDotMenuView = null
        target.mScriptDescriptionTV = null
        target.mScriptTitleTextView = null
        target.mAddScriptIconView = null
    }
}
