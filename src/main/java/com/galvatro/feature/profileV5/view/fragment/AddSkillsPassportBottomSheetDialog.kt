/*
 * Shows a bottom sheet that offers four ways to add to a skills passport (skills, badges,
 * certificates and assessments) and forwards each tap to a listener. show() inflates the layout,
 * hides any option that the organization's options model sets to false, wires the clicks, and then
 * builds the dialog. It calls configureBottomSheet only after setContentView, because that method
 * reads the container the dialog placed the view in. The shared callback closes the dialog when
 * the sheet is swiped hidden.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddSkillsPassportBottomSheetDialog(
        private val context: Context?,
        private val organization: Organization?,
        private val listener: SkillPassportOptionsBottomSheetDialogListener?
) {

    /**
     * Null until show() runs; each show() replaces it with a new dialog, so dismiss() reaches only
     * the latest one.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Behavior of the sheet container, captured in configureBottomSheet so its peek height can be
     * set.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Only STATE_HIDDEN matters: it closes the dialog when the user swipes the sheet away, and
     * sliding is ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Must run after setContentView, when the view's parent is the sheet frame inside a
     * CoordinatorLayout; the casts to View and CoordinatorLayout.LayoutParams throw otherwise. It
     * also needs context to be an Activity to read the display metrics.
     */
    private fun configureBottomSheet(bottomSheetView: View) {
        val layoutParams = (bottomSheetView.parent as View)
                .layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (bottomSheetView.parent as View).fitsSystemWindows = true
        this.behavior = BottomSheetBehavior.from((bottomSheetView.parent as View))
        // Measures with unspecified width and height, since a MeasureSpec of 0 is UNSPECIFIED.
        bottomSheetView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        val display = (context as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // The dimension comes back in pixels as a Float and toInt() truncates it; for example,
        // 300dp at density 2.625 is 787.5px, which gives a peek height of 787.
        val peekHeight = (context as Activity).resources?.getDimension(R.dimen.dimen_300dp)
        if (peekHeight != null) {
            this.behavior?.peekHeight = peekHeight.toInt()
        }
        val params: CoordinatorLayout.LayoutParams = (bottomSheetView.parent as View)
                .layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(bottomSheetCallback)
        // Makes the sheet container as tall as the display, so the sheet can expand to full height
        // while it shows only the peek height when collapsed.
        params.height = height
        (bottomSheetView.parent as View).layoutParams = params
    }

    /**
     * Taps only notify the listener, and nothing here dismisses the sheet; a null listener makes
     * the tap a no-op.
     */
    private fun onAddSkillsClicked(dialog: AddSkillsPassportBottomSheetDialog, v: View) {
        dialog.listener?.onClickAddSkills()
    }

    private fun onAddBadgesClicked(dialog: AddSkillsPassportBottomSheetDialog, v: View) {
        dialog.listener?.onClickAddBadges()
    }

    private fun onAddCertificationsClicked(dialog: AddSkillsPassportBottomSheetDialog, v: View) {
        dialog.listener?.onClickAddCertificates()
    }

    private fun onAddAssessmentsClicked(dialog: AddSkillsPassportBottomSheetDialog, v: View) {
        dialog.listener?.onClickAddAssessments()
    }

    /**
     * Does nothing before show(), because dialog is still null.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        val bottomSheetView = View.inflate(context, R.layout.skills_passport_bottom_sheet_layout, null)

        val tvAddSkills = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addSkill)
        tvAddSkills.setOnClickListener { v -> onAddSkillsClicked(this, v) }
        // Only an explicit false hides the row and its divider; a null organization, options model
        // or flag leaves the option visible.
        if (organization?.skillsPassportOptionsModel?.skills == false) {
            tvAddSkills.visibility = View.GONE
            bottomSheetView.findViewById<View>(R.id.view_spBottomSheet_addSkillDivider).visibility = View.GONE
        }

        val tvAddBadges = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addBadge)
        tvAddBadges.setOnClickListener { v -> onAddBadgesClicked(this, v) }
        if (organization?.skillsPassportOptionsModel?.badges == false) {
            tvAddBadges.visibility = View.GONE
            bottomSheetView.findViewById<View>(R.id.view_spBottomSheet_addBadgeDivider).visibility = View.GONE
        }

        val tvAddCertifications = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addCertification)
        tvAddCertifications.setOnClickListener { v -> onAddCertificationsClicked(this, v) }
        if (organization?.skillsPassportOptionsModel?.certificates == false) {
            tvAddCertifications.visibility = View.GONE
            bottomSheetView.findViewById<View>(R.id.view_spBottomSheet_addCertificationDivider).visibility = View.GONE
        }

        val tvAddAssessments = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addAssessment)
        tvAddAssessments.setOnClickListener { v -> onAddAssessmentsClicked(this, v) }
        if (organization?.skillsPassportOptionsModel?.assessments == false) {
            tvAddAssessments.visibility = View.GONE
        }

        // context!! throws NullPointerException when no context was given.
        dialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        dialog?.setContentView(bottomSheetView)
        // Puts the rounded background on the Material sheet container, which is looked up by its
        // design_bottom_sheet id.
        dialog?.window?.findViewById<FrameLayout>(com.galvatro.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        configureBottomSheet(bottomSheetView)
        dialog?.show()
    }

    interface SkillPassportOptionsBottomSheetDialogListener {
        fun onClickAddSkills()
        fun onClickAddBadges()
        fun onClickAddCertificates()
        fun onClickAddAssessments()
    }
}
