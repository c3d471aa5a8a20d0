/*
 * Shows a bottom sheet offering to add a URL, upload a file or cancel, and passes the first two
 * choices to a listener. showDialog inflates the layout, wires the three click handlers and
 * creates the dialog. It then makes the sheet container transparent and calls attachBottomSheet to
 * fix the sheet height before showing it. Every choice, and dragging the sheet to hidden,
 * dismisses the dialog held in bottomSheetDialog.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.FrameLayout

/**
 * context must be a non-null Activity: showDialog asserts it is non-null and attachBottomSheet
 * casts it to Activity, so either failing throws.
 */
class UploadUrlAndAttachmentBottomSheetDialog constructor(
    private val context: Context?,
    private val organization: Organization?,
    private val listener: ProjectOptionsBottomSheetDialogListener?
) {

    /**
     * Replaced on each showDialog call; dismiss and the click handlers act only on the latest
     * dialog, so a second showDialog leaves the earlier one without a reference.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Dragging the sheet fully down reaches STATE_HIDDEN, and dismissing then closes the dialog
     * window behind the sheet as well.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    private fun attachBottomSheet(contentView: View) {
        // The parent is the dialog's sheet container, which exists only after setContentView, so
        // showDialog must call this after setting the content.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val view: View = contentView.parent as View
        view.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // The 250dp resource comes back in pixels, for example 500 at density 2.0. It serves as
        // both the peek height and the container height, so the sheet opens at that size and
        // cannot expand taller.
        var height: Float? = (context as Activity?)?.resources?.getDimension(R.dimen.dimen_250dp)
        height?.let {
            bottomSheetBehavior?.peekHeight = it.toInt()
            params.height = it.toInt()
        }
        val lp = params.behavior
        if (lp is BottomSheetBehavior<*>) {
            lp.setBottomSheetCallback(bottomSheetCallback)
        }
        // Setting the params again requests a new layout, so the height change takes effect.
        view.layoutParams = params
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Each call inflates a new view and builds a new dialog.
     */
    fun showDialog() {
        val contentView: View =
            View.inflate(context, R.layout.upload_url_attachment_bottom_sheet_layout, null)
        val tvAddUrl: AppCompatTextView =
            contentView.findViewById<AppCompatTextView>(R.id.tv_projectBottomSheet_addUrl)
        tvAddUrl.setOnClickListener(onAddUrlClicked)
        val tvUploadFile: AppCompatTextView =
            contentView.findViewById<AppCompatTextView>(R.id.tv_projectBottomSheet_uploadFile)
        tvUploadFile.setOnClickListener(onUploadFileClicked)
        val tvCancelOptions: CardView =
            contentView.findViewById<CardView>(R.id.tv_projectBottomSheet_cancelOptions)
        tvCancelOptions.setOnClickListener(onCancelClicked)
        bottomSheetDialog = BottomSheetDialog(
            (context)!!,
            R.style.MLPBottomSheetDialog
        )
        bottomSheetDialog!!.setContentView(contentView)
        val window = bottomSheetDialog?.window
        if (window != null) {
            // design_bottom_sheet is the Material sheet container; making it transparent lets the
            // inflated layout's own shapes show at the rounded edges.
            val bottomSheet: FrameLayout =
                window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.fully_transparent
                )
            )
        }
        // Runs after setContentView because attachBottomSheet reads the content view's parent.
        attachBottomSheet(contentView)
        bottomSheetDialog?.show()
    }

    /**
     * The listener is notified before dismissing; with a null listener the sheet only closes.
     */
    private val onAddUrlClicked: View.OnClickListener = View.OnClickListener { view ->
        listener?.onClickAddUrl()
        bottomSheetDialog?.dismiss()
    }

    private val onUploadFileClicked: View.OnClickListener = View.OnClickListener { view ->
        listener?.onClickUploadFile()
        bottomSheetDialog?.dismiss()
    }

    /**
     * Cancel only closes the sheet and never notifies the listener.
     */
    private val onCancelClicked: View.OnClickListener = View.OnClickListener { view ->
        bottomSheetDialog?.dismiss()
    }

    interface ProjectOptionsBottomSheetDialogListener {
        fun onClickAddUrl()
        fun onClickUploadFile()
    }
}
