/*
 * Shows a profile bottom sheet in one of two forms, chosen by isShareTranscriptSheet: a transcript
 * sheet with open and share actions, or an options sheet with edit profile and a download
 * transcript row gated by isUserTranscriptLdEnabled. show() picks the layout, wires the clicks to
 * listener callbacks and builds the dialog. It then calls configureBottomSheet, which must follow
 * setContentView because it reads the sheet container's layout params. The constructor flags
 * decide the peek height and the download row's visibility and color, and the shared callback
 * closes the dialog when the sheet is swiped hidden.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ProfileOptionsBottomSheetDialog(
        private val context: Context?,
        private val listener: ProfileOptionsBottomSheetDialogListener?,
        private val isShareTranscriptSheet: Boolean,
        private val isUserTranscriptLdEnabled: Boolean,
        private val isUserTranscriptItemEnabled: Boolean?
) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Closes the dialog once the sheet reaches STATE_HIDDEN and ignores slides.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Needs context to be an Activity and the view to sit in the dialog's CoordinatorLayout sheet
     * container; both casts throw otherwise.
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
        bottomSheetView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        val display = (context as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val resources = (context).resources
        // A share sheet, or a sheet with the download row shown, peeks 120dp, and any other sheet
        // peeks 60dp. For example, an options sheet with isUserTranscriptLdEnabled false peeks
        // 60dp, while a share sheet peeks 120dp whatever the other flags are.
        val peekHeight = if(isUserTranscriptLdEnabled || isShareTranscriptSheet){
            resources?.getDimension(R.dimen.dimen_120dp)
        } else {
            resources?.getDimension(R.dimen.dimen_60dp)
        }
        if (peekHeight != null) {
            this.behavior?.peekHeight = peekHeight.toInt()
        }
        val params: CoordinatorLayout.LayoutParams = (bottomSheetView.parent as View)
                .layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(bottomSheetCallback)
        // Sets the container height to the display height in pixels, so the sheet can expand to
        // full screen above its peek height.
        params.height = height
        (bottomSheetView.parent as View).layoutParams = params
    }

    /**
     * Handlers only call the listener, which may be null, and a tap does not dismiss the sheet.
     */
    private fun onOpenTranscriptClicked(dialog: ProfileOptionsBottomSheetDialog, v: View) {
        dialog.listener?.onClickOpenTranscript()
    }

    private fun onShareTranscriptClicked(dialog: ProfileOptionsBottomSheetDialog, v: View) {
        dialog.listener?.onClickShareTranscript()
    }

    private fun onEditProfileClicked(dialog: ProfileOptionsBottomSheetDialog, v: View) {
        dialog.listener?.onClickEditProfile()
    }

    private fun onDownloadTranscriptClicked(dialog: ProfileOptionsBottomSheetDialog, v: View) {
        dialog.listener?.onClickDownloadTranscript()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        // The two layouts hold different rows, so the view ids looked up below must match the
        // layout picked here.
        val resId = if(isShareTranscriptSheet){
            R.layout.profile_transcript_share_bottom_sheet_layout
        } else {
            R.layout.profile_options_bottom_sheet_layout
        }
        val bottomSheetView = View.inflate(context, resId, null)

        if(isShareTranscriptSheet){
            val tvOpenTranscript = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_openTranscript)
            tvOpenTranscript.setOnClickListener { v -> onOpenTranscriptClicked(this, v) }
            val tvShareTranscript = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_shareTranscript)
            tvShareTranscript.setOnClickListener { v -> onShareTranscriptClicked(this, v) }
        } else {
            val tvEditProfile = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_editProfile)
            tvEditProfile.setOnClickListener { v -> onEditProfileClicked(this, v) }
            val tvDownloadTranscript = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_downloadTranscript)
            val viewDownloadTranscriptDivider = bottomSheetView.findViewById<View>(R.id.view_profileBottomSheet_downloadTranscriptDivider)
            // The row's visibility follows the LD flag and its divider follows with it; the item
            // flag only changes the text color.
            if(isUserTranscriptLdEnabled){
                // With a null context the color stays as the layout set it, though context!! below
                // then throws.
                context?.let { context ->
                    val colorRes = if(isUserTranscriptItemEnabled == true){
                        R.color.text_primary_v2
                    } else {
                        R.color.grey
                    }
                    tvDownloadTranscript.setTextColor(ContextCompat.getColor(context, colorRes))
                }
                tvDownloadTranscript.visibility = View.VISIBLE
                viewDownloadTranscriptDivider.visibility = View.VISIBLE
            } else {
                tvDownloadTranscript.visibility = View.GONE
                viewDownloadTranscriptDivider.visibility = View.GONE
            }
            // Attached even when the row is grey, so a tap on a greyed row still reaches
            // onClickDownloadTranscript.
            tvDownloadTranscript.setOnClickListener { v -> onDownloadTranscriptClicked(this, v) }
        }

        // Each call makes a new dialog and overwrites the field, so dismiss() reaches only the
        // latest one.
        dialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        dialog?.setContentView(bottomSheetView)
        dialog?.window?.findViewById<FrameLayout>(com.galvatro.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        configureBottomSheet(bottomSheetView)
        dialog?.show()
    }

    interface ProfileOptionsBottomSheetDialogListener {
        fun onClickEditProfile()
        fun onClickDownloadTranscript()
        fun onClickOpenTranscript()
        fun onClickShareTranscript()
    }
}
