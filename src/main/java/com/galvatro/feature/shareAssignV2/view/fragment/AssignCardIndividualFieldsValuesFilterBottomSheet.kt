/*
 * Shows the values of one user field in a selectable list inside a bottom sheet. newInstance
 * stores the organization, the field being filtered, the list of custom fields and a listener.
 * setupDialog then inflates the layout, binds views with ButterKnife and sizes the sheet, and
 * onActivityCreated fills the header and the values list. The adapter is seeded with the
 * custom-field entry whose name matches the filtered field, ignoring case. On Done, if the adapter
 * reports values present, a new UserFields with the field's name and the adapter's selected values
 * goes to the listener before the dialog closes.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.UserFields
import com.galvatro.feature.shareAssignV2.view.adapter.FilterValuesSelectionListAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.capitalize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AssignCardIndividualFieldsValuesFilterBottomSheet : BottomSheetDialogFragment() {

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTitle: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mDoneButton: AppCompatTextView

    @BindView(R.id.rv_userFieldsFilterType_list)
    lateinit var mFieldsListRV: RecyclerView

    @JvmField
    @BindDimen(R.dimen.dimen_350dp)
    var mBottomSheetPeakHeight: Int = 0

    /**
     * Captured in setupDialog and used for colors, the adapter and screen metrics. It must be an
     * Activity for the cast there.
     */
    private var context: Context? = null
    private var organization: Organization? = null
    private var userFields: UserFields? = null
    /**
     * Searched by findSelectedField for an entry with the same name as userFields.
     */
    private var customFields: List<UserFields>? = null
    private var unbinder: Unbinder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var expanded: Boolean = false // default is collapsed state
    private var dialog: Dialog? = null
    private var adapter: FilterValuesSelectionListAdapter? = null

    private var listener: AssignCardIndividualFieldsValuesFilterInterface? = null

    /**
     * Keeps expanded in step with the sheet's state.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    expanded = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    expanded = false
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Hiding the sheet, for example by dragging it down past its peek, dismisses
                    // the whole dialog fragment.
                    dismiss()
                    expanded = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    private fun bindHeader() {
        // With no organization the id falls back to 0. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a color it can parse.
        val parsedPrimaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)
        )

        mTitle.text = capitalize(userFields?.name)
        mDoneButton.setTextColor(parsedPrimaryColor)
    }

    private fun setupFieldsList() {
        // Returns early when ButterKnife has not yet bound the list in setupDialog.
        if (!::mFieldsListRV.isInitialized) return
        val parsedPrimaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)
        )
        mFieldsListRV.layoutManager = LinearLayoutManager(context)
        // The adapter gets the previously chosen entry for this field, or null, together with the
        // org color. The values it lists come from userFields on the next line.
        adapter = FilterValuesSelectionListAdapter(context, findSelectedField(), parsedPrimaryColor)
        mFieldsListRV.adapter = adapter
        adapter?.setValues(userFields?.values)
    }

    /**
     * Returns the first customFields entry whose name equals userFields' name, ignoring case. For
     * example, a field named "Region" matches an entry named "region". It returns null when the
     * list is null or nothing matches.
     */
    fun findSelectedField(): UserFields? {
        customFields?.let {
            for (fields in it) {
                if (userFields?.name.equals(fields.name, true)) {
                    return fields
                }
            }
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are bound in setupDialog, which DialogFragment calls while building the dialog, so
        // they exist by this point.
        bindHeader()
        setupFieldsList()
    }

    override fun onDestroyView() {
        // Unbinds before super so the bound views are released together with the fragment's view.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    @OnClick(R.id.iv_bottom_sheet_top_bar_close)
    fun onCancelClick() {
        dialog?.dismiss()
    }

    @OnClick(R.id.tv_bottom_sheet_button_done)
    fun onClickDoneBtn() {
        adapter?.apply {
            // A result is sent only when the adapter reports values present. Otherwise Done just
            // closes the sheet.
            if (valuesPresent == true) {
                val selectedField = UserFields()
                selectedField.name = userFields?.name
                selectedField.values = selectedValues
                listener?.onFieldSelected(selectedField)
            }
        }
        dialog?.dismiss()
    }

    /**
     * Inflates and binds the content, gives the sheet rounded corners, attaches the state
     * callback, and sets peek height and full screen height.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(getContext(), R.layout.layout_assign_card_fields_values_filter_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)

        dialog.setContentView(contentView)
        val window = dialog.window
        window?.apply { findViewById<FrameLayout>(com.galvatro.R.id.design_bottom_sheet).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner) }
        // The content view's parent is the bottom sheet container, and its CoordinatorLayout
        // params carry the BottomSheetBehavior.
        val params = ((contentView.parent) as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        val bottomSheet = (contentView.parent) as View
        bottomSheet.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        contentView.measure(0, 0)
        val display = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(display)
        val screenHeight = display.heightPixels

        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            val bsb = params.behavior as BottomSheetBehavior<*>
            bsb.setBottomSheetCallback(bottomSheetCallback)
        }
        // Uses the full screen height in pixels, so expanding fills the screen while the collapsed
        // sheet shows only the peek height.
        params.height = screenHeight
        bottomSheet.layoutParams = params
    }

    interface AssignCardIndividualFieldsValuesFilterInterface {
        fun onFieldSelected(customFields: UserFields?)
    }

    companion object {

        @JvmStatic
        fun newInstance(organization: Organization?, fields: UserFields?, customFields: List<UserFields>?, listener: AssignCardIndividualFieldsValuesFilterInterface): AssignCardIndividualFieldsValuesFilterBottomSheet {
            return AssignCardIndividualFieldsValuesFilterBottomSheet()
                .apply {
                    this.organization = organization
                    this.userFields = fields
                    this.customFields = customFields
                    this.listener = listener
                }
        }
    }
}
