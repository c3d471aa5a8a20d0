/*
 * Shows a bottom sheet where the user picks ascending or descending date order for course events.
 * create stores the caller's map and a working copy of it. setupDialog inflates and binds the
 * layout, then initView tints the two arrows from the copy's "date_filter" value. Arrow taps
 * change only the copy and retint the arrows. Apply passes the copy to the listener; Reset writes
 * ascending into both maps and calls onReset. The listener must be set with setListener before
 * Apply or Reset for either to notify anyone, and onDestroyView releases the view binding.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.Organization
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField

class MKPCourseEventsSortOptionFragment : BottomSheetDialogFragment() {

    /**
     * The lateinit views and resources below are filled by ButterKnife.bind in setupDialog, so
     * reading any of them before that call throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.btn_mkpCourseFilter_apply)
    lateinit var mApplyBtn: AppCompatButton

    @BindView(R.id.iv_mkpCourseFilter_courseDateSelection_asc)
    lateinit var mCourseDateSelectionAsc: AppCompatImageView

    @BindView(R.id.iv_mkpCourseFilter_courseDateSelection_desc)
    lateinit var mCourseDateSelectionDesc: AppCompatImageView

    @BindView(R.id.tv_mkpCourseFilter_courseDateLabel)
    lateinit var mTvCourseDateSelectionFilter: AppCompatTextView

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSelectionWidgetDefaultColor = 0

    /**
     * Tint given to whichever arrow is not the current choice; the chosen arrow gets primaryColor
     * instead.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mThemeDefaultIconColor = 0

    /**
     * Each handler tints both arrows and then sets them on their image views, so the two icons
     * always show opposite states after any tap.
     */
    @BindDrawable(R.drawable.ic_desc_arrow)
    lateinit var mDescArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_asc_arrow)
    lateinit var mAscArrowDrawable: Drawable

    @BindString(R.string.sp_assessment_date_label)
    lateinit var mAssessmentDateLabel: String

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp = 0

    @BindString(R.string.locations_text)
    lateinit var mLocationsLabel: String

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    private var eventStructure: MKPCourseEventStructure? = null

    /**
     * Working copy edited by the arrow taps; this class only ever writes its "date_filter" key.
     */
    private var selectedFilters: MutableMap<String, String> = LinkedHashMap<String, String>()
    /**
     * The map the caller passed in; only onClickReset writes to it directly.
     */
    private var callerFilters: MutableMap<String, String>? = null
    private var listener: MKPCourseEventsSortOptionFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Tint for the selected arrow, taken from create. initView declares a local of the same name
     * from the organization for the Apply button, which does not change this field.
     */
    private var primaryColor = 0
    private var cardTemplateType: String? = null
    private var organization: Organization? = null

    /**
     * The methods below use these same strings as literals, so a change to a value here must also
     * be made there.
     */
    companion object {
        const val dateFilterKey = "date_filter"
        const val ascendingOrderValue = "ascending_order"
        const val descendingOrderValue = "descending_order"

        fun create(
            primaryColor: Int,
            eventStructure: MKPCourseEventStructure?,
            selectedFilters: MutableMap<String, String>,
            cardTemplateType: String?,
            organization: Organization?
        ): MKPCourseEventsSortOptionFragment {
            val mkpCourseEventsSortOptionFragment = MKPCourseEventsSortOptionFragment()
            mkpCourseEventsSortOptionFragment.primaryColor = primaryColor
            mkpCourseEventsSortOptionFragment.eventStructure = eventStructure
            // A copy of the caller's map is kept, so arrow taps reach the caller only through
            // Apply or Reset.
            mkpCourseEventsSortOptionFragment.selectedFilters = LinkedHashMap(selectedFilters)
            mkpCourseEventsSortOptionFragment.callerFilters = selectedFilters
            mkpCourseEventsSortOptionFragment.cardTemplateType = cardTemplateType
            mkpCourseEventsSortOptionFragment.organization = organization
            return mkpCourseEventsSortOptionFragment
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view: View = View.inflate(
            context,
            R.layout.fragment_mkp_course_events_sort_option, null
        )
        // Binding happens before setContentView and initView because initView reads the bound
        // views; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the Material bottom sheet's container; its background is
            // replaced to give rounded corners. With no window this step is skipped.
            val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // Runs last, once the views are bound and the content view is set.
        initView()
    }

    private fun initView() {
        // Only a template type starting with "proctored_assessment" swaps in the assessment label;
        // a null type keeps the layout's label.
        if (cardTemplateType?.startsWith("proctored_assessment") == true) {
            mTvCourseDateSelectionFilter.text = mAssessmentDateLabel
        }
        // Example: with {"date_filter": "descending_order"} the second branch tints the down arrow
        // primaryColor and the up arrow the theme color. A missing key or any other value matches
        // neither branch, so the arrows keep the layout's icons untinted.
        if (selectedFilters["date_filter"] == "ascending_order") {
            mDescArrowDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    mThemeDefaultIconColor,
                    BlendModeCompat.SRC_ATOP
                )
            )
            mAscArrowDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    primaryColor,
                    BlendModeCompat.SRC_ATOP
                )
            )
            mDescArrowDrawable.mutate()
            mAscArrowDrawable.mutate()
            mCourseDateSelectionAsc.setImageDrawable(mAscArrowDrawable)
            mCourseDateSelectionDesc.setImageDrawable(mDescArrowDrawable)

        } else if (selectedFilters["date_filter"] == "descending_order") {
            mDescArrowDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    primaryColor,
                    BlendModeCompat.SRC_ATOP
                )
            )
            mAscArrowDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    mThemeDefaultIconColor,
                    BlendModeCompat.SRC_ATOP
                )
            )
            mDescArrowDrawable.mutate()
            mAscArrowDrawable.mutate()
            mCourseDateSelectionAsc.setImageDrawable(mAscArrowDrawable)
            mCourseDateSelectionDesc.setImageDrawable(mDescArrowDrawable)
        }
        // With no organization, id 0 is passed to the lookup. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a color it can parse.
        val primaryColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )
            )
        mApplyBtn.background =
            DrawableUtil.getTintedDrawable(
                context,
                R.drawable.button_common_solid_rounded_corner,
                primaryColor
            )
    }

    /**
     * Holds one listener at a time; a later call replaces the earlier one.
     */
    fun setListener(listener: MKPCourseEventsSortOptionFragmentListener) {
        this.listener = listener
    }

    /**
     * Close dismisses without writing to either map or calling the listener.
     */
    @OnClick(R.id.closeView)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(R.id.btn_mkpCourseFilter_reset)
    fun onClickReset() {
        // Unlike an arrow tap, Reset writes ascending into the caller's map as well as the copy,
        // then calls onReset rather than onFiltersSelected before dismissing.
        selectedFilters["date_filter"] = "ascending_order"
        callerFilters?.set("date_filter", "ascending_order")

        mDescArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                mThemeDefaultIconColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mAscArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mDescArrowDrawable.mutate()
        mAscArrowDrawable.mutate()
        mCourseDateSelectionAsc.setImageDrawable(mAscArrowDrawable)
        mCourseDateSelectionDesc.setImageDrawable(mDescArrowDrawable)
        listener?.onReset()
        dismiss()
    }

    /**
     * Only the working copy changes here; the caller sees the choice after Apply.
     */
    @OnClick(R.id.iv_mkpCourseFilter_courseDateSelection_asc)
    fun onCourseDateAsc() {
        selectedFilters["date_filter"] = "ascending_order"

        mDescArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                mThemeDefaultIconColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mAscArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mDescArrowDrawable.mutate()
        mAscArrowDrawable.mutate()
        mCourseDateSelectionAsc.setImageDrawable(mAscArrowDrawable)
        mCourseDateSelectionDesc.setImageDrawable(mDescArrowDrawable)
    }

    @OnClick(R.id.iv_mkpCourseFilter_courseDateSelection_desc)
    fun onCourseDateDesc() {
        // Same as onCourseDateAsc with the tints swapped: the down arrow gets primaryColor and the
        // up arrow the theme color.
        selectedFilters["date_filter"] = "descending_order"

        mDescArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mAscArrowDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                mThemeDefaultIconColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        mDescArrowDrawable.mutate()
        mAscArrowDrawable.mutate()
        mCourseDateSelectionAsc.setImageDrawable(mAscArrowDrawable)
        mCourseDateSelectionDesc.setImageDrawable(mDescArrowDrawable)
    }

    @OnClick(R.id.btn_mkpCourseFilter_apply)
    fun onDoneButtonClick() {
        // This passes the sheet's copy of the map. With no listener set, Apply only dismisses.
        this.listener?.onFiltersSelected(selectedFilters)
        dismiss()
    }

    /**
     * Bindings are released before super.onDestroyView, and the field is cleared so a later call
     * does not unbind a second time.
     */
    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /**
     * onFiltersSelected receives the sheet's copy of the map on Apply. onReset takes no arguments,
     * since Reset has already written ascending into the caller's map.
     */
    interface MKPCourseEventsSortOptionFragmentListener {
        fun onFiltersSelected(selectedFilters: MutableMap<String, String>)
        fun onReset()
    }
}
