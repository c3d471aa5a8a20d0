/*
 * Shows a bottom sheet where the user picks a language or location filter for course events, then
 * reports the choice to a listener. newInstance stores a working copy of the caller's filter map
 * and a reference to the original, and setupDialog inflates and binds the views, then paints the
 * label and the apply button. Tapping the language row opens a nested bottom sheet that lists
 * "All" plus the event structure's options, and a pick writes into the working copy. Done hands
 * the copy to the listener, Reset writes "All" into both maps, and Cancel only dismisses.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.Organization
import com.galvatro.feature.mkpCourseDetail.view.adapter.MKPCourseSubFilterOptionAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MKPCourseFilterOptionFragment : BottomSheetDialogFragment() {

    /**
     * Created in setupDialog and released in onDestroyView, so bound views must not be used after
     * the view is destroyed.
     */
    private var unbinder: Unbinder? = null
    private var eventStructure: MKPCourseEventStructure? = null
    private var listener: MKPCourseFilterOptionFragmentListener? = null
    private var primaryColor: Int = 0
    private var cardTemplateType: String? = null
    private var organization: Organization? = null
    /**
     * Working copy keyed by LANGUAGE_FILTER or LOCATION_FILTER; reading a key that was never set
     * gives null.
     */
    private var selectedFilters: MutableMap<String, String> = LinkedHashMap()
    /**
     * The caller's own map; in this class only Reset writes to it.
     */
    private var callerFilters: MutableMap<String, String>? = null


    @BindView(R.id.tv_mkpCourseFilter_languageSelection)
    lateinit var mTvLanguageSelectionFilter: AppCompatTextView

    @BindView(R.id.btn_mkpCourseFilter_apply)
    lateinit var mApplyBtn: AppCompatButton

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSelectionWidgetDefaultColor: Int = 0

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @BindString(R.string.locations_text)
    lateinit var mLocationsLabel: String

    @BindView(R.id.tv_bottom_sheet_button_cancel)
    lateinit var mTvBottomSheetCancel: AppCompatTextView

    companion object {
        const val LANGUAGE_FILTER = "language_filter"
        const val LOCATION_FILTER = "location_filter"
        /**
         * Serves both as the first listed option and as the value stored when the adapter reports
         * a null label.
         */
        const val ALL = "All"
        const val DATE_FILTER = "date_filter"
        const val ASCENDING_ORDER = "ascending_order"
        const val DESCENDING_ORDER = "descending_order"

        fun newInstance(
                primaryColor: Int,
                mkpCourseEventStructure: MKPCourseEventStructure?,
                selectedFilters: MutableMap<String, String>,
                cardTemplateType: String?,
                organization: Organization?,
        ) = MKPCourseFilterOptionFragment().apply {
            this.primaryColor = primaryColor
            this.eventStructure = mkpCourseEventStructure
            // This keeps a copy of the caller's map, so selections reach the caller only through
            // Done or Reset.
            this.selectedFilters = LinkedHashMap(selectedFilters)
            this.callerFilters = selectedFilters
            this.cardTemplateType = cardTemplateType
            this.organization = organization
        }
    }

    // "All" followed by the event structure's languages or locations
    private fun getFilterOptions(type: String): List<String> {
        // With no event structure the list stays empty, without even "All". For example, language
        // groups holding "English" and "French" and then "German" give ["All", "English",
        // "French", "German"]; duplicates are kept.
        val regionalOptions = mutableListOf<String>()
        if (eventStructure != null) {
            regionalOptions.add(ALL)
            if (type == LANGUAGE_FILTER) {
                eventStructure?.languages?.let {
                    for (options in it) {
                        for (option in options) {
                            regionalOptions.add(option.value)
                        }
                    }
                }
            } else {
                eventStructure?.locations?.let {
                    regionalOptions.addAll(it)
                }
            }

        }
        return regionalOptions
    }

    @OnClick(R.id.btn_mkpCourseFilter_done)
    fun onDoneButtonClick() {
        // Passes the working copy, not callerFilters; with no listener set, nothing is reported
        // but the sheet still closes.
        listener?.onFiltersApplied(selectedFilters)
        dismiss()
    }

    @OnClick(R.id.btn_mkpCourseFilter_reset)
    fun onClickReset() {
        // Only the language key is reset; any location entry stays as it was in both maps. The
        // caller's map is written directly because onFiltersReset carries no map.
        selectedFilters[LANGUAGE_FILTER] = ALL
        callerFilters?.set(LANGUAGE_FILTER, ALL)
        mTvLanguageSelectionFilter.text = selectedFilters[LANGUAGE_FILTER]
        listener?.onFiltersReset()
        dismiss()
    }

    private fun updateLanguageFilterUi() {
        mTvLanguageSelectionFilter.text = selectedFilters[LANGUAGE_FILTER]
        // The colour string is looked up by organization id, using 0 when there is no
        // organization; Color.parseColor throws if the string is not a parseable colour.
        val buttonColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        mApplyBtn.background = DrawableUtil.getTintedDrawable(
                context,
                R.drawable.button_common_solid_rounded_corner,
                buttonColor)
    }


    @OnClick(R.id.ll_mkpCourseFilter_languageSelection)
    fun onLanguageSelectionClick() {
        showSubFilterOptionsDialog(LANGUAGE_FILTER)
    }

    private fun showSubFilterOptionsDialog(type: String) {
        // With no attached activity, the nested sheet is not shown.
        activity?.let { activity ->
            val bottomSheetDialog = BottomSheetDialog(activity, R.style.MLPBottomSheetDialog)
            val dialogView = LayoutInflater.from(activity).inflate(
                    R.layout.layout_mkp_course_sub_filter_option_list,
                    null,
                    false
            )
            dialogView.findViewById<AppCompatTextView>(R.id.tv_bottomSheet_title).text =
                    when (type) {
                        LANGUAGE_FILTER -> mLanguagesLabel
                        else -> mLocationsLabel
                    }
            val subOptionsRecyclerView =
                    dialogView.findViewById<RecyclerView>(R.id.rv_bottomSheet_options)
            // The adapter gets the options for this type and the currently stored value for the
            // same key, which may be null.
            val mkpCourseSubFilterOptionAdapter = MKPCourseSubFilterOptionAdapter(
                    activity,
                    getFilterOptions(type),
                    when (type) {
                        LANGUAGE_FILTER -> selectedFilters[LANGUAGE_FILTER]
                        else -> selectedFilters[LOCATION_FILTER]
                    }
            )
            mkpCourseSubFilterOptionAdapter.setListener(object : MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterListener {
                // The choice is stored under the key for this dialog's type. The main sheet's
                // label and button are then refreshed, and only the nested sheet is closed, so the
                // main sheet stays open.
                override fun onOptionSelected(label: String?) {
                    when (type) {
                        LANGUAGE_FILTER -> {
                            selectedFilters[LANGUAGE_FILTER] = label ?: ALL
                        }
                        else -> {
                            selectedFilters[LOCATION_FILTER] = label ?: ALL
                        }
                    }
                    updateLanguageFilterUi()
                    bottomSheetDialog.dismiss()
                }
            })
            subOptionsRecyclerView.layoutManager = LinearLayoutManager(activity)
            subOptionsRecyclerView.adapter = mkpCourseSubFilterOptionAdapter
            val dialogAppCompatImageView =
                    dialogView.findViewById<AppCompatImageView>(R.id.iv_bottomSheet_backArrow)
            dialogAppCompatImageView.setOnClickListener {
                dismissDialog(bottomSheetDialog, it)
            }
            // Back press and outside taps cannot close the nested sheet; only the back arrow or a
            // selection closes it.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setContentView(dialogView)
            (bottomSheetDialog.window?.findViewById(R.id.design_bottom_sheet) as? FrameLayout)?.apply {
                setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
            bottomSheetDialog.show()
        }
    }

    private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, view: View) {
        bottomSheetDialog.dismiss()
    }

    fun setListener(listener: MKPCourseFilterOptionFragmentListener) {
        this.listener = listener
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.fragment_mkp_course_filter_option, null)
        // Binding must come before updateLanguageFilterUi, otherwise the lateinit views are read
        // uninitialized and throw.
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        dialog.window?.let {
            (it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
        }
        updateLanguageFilterUi()
    }

    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    fun onCancelClick() {
        dismiss()
    }

    override fun onDestroyView() {
        // Releases the bound view references before the superclass tears down the view.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /**
     * Must be supplied through setListener before Done or Reset; both calls go through ?. and are
     * skipped when no listener is set.
     */
    interface MKPCourseFilterOptionFragmentListener {
        fun onFiltersApplied(selectedFilters: MutableMap<String, String>)
        fun onFiltersReset()
    }
}
