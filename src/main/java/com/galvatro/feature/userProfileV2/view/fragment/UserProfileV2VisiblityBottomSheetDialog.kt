/*
 * Shows a bottom sheet for choosing public or private visibility for the option named by
 * mVisibilityOptionName, and reports the choice to a listener. showDialog inflates the layout and
 * wires the cancel button, the two radio buttons and the save button. It preselects a button from
 * mCheckVisibility and tints the controls with the organization's primary colour. It then creates
 * the dialog and runs setupBottomSheet, which needs the layout already placed inside the dialog.
 * The two check-change handlers keep the radio buttons mutually exclusive, and save sends the
 * option name with true for public or false for private. Cancel and save only notify the listener;
 * the sheet closes through dismissDialog or when it is swiped to hidden.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * mContext must be a non-null Activity when showDialog runs. A null mOrganization makes colour
 * lookups use organization id 0.
 */
class UserProfileV2VisiblityBottomSheetDialog(
    private val mContext: Context?,
    private val mBottomSheetListener: ProfileVisibilityBottomSheetDialogListener?,
    private val mCheckVisibility: Boolean,
    private val mVisibilityOptionName: String,
    private val mOrganization: Organization?
) {
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Only STATE_HIDDEN is acted on: hiding the sheet dismisses the dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismissDialog()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * set up the bottomSheet
     */
    private fun setupBottomSheet(view: View) {
        // The parent is the dialog's sheet container, which exists only after setContentView; the
        // cast throws if its params are not CoordinatorLayout params.
        val params: CoordinatorLayout.LayoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        with((view.parent as View)) {
            fitsSystemWindows = true
            bottomSheetBehavior = BottomSheetBehavior.from(this)
            view.measure(
                0,
                0
            )
            val displayMetrics = DisplayMetrics()
            // Throws ClassCastException when mContext is not an Activity.
            val resolutionActivity = mContext as Activity
            resolutionActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val resources = resolutionActivity.resources
            // The peek height is always dimen_428dp, whatever the constructor flags. getDimension
            // yields pixels, and toInt truncates them.
            val viewHeight = resources?.getDimension(R.dimen.dimen_428dp)
            viewHeight?.let { bottomSheetBehavior?.setPeekHeight(it.toInt()) }
            if (params.behavior is BottomSheetBehavior<*>) {
                (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
                    bottomSheetCallback
                )
            }
            // Sizes the container to the full display height so the sheet can expand beyond the
            // peek height.
            params.height = screenHeight
            layoutParams = params
        }
    }

    /**
     * This method is used for clicks on the cancel button
     * @param view is the cancel Button
     */
    private fun onCancelClick(dialog: UserProfileV2VisiblityBottomSheetDialog, view: View) {
        // Only notifies the listener; this class does not dismiss the sheet here.
        dialog.mBottomSheetListener?.onClickCancel()
    }

    /**
     * This method is used for click changes for public visibility
     * @param publicVisiblity is the public radio button
     * @param privateVisiblity is the private radio button
     */
    private fun onPublicCheckedChanged(
        publicVisiblity: AppCompatRadioButton,
        privateVisiblity: AppCompatRadioButton,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Reacts only when the public button is checked, and then clears private. Clearing private
        // fires private's listener with private unchecked, which does nothing, so the two handlers
        // cannot loop.
        if (publicVisiblity.isChecked) {
            publicVisiblity.isChecked = true
            privateVisiblity.isChecked = false
        }
    }

    /**
     * This method is used for click changes for private visibility
     * @param privateVisiblity is the private radio button
     * @param publicVisiblity is the public radio button
     */
    private fun onPrivateCheckedChanged(
        privateVisiblity: AppCompatRadioButton,
        publicVisiblity: AppCompatRadioButton,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Mirror of the public handler: checking private clears public, and an unchecked event is
        // ignored.
        if (privateVisiblity.isChecked) {
            publicVisiblity.isChecked = false
            privateVisiblity.isChecked = true
        }
    }

    /**
     * This method is used for click changes on Save button
     */
    private fun onSaveClick(
        publicVisiblity: AppCompatRadioButton,
        dialog: UserProfileV2VisiblityBottomSheetDialog,
        privateVisiblity: AppCompatRadioButton,
        view: View
    ) {
        // With public checked, the listener gets (mVisibilityOptionName, true); with private
        // checked, it gets (mVisibilityOptionName, false). If neither is checked, no call is made.
        if (publicVisiblity.isChecked) {
            dialog.mBottomSheetListener?.onClickSaveChanges(dialog.mVisibilityOptionName, true)
        } else if (privateVisiblity.isChecked) {
            dialog.mBottomSheetListener?.onClickSaveChanges(
                dialog.mVisibilityOptionName,
                false
            )
        }
    }

    /**
     * Dismiss the dialog
     */
    fun dismissDialog() {
        // Does nothing before showDialog has created the dialog.
        bottomSheetDialog?.dismiss()
    }

    /**
     * show dialog layout
     */
    fun showDialog() {
        val layout: View = View.inflate(
            mContext,
            R.layout.user_profile_v2_visibility_bottom_sheet_layout,
            null
        )

        layout.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_button_cancel)
            .setOnClickListener { view: View -> onCancelClick(this, view) }

        val publicVisiblity: AppCompatRadioButton = layout.findViewById(R.id.public_visiblity)
        val privateVisiblity: AppCompatRadioButton = layout.findViewById(R.id.private_visiblity)

        // The listeners are attached before the initial selection below, so the preset also passes
        // through the exclusion handlers.
        publicVisiblity.setOnCheckedChangeListener { button, isChecked ->
            onPublicCheckedChanged(publicVisiblity, privateVisiblity, button, isChecked)
        }
        privateVisiblity.setOnCheckedChangeListener{button, isChecked ->
            onPrivateCheckedChanged(privateVisiblity, publicVisiblity, button, isChecked)
        }
        // mCheckVisibility true preselects public; false preselects private.
        if (mCheckVisibility) {
            publicVisiblity.isChecked = true
            privateVisiblity.isChecked = false
        } else {
            publicVisiblity.isChecked = false
            privateVisiblity.isChecked = true
        }

        // Tinting happens only with a non-null context. The checked tint is the organization
        // colour and the unchecked tint is border_color. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a recognised colour.
        mContext?.let {
            val uncheckedColor = ContextCompat.getColor(it, R.color.border_color)
            CompatUtils.setButtonTint(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        mContext,
                        mOrganization?.id ?: 0
                    )
                ),
                uncheckedColor, publicVisiblity)

            val uncheckedColor2 = ContextCompat.getColor(it, R.color.border_color)
            CompatUtils.setButtonTint(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        mContext,
                        mOrganization?.id ?: 0
                    )
                ),
                uncheckedColor2, privateVisiblity)
        }

        val saveButton = layout.findViewById<MaterialButton>(R.id.btn_userProfileV2_visibility_save)
        saveButton.setTextColor(
            mContext?.let {
                ContextCompat.getColorStateList(
                    it,
                    R.color.theme_default_btn_text_color
                )
            }
        )

        // when set Org primary color
        saveButton.backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        mContext,
                        mOrganization?.id ?: 0
                    )
                )
            )
        // Save stays enabled whatever the selection; the neither-checked case is handled inside
        // onSaveClick by sending nothing.
        saveButton.isEnabled = true
        saveButton.setOnClickListener {view->onSaveClick(publicVisiblity, this, privateVisiblity, view) }

        // Throws NullPointerException if mContext is null, although the steps above tolerate a
        // null context.
        bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(layout)
        val window: Window? = bottomSheetDialog?.window
        if (window != null) {
            val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Replaces the Material sheet container's background with the rounded-corner drawable.
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // Must come after setContentView, because setupBottomSheet reads the layout's parent.
        setupBottomSheet(layout)
        bottomSheetDialog?.show()
    }

    /**
     * onClickSaveChanges receives true for public and false for private, together with the option
     * name passed to the constructor.
     */
    interface ProfileVisibilityBottomSheetDialogListener {
        fun onClickSaveChanges(visibilityOptionName: String, checkVisibility: Boolean)
        fun onClickCancel()
    }
}
