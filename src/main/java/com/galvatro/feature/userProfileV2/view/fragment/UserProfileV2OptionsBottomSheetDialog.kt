/*
 * Shows a bottom-sheet menu of profile actions and passes each tap to a listener supplied by the
 * caller. showDialog picks one of two layouts from mIsShareTranscriptSheet and attaches click
 * listeners to that layout's rows, each routed through a private handler. It then builds the
 * BottomSheetDialog, gives its container a rounded background and runs setupBottomSheet, which
 * only works once the layout is inside the dialog. The handlers only call the matching listener
 * method and leave the sheet open. The shared bottomSheetCallback closes the dialog when the sheet
 * is dragged to the hidden state.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * mContext must be a non-null Activity by the time showDialog runs, because it is force-unwrapped
 * and cast there. A null mIsUserTranscriptItemEnabled colours the download row the same way as
 * false.
 */
class UserProfileV2OptionsBottomSheetDialog(
    private val mContext: Context?,
    private val mBottomSheetListener: ProfileOptionsBottomSheetDialogListener?,
    private val mIsShareTranscriptSheet:Boolean,
    private val mIsUserTranscriptLDEnabled:Boolean,
    private val mIsUserTranscriptItemEnabled:Boolean?
) {
    /**
     * Assigned in setupBottomSheet and used there to set the peek height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Only STATE_HIDDEN is acted on, so swiping the sheet fully away dismisses the dialog; other
     * states and sliding are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismissDialog()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * set up the bottomSheet
     */
    private fun setupBottomSheet(view: View) {
        // The parent is the container that BottomSheetDialog wraps the content in, so it only
        // exists after setContentView. The cast throws if that parent's layout params are not
        // CoordinatorLayout params.
        val params: CoordinatorLayout.LayoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        with((view.parent as View)) {
            fitsSystemWindows = true
            bottomSheetBehavior = BottomSheetBehavior.from(this)
            view.measure(
                0,
                0
            )
            val displayMetrics = DisplayMetrics()
            // Throws ClassCastException if mContext is not an Activity; the Activity supplies both
            // the display metrics and the resources.
            val resolutionActivity = mContext as Activity
            resolutionActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val resources = resolutionActivity.resources
            // The default peek height is dimen_220dp. Only the profile menu with the transcript
            // flag off uses the smaller dimen_60dp; for example, mIsShareTranscriptSheet=false and
            // mIsUserTranscriptLDEnabled=false gives dimen_60dp.
            var viewHeight = resources?.getDimension(R.dimen.dimen_220dp)
            if (!mIsUserTranscriptLDEnabled && !mIsShareTranscriptSheet){
                val userTranscriptHeight = resources?.getDimension(R.dimen.dimen_60dp)
                viewHeight = userTranscriptHeight
            }
            // getDimension returns pixels as a Float, and toInt drops the fraction.
            viewHeight?.let { bottomSheetBehavior?.setPeekHeight(it.toInt()) }
            if (params.behavior is BottomSheetBehavior<*>) {
                (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
                    bottomSheetCallback
                )
            }
            // Sizes the container to the full display height in pixels, so the sheet can expand
            // past its peek height.
            params.height = screenHeight
            layoutParams = params
        }
    }

    /**
     * This method is used to do the click events related to open transcript
     * @param view is the open transcript option
     */
    private fun onOpenTranscriptClick(dialog: UserProfileV2OptionsBottomSheetDialog, view: View) {
        // Each handler does nothing when no listener was given; the view argument is not used.
        dialog.mBottomSheetListener?.onClickOpenTranscript()
    }

    /**
     * This method is used to do the click events related to share transcript
     * @param view is the share option
     */
    private fun onShareTranscriptClick(dialog: UserProfileV2OptionsBottomSheetDialog, view: View) {
        dialog.mBottomSheetListener?.onClickShareTranscript()
    }

    /**
     * This method is used to do the click events related to edit profile
     * @param view is the Edit profile option
     */
    private fun onEditProfileClick(dialog: UserProfileV2OptionsBottomSheetDialog, view: View) {
        dialog.mBottomSheetListener?.onClickEditProfile()
    }

    /**
     * This method is used to do the click events related to view public profile
     * @param view is the view public profile option
     */
    private fun onViewPublicProfileClick(
        dialog: UserProfileV2OptionsBottomSheetDialog,
        view: View
    ) {
        dialog.mBottomSheetListener?.onClickViewPublicProfile()
    }

    /**
     * This method is used to do the click events related to download transcript
     * @param view is the download transcript option
     */
    private fun onDownloadTranscriptClick(
        dialog: UserProfileV2OptionsBottomSheetDialog,
        view: View
    ) {
        dialog.mBottomSheetListener?.onClickDownloadTranscript()
    }

    /**
     * Dismiss the dialog
     */
    fun dismissDialog() {
        // Does nothing until showDialog has created the dialog.
        bottomSheetDialog?.dismiss()
    }

    /**
     * show dialog layout
     */
    fun showDialog() {
        // The share sheet shows open and share transcript rows; otherwise the profile menu shows
        // edit, view and download rows.
        val layout: View = when(mIsShareTranscriptSheet){
            true -> {
                View.inflate(
                    mContext,
                    R.layout.profile_transcript_share_bottom_sheet_layout,
                    null
                )
            }
            else -> {
                View.inflate(mContext, R.layout.user_profile_v2_options_bottom_sheet_layout, null)
            }
        }


        // Ids are looked up only in the branch that matches the inflated layout, so each lookup
        // targets a row of that layout.
        if(mIsShareTranscriptSheet) {
            layout.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_openTranscript)
                .setOnClickListener { view: View -> onOpenTranscriptClick(this, view) }
            layout.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_shareTranscript)
                .setOnClickListener { view: View -> onShareTranscriptClick(this, view) }
        }  else {
            layout.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_editProfile)
                .setOnClickListener { view: View -> onEditProfileClick(this, view) }

            layout.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_viewProfile)
                .setOnClickListener { view: View -> onViewPublicProfileClick(this, view) }

            val userTranscriptView = layout.findViewById<AppCompatTextView>(R.id.tv_profileBottomSheet_downloadTranscript)
            // With the flag on, the row is shown in text_primary_v2 when the item flag is true,
            // and grey when it is false or null. With the flag off, the row is hidden.
            if(mIsUserTranscriptLDEnabled){
                mContext?.let {
                    userTranscriptView.setTextColor(ContextCompat.getColor(it,
                        when(mIsUserTranscriptItemEnabled){
                            true->R.color.text_primary_v2
                            else->R.color.grey
                        }
                    ))
                }
                userTranscriptView.visibility = View.VISIBLE
            } else{
                userTranscriptView.visibility = View.GONE
            }
            // The listener is attached in every case, so a grey row still calls
            // onClickDownloadTranscript.
            userTranscriptView.setOnClickListener { view: View -> onDownloadTranscriptClick(this, view) }
        }

        // Throws NullPointerException if mContext is null, even though earlier steps tolerate a
        // null context.
        bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(layout)
        val window: Window? = bottomSheetDialog?.window
        if (window != null) {
            // design_bottom_sheet is the Material container id; its default background is replaced
            // by the rounded-corner drawable.
            val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // Must follow setContentView, because setupBottomSheet reads the layout's parent.
        setupBottomSheet(layout)
        bottomSheetDialog?.show()
    }

    /**
     * Has one callback per menu row; which callbacks can fire depends on the layout chosen in
     * showDialog.
     */
    interface ProfileOptionsBottomSheetDialogListener {
        fun onClickOpenTranscript()
        fun onClickShareTranscript()
        fun onClickEditProfile()
        fun onClickViewPublicProfile()
        fun onClickDownloadTranscript()
    }
}
