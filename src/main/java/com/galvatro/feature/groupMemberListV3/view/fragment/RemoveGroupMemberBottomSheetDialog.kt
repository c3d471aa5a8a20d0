/*
 * Shows a bottom sheet that asks the user to confirm removing one group member. show() inflates
 * the layout, fills in the member's name and wires the two buttons, then builds the dialog and
 * sizes its sheet. Remove reports the user to the listener and closes the dialog, while cancel
 * only closes it. Dragging the sheet to hidden also closes it through the shared callback.
 */
package com.galvatro.feature.groupMemberListV3.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveGroupMemberBottomSheetDialog(
    private val context: Context?,
    private val user: User?,
    private val listener: RemoveGroupMemberBottomSheetDialogListener?
) {
    /**
     * Stays null until show() runs, so dismissDialog() before that does nothing; each show() call
     * replaces it with a new dialog.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    interface RemoveGroupMemberBottomSheetDialogListener {
        fun onClickRemoveGroupMember(user: User?)
    }

    /**
     * Registered on the sheet's behavior in setupBottomSheet, so a sheet swiped fully down closes
     * the dialog instead of staying open while hidden.
     */
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }
        }

    @SuppressLint("RestrictedApi")
    private fun setupBottomSheet(contentView: View?) {
        // Must run after setContentView: only then does the content view have a parent, the sheet
        // container whose CoordinatorLayout params hold the BottomSheetBehavior; with no parent
        // the cast throws.
        val parent: CoordinatorLayout.LayoutParams =
            (contentView?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = parent.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val view: View = contentView.parent as View
        view.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        contentView.measure(0, 0)
        // The context must be an Activity, or the cast below throws ClassCastException.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        val height =
            displayMetrics.heightPixels // screen height in pixels
        // The collapsed peek height comes from a fixed dimension resource, while the container
        // height is set to the full screen height further down.
        val maxHeight: Float? = context?.resources?.getDimension(R.dimen.dimen_250dp)
        maxHeight?.toInt()?.let { bottomSheetBehavior?.setPeekHeight(it) }
        val behaviorBottomSheet = parent.behavior
        if (behaviorBottomSheet != null && behaviorBottomSheet is BottomSheetBehavior<*>) {
            behaviorBottomSheet.setBottomSheetCallback(bottomSheetCallback)
        }
        // Writing the params back is what applies the new height to the container.
        parent.height = height
        view.layoutParams = parent
    }

    /**
     * The listener receives the user, which may be null, before the dialog closes; cancel never
     * calls it.
     */
    private fun onRemoveMemberClick(view: View?) {
        listener?.onClickRemoveGroupMember(user)
        bottomSheetDialog?.dismiss()
    }

    private fun onCancelClick(view: View?) {
        bottomSheetDialog?.dismiss()
    }

    fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    fun show() {
        val view = View.inflate(context, R.layout.remove_group_member_bottom_sheet_layout, null)

        val tvMember = view.findViewById<AppCompatTextView>(R.id.tv_removeGroupBottomSheet_removeMemberDesc)
        // A null user leaves the text null; otherwise the name is put into the format string
        // resource.
        tvMember.text = user?.let {
            String.format(
                context?.getString(R.string.remove_member_description_label).toString(),
                it.name
            )
        }

        val removeMember = view.findViewById<AppCompatTextView>(R.id.tv_removeGroupBottomSheet_removeMmber)
        removeMember.setOnClickListener {
            onRemoveMemberClick(it)
        }

        val cancelMember = view.findViewById<CardView>(R.id.tv_removeGroupBottomSheet_cancelOptions)
        cancelMember.setOnClickListener {
            onCancelClick(it)
        }

        // The context must be non-null here or the !! throws. The container's own background is
        // made transparent so that only the inflated layout is drawn.
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
            .apply {
                setContentView(view)
                window?.let {
                    it.findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    ).setBackgroundColor(
                        ContextCompat.getColor(
                            this@RemoveGroupMemberBottomSheetDialog.context!!,
                            R.color.fully_transparent
                        )
                    )
                }
            }
        // Called between setContentView and show() so that the view is already inside the sheet
        // container and the size settings apply from the first display.
        setupBottomSheet(view)
        bottomSheetDialog?.show()
    }
}
