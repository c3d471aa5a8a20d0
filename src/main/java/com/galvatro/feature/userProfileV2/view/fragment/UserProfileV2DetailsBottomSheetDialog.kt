/*
 * Shows a bottom sheet with a user's email, bio, handle and job title, and inflates a new view and
 * a new dialog on every showDialog call. showDialog fills or hides each row from the User and
 * wraps the view in a BottomSheetDialog, which it keeps in the dialog field. configureBottomSheet
 * then sizes the sheet and attaches bottomSheetCallback, and only after that is the dialog shown.
 * When the sheet is dragged to hidden, the callback calls dismissDialog, which closes the dialog
 * that was created last. The context must be a non-null Activity for showDialog to get through.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UserProfileV2DetailsBottomSheetDialog constructor(private val context: Context?, private val user: User?) {
    /**
     * Holds the most recently created dialog and stays null until showDialog runs.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Assigned in configureBottomSheet and used here only to set the collapsed peek height.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Only STATE_HIDDEN is acted on, so that swiping the sheet away also dismisses the dialog.
     * Other states and sliding do nothing.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                dismissDialog()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * The view must already be the dialog's content, because its parent is the sheet container,
     * whose layout params are cast to CoordinatorLayout.LayoutParams. Peek height is the pixel
     * size of R.dimen.dimen_250dp truncated by toInt, so 787.5 becomes 787. The container height
     * is set to the full display height, for example 1920 px on a 1920 px tall screen.
     */
    private fun configureBottomSheet(view: View) {
        ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
                .let {
                    if (it is BottomSheetBehavior<*>) {
                        // The callback is attached so that reaching the hidden state routes to
                        // dismissDialog.
                        it.setBottomSheetCallback(bottomSheetCallback)
                    }
                }
        (view.parent as View).fitsSystemWindows = true
        // from() reads the behavior out of the container's CoordinatorLayout params.
        behavior = BottomSheetBehavior.from((view.parent as View))
        view.measure(0, 0)
        // Filled with the default display's metrics, and only heightPixels is used below.
        val displaymetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
        (context as Activity).resources?.getDimension(R.dimen.dimen_250dp)?.let {
            // This is the height the sheet shows while collapsed.
            behavior?.peekHeight = it.toInt()
        }
        (view.parent as View).layoutParams.let {
            (it as CoordinatorLayout.LayoutParams).behavior.let { behavior ->
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setBottomSheetCallback(bottomSheetCallback)
                }
            }

            // The container is as tall as the display, so the expanded sheet can cover the whole
            // screen height.
            it.height = displaymetrics.heightPixels
            (view.parent as View).layoutParams = it
        }
    }

    /**
     * Before showDialog has run, dialog is null and this does nothing.
     */
    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The layout is inflated with no parent. The dialog container supplies the layout params later
     * through setContentView.
     */
    @SuppressLint("InflateParams")
    fun showDialog() {
        val view = View.inflate(context, R.layout.user_profile_v2_view_detail_bottom_sheet_layout, null)
        // If user is null, every row keeps the text and visibility that the layout defines, and
        // the manager rows stay visible too.
        user?.let {
            // For email, bio and handle, a non-empty value fills the value text and leaves the
            // label in place. An empty value hides both the label and the value.
            if (it.email.isNotNullOrEmpty()) {
                val emailTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsEmailValue)
                emailTextView.text = it.email
            } else {
                val emailTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsEmail)
                emailTextView.visibility = View.GONE
                val emailValueTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsEmailValue)
                emailValueTextView.visibility = View.GONE
            }
            if (it.bio.isNotNullOrEmpty()) {
                val bioTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsBiographyValue)
                bioTextView.text = it.bio
            } else {
                val bioTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsBiography)
                bioTextView.visibility = View.GONE
                val bioValueTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsBiographyValue)
                bioValueTextView.visibility = View.GONE
            }
            if (it.handle.isNotNullOrEmpty()) {
                val handleTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsHandleValue)
                handleTextView.text = it.handle
            } else {
                val handleTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsHandle)
                handleTextView.visibility = View.GONE
                val handleValueTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsHandleValue)
                handleValueTextView.visibility = View.GONE
            }
            // Manager name is always hidden
            run {
                val managerNameTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsManagerName)
                managerNameTextView.visibility = View.GONE
                val managerNameValueTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsManagerNameValue)
                managerNameValueTextView.visibility = View.GONE
            }
            // Unlike the other rows, the job title row is never hidden. An empty title shows the
            // promotion_course_data_not_available string instead.
            if (it.profile.jobTitle.isNotNullOrEmpty()) {
                val jobTitleTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsDesignationValue)
                jobTitleTextView.text = it.profile.jobTitle
            } else {
                val jobTitleTextView = view.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_profileDetailsDesignationValue)
                jobTitleTextView.text = context?.getString(R.string.promotion_course_data_not_available)
            }
        }
        // The !! means a null context throws here. A new dialog replaces any earlier one held in
        // the field.
        dialog = BottomSheetDialog(this.context!!, R.style.MLPBottomSheetDialog)
        dialog!!.setContentView(view)
        // Looks up the Material sheet container in the dialog window and swaps its background for
        // the app's drawable.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        // This must come after setContentView, because view.parent is the sheet container only
        // from then on.
        configureBottomSheet(view)
        dialog?.show()
    }
}
