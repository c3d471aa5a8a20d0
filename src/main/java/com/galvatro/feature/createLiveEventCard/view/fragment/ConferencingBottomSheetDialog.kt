/*
 * Shows a picker of conferencing tools in a Material bottom sheet built on a shared filter layout.
 * showDialog() creates the adapter, inflates the layout, wires the cancel label and title, then
 * builds the dialog, rounds its background, sizes the sheet and shows it. Taps travel from the
 * adapter through itemListener to the outer listener. The dialog reference is the state shared by
 * dismissDialog(), the cancel label and the hidden-state callback.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment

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
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.createLiveEventCard.view.adapter.ConferencingToolAdapter
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Builds and shows a bottom sheet listing conferencing tools. Each showDialog() call creates a fresh
 * dialog, and a selection is only forwarded to the listener.
 */
class ConferencingBottomSheetDialog(
    private var context: Context?,
    private var options: List<ConferencingTimeZoneOptions>?,
    private val title: String,
    private val selectedValue: String?,
    private var listener: ConferencingBottomSheetDialogListener?
) {

    /**
     * Holds the dialog from the latest showDialog() call; every dismiss path acts on this one
     * reference.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set in setupBottomSheet from the sheet's container and used here only for the peek height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Relays adapter taps to the outer listener without dismissing the sheet. Closing it after a
     * pick is left to the caller through dismissDialog().
     */
    private val itemListener =
        object : ConferencingToolAdapter.ConferencingBottomSheetDialogListener {
            override fun onOptionSelected(selectedValue: String, selectedName: String, resourceId: Int) {
                // The listener is read at tap time; when it is null the tap is dropped.
                listener?.onConferencingToolSelected(selectedValue, selectedName, resourceId)
            }
        }

    /**
     * Does nothing before showDialog() has built a dialog, because the reference is still null.
     */
    fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    fun showDialog() {
        // Nothing is shown when the list is null or empty or no listener is set, so a caller can
        // invoke showDialog() unconditionally.
        if (!options.isNullOrEmpty() && listener != null) {
            // selectedValue goes to the adapter unchanged; itemListener is the only way a tap
            // leaves the adapter.
            val adapter = ConferencingToolAdapter(
                context, options, selectedValue, itemListener
            )
            val view = View.inflate(context, R.layout.bottom_sheet_common_filter, null)

            //Find the recycler view that lists the options in the bottom sheet
            val recyclerView =
                view.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
            recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
            val cancel = view.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
            cancel.setOnClickListener { onCancelClicked(it) }

            //Set dialog title
            val heading = view.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
            heading.text = title

            // Besides the check on options, the dialog is built only when the adapter reports
            // rows; otherwise bottomSheetDialog keeps its old value and nothing is shown.
            if (adapter.itemCount > 0) {
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
                recyclerView.adapter = adapter

                // context must be non-null here; the !! throws NullPointerException otherwise.
                bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
                bottomSheetDialog?.setContentView(view)

                bottomSheetDialog?.window?.let {
                    // design_bottom_sheet is the Material container that wraps the content inside
                    // the dialog window, so the rounded background is applied to it rather than to
                    // the inflated view.
                    val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                // Must come after setContentView, because setupBottomSheet reads view.parent,
                // which exists only once the dialog has wrapped the view.
                setupBottomSheet(view)
                bottomSheetDialog?.show()
            }
        }
    }

    private fun setupBottomSheet(view: View) {
        // The parent is the sheet container, and its layout params come from the dialog's
        // CoordinatorLayout; the cast relies on that nesting.
        val behavior = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        //dismiss the dialog once the sheet is dragged to the hidden state
        val coordinatorLayoutBehavior = behavior.behavior
        if (coordinatorLayoutBehavior is BottomSheetBehavior<*>)
            coordinatorLayoutBehavior.setBottomSheetCallback(bottomSheetCallback)

        val parent = view.parent as View
        parent.fitsSystemWindows = true
        // BottomSheetBehavior.from throws IllegalArgumentException when the view's params carry no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displayMatrix: DisplayMetrics
        // On API 30 and above the height comes from the activity's display real metrics, and below
        // that from the window manager's default display; both branches need context to be an
        // Activity.
        displayMatrix = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayMatrix1 = DisplayMetrics()
            (context as Activity).display?.getRealMetrics(displayMatrix1)
            displayMatrix1
        } else {
            val displayMatrix2 = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMatrix2)
            displayMatrix2
        }
        // Example: a display reporting 2400 px gives the sheet container a height of 2400 px.
        val screenHeight = displayMatrix.heightPixels
        val maxHeight = screenHeight
        val height: Int

        context?.let {
            val dimension = it.resources.getDimension(R.dimen.dimen_200dp)
            // The peek height is the collapsed height. getDimension returns pixels, so 200dp at
            // density 3.0 gives 600 px, and toInt truncates any fraction.
            bottomSheetBehavior?.peekHeight = dimension.toInt()
        }

        if (behavior.behavior is BottomSheetBehavior<*>) {
            (behavior.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }

        height = maxHeight
        // Reassigning the layout params applies the new height, so the sheet can extend to the
        // full screen height.
        behavior.height = height
        parent.layoutParams = behavior
    }

    /**
     * This is a property initialised with the object, so it already exists before any showDialog()
     * call, even though it is declared below setupBottomSheet.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Only STATE_HIDDEN triggers a dismissal; the dragging, settling, collapsed and
            // expanded states leave the dialog open.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // React to state change
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            // Slide offsets are ignored.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * Has the same effect as dismissDialog().
     */
    private fun onCancelClicked(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Receives the chosen option for each selection.
     */
    interface ConferencingBottomSheetDialogListener {
        /**
         * All three values are passed through exactly as the adapter reported them.
         */
        fun onConferencingToolSelected(selectedValue: String, selectedName: String, resourceId: Int)
    }
}
