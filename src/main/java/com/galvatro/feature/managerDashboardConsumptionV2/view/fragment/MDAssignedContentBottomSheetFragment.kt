/*
 * Shows the details of one assigned learning item in a bottom sheet: its title, who assigned it,
 * the assignment date, the completion percentage and a due date coloured by urgency. Callers pass
 * data through newInstance. It stores the user, organization, item and listener in companion
 * fields that every instance shares, not in fragment arguments. setupDialog inflates the layout,
 * binds views and resources with ButterKnife and sizes the sheet. onActivityCreated then resolves
 * the organization colour and fills the views it bound. Tapping send reminder calls the listener
 * and closes the dialog.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class MDAssignedContentBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Text colour for a due date that is neither past nor matched by the within-week check.
     */
    @BindColor(R.color.assignment_due_date_color)
    @JvmField
    var mDueDateColor: Int = 0
    @BindColor(R.color.assignment_overdue_color)
    @JvmField
    var mOverDueParColor: Int = 0
    @BindColor(R.color.assignment_overdue_close_color)
    @JvmField
    var mOverDueCloseColor: Int = 0
    /**
     * Shown in place of the due date when the item has none.
     */
    @BindString(R.string.promotion_course_data_not_available)
    lateinit var mNAString: String
    /**
     * Appended directly after the completion number, so 40 becomes "40" followed by this string.
     */
    @BindString(R.string.top_percentage_text)
    lateinit var mBindPercentage: String
    @BindView(R.id.tv_assignedContentBottomSheet_skillTitle)
    lateinit var mCardTitleTv: AppCompatTextView
    @BindView(R.id.tv_assignedContentBottomSheet_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView
    @BindView(R.id.tv_assignedContentBottomSheet_assignedOnValue)
    lateinit var mAssignedOnValueTv: AppCompatTextView
    @BindView(R.id.tv_assignedContentBottomSheet_statusValue)
    lateinit var mStatusValueTv: AppCompatTextView
    @BindView(R.id.tv_assignedContentBottomSheet_lastSeenValue)
    lateinit var mLastSeenValueTV: AppCompatTextView
    @BindView(R.id.tv_assignedContentBottomSheet_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView
    @BindView(R.id.iv_assignedContentBottomSheet_dueDateImage)
    lateinit var mDueDateImageView: AppCompatImageView
    @BindDrawable(R.drawable.ic_assignment_due_date_close_drawable)
    lateinit var mDueDateCloseDrawable: Drawable
    @BindDrawable(R.drawable.ic_assignment_due_date_par_drawable)
    lateinit var mDueDateParDrawable: Drawable
    @BindDrawable(R.drawable.ic_assignment_due_date_drawable)
    lateinit var mDueDateDrawable: Drawable
    @BindView(R.id.btn_assignedContentBottomSheet_sendReminder)
    lateinit var mBtnSendReminder: AppCompatButton
    /**
     * Pixel size taken from the dimension resource and used as the collapsed peek height.
     */
    @BindDimen(R.dimen.dimen_350dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    /**
     * Kept from setupDialog so dismissDialog can close the same dialog later.
     */
    private var dialog: Dialog? = null
    private var statusColor: Int = 0
    private var context: Context? = null

    private var unbinder: Unbinder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var isSetUp: Boolean = false

    private fun initState() {
    }

    /**
     * Swiping the sheet fully hidden dismisses the fragment, so no hidden sheet is left behind.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Does nothing to the text views when no item was set. It fills the fields and then picks one
     * of three due-date styles, or the not-available style.
     */
    private fun populateViews() {

        assignedLearningMatrix?.let { matrix ->
            mCardTitleTv.text = matrix.cardTitle
            mAssignedByValueTv.text = matrix.assignedBy
            mAssignedOnValueTv.text = matrix.assignedOn
            mStatusValueTv.text = matrix.completionPercentage.toString() + mBindPercentage
            // Replaces the raw assignedOn text set above with the formatted date, which is what
            // stays on screen.
            mAssignedOnValueTv.text = DateTimeUtil.formatCourseDate(matrix.assignedOn, null, true)
            // Branch order matters: the past-date check runs first. A date both checks accept gets
            // the overdue colour and drawable, not the close one.
            if (isNotNullOrEmpty(matrix.dueAt)) {
                mDueDateValueTv.text = DateTimeUtil.formatCourseDate(matrix.dueAt, null, true)
                when {
                    matrix.dueAt?.let {
                        // The due string is checked as a past date using the MM-dd-yyyy pattern.
                        DateTimeUtil.isPastDateTime(
                            it,
                            "MM-dd-yyyy"
                        )
                    } == true -> {
                        mDueDateValueTv.setTextColor(mOverDueParColor)
                        showView(mDueDateImageView)
                        mDueDateImageView.background = mDueDateParDrawable
                    }
                    // Reached only when the due date is not past. A true result here selects the
                    // close-colour style.
                    matrix.dueAt?.let { DateTimeUtil.isRegisteredWithinWeek(it) } == true -> {
                        mDueDateValueTv.setTextColor(mOverDueCloseColor)
                        showView(mDueDateImageView)
                        mDueDateImageView.background = mDueDateCloseDrawable
                    }
                    else -> {
                        mDueDateValueTv.setTextColor(mDueDateColor)
                        showView(mDueDateImageView)
                        mDueDateImageView.background = mDueDateDrawable
                    }
                }
            } else {
                // No due date: the not-available text uses the overdue colour and the icon is
                // hidden instead of styled.
                mDueDateValueTv.text = mNAString
                mDueDateValueTv.setTextColor(mOverDueParColor)
                hideView(mDueDateImageView)
            }
        }


        // With no listener registered, a tap does nothing and the sheet stays open. Otherwise the
        // reminder callback runs before the dialog closes.
        mBtnSendReminder?.setOnClickListener { view ->
            bottomSheetDialogListener?.let {
                it.onClickSendReminder()
                dismissDialog()
            }
        }
    }

    /**
     * Turns the organization's primary colour string into an int. When no organization is set, id
     * 0 is passed. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun applyOrganizationColor() {
        statusColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context, organization?.id ?: 0
            )
        )
    }


    /**
     * Closes the dialog captured in setupDialog only while it is showing, so a repeat call or a
     * call before setup is a no-op.
     */
    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Runs after setupDialog has bound the views, so populateViews can write to them. The colour
     * is resolved before the views are filled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initState()
        applyOrganizationColor()
        populateViews()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(context, R.layout.layout_manager_dashboard_assigned_content_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        val window = dialog.window
        if (window != null) {
            // The material sheet container in the dialog window gets the rounded-corner
            // background.
            val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The content view's parent is the sheet container. Its CoordinatorLayout params hold the
        // BottomSheetBehavior that the hide callback attaches to.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val view = contentView.parent as View
        view.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Reads the full screen height from the host. This cast requires the fragment's context to
        // be an Activity.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet container is made as tall as the display, so it can expand to full height. It
        // first shows at the peek height set above.
        params.height = displayHeight
        view.layoutParams = params
    }

    /**
     * Implemented by the caller to handle the send reminder tap.
     */
    interface BottomSheetDialogListener {
        fun onClickSendReminder()
    }

    companion object {
        /**
         * The returned fragment holds no data of its own. Each call overwrites the shared
         * companion fields, which also changes what any other instance reads.
         */
        @JvmStatic
        fun newInstance(
            user: User?,
            organization: Organization?,
            assignedLearningMatrix: AssignedLearningMatrix?,
            listener: BottomSheetDialogListener

        ): MDAssignedContentBottomSheetFragment {
            val fragment = MDAssignedContentBottomSheetFragment()
            this.user = user
            this.organization = organization
            this.assignedLearningMatrix = assignedLearningMatrix
            this.bottomSheetDialogListener = listener
            return fragment
        }

        // Shared by all instances; set by newInstance before the sheet is shown
        private var user: User? = null
        /**
         * Read by applyOrganizationColor for the organization id.
         */
        private var organization: Organization? = null
        /**
         * Read by populateViews. When null, the detail fields are left as laid out.
         */
        private var assignedLearningMatrix: AssignedLearningMatrix? = null
        /**
         * Read when send reminder is tapped.
         */
        private var bottomSheetDialogListener: BottomSheetDialogListener? = null
    }
}
