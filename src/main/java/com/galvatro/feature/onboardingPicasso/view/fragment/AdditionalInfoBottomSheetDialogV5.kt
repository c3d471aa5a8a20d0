/*
 * Shows a list of strings in a bottom-sheet dialog and passes the tapped item to a listener.
 * show() builds the sheet from a layout, then attaches the adapter, title, divider and cancel
 * button. It creates the dialog only when there is a non-empty list, a listener and adapter items.
 * configureBottomSheet then reaches the sheet's container to set its callback, peek height and a
 * height equal to the display. The dialog field is set only by show(), so dismiss() and the swipe
 * callback do nothing until a dialog has been created.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboardingV2.view.adapter.AdditionalInfoAdapter
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AdditionalInfoBottomSheetDialogV5(
    private val mContext: Context?,
    private val mCollection: List<String>?,
    private val mTitle: String,
    private val mSelectedValue: String?,
    private val mListener: AdditionalInfoBottomSheetDialogListener?
) {
    /**
     * Stays null when show() returns early, which makes every dismiss call a no-op in that case.
     */
    private var dialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Passes a selection straight to mListener and leaves the dialog open, so the caller decides
     * whether to dismiss.
     */
    private val adapterListener =
        object : AdditionalInfoAdapter.AdditionalInfoAdapterListener {
            override fun onItemSelected(position: Int, selectedText: String) {
                mListener?.onItemSelected(position, selectedText)
            }
        }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Close the dialog once the sheet has been swiped away
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    fun show() {
        // Without items or a listener nothing is inflated and no dialog is created.
        if (!mCollection.isNullOrEmpty() && mListener != null) {
            val additionalInfoAdapter =
                AdditionalInfoAdapter(mContext, mCollection, mSelectedValue, adapterListener)
            var bottomSheetView: View =
                View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)

            val constraintsRecyclerView = bottomSheetView.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
            val dividerItemDecorator = SimpleDividerItemDecoration(mContext)
            constraintsRecyclerView.addItemDecoration(dividerItemDecorator)
            val cancel = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)

            // Cancel only closes the sheet and reports no selection.
            cancel.setOnClickListener(this::dismissOnClick)
            val bottomSheetHeading = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
            bottomSheetHeading.text = mTitle
            if (additionalInfoAdapter.itemCount > 0) {

                constraintsRecyclerView.setHasFixedSize(true)
                val layoutManager = WrapContentLinearLayoutManager(mContext)
                constraintsRecyclerView.layoutManager = layoutManager
                constraintsRecyclerView.adapter = additionalInfoAdapter

                // A null context throws here; the nullable parameter can only be null when one of
                // the guards above ends show() first.
                dialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
                dialog?.setContentView(bottomSheetView)
                // The material dialog puts the content inside the FrameLayout with id
                // design_bottom_sheet; the rounded background goes on that container, and the call
                // throws if it is missing.
                dialog?.window?.findViewById<FrameLayout>(com.galvatro.R.id.design_bottom_sheet)!!
                    .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

                // Must follow setContentView, because configureBottomSheet reads the content
                // view's parent, which exists only once the dialog has attached the view.
                configureBottomSheet(bottomSheetView)
                dialog?.show()
            }
        }
    }

    fun getAdapterListener(): AdditionalInfoAdapter.AdditionalInfoAdapterListener {
        return adapterListener
    }

    private fun configureBottomSheet(dialogContentView: View) {

        // The parent of the content view is the bottom sheet container
        (dialogContentView.parent as View).apply {
            val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as? BottomSheetBehavior<*>)
                ?.setBottomSheetCallback(bottomSheetCallback)
            fitsSystemWindows = true
            // BottomSheetBehavior.from throws unless this view is a CoordinatorLayout child that
            // has a BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(this)
            dialogContentView.measure(0, 0)
            val metrics = DisplayMetrics()
            // On API 30 and up, the real metrics of the activity's display are used. Older
            // versions use defaultDisplay.getMetrics. Both branches cast mContext to Activity and
            // throw for any other Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (mContext as Activity).display?.getRealMetrics(metrics)
            } else {
                (mContext as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            }
            val displayHeight = metrics.heightPixels
            // Converts the 200dp dimension to pixels for the collapsed height, for example 600 px
            // at density 3.0; toInt drops any fraction.
            var peekHeight = mContext?.resources?.getDimension(R.dimen.dimen_200dp)
            peekHeight?.let {
                bottomSheetBehavior?.peekHeight = it.toInt()
            }
            // assign the callback if the layout's behavior is a BottomSheetBehavior
            if (layoutParams.behavior is BottomSheetBehavior<*>) {
                (layoutParams.behavior as BottomSheetBehavior<*>)
                    .setBottomSheetCallback(bottomSheetCallback)
            }
            // Stretch the bottom sheet to the display height.
            layoutParams.height = displayHeight
            // Assigning the params back is what applies the new height, which equals the display
            // height in pixels.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Callers receive the position and text of the tapped row.
     */
    interface AdditionalInfoBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    /**
     * Takes a View so it matches setOnClickListener as a method reference.
     */
    private fun dismissOnClick(view: View) {
        dialog?.dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
