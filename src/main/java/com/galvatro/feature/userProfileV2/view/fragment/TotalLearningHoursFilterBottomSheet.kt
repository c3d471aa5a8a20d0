/*
 * Shows a fixed-height bottom sheet that lists learning hour types, lets the user pick one and
 * reports the pick to a listener the caller supplies. newInstance stores the organization,
 * listener, previous selection and list on the fragment. setupDialog inflates and binds the layout
 * and sizes the sheet, and onActivityCreated then tints the Done button and fills the
 * RecyclerView. A tap in the adapter only updates selectedType, and the listener hears about it
 * only when Done is pressed. Cancel, Done and swiping the sheet hidden all close it.
 */
package com.galvatro.feature.userProfileV2.view.fragment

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.LearningHourType
import com.galvatro.domain.model.Organization
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileLearningHourTypesFilterAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TotalLearningHoursFilterBottomSheet : BottomSheetDialogFragment() {
    @BindString(R.string.create_card_type_label)
    lateinit var mStringBinderLabel: String

    /**
     * Serves as both the peek height and the layout height of the sheet in setupDialog.
     */
    @BindDimen(R.dimen.dimen_450dp)
    @JvmField
    var mBottomSheetPeakHeight = 0

    @BindView(R.id.rv_learningHourFilterType_list)
    lateinit var mLearningHourTypeListRV: RecyclerView

    @BindView(R.id.btn_learningHourFilterType_done)
    lateinit var mDoneBtn: AppCompatButton

    private var adapter: UserProfileLearningHourTypesFilterAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var mLearningHourTypeList: List<LearningHourType>
    /**
     * Only bottomSheetCallback sets this: true once the sheet reaches expanded or hidden, false
     * when it collapses.
     */
    private var settled = false
    private var dialog: Dialog? = null
    /**
     * Shadows Fragment.getContext with the value captured in setupDialog, so it stays null until
     * that runs.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    private var listener: TotalLearningHoursFilterBottomSheetInterface? = null
    /**
     * Starts as the caller's previous choice, and each adapter tap replaces it; onClickDone sends
     * whatever it holds.
     */
    private var selectedType: LearningHourType? = null

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    settled = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> settled = false

                // Dragging the sheet fully down closes the fragment rather than leaving a hidden
                // dialog behind.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    settled = true
                }
            }
        }
    }

    interface TotalLearningHoursFilterBottomSheetInterface {
        fun onLearningHourTypeSelected(learningHourType: LearningHourType?)
    }

    /**
     * Tints the rounded button drawable with the organization's primary colour, passing id 0 when
     * organization is null.
     */
    private fun applyButtonColor() {
        val color = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        val drawable = DrawableUtil.getTintedDrawable(this.context, R.drawable.button_common_solid_rounded_corner, color)
        mDoneBtn.background = drawable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A sheet the system recreates has neither list nor listener (only newInstance sets them), so it closes.
        if (!this::mLearningHourTypeList.isInitialized) return dismiss()
        // setupDialog has already bound mDoneBtn and the RecyclerView, because the dialog is built
        // before this lifecycle callback.
        applyButtonColor()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // If the RecyclerView was never bound, no adapter is set and taps cannot change
        // selectedType.
        if (this::mLearningHourTypeListRV.isInitialized) {
            mLearningHourTypeListRV.layoutManager = LinearLayoutManager(context)

            val isSelectedTypeAvailable = selectedType.isNotNull()
            // Marks only the items whose label equals the previous choice; with no previous
            // choice, the items keep the selected flags they already carry.
            if (isSelectedTypeAvailable) {
                // Mark the previously selected type in the list
                mLearningHourTypeList.map { learningHourType: LearningHourType ->
                    learningHourType.selected =
                            learningHourType.label == selectedType?.label
                }
            }

            // The adapter gets a new list that holds the same LearningHourType objects, so the
            // flags set above reach it.
            adapter = UserProfileLearningHourTypesFilterAdapter(mLearningHourTypeList.toMutableList())
            adapter?.setLearningHourTypesListener(object : UserProfileLearningHourTypesFilterAdapter.UserProfileLearningHourTypesListener {
                override fun onLearningHourTypeSelected(learningHourType: LearningHourType) {
                    // Only records the tap; the caller is told nothing until Done.
                    this@TotalLearningHoursFilterBottomSheet.selectedType = learningHourType
                }
            })

            mLearningHourTypeListRV.adapter = adapter
        }
    }

    /**
     * Closes without notifying the listener, so the caller keeps its earlier choice.
     */
    @OnClick(R.id.btn_capture_video_cancel)
    fun onCancelClick() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }


    @OnClick(R.id.btn_learningHourFilterType_done)
    fun onClickDone() {
        // A type preselected through newInstance counts here, so pressing Done without tapping
        // anything sends it again; with no type at all the sheet just closes.
        if (selectedType.isNotNull()) {
            listener?.onLearningHourTypeSelected(selectedType)
            if (dialog != null) {
                dialog?.dismiss()
            }
        } else {
            if (dialog != null) {
                dialog?.dismiss()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        context = getContext()
        this.dialog = dialog

        val contentView = View.inflate(context, R.layout.layout_user_profile_learning_hour_filter_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the Material container that wraps contentView, and it gets
            // the rounded background.
            val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // contentView.parent is that same container, and its CoordinatorLayout params carry the
        // BottomSheetBehavior.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        val parent = contentView.parent
        (parent as View).fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        contentView.measure(0, 0)

        val displayMetrics = DisplayMetrics()
        ((context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics))
        // Peek height and layout height are both set to mBottomSheetPeakHeight, so the collapsed
        // sheet already shows its whole fixed-height content.
        bottomSheetBehavior?.setPeekHeight(mBottomSheetPeakHeight)
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomShretBehavior = params.behavior as BottomSheetBehavior<*>
            // Registers the same callback a second time, on the same behaviour object as above.
            bottomShretBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        params.height = mBottomSheetPeakHeight
        // Writing the params back is what applies the new height.
        parent.setLayoutParams(params)
    }

    companion object {
        @JvmStatic
        fun newInstance(organization: Organization?, totalLearningHoursFilterBottomSheetInterface: TotalLearningHoursFilterBottomSheetInterface, selectedLearningHourType: LearningHourType?, learningHourTypeList: List<LearningHourType>): TotalLearningHoursFilterBottomSheet {
            val totalLearningHoursFilterBottomSheet = TotalLearningHoursFilterBottomSheet()
            totalLearningHoursFilterBottomSheet.organization = organization
            totalLearningHoursFilterBottomSheet.listener = totalLearningHoursFilterBottomSheetInterface
            totalLearningHoursFilterBottomSheet.selectedType = selectedLearningHourType
            totalLearningHoursFilterBottomSheet.mLearningHourTypeList = learningHourTypeList
            return totalLearningHoursFilterBottomSheet
        }
    }
}
