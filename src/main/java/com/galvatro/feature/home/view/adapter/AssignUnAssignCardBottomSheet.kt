/*
 * Builds and shows a bottom sheet dialog with assign and unassign actions, whose labels switch
 * between assign and share wording depending on screenType. show inflates the layout, sets the
 * texts and click handlers, creates the dialog, and then calls setupBottomSheet before showing it,
 * so that the sheet already has its parent container. setupBottomSheet installs a callback that
 * dismisses the dialog once the sheet is hidden, sets a peek height and stretches the sheet to the
 * full display height. Each button notifies the listener first and then dismisses.
 */
package com.galvatro.feature.home.view.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AssignUnAssignCardBottomSheet(
    private val context: Context?,
    private val screenType: String?,
    private val listener: AssignUnAssignCardBottomSheetDialogListener?
) {
    private var dialog: BottomSheetDialog? = null
    /**
     * Taken from the sheet's parent in setupBottomSheet, and null until show runs.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Handle the bottom sheet change event
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                /**
                 * If the bottom sheet closed then close the dialog as well
                 */
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing here
            }
        }

    /**
     * Needs the view to sit inside the dialog's sheet container, whose layout params must be
     * CoordinatorLayout.LayoutParams, and needs the context to be an Activity; otherwise the casts
     * throw.
     */
    private fun setupBottomSheet(view: View) {
        //Fullscreen bottom sheet
        val parent = (view.parent as View)
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (view.parent as View).fitsSystemWindows = true
        this.behavior = BottomSheetBehavior.from((view.parent as View))

        view.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // The dimension resource is returned already converted to pixels and is truncated to an
        // Int for the peek height.
        val heightPx = (context as Activity?)?.resources?.getDimension(R.dimen.dimen_250dp)
        if (heightPx != null) {
            this.behavior?.setPeekHeight(heightPx.toInt())
        }
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>?
            bottomSheetBehavior!!.setBottomSheetCallback(bottomSheetCallback)
        }
        // Full display height in pixels, so a 2340-pixel-tall display gives params.height = 2340,
        // applied when the params are assigned back below.
        params.height = height
        (view.parent as View).layoutParams = params
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun show() {
        val viewBottomSheet =
            View.inflate(context, R.layout.layout_assign_unassign_bottom_sheet, null)
        val btnCancel: AppCompatTextView =
            viewBottomSheet.findViewById(R.id.tv_bottom_sheet_button_cancel)
        btnCancel.setOnClickListener { dismissDialog() }

        val tvTitle: AppCompatTextView =
            viewBottomSheet.findViewById(R.id.tv_bottom_sheet_top_bar_title)
        // The comparison uses equals on a nullable String, so a null screenType gets the share
        // wording, and only the exact value unassign_card_screen gets the assign wording.
        if (screenType.equals("unassign_card_screen")) {
            tvTitle.text = context?.getString(R.string.assign_this_title)
        } else {
            tvTitle.text = context?.getString(R.string.home_actionbar_title_share)
        }

        val tvAssign: AppCompatTextView =
            viewBottomSheet.findViewById(R.id.tv_assign_content_bottomsheet_btn)
        if (screenType.equals("unassign_card_screen")) {
            tvAssign.text = context?.getString(R.string.assign_content_to_title)
        } else {
            tvAssign.text = context?.getString(R.string.share_content_with_title)
        }

        val tvUnassign: AppCompatTextView =
            viewBottomSheet.findViewById(R.id.tv_unassign_content_bottomsheet_btn)
        if (screenType.equals("unassign_card_screen")) {
            tvUnassign.text = context?.getString(R.string.unassign_label)
        } else {
            tvUnassign.text = context?.getString(R.string.unshare_label)
        }
        // The listener runs before dismiss, so its handler executes while the dialog is still
        // showing.
        tvAssign.setOnClickListener {
            listener?.onAssignClick()
            dialog?.dismiss()
        }
        tvUnassign.setOnClickListener {
            listener?.onUnassignClick()
            dialog?.dismiss()
        }

        // A new dialog is made on every show call, replacing the reference that dismissDialog and
        // the callback use.
        dialog = BottomSheetDialog(
            context!!,
            R.style.MLPBottomSheetDialog
        )
        dialog?.setContentView(viewBottomSheet)
        // design_bottom_sheet is the container that BottomSheetDialog creates in setContentView,
        // so this lookup must come after that call.
        dialog?.window
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        // Must follow setContentView so that the inflated view has its parent and layout params.
        setupBottomSheet(viewBottomSheet)
        dialog?.show()

    }

    /**
     * Fired by the two action buttons, each just before the dialog dismisses.
     */
    interface AssignUnAssignCardBottomSheetDialogListener {
        fun onUnassignClick()
        fun onAssignClick()
    }
}
