/*
 * Shows a bottom sheet for adding a new remark to a project submission or editing an existing one.
 * show() inflates the layout and fills in the text when editing. It keeps a live count of
 * characters left out of 150 and enables the post button only while there is text. Posting
 * non-empty text hands it to the listener together with the edit flag, submission, view holder and
 * position; posting empty text dismisses the sheet and asks the listener to show a message.
 * configureBottomSheet sizes the sheet to the screen height with a 300dp peek and dismisses the
 * dialog when the sheet is dragged to hidden.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectSubmissions
import com.galvatro.feature.projectDetailV2.adapter.ProjectViewSubmissionsAdapter
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * Although context is declared nullable, show() and configureBottomSheet dereference it with !!
 * and cast it to Activity, so it must be a non-null Activity.
 */
class AddAndEditRemarkBottomSheetDialog(
    private val context: Context?, private val organization: Organization?, private val primaryColor: Int,
    private var remark: String?, private var isEditReq: Boolean, private var submissionItem: ProjectSubmissions,
    private var viewHolder: ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder, private var itemPosition: Int,
    private val listener: AddAndEditRemarkBottomSheetDialogListener?
) {
    /**
     * This stays null until show() runs, so calling dismiss() before that has no effect.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * configureBottomSheet registers this callback; dismissing on STATE_HIDDEN closes the dialog
     * when the user swipes the sheet away.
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

    fun show() {
        val bottomSheetView: View =
            View.inflate(context, R.layout.add_update_bottom_sheet_layout, null)
        val cancel_button = bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
        cancel_button.setOnClickListener { view: View? -> bottomSheetDialog?.dismiss() }
        val edit_text_remark = bottomSheetView.findViewById<AppCompatEditText>(R.id.et_remark)
        val commonFilter_heading =
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
        val remark_count = bottomSheetView.findViewById<AppCompatTextView>(R.id.remark_count)
        val materialButton_post = bottomSheetView.findViewById<MaterialButton>(R.id.materialButton_post_addRemark)
        materialButton_post.strokeColor = ColorStateList.valueOf(primaryColor)
        materialButton_post.setTextColor(ColorStateList.valueOf(Color.WHITE))
        materialButton_post.setBackgroundTintList(ColorStateList.valueOf(primaryColor))
        // The 1dp dimension is truncated to whole pixels, so 2.75 becomes 2.
        materialButton_post.setStrokeWidth(context?.resources?.getDimension(R.dimen.dimen_1dp)?.toInt()!!)

        // In edit mode the heading and button show the edit label, and the counter starts at the
        // remaining length: a 40-character remark shows 110. In add mode the counter keeps the
        // layout's own text.
        if (isEditReq) {
            materialButton_post.setText(context?.getString(R.string.edit_remark_label))
            commonFilter_heading.setText(context?.getString(R.string.edit_remark_label))
            // The text is set before the watcher is attached, so filling it in does not trigger
            // the max-length message.
            edit_text_remark.setText(remark)
            val number = 150 - edit_text_remark.text.toString().length
            remark_count.setText(number.toString())
        }
        edit_text_remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val temp = s.toString()
                // The length filter caps input at 150, so the message fires on every change that
                // leaves the text at exactly 150 characters.
                if (PresentationUtility.hasText(temp) && temp.length >= 150){
                    if (listener != null){
                        val msg = context?.let {
                            // With a null context the listener still receives an empty string.
                            context.getString(R.string.max_char_allow_for_remark) ?: ""
                        }.orEmpty()
                        listener.showMessage(msg)
                    }
                }
                // The counter shows the characters left: 12 typed gives 138, and empty text resets
                // it to 150.
                if (s.isNotEmpty()) {
                    remark_count.text = (150 - s.length).toString()
                } else {
                    remark_count.text = "150"
                }
                // The button is restyled on every change, enabled with the primary color while
                // there is text and greyed out and disabled when there is none.
                materialButton_post.applyButtonStyle(
                    s.toString().length > 0,
                    primaryColor = primaryColor,
                    materialButton = materialButton_post,
                    context = context
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The filter caps both typed and pasted input at 150 characters, so while typing the
        // counter stays at zero or above.
        edit_text_remark.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        materialButton_post.setOnClickListener { view1: View? ->
            if (edit_text_remark.text.isNullOrEmpty()) {
                bottomSheetDialog?.dismiss()
                context?.getString(R.string.tele_empty_message)?.let { listener?.showMessage(it) }
            } else {
                // The view holder and position are passed back so the caller can update that row
                // after handling the remark.
                listener?.onRemarkSubmitted(
                    edit_text_remark.text.toString(), isEditReq, submissionItem,
                    viewHolder, itemPosition
                )
                bottomSheetDialog?.dismiss()
            }
        }

        // The string form of the (possibly null) emptiness flag is never empty, so the button starts enabled
        materialButton_post.applyButtonStyle(
            (edit_text_remark.text?.let { it.length > 0 }).toString().length > 0,
            primaryColor = primaryColor,
            materialButton = materialButton_post,
            context = context
        )

        bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(bottomSheetView)
        val window = bottomSheetDialog?.window
        if (window != null){
            // design_bottom_sheet is the Material container frame that holds the content, and it
            // gets the rounded-corner background here.
            val parent = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            parent.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // This must run after setContentView, because before that the inflated view has no parent
        // and the parent casts inside would throw.
        configureBottomSheet(bottomSheetView)
        bottomSheetDialog?.show()
    }

    private fun MaterialButton.applyButtonStyle(
        isEnable: Boolean, primaryColor: Int, materialButton: MaterialButton,
        context: Context?
    ) {
        // In the enabled style the primary color is used for stroke and fill; in the disabled
        // style the stroke uses the border color at 1 px and the fill uses the secondary color.
        // Each branch also sets isEnabled.
        if (isEnable) {
            materialButton.strokeColor = ColorStateList.valueOf(primaryColor)
            materialButton.setTextColor(context?.let {
                contextPrams -> ContextCompat.getColorStateList(contextPrams, R.color.theme_default_btn_text_color)
            })
            materialButton.setBackgroundTintList(ColorStateList.valueOf(primaryColor))
            materialButton.isEnabled = true
        } else {
            // The disabled branch dereferences context with !!, so it needs a non-null context.
            materialButton.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.border_color))
            materialButton.setStrokeWidth(1)
            materialButton.setTextColor(context?.let {
                    contextPrams -> ContextCompat.getColorStateList(contextPrams, R.color.theme_default_btn_text_color)
            })
            materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context!!,R.color.themeDefaultSecondaryColor)))
            materialButton.isEnabled = false
        }
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    private fun configureBottomSheet(bottomSheetView: View) {
        val parent = bottomSheetView
            .parent as View
        val params = (parent
            .layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val mView = bottomSheetView
            .parent as View
        mView.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(mView)
        bottomSheetView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(
            displayMetrics
        )
        val screenHeight = displayMetrics.heightPixels
        // The peek height is 300dp converted to pixels; at density 3 that gives 900 px.
        val peekHeight = context.resources?.getDimension(R.dimen.dimen_300dp)
        if (peekHeight != null) {
            bottomSheetBehavior?.setPeekHeight(peekHeight.toInt())
        }
        val behavior1 = params.behavior
        if (behavior1 is BottomSheetBehavior<*>) {
            behavior1.setBottomSheetCallback(bottomSheetCallback)
        }
        // Setting the height to the full screen lets the sheet expand to the whole display while
        // it first peeks at 300dp.
        params.height = screenHeight
        mView.setLayoutParams(params)
    }

    interface AddAndEditRemarkBottomSheetDialogListener {
        /**
         * This is called only with non-empty text, just before the sheet is dismissed.
         */
        fun onRemarkSubmitted(
            remark: String, isEditReq: Boolean, it: ProjectSubmissions,
            viewHolder: ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder, itemPosition: Int
        )

        /**
         * It receives both the max-length warning and the empty-remark message.
         */
        fun showMessage(msg: String?)
    }
}
