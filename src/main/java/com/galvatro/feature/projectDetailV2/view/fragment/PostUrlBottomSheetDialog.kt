/*
 * Shows a bottom sheet where the user types a URL, and passes it to the listener only once it has
 * been stripped of whitespace and accepted by PresentationUtility.isWebUrl. showDialog inflates
 * the layout, fills in any existing submission URL, and wires the cancel, text-watch and submit
 * handlers. It then builds the BottomSheetDialog and sets its content, and only after that calls
 * configureBottomSheet. That order matters because configureBottomSheet reads the sheet container
 * that setContentView wraps around the view. The swipe callback and dismiss both close the same
 * dialog instance.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class PostUrlBottomSheetDialog(
    private val context: Context?,
    private val organization: Organization?,
    private val primaryColor: Int,
    private var submissionDetails: ProjectSubmissionDetails?,
    private val listener: PostUrlBottomSheetDialogListener?
) {
    /**
     * Replaced on every showDialog call; until the first call, dismiss does nothing.
     */
    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Bottomsheet callback for handling swiping gesture
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Swiping the sheet fully down reaches STATE_HIDDEN, so the whole dialog is dismissed
            // rather than left open with no visible sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Needs rootView already attached by setContentView: its parent must be the sheet container
     * with CoordinatorLayout params, or the casts fail.
     */
    private fun configureBottomSheet(rootView: View) { // for swipeable
        val bottomSheetOuter: View = rootView.parent as View
        val layoutParams: CoordinatorLayout.LayoutParams =
            bottomSheetOuter.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
        }
        val layout: View = rootView.parent as View
        layout.setFitsSystemWindows(true)
        // BottomSheetBehavior.from throws if the container's params carry no BottomSheetBehavior.
        this.behavior = BottomSheetBehavior.from(layout)
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // The sheet is stretched to the full screen height
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight: Int = displayMetrics.heightPixels

        // The collapsed peek height comes from dimen_300dp in pixels, truncated to Int.
        context.resources?.getDimension(R.dimen.dimen_300dp)?.let {
            this.behavior?.setPeekHeight(it.toInt())
        }
        layoutParams.behavior?.let {
            if (it is BottomSheetBehavior<*>) {
                it.setBottomSheetCallback(bottomSheetCallback)
            }
        }
        // Full display height in pixels, reassigned on the next line so the container picks up the
        // changed params.
        layoutParams.height = screenHeight
        layout.layoutParams = layoutParams
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun showDialog() {
        val view: View =
            View.inflate(context, R.layout.post_upload_url_bottom_sheet_layout, null)
        val tvCancel: AppCompatTextView = view.findViewById(R.id.tv_commonFilter_cancel)

        // Cancel closes the sheet without calling the listener.
        tvCancel.setOnClickListener { _ ->
            dialog?.dismiss()
        }

        val etUrl : AppCompatEditText = view.findViewById(R.id.et_url)
        // Prefills the field with the current submission URL, if there is one.
        submissionDetails?.run {
            submissionUrl?.let { etUrl.setText(it) }
        }
        val urlError : AppCompatTextView = view.findViewById(R.id.url_error)
        etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The error only hides once the field is non-empty; typing never re-shows it, only a
            // failed submit does.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (length > 0)
                    urlError.hideView()
                }
            }
        })
        val addContainer: MaterialButton = view.findViewById(R.id.materialButton_post_addSubmission)
        addContainer.let {
            // The button is always enabled and styled with primaryColor for border and fill and
            // white text; the stroke width lookup throws if context is null.
            it.isEnabled = true
            it.strokeColor = ColorStateList.valueOf(primaryColor)
            it.setTextColor(ColorStateList.valueOf(Color.WHITE))
            it.backgroundTintList = ColorStateList.valueOf(primaryColor)
            it.strokeWidth =
                context?.resources?.getDimension(R.dimen.dimen_1dp)?.toInt()!!
        }

        addContainer.setOnClickListener { v: View? ->
            if (!etUrl.text.isNullOrEmpty()) {
                val text = etUrl.text.toString().trim { it <= ' ' }.replace("\\s".toRegex(), "")
                // The dialog closes only on a valid URL; otherwise the error label is shown and
                // the sheet stays open for correction.
                if (PresentationUtility.isWebUrl(text)) {
                    listener?.onUrlSubmitted(text)
                    dialog?.dismiss()
                } else {
                    urlError.showView()
                }
            } else {
                urlError.showView()
            }
        }
        // Throws if the context passed in was null.
        dialog = BottomSheetDialog(
            context!!,
            R.style.MLPBottomSheetDialog
        )
        dialog?.setContentView(view)
        // design_bottom_sheet is the material library's sheet container; its background is
        // replaced with a rounded-corner drawable.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(
            R.drawable.share_assign_bottom_sheet_rounded_corner
        )
        configureBottomSheet(view)
        dialog?.show()
    }

    interface PostUrlBottomSheetDialogListener {
        /**
         * Receives the whitespace-stripped, validated URL.
         */
        fun onUrlSubmitted(url : String)
        fun onUrlEdited(url: String)
    }
}
