/*
 * Shows a bottom sheet where the user picks a beginner, intermediate or advanced level for one
 * skill, and reports that skill back through a listener. showBottomSheet inflates the layout,
 * labels and tints the three radio buttons, and keeps the confirm button disabled until a level is
 * checked. Checking a level writes "1", "2" or "3" into the passed Topic's level. setupBottomSheet
 * then sizes the sheet and hooks the drag callback so that hiding the sheet dismisses the dialog.
 * The confirm tap hands that same Topic to the listener and closes the dialog.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class OnBoardingSkillsLevelOptionsBottomSheetDialogV5(
    private val context: Context,
    private val listener: OnBoardingSkillsLevelV5OptionsBottomSheetDialogListener?,
    private val user: User?,
    private val organization: Organization?,
    private val selectedSkill: Topic?,
    private val primaryColor: Int
) {

    /**
     * Created again on each showBottomSheet call; dismissDialog and the confirm button act on the
     * most recent one.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Behavior of the sheet's container, kept so its peek height can be set after the view is
     * attached.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Must run after setContentView: the view is inflated with a null root, so its parent (the
     * sheet container) only exists once the dialog holds it, and the casts below would fail
     * otherwise.
     */
    private fun setupBottomSheet(bottomSheetV2View: View) {
        val parentView = (bottomSheetV2View.parent as View)
        val params = (parentView.layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (bottomSheetV2View.parent as View).fitsSystemWindows = true
        this.behavior = BottomSheetBehavior.from((bottomSheetV2View.parent as View))
        bottomSheetV2View.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        (context as Activity).resources?.getDimension(R.dimen.dimen_300dp)?.let {
            // The collapsed sheet shows 300dp of content first; dragging up expands it.
            this.behavior?.peekHeight = it.toInt()
        }
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The container takes the full display height, so the expanded sheet can reach the top of
        // the screen.
        params.height = height
        parentView.layoutParams = params
    }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag down to hidden closes the dialog itself, not just the sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No implementation needed
            }
        }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun tintRadioButton(radioButton: RadioButton) {
        // Android picks the first matching state set, so the negated state_checked entry gives
        // unchecked buttons the secondary text color and checked ones primaryColor.
        radioButton.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.text_secondary_v2),
                primaryColor
            )
        )
        // BlendMode tinting exists only from API 29; older devices get the same SRC_IN effect
        // through PorterDuff.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            radioButton.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            radioButton.buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        radioButton.invalidate()
    }

    fun showBottomSheet() {
        val bottomSheetV2View = View.inflate(
            context,
            R.layout.onboarding_skill_level_v3_options_bottom_sheet_layout,
            null
        )
        val radioGroup = bottomSheetV2View.findViewById<RadioGroup>(R.id.skill_level_radio_group)
        val registerButton: AppCompatButton = bottomSheetV2View.findViewById(R.id.btn_add_update)
        // Stays disabled until the check listener below fires, so the listener can't be called
        // before a level is chosen.
        registerButton.isEnabled = false
        val beginnerRadioButton: AppCompatRadioButton =
            bottomSheetV2View.findViewById(R.id.beginner_radio_btn)
        // Each label may be replaced per organization; the default string resource is passed as
        // the fallback.
        beginnerRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
            context,
            organization,
            context.getString(R.string.beginner_radio_text)
        )
        val intermediateRadioButton: AppCompatRadioButton = bottomSheetV2View
            .findViewById(R.id.intermediate_radio_btn)
        intermediateRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
            context,
            organization,
            context.getString(R.string.intermediate_radio_text)
        )
        val advancedRadioButton: AppCompatRadioButton =
            bottomSheetV2View.findViewById(R.id.advanced_radio_btn)
        advancedRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
            context,
            organization,
            context.getString(R.string.advanced_radio_text)
        )
        beginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        intermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        advancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())
        tintRadioButton(beginnerRadioButton)
        tintRadioButton(intermediateRadioButton)
        tintRadioButton(advancedRadioButton)
        // Mutates the caller's Topic directly. If selectedSkill is null, no level is stored, yet
        // the button is still enabled.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.beginner_radio_btn -> selectedSkill?.level = "1"
                R.id.intermediate_radio_btn -> selectedSkill?.level = "2"
                R.id.advanced_radio_btn -> selectedSkill?.level = "3"
            }
            registerButton.isEnabled = true
            // The enabled look is the rounded solid drawable tinted with primaryColor, with white
            // text.
            registerButton.background = DrawableUtil.tintDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.button_common_solid_rounded_corner
                ), primaryColor
            )
            registerButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        // With no organization, a null host name and id 0 are passed to the check.
        if (PresentationUtility.isJobRoleOnboardingEnabled(organization?.hostName, organization?.id ?: 0, context)) {
            registerButton.text = context.getString(R.string.add_job_role_label)
        }
        registerButton.setOnClickListener {
            // Sends the same Topic object, now carrying the chosen level string, before the dialog
            // closes.
            listener?.onSkillSelected(selectedSkill)
            dialog?.dismiss()
        }

        dialog = BottomSheetDialog(context, R.style.MLPBottomSheetDialog)
        dialog?.setContentView(bottomSheetV2View)
        val window = dialog?.window
        if (window != null) {
            val bottomSheet =
                window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Replaces the default container background with the rounded-corner drawable.
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        }
        setupBottomSheet(bottomSheetV2View)

        dialog?.show()
    }

    /**
     * Callback for the confirmed choice; the Topic may be null when none was passed in.
     */
    interface OnBoardingSkillsLevelV5OptionsBottomSheetDialogListener {
        fun onSkillSelected(selectedSkill: Topic?)
    }
}
