/*
 * Shows a bottom sheet listing string choices under a title, with one value preselected, and
 * reports the tapped item's position and text to a listener. show() first checks that a non-empty
 * list and a listener exist. It then inflates the layout, connects a RecyclerView to an
 * AdditionalInfoAdapter and builds the BottomSheetDialog. Next, setupBottomSheet() sets the
 * sheet's peek height and full height, and the dialog is shown. A tap passes from the adapter
 * through mAdapterListener to mListener, and dragging the sheet to hidden dismisses the dialog
 * through mBottomSheetCallback. mContext must be an Activity, because setupBottomSheet() casts it.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboardingV2.view.adapter.AdditionalInfoAdapter
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * mTitle, mSelectedValue and mListener are plain constructor parameters; the init block at the end
 * copies them into same-named fields.
 */
class AdditionalInfoBottomSheetDialog(
        private var mContext: Context?, private var mCollection: List<String>?,
        mTitle: String, mSelectedValue: String?, mListener: AdditionalInfoBottomSheetDialogListener?
) {
    /**
     * Stays null until show() gets past both of its guards, so calling dismiss() before then does
     * nothing.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private val mTitle: String
    private val mSelectedValue: String?
    private var mListener: AdditionalInfoBottomSheetDialogListener?
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Called by callers and also by mBottomSheetCallback when the sheet reaches the hidden state.
     */
    fun dismiss() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog!!.dismiss()
        }
    }

    /**
     * Returns the adapter listener that forwards selections to the dialog listener
     */
    fun getAdapterListener(): AdditionalInfoAdapter.AdditionalInfoAdapterListener {
        // Returns the same object that show() passes to the adapter, so a caller invoking it
        // reaches mListener the same way a tap does.
        return mAdapterListener
    }

    //align bottomsheet
    private fun setupBottomSheet(contentView: View) {
        // The content view must already be set on the dialog, since its parent's layout params are
        // cast to CoordinatorLayout params; show() calls this only after setContentView().
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // Registering the callback makes a swipe to the hidden state dismiss the dialog
            // instead of leaving an invisible sheet.
            behavior.setBottomSheetCallback(mBottomSheetCallback)
        }
        val bottomSheetView = contentView.parent as View
        bottomSheetView.fitsSystemWindows = true
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        // Measures the content with MeasureSpec 0, which is UNSPECIFIED, for both width and
        // height.
        contentView.measure(0, 0)
        val metrics = DisplayMetrics()
        // On API 30 and above, real metrics come from the Activity's display; older versions read
        // the window manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (mContext as Activity).display?.getRealMetrics(metrics)
        } else {
            (mContext as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        }
        val screenHeight = metrics.heightPixels
        // getDimension converts the resource to pixels; for example, 200dp on a density-3.0 screen
        // gives 600.0f, which becomes a 600 px peek height.
        val layoutHeight =
            mContext?.resources?.getDimension(R.dimen.dimen_200dp)
        // Null only when mContext is null; the peek height then keeps the behavior's default.
        if (layoutHeight != null) {
            mBottomSheetBehavior?.peekHeight = layoutHeight.toInt()
        }
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>?)!!.setBottomSheetCallback(mBottomSheetCallback)
        }
        // A container as tall as the screen lets the sheet expand to full height, while it opens
        // at the peek height.
        params.height = screenHeight
        bottomSheetView.layoutParams = params
    }

    fun show() {
        // A null or empty list, or a missing listener, skips everything, and no dialog is created.
        if (mCollection == null || mCollection?.isEmpty() == true || mListener == null) {
            return
        }
        // The adapter is given the forwarding mAdapterListener, not mListener itself.
        val commonFilterAdapter = AdditionalInfoAdapter(
                mContext, mCollection, mSelectedValue, mAdapterListener
        )
        val contentView: View = View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
        val dividerItemDecoration = SimpleDividerItemDecoration(mContext)
        recyclerView.addItemDecoration(dividerItemDecoration)
        val tvCancel = contentView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
        // Cancel only dismisses the dialog; no selection is reported.
        tvCancel.setOnClickListener { mBottomSheetDialog?.dismiss() }
        val tvHeading = contentView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
        tvHeading.text = mTitle
        // Second guard: the dialog is built only if the adapter reports at least one item.
        if (commonFilterAdapter.itemCount > 0) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = WrapContentLinearLayoutManager(mContext)
            recyclerView.adapter = commonFilterAdapter
            // mContext!! throws if the context is null at this point.
            mBottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
            mBottomSheetDialog?.setContentView(contentView)
            // design_bottom_sheet is the frame the material BottomSheetDialog wraps the content
            // in; its background is replaced with a rounded drawable.
            val iBottomSheet = mBottomSheetDialog?.window?.findViewById<FrameLayout>(
                    com.galvatro.R.id.design_bottom_sheet
            )
            iBottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            // Must run after setContentView(), because it reads contentView.parent.
            setupBottomSheet(contentView)
            mBottomSheetDialog?.show()
        }
    }

    //bottom sheet callback
    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Only the hidden state acts; dragging and settling into other states do nothing.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // don't do anything
            }
        }

    /**
     * Adapter listener
     */
    private val mAdapterListener: AdditionalInfoAdapter.AdditionalInfoAdapterListener =
        object : AdditionalInfoAdapter.AdditionalInfoAdapterListener {
            // Passes the position and text through unchanged, and drops them if mListener is null.
            override fun onItemSelected(position: Int, selectedText: String) {
                mListener?.onItemSelected(position, selectedText)
            }
        }

    /**
     * Callers implement this to receive the chosen position and text.
     */
    interface AdditionalInfoBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    init {
        this.mTitle = mTitle
        this.mSelectedValue = mSelectedValue
        this.mListener = mListener
    }
}
