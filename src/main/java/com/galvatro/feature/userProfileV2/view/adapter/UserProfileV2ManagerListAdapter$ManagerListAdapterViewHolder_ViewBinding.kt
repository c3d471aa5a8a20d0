/*
 * Fills a ManagerListAdapterViewHolder's view fields with the children of its item view, reads its
 * dimension and string resources, and later lets the holder release those view references. The
 * constructor does every lookup at once on the UI thread, so the holder can be used as soon as
 * construction returns. unbind may follow at most once, and after it the binding keeps no
 * reference to the holder. It implements ButterKnife's Unbinder contract, so it is what
 * ButterKnife.bind returns for this holder type.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2ManagerListAdapter.ManagerListAdapterViewHolder

/**
 * Constructed with the holder whose fields are assigned and the root view that is searched for
 * each id.
 */
class `UserProfileV2ManagerListAdapter$ManagerListAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: ManagerListAdapterViewHolder,
    view: View
) : Unbinder {
    /**
     * Kept only so unbind can reach the holder; it becomes null after unbind, which is how a
     * second unbind is detected.
     */
    private var target: ManagerListAdapterViewHolder? = null

    init {
        this.target = target
        // Each lookup searches the view hierarchy for the id and casts the result to the given
        // class. A missing view or a wrong type throws, and the quoted field description goes into
        // the error so the failing field can be found. Lookups run in declaration order, so the
        // first failure stops the rest.
        target.mManagerLayout = Utils.findRequiredViewAsType(
            view,
            R.id.cl_managerLayout,
            "field 'mManagerLayout'",
            ConstraintLayout::class.java
        )
        target.mManagerImage = Utils.findRequiredViewAsType(
            view,
            R.id.iv_managerImage,
            "field 'mManagerImage'",
            AppCompatImageView::class.java
        )
        target.mManagerName = Utils.findRequiredViewAsType(
            view,
            R.id.tv_managerName,
            "field 'mManagerName'",
            AppCompatTextView::class.java
        )
        target.mManagerRole = Utils.findRequiredViewAsType(
            view,
            R.id.tv_managerRole,
            "field 'mManagerRole'",
            AppCompatTextView::class.java
        )
        target.mUserLayout = Utils.findRequiredViewAsType(
            view,
            R.id.cl_userLayout,
            "field 'mUserLayout'",
            ConstraintLayout::class.java
        )
        target.mUserImage = Utils.findRequiredViewAsType(
            view,
            R.id.iv_userImage,
            "field 'mUserImage'",
            AppCompatImageView::class.java
        )
        target.mUserPathImage = Utils.findRequiredViewAsType(
            view,
            R.id.iv_pathImage,
            "field 'mUserPathImage'",
            AppCompatImageView::class.java
        )
        target.mUserName = Utils.findRequiredViewAsType(
            view,
            R.id.tv_userName,
            "field 'mUserName'",
            AppCompatTextView::class.java
        )
        target.mUserRole = Utils.findRequiredViewAsType(
            view,
            R.id.tv_userRole,
            "field 'mUserRole'",
            AppCompatTextView::class.java
        )
        target.mReportersLayout = Utils.findRequiredViewAsType(
            view,
            R.id.cl_Reporters_Layout,
            "field 'mReportersLayout'",
            ConstraintLayout::class.java
        )
        target.mReportersImage = Utils.findRequiredViewAsType(
            view,
            R.id.iv_Reporters_Image,
            "field 'mReportersImage'",
            AppCompatImageView::class.java
        )
        target.mReportersName = Utils.findRequiredViewAsType(
            view,
            R.id.tv_reportersName,
            "field 'mReportersName'",
            AppCompatTextView::class.java
        )
        target.mReportersRole = Utils.findRequiredViewAsType(
            view,
            R.id.tv_reportersRole,
            "field 'mReportersRole'",
            AppCompatTextView::class.java
        )
        // The line is bound as a plain View, so no cast is requested and any view type with this
        // id is accepted.
        target.mReporterVerticalView = Utils.findRequiredView(
            view,
            R.id.view_Reporters_verticalLine,
            "field 'mReporterVerticalView'"
        )
        target.mLastManagerLayout = Utils.findRequiredViewAsType(
            view,
            R.id.cl_LastReporters_Layout,
            "field 'mLastManagerLayout'",
            ConstraintLayout::class.java
        )
        target.mLastReportersImage = Utils.findRequiredViewAsType(
            view,
            R.id.iv_LastReporters_Image,
            "field 'mLastReportersImage'",
            AppCompatImageView::class.java
        )
        target.mLastReportersName = Utils.findRequiredViewAsType(
            view,
            R.id.tv_LastReportersName,
            "field 'mLastReportersName'",
            AppCompatTextView::class.java
        )
        target.mLastReportersRole = Utils.findRequiredViewAsType(
            view,
            R.id.tv_LastReportersRole,
            "field 'mLastReportersRole'",
            AppCompatTextView::class.java
        )
        // Resources come from the view's own context, so the pixel sizes follow that context's
        // display density and configuration.
        val context = view.context
        val res = context.resources
        // Each dimension is turned into whole pixels once per holder, so binding rows later needs
        // no conversion. For example, a 5dp resource at density 2 gives 10 pixels.
        target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp)
        target.mDimen80Dp = res.getDimensionPixelSize(R.dimen.dimen_80dp)
        target.mDimen0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp)
        target.mYouString = res.getString(R.string.you_label)
    }

    override fun unbind() {
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only the view fields are cleared; the dimension and string values read in init stay on
        // the holder.
        target.mManagerLayout = null
        target.mManagerImage = null
        target.mManagerName = null
        target.mManagerRole = null
        target.mUserLayout = null
        target.mUserImage = null
        target.mUserPathImage = null
        target.mUserName = null
        target.mUserRole = null
        target.mReportersLayout = null
        target.mReportersImage = null
        target.mReportersName = null
        target.mReportersRole = null
        target.mReporterVerticalView = null
        target.mLastManagerLayout = null
        target.mLastReportersImage = null
        target.mLastReportersName = null
        target.mLastReportersRole = null
    }
}
