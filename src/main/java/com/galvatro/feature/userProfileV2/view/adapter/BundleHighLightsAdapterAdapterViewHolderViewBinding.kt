/*
 * Binds a BundleHighLightsAdapter row holder to its row. The constructor finds the title and icon
 * views in the row and loads three colours and two drawables from the row's context. unbind may
 * run only once: it drops the stored holder and clears the two view fields, and a second call
 * throws IllegalStateException.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `BundleHighLightsAdapter$AdapterViewHolder_ViewBinding` @UiThread
constructor(target: BundleHighLightsAdapter.AdapterViewHolder, source: View) : Unbinder {
    private var target: BundleHighLightsAdapter.AdapterViewHolder? = target

    init {
        // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
        // field name appears in that error.
        target.mBundleTitle = Utils.findRequiredViewAsType(source, R.id.tv_bundle_title, "field 'mBundleTitle'", AppCompatTextView::class.java)
        target.mIvTickOrCross = Utils.findRequiredViewAsType(source, R.id.iv_tick_or_cross, "field 'mIvTickOrCross'", AppCompatImageView::class.java)
        val context = source.context
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mDisableStateGreyColor = ContextCompat.getColor(context, R.color.disable_state_grey)
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white)
        // The !! throws NullPointerException if a drawable cannot be loaded, because the lateinit
        // fields cannot hold null.
        target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_topic_check)!!
        target.mCloseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close)!!
    }

    override fun unbind() {
        // The stored target is cleared before the fields so that any later unbind hits this check.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit views can only be cleared through their public backing fields
        BundleHighLightsAdapter.AdapterViewHolder::class.java.getField("mBundleTitle").set(target, null)
        BundleHighLightsAdapter.AdapterViewHolder::class.java.getField("mIvTickOrCross").set(target, null)
    }
}
