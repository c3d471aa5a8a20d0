/*
 * Shows a bottom sheet where the user picks user fields and builds a list of custom field filters,
 * then hands the result back through AssignCardIndividualFieldsFilterInterface. setupDialog
 * inflates and binds the layout and fixes the sheet height, and onActivityCreated then styles the
 * apply button and fills the RecyclerView, so it depends on those bindings already existing. Picks
 * from the adapter go straight to the listener. Tapping a field opens a child values sheet, and
 * its result is merged into the shared customFields list. Apply passes that list on, clear empties
 * it, and cancel only closes the sheet.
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

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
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
import com.galvatro.feature.shareAssignV2.view.adapter.FieldsSelectionListAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class AssignCardIndividualFieldsFilterBottomSheet: BottomSheetDialogFragment() {

    private var unbinder: Unbinder? = null
    /**
     * Assigned in setupDialog and hides the Fragment property; styleApplyButton uses it with !!,
     * so it relies on setupDialog having run first.
     */
    private var context: Context? = null

    private var organization: Organization? = null
    private var userFields: UserFields? = null
    private var customFields: MutableList<UserFields>? = null

    /**
     * Filled by ButterKnife.bind in setupDialog and used as both the peek height and the fixed
     * layout height, so the sheet never grows past it.
     */
    @BindDimen(R.dimen.dimen_500dp)
    @JvmField var mBottomSheetPeakHeight = 0

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var expanded = false
    /**
     * Kept from setupDialog so the cancel and apply buttons can close the dialog directly.
     */
    private var dialog: Dialog? = null

    @BindView(R.id.rv_userFieldsFilterType_list)
    lateinit var mFieldsListRV: RecyclerView

    private var adapter: FieldsSelectionListAdapter? = null

    /**
     * Reads listener at call time, so a selection made after the listener is gone is dropped
     * rather than crashing.
     */
    private val fieldsSelectionListener: FieldsSelectionListAdapter.FieldsSelectionListAdapterListener = object : FieldsSelectionListAdapter.FieldsSelectionListAdapterListener{
        override fun onFieldSelected(selectedField: String?) {
            listener?.onFieldSelected(selectedField)
        }
    }

    @BindView(R.id.btn_userFieldsFilterType_apply)
    lateinit var mApplyBtn: AppCompatButton

    private var listener: AssignCardIndividualFieldsFilterInterface? = null
    
    companion object {

        @JvmStatic
        fun newInstance(org: Organization?,
                        fields: UserFields?,
                        customFields: MutableList<UserFields>?,
                        listener: AssignCardIndividualFieldsFilterInterface
        ): AssignCardIndividualFieldsFilterBottomSheet {
            // These are held only as fields, not in the arguments Bundle, so they are null if the
            // system recreates the fragment, and the recreated sheet closes itself.
            return AssignCardIndividualFieldsFilterBottomSheet().apply {
                this.organization = org
                this.userFields = fields
                this.customFields = customFields
                this.listener = listener
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a listener there is nowhere to send results, so the sheet closes before any
        // views are set up.
        if (listener == null) {
            dismiss()
            return
        }
        styleApplyButton()
        setupFieldsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }

    private fun styleApplyButton(){
        // The drawable is tinted with the organization's primary colour; a missing organization
        // falls back to id 0.
        mApplyBtn.background = DrawableUtil.getTintedDrawable(context, R.drawable.button_common_solid_rounded_corner, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)))
        mApplyBtn.setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    private fun setupFieldsList(){
        // Guards against the binding not having filled the RecyclerView, in which case the list
        // simply stays empty.
        if(this::mFieldsListRV.isInitialized){
            mFieldsListRV.layoutManager = LinearLayoutManager(context)
            adapter = FieldsSelectionListAdapter(context, fieldsSelectionListener)
            mFieldsListRV.adapter = adapter
            adapter?.setFields(userFields?.fields)
        }
    }

    @OnClick(R.id.btn_userFieldsFilterType_cancel)
    fun onCancelClick() {
        dialog?.dismiss()
    }

    @OnClick(R.id.btn_userFieldsFilterType_apply)
    fun onClickApply() {
        // onApply is only called when a list exists; the sheet closes either way.
        customFields?.let {
            listener?.onApply(customFields!!)
        }
        dialog?.dismiss()
    }

    @OnClick(R.id.btn_userFieldsFilterType_clear)
    fun onClickReset() {
        // Assigns a new empty list instead of clearing the old one, so the list first passed to
        // newInstance keeps its contents, and the sheet stays open.
        customFields = ArrayList()
        listener?.reset()
    }

    fun onClickFieldItem(userFields: UserFields?) {
        // Nothing opens unless the field and its values are non-null.
        userFields?.let {
            userFields.values?.let { _ ->
                AssignCardIndividualFieldsValuesFilterBottomSheet.newInstance(organization, userFields, customFields, object : AssignCardIndividualFieldsValuesFilterBottomSheet.AssignCardIndividualFieldsValuesFilterInterface{
                    override fun onFieldSelected(customFields: UserFields?) {
                        customFields?.let {
                            // An empty list is replaced as well as a null one, so later merges go
                            // into a list the caller does not hold. Until then, merges change the
                            // caller's list in place because it is stored by reference.
                            if(this@AssignCardIndividualFieldsFilterBottomSheet.customFields.isNullOrEmpty())
                                this@AssignCardIndividualFieldsFilterBottomSheet.customFields = ArrayList()
                            mergeCustomField(customFields)
                        }
                    }
                })?.let { assignCardIndividualFieldsValuesFilterBottomSheet ->
                    assignCardIndividualFieldsValuesFilterBottomSheet.show(childFragmentManager, assignCardIndividualFieldsValuesFilterBottomSheet.tag) }
            }
        }
    }

    // Updates a matching field (by name, ignoring case), removes it when it has no values, or appends it when absent.
    fun mergeCustomField(customFields: UserFields?){
        // Example: with [Size(values=[M])], an incoming size with values [L] renames the entry to
        // "size" and sets [L]. An incoming Size with no values or null values removes it. An
        // incoming Color is appended.
        val customFieldsFilter = this.customFields
        var isFieldFound = false
        if (customFieldsFilter != null && customFields != null) {
            val iterator = customFieldsFilter.iterator()
            // The loop does not stop at the first match, so every entry that matches ignoring case
            // is updated or removed.
            while (iterator.hasNext()) {
                val userFields = iterator.next()
                if(customFields.name.equals(userFields.name, ignoreCase = true)) {
                    // The elvis binds tighter than the comparison, so null values count as size 0
                    // and lead to removal.
                    if(customFields.values?.size ?: 0 > 0) {
                        userFields.name = customFields.name
                        userFields.values = customFields.values
                    }else{
                       iterator.remove()
                    }
                    isFieldFound = true
                }
            }
            if(!isFieldFound) customFieldsFilter.add(customFields)
        }
    }

    /**
     * reset is raised by the clear button, onApply by the apply button, and onFieldSelected by the
     * list adapter.
     */
    interface AssignCardIndividualFieldsFilterInterface{
        fun onFieldSelected(field: String?)
        fun reset()
        fun onApply(customFieldsList: MutableList<UserFields>)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(
                context,
                R.layout.layout_assign_card_user_fields_filter_bottom_sheet, null
        )
        // Must run before any bound view or the peek-height dimension is read below.
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the Material container frame, and giving it this background
            // rounds the sheet's corners.
            val sheetView = window
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            sheetView.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The content's parent is that container, and its CoordinatorLayout params hold the
        // BottomSheetBehavior.
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val view = contentView.parent as View
        view.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        contentView.measure(0, 0)
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(
                metrics
        )
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Setting the same value as peek height and layout height makes the collapsed and expanded
        // sizes match.
        params.height = mBottomSheetPeakHeight
        view.setLayoutParams(params)

    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> expanded = true
                BottomSheetBehavior.STATE_COLLAPSED -> expanded = false
                // Hiding the sheet by dragging dismisses the fragment, so no invisible sheet is
                // left attached.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    expanded = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

}
