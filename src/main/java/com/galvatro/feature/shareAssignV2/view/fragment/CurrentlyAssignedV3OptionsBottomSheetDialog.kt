/*
 * Shows a bottom sheet with a user's avatar, name, handle and email, plus a remove action, by
 * wrapping a BottomSheetDialog in a plain class. show() inflates the layout, fills the views,
 * creates the dialog, styles and sizes it through configureBottomSheet, then displays it. Tapping
 * remove reports the user and the constructor's position to the listener, then closes the sheet.
 * Cancel, or hiding the sheet, only closes it.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * position is handed back unchanged to the listener as cardPosition.
 */
class CurrentlyAssignedV3OptionsBottomSheetDialog(private val context: Context?,
                                                  private val listener: CurrentlyAssignedV3OptionsBottomSheetDialogListener?,
                                                  private val user: User?,
                                                  private val loggedInUser: User?,
                                                  private val position : Int) {

    interface CurrentlyAssignedV3OptionsBottomSheetDialogListener {
        fun onClickRemoveUser(user: User?, cardPosition: Int)
    }

    /**
     * Stays null until show(), so dismiss() before then does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var expanded: Boolean = false // default is collapsed state

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Hiding the sheet by dragging it away closes the dialog.
                    dismiss()
                }
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Must run after setContentView, because it reads the view's parent, which exists only once
     * the dialog has placed the view.
     */
    private fun configureBottomSheet(dialogView: View) {
        val params = ((dialogView.parent) as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        val bottomSheet = (dialogView.parent) as View
        bottomSheet.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        dialogView.measure(0, 0)
        val display = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(display)
        val screenHeight = display.heightPixels

        // getDimension returns pixels as a float, and toInt truncates it. If resources are null,
        // the peek height is left unchanged.
        val bottomSheetPeakHeight = context.resources?.getDimension(R.dimen.dimen_250dp)
        bottomSheetPeakHeight?.let { bottomSheetBehavior?.peekHeight = it.toInt() }

        if (params.behavior is BottomSheetBehavior<*>) {
            val bsb = params.behavior as BottomSheetBehavior<*>
            bsb.setBottomSheetCallback(bottomSheetCallback)
        }
        // Full screen height lets the expanded sheet fill the display.
        params.height = screenHeight
        bottomSheet.layoutParams = params
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    fun show() {
        // Inflated with no parent and attached to the dialog later in show().
        val dialogView = View.inflate(context, R.layout.currently_assigned_v3_options_bottom_sheet_layout, null)

        val cancel = dialogView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
        cancel.setOnClickListener {
            dismiss()
        }

        val imgUserProfile = dialogView.findViewById<AppCompatImageView>(R.id.iv_peopleListV2_userImage)
        val tvUserName = dialogView.findViewById<AppCompatTextView>(R.id.tv_peopleListV2_userName)
        val tvHandle = dialogView.findViewById<AppCompatTextView>(R.id.tv_peopleListV2_handle)
        val tvEmail = dialogView.findViewById<AppCompatTextView>(R.id.tv_peopleListV2_email)

        // With a null user, the views keep whatever the layout defines.
        user?.let{ user ->
            val imageUrl = ImageUtil.getUserAvatarUrl(user)
            ImageUtil.getInstance().loadImage(context, imageUrl, imgUserProfile, true, this.user)
            tvUserName.text = user.name
            // The handle and email rows are set to GONE when empty, so no blank line remains.
            if (PresentationUtility.hasText(user.handle)) {
                tvHandle.visibility = View.VISIBLE
                tvHandle.text = user.handle
            } else {
                tvHandle.visibility = View.GONE
            }
            if (PresentationUtility.hasText(user.email)) {
                tvEmail.visibility = View.VISIBLE
                tvEmail.text = user.email
            } else {
                tvEmail.visibility = View.GONE
            }

        }
        val removeUser = dialogView.findViewById<AppCompatTextView>(R.id.tv_currentlyAssignedBottomSheet_removeUser)
        removeUser.setOnClickListener {
            // The listener is notified before the sheet closes.
            listener?.onClickRemoveUser(user, position)
            bottomSheetDialog?.dismiss()
        }

        // Throws NullPointerException if the constructor got a null context.
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(dialogView)
        bottomSheetDialog?.window?.findViewById<FrameLayout>(com.galvatro.R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        // Called after setContentView and before show, so the parent exists and the sizes apply on
        // first display.
        configureBottomSheet(dialogView)
        bottomSheetDialog?.show()
    }
}
