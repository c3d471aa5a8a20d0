/*
 * Builds and shows a bottom sheet of actions for one group member, reporting each choice to the
 * listener. showBottomSheet inflates the layout and fills the header from the user, then wires the
 * role picker, the view-profile action and the remove action. It then creates the dialog, sets its
 * content and runs configureBottomSheet before show. The roleChangePending flag ties the role
 * label's tap handler to the spinner's selection callback, so only a user-initiated pick reports a
 * role change. Dragging the sheet to hidden also ends in dismissDialog.
 */
package com.galvatro.feature.groupMemberListV3.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Although context is nullable, showBottomSheet and configureBottomSheet need it non-null and cast
 * it to Activity. position is never read here; it is only handed back to onClickChangeUserRole.
 */
class GroupMemberListV3OptionsBottomSheetDialog(
    private val context: Context?,
    private val listener: GroupMemberListV3OptionsBottomSheetDialogListener?,
    private val user: User?,
    private val loggedInUser: User?,
    private val position: Int
) {
    /**
     * Stays null until showBottomSheet runs, so calling dismissDialog earlier does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Set only by a tap on the role label and cleared by the next selection that differs from the
     * label, so programmatic selections are not reported.
     */
    private var roleChangePending = false

    interface GroupMemberListV3OptionsBottomSheetDialogListener {
        fun onClickViewPublicProfile(user: User?)
        fun onClickChangeUserRole(user: User?, role: String?, position: Int)
        fun onClickRemoveUserType(user: User?)
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet swiped fully down would otherwise leave the dialog open with nothing
                // visible.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * sheet.parent is the container that BottomSheetDialog wraps around the content, so this must
     * run after setContentView. The sheet peeks at dimen_250dp and its container is stretched to
     * the full display height, so it can be dragged open to full screen.
     */
    private fun configureBottomSheet(sheet: View) {
        (sheet.parent as View).also { parentBottomSheet ->
            val layoutParams = parentBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            val bottomSheetView = layoutParams.behavior
            if (bottomSheetView is BottomSheetBehavior<*>) {
                bottomSheetView.setBottomSheetCallback(bottomSheetCallback)
            }
            parentBottomSheet.fitsSystemWindows = true
            with(BottomSheetBehavior.from(parentBottomSheet)) {
                bottomSheetBehavior = this
                sheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val displayMetrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                val height = displayMetrics.heightPixels
                (context as Activity).resources?.getDimension(R.dimen.dimen_250dp)?.let {
                    bottomSheetBehavior?.peekHeight = it.toInt()
                }
                val bottomSheetViewLayoutParams = layoutParams.behavior
                if (bottomSheetViewLayoutParams is BottomSheetBehavior<*>) {
                    bottomSheetViewLayoutParams.setBottomSheetCallback(bottomSheetCallback)
                }
                // heightPixels from the activity's default display, which is used as the
                // container's height.
                layoutParams.height = height
                parentBottomSheet.layoutParams = layoutParams
            }
        }
    }


    fun showBottomSheet() {
        val bottomSheetView =
            View.inflate(context, R.layout.group_memmber_v3_options_bottom_sheet_layout, null)
        val cancelButton = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
        cancelButton.setOnClickListener { dismissDialog() }

        var userImage = bottomSheetView.findViewById<AppCompatImageView>(R.id.iv_peopleListV2_userImage)
        var suspendedImage = bottomSheetView.findViewById<ImageView>(R.id.iv_peopleListV2_suspended)
        var userNameTextView =
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_peopleListV2_userName)
        var userDesignation =
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_peopleListV2_userDesignation)
        // With a null user the header views keep whatever the layout gives them.
        user?.let {
            ImageUtil.getInstance().loadImage(
                context,
                ImageUtil.getUserAvatarUrl(it),
                userImage,
                true,
                it
            )
            suspendedImage.isVisible = it.isSuspended
            userNameTextView.text = it.name
            // The job title is shown only when the flag check passes, the profile is non-null and
            // jobTitle has text; otherwise the view is hidden.
            if (LaunchDarklyManager.isShowUserJob(context, loggedInUser) && it.profile.isNotNull() &&
                PresentationUtility.hasText(it.profile.jobTitle)
            ) {
                userDesignation.isVisible = true
                userDesignation.text = it.profile.jobTitle
            } else {
                userDesignation.isVisible = false
            }
        }
        val roleSpinner = bottomSheetView.findViewById<AppCompatSpinner>(R.id.spinner_groupMemberBottomSheet_userRole)
        // Throws if context is null. The spinner, the label and the role mapping below all use the
        // same array.
        val roleStringArray = context!!.resources.getStringArray(R.array.group_member_role)
        val adapter = ArrayAdapter(context, R.layout.simple_spinner_item, roleStringArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        roleSpinner.adapter = adapter
        val roleTextView = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_groupMemberBottomSheet_userRole)

        // The array indexes used here are 0 for admin, 1 for member and 2 for sub_admin. For
        // example, "sub_admin" selects index 2. A null or unknown role is shown as member, index
        // 1.
        when (user?.role) {
            "admin" -> {
                roleTextView.text = roleStringArray[0]
                roleSpinner.setSelection(0)
            }

            "sub_admin" -> {
                roleTextView.text = roleStringArray[2]
                roleSpinner.setSelection(2)
            }

            "member" -> {
                roleTextView.text = roleStringArray[1]
                roleSpinner.setSelection(1)
            }

            else -> {
                roleTextView.text = roleStringArray[1]
                roleSpinner.setSelection(1)
            }
        }

        roleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //Do nothing
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Skips selections that equal the label, such as the initial one made by
                // setSelection above.
                if (roleTextView.text == roleStringArray[position])
                    return

                if (roleChangePending) {
                    // The flag is cleared before the listener is called, so one tap on the label
                    // yields at most one role change.
                    roleChangePending = false
                    roleTextView.text = roleStringArray[position]
                    // Maps the chosen label back to its role value. For example, picking index 2
                    // sends "sub_admin" along with the stored position.
                    when (roleStringArray[position]) {
                        roleStringArray[0] -> {
                            listener?.onClickChangeUserRole(user,"admin",this@GroupMemberListV3OptionsBottomSheetDialog.position)
                        }

                        roleStringArray[1] -> {
                            listener?.onClickChangeUserRole(user,"member",this@GroupMemberListV3OptionsBottomSheetDialog.position)
                        }

                        roleStringArray[2] -> {
                            listener?.onClickChangeUserRole(user,"sub_admin",this@GroupMemberListV3OptionsBottomSheetDialog.position)
                        }

                        else -> listener?.onClickChangeUserRole(user,"member",this@GroupMemberListV3OptionsBottomSheetDialog.position)
                    }
                }
            }
        }

        roleTextView.setOnClickListener {
            // The spinner stays invisible but keeps its space, so the label acts as the visible
            // control. performClick opens the spinner's dropdown.
            roleSpinner.visibility = View.INVISIBLE
            roleChangePending = true
            roleSpinner.performClick()
        }

        val viewProfileTextView = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_groupMemberBottomSheet_viewProfile)
        // The listener is notified first, then the sheet closes.
        viewProfileTextView.setOnClickListener { listener?.onClickViewPublicProfile(user); bottomSheetDialog?.dismiss() }

        val removeUserTypeTextView = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_groupMemberBottomSheet_removeUserType)
        // The label format takes the user's name. With a null user the text is null.
        removeUserTypeTextView.text = user?.let { String.format(context.getString(R.string.remove_user_type_label), it.name) }
        removeUserTypeTextView.setOnClickListener { listener?.onClickRemoveUserType(user); bottomSheetDialog?.dismiss() }

        bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(bottomSheetView)
        // Looks up the Material container by id and gives it a rounded-corner background.
        bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(
            R.drawable.share_assign_bottom_sheet_rounded_corner
        )
        // Must follow setContentView, because the sheet's parent and behavior exist only after
        // that.
        configureBottomSheet(bottomSheetView)
        bottomSheetDialog?.show()
    }
}
