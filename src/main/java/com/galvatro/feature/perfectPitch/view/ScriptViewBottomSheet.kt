/*
 * Shows a bottom sheet dialog with edit, delete and cancel buttons for one script card and passes
 * the chosen action to a caller-registered callback. A caller builds it with the script and its
 * card position, may call setItemCallback, and then calls show(). show() inflates the layout,
 * wires the buttons, creates the dialog, sizes the sheet and displays it. Edit and delete report
 * the script, the position and one of the companion action strings without closing the dialog,
 * while cancel dismisses it. Swiping the sheet to the hidden state also dismisses it, when the
 * sheet's behavior is a BottomSheetBehavior.
 */
package com.galvatro.feature.perfectPitch.view

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.PYPScript
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ScriptViewBottomSheet(
    private val mContext: Context,
    private val mPYPScript: PYPScript,
    private val mCardPosition : Int
) {

    companion object {
        /**
         * Action values passed to onScriptAction so the receiver can tell an edit request from a
         * delete request.
         */
        const val editScriptAction = "edit_script"
        const val deleteScriptAction = "delete_script"
    }


    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Null until setItemCallback is called; while it is null, edit and delete clicks do nothing.
     */
    private var itemCallback: onScriptItemCallback? = null


    fun setItemCallback(callback: onScriptItemCallback?) {
        this.itemCallback = callback
    }

    // Closes the dialog once the sheet has been swiped away
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    /**
     * Requires mContext to be an Activity, because the display-metrics lookup below casts it and
     * would throw ClassCastException otherwise. Each call inflates a fresh view and replaces the
     * stored dialog and behavior.
     */
    fun show() {
        val scriptBottomSheetView: View =
            View.inflate(mContext, R.layout.layout_script_view_bottom_sheet, null)

        scriptBottomSheetView.run {
            findViewById<AppCompatButton>(R.id.script_edit_text_view).setOnClickListener {
                this@ScriptViewBottomSheet.onEditClick(it)
            }
            findViewById<AppCompatButton>(R.id.script_delete_text_view).setOnClickListener {
                this@ScriptViewBottomSheet.onDeleteClick(it)
            }

            findViewById<AppCompatButton>(R.id.script_cancle_text_view).setOnClickListener {
                this@ScriptViewBottomSheet.onCancelClick(it)
            }
        }

        bottomSheetDialog = BottomSheetDialog(mContext, R.style.MLPBottomSheetDialog).apply {
            setContentView(scriptBottomSheetView)
        }
        val window = bottomSheetDialog?.window
        // Makes the standard design_bottom_sheet container transparent, so only the inflated
        // layout's own background shows.
        if (isNotNull(window)) {

            window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.fully_transparent)
                )
        }

        // The inflated view's parent exists only after setContentView above, and it sits in a
        // CoordinatorLayout, so these casts depend on that order.
        val coordinatorLayout: CoordinatorLayout.LayoutParams =
            ((scriptBottomSheetView.parent) as View).layoutParams as CoordinatorLayout.LayoutParams
        ((scriptBottomSheetView.parent) as View).setFitsSystemWindows(true)

        bottomSheetBehavior = BottomSheetBehavior.from(scriptBottomSheetView.parent as View)
        scriptBottomSheetView.measure(0, 0)

        val displayMetrics: DisplayMetrics = DisplayMetrics()
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height: Int = displayMetrics.heightPixels
        // Peek height is a fixed dimension resource and does not depend on the measured content or
        // the screen size.
        val bottomSheetHeight: Int = mContext.resources.getDimension(R.dimen.dimen_220dp).toInt()
        bottomSheetBehavior?.peekHeight = bottomSheetHeight

        // The same layout params hold the behavior that BottomSheetBehavior.from returned;
        // registering the callback here sends STATE_HIDDEN to dismissDialog.
        val behavior: CoordinatorLayout.Behavior<*>? = coordinatorLayout.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        // The sheet container is stretched to the full display height in pixels (for example 1920
        // on a 1080x1920 display), while the peek height limits how much shows at first.
        coordinatorLayout.height = height
        (scriptBottomSheetView.parent as View).layoutParams = coordinatorLayout

        bottomSheetDialog?.show()
    }


    /**
     * Reports the action without dismissing, so closing the sheet is left to the callback or to
     * the user.
     */
    private fun onEditClick(view: View) {
        itemCallback?.onScriptAction(mPYPScript,mCardPosition, editScriptAction)
    }

    private fun onDeleteClick(view: View) {

       itemCallback?.onScriptAction(mPYPScript,mCardPosition, deleteScriptAction)
    }

    private fun onCancelClick(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Dismisses only when a dialog exists and is showing, so a call before show() or after
     * dismissal does nothing.
     */
    fun dismissDialog() {
        if (isNotNull(bottomSheetDialog) && bottomSheetDialog?.isShowing == true) {
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Receives the script, its card position, and either editScriptAction or deleteScriptAction.
     */
    interface onScriptItemCallback {
        fun onScriptAction(pypScript: PYPScript?, cardPosition: Int, action: String?)
    }
}
