/*
 * Shows a bottom-sheet dialog with the ratings-calculation info layout and a close icon. show()
 * inflates the layout, wires the close icon, wraps it in a BottomSheetDialog with a rounded-corner
 * background, then runs configureBottomSheet, which must follow setContentView because it reads
 * the content's parent container. The sheet closes either when the icon is tapped or when it
 * reaches the hidden state, and both paths dismiss the stored dialog. The context must be a
 * non-null Activity.
 */
package com.galvatro.feature.card.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CardRatingsInfoBottomSheetDialog constructor(
    private val mContext: Context?,
    private val mOrganization: Organization?
) {
    /**
     * Null until show() runs, so dismiss() does nothing before then; each show() replaces it with
     * a new dialog.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully hidden does not close the dialog window by itself, so
                // this dismisses it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }
        }

    // Attaches the hide callback, sets the peek height and stretches the sheet to screen height
    private fun configureBottomSheet(view: View) {
        val layoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
            bottomSheetCallback
        )
        val parent = view.parent as View
        parent.setFitsSystemWindows(true)
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displaymetrics = DisplayMetrics()

        (mContext as Activity?)!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val screenHeight = displaymetrics.heightPixels
        // getDimension gives pixels as a float that toInt() truncates; if resources is null the
        // default peek height stays.
        val height = mContext!!.resources?.getDimension(R.dimen.dimen_400dp)?.toInt()
        if (height != null) bottomSheetBehavior?.setPeekHeight(height)
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val behavior = (layoutParams.behavior as BottomSheetBehavior<*>)
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        layoutParams.height = screenHeight
        (view.getParent() as View).setLayoutParams(layoutParams)
    }

    /**
     * Dismisses through the dialog directly; if show() has not run yet, nothing happens.
     */
    private fun onCloseClick(cardRatingsInfoBottomSheetDialog: CardRatingsInfoBottomSheetDialog, view: View) {
        bottomSheetDialog?.dismiss()
    }

    fun dismiss() {
        if (null != bottomSheetDialog) bottomSheetDialog!!.dismiss()
    }

    fun show() {
        val mainView = View.inflate(mContext, R.layout.card_ratings_info_bottom_sheet_layout, null)
        val closeAppCompatImageView: AppCompatImageView = mainView.findViewById(R.id.tv_commonFilter_cancel)
        closeAppCompatImageView.setOnClickListener(View.OnClickListener { view ->
            onCloseClick(
                this@CardRatingsInfoBottomSheetDialog,
                view
            )
        })
        bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog!!.setContentView(mainView)
        val framelayout: FrameLayout? =
            bottomSheetDialog!!.window?.findViewById(R.id.design_bottom_sheet)
        framelayout?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        // Must come after setContentView, since it casts the content's parent to the sheet
        // container.
        configureBottomSheet(mainView)

        bottomSheetDialog!!.show()
    }
}
