/*
 * Shows a bottom sheet where a manager types a reminder message and, unless in single mode, picks
 * reporting users from a list so a reminder can be sent for their learning assignments. A caller
 * creates the sheet through newInstance and attaches a SendReminderListener. It then passes
 * reporter users with setReporterData, followed by assignment data with loadManagerMatrix, which
 * matches assignments to users and fills the list. setupDialog inflates and binds the layout,
 * sizes the sheet to the screen and runs setupUI, which builds the adapter and styles the tabs
 * with the organization colour computed in onCreate. Pressing done checks the message and
 * selection, maps the selected user ids to assignment ids and hands a SendReminderParameter to the
 * listener.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SendReminderBottomSheetViewAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.view.activity.ManagerDashBoardConsumptionV2Activity
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import java.util.ArrayList

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The annotated views and resources below are filled by ButterKnife.bind in setupDialog, so they
 * must not be read before that call; reading a lateinit one earlier throws.
 */
class SendReminderV2BottomSheetFragment : BottomSheetDialogFragment() {
    @BindString(R.string.tele_empty_message)
    lateinit var mEmptyFieldLabel: String

    @BindString(R.string.search_label_no_users)
    lateinit var mNoUsersLabel: String

    @BindDimen(R.dimen.dimen_350dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.done_action_button)
    lateinit var mDoneButton: MaterialButton

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mUnSelectedColor: Int = 0

    @BindString(R.string.send_reminder_label)
    lateinit var mSendReminderLabel: String

    @BindView(R.id.send_reminder_message)
    lateinit var mSendReminderMessage: AppCompatEditText

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.lav_empty_view_icon)
    lateinit var mLavEmptyViewIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTopBarTitle: AppCompatTextView

    @BindView(R.id.message_title)
    lateinit var mSendMessageTitle: AppCompatTextView

    @BindView(R.id.tabName_not_started)
    lateinit var mTabNameNotStarted: AppCompatTextView

    @BindView(R.id.tabName_in_progress)
    lateinit var mTabNameInProgress: AppCompatTextView
    private var unbinder: Unbinder? = null
    /**
     * Assigned in setupDialog. initialize and updateTabStyle read it, and updateTabStyle does
     * nothing while it is null.
     */
    private var context: Context? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var reminderListener: SendReminderListener? = null
    private var loggedInUser: User? = null
    private var adapter: SendReminderBottomSheetViewAdapter? = null
    /**
     * Set only by loadManagerMatrix when it receives a non-empty assignment list. setReporterData
     * resets it to null, so getAssignmentIdsForUsers returns nothing until a matrix is loaded
     * again.
     */
    private var managerMatrix: ManagerDashboardAssignedLearningMatrix? = null
    private var managerAssignment: AssignedLearningMatrix? = null
    private var reporterUsers: ArrayList<User>? = null
    /**
     * setReporterData replaces this with an empty list and loadManagerMatrix appends to it; before
     * the first setReporterData it is null and loadManagerMatrix adds nobody.
     */
    private var notStartedUsers: ArrayList<User>? = null
    private var inProgressUsers: ArrayList<User>? = null
    /**
     * When true, the tabs and list are hidden and the reminder targets the single assignment from
     * setReporterData instead of selected users.
     */
    private var singleMode: Boolean = false
    /**
     * Holds at most one id, the assignmentId of the assignment given to setReporterData. It is
     * used in single mode and as the fallback when the adapter or its selection is missing.
     */
    private var assignmentIds = ArrayList<Int>()
    /**
     * Organization primary colour resolved in onCreate; it tints the progress bar and drives tab
     * fills, borders and text colours.
     */
    private var selectedColor: Int = 0
    private var sheetOpen: Boolean = false
    private var lastCreatedFragment: SendReminderV2BottomSheetFragment? = null

    fun setReminderListener(listener: SendReminderListener?) {
        this.reminderListener = listener
    }

    /**
     * Configures a new fragment, not this one. The user and mode must be written before the new
     * instance's onCreate, which reads loggedInUser to pick the colour. The instance is also kept
     * in lastCreatedFragment.
     */
    fun newInstance(loggedInUser: User?, isSingleMode: Boolean): SendReminderV2BottomSheetFragment? {
        lastCreatedFragment = SendReminderV2BottomSheetFragment().apply {
            this.loggedInUser = loggedInUser
            this.singleMode = isSingleMode
        }
        return lastCreatedFragment
    }

    /**
     * Must be called before loadManagerMatrix. It gives notStartedUsers a fresh empty list for
     * loadManagerMatrix to append to, and it sets reporterUsers, which findUserById searches. It
     * also drops any loaded matrix and recomputes assignmentIds. Outside single mode, the card id
     * goes to the listener's onCardSelected.
     */
    fun setReporterData(reporterList: ArrayList<User>?, managerAssignments: AssignedLearningMatrix?) {
        notStartedUsers = ArrayList()
        managerMatrix = null
        this.managerAssignment = managerAssignments
        this.reporterUsers = reporterList
        this.assignmentIds = getCurrentAssignmentIds()
        if (!singleMode) {
            reminderListener?.onCardSelected(managerAssignment?.cardId?.toString())
        }
    }

    /**
     * Checks every matrix entry against every user id, so the output follows matrix order and
     * skips entries whose assignmentId is null. Example: users [5, 9] with entries (user 9,
     * assignment 40) and (user 5, assignment 12) give [40, 12]. Returns an empty list when no
     * matrix is loaded.
     */
    fun getAssignmentIdsForUsers(users: ArrayList<Int>): ArrayList<Int> {
        val result = ArrayList<Int>()
        managerMatrix?.assignedLearningMatrix?.forEach {
            val assignmentLearning = it ?: return@forEach

            users.forEach user@{ userId ->
                if (userId == assignmentLearning.userId) {
                    result.add(assignmentLearning.assignmentId?.toInt() ?: return@user)
                }
            }
        }
        return result
    }

    /**
     * Only a non-null matrix with a non-empty assignment list is stored. Each assignment whose
     * userId matches a reporter adds that User to notStartedUsers, and the list is then shown. The
     * progress bar is hidden in every case, so the views must already be bound.
     */
    fun loadManagerMatrix(managerDashboardMatrix: ManagerDashboardAssignedLearningMatrix?) {
        managerDashboardMatrix?.let { matrix ->
            matrix.assignedLearningMatrix?.takeIf {
                it.isNotNullOrEmpty()
            }?.let { assignments ->
                managerMatrix = matrix
                assignments.forEach {
                    val assignment = it ?: return@forEach
                    val user = findUserById(assignment.userId) ?: return@forEach
                    // The elvis branch is taken only when notStartedUsers is null, because add
                    // otherwise returns a Boolean.
                    notStartedUsers?.add(user) ?: return@forEach
                }
                showUsers(notStartedUsers)
            }
        }
        mProgressBar.visibility = View.GONE
    }

    /**
     * Returns null for a null id or a missing or empty reporter list. The scan keeps overwriting
     * result, so if several reporters share an id the last one wins.
     */
    fun findUserById(userId: Int?): User? {
        if (userId == null || reporterUsers == null || reporterUsers?.isNotNullOrEmpty() != true)
            return null
        var result: User? = null

        reporterUsers?.forEach { user ->
            if (userId == user.id) {
                result = user
            }
        }
        return result
    }

    /**
     * Moving to STATE_HIDDEN reaches bottomSheetCallback, which dismisses the fragment; peek
     * height is then set to 0. Errors are logged only when EdDataConstant.enableFlag is on.
     */
    fun hideBottomSheet() {
        try {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior?.peekHeight = 0
            sheetOpen = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideBottomSheet ==>> " + e.message)
            }
        }
    }

    /**
     * Runs from setupDialog right after binding, so every bound view exists here. The "not
     * started" tab starts selected. In single mode the tabs, list and progress bar are hidden;
     * otherwise the progress bar stays visible until loadManagerMatrix hides it. Text edits and
     * adapter selection changes both call onSearchTextChanged.
     */
    private fun setupUI() {
        try {
            mProgressBar.visibility = View.VISIBLE
            // SRC_IN replaces the spinner's colours with selectedColor while keeping its shape.
            mProgressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                selectedColor, BlendModeCompat.SRC_IN
            )
            mTvBottomSheetTopBarTitle.text = mSendReminderLabel
            mDoneButton.setTextColor(mWhiteColor)
            updateTabStyle(mTabNameNotStarted, true)
            updateTabStyle(mTabNameInProgress, false)
            if (singleMode) {
                mTabNameNotStarted.visibility = View.GONE
                mTabNameInProgress.visibility = View.GONE
                mRvList.visibility = View.GONE
                mProgressBar.visibility = View.GONE
            } else {
                mTabNameNotStarted.visibility = View.VISIBLE
                mTabNameInProgress.visibility = View.VISIBLE
                mRvList.visibility = View.VISIBLE
                mProgressBar.visibility = View.VISIBLE
            }
            mRvList.layoutManager = WrapContentLinearLayoutManager(context)
            adapter = SendReminderBottomSheetViewAdapter(activity, loggedInUser)
            mRvList.adapter = adapter
            adapter?.listener = adapterListener

            mSendReminderMessage.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        /* no-op*/
                    }

                    override fun onTextChanged(stxt: CharSequence?, start: Int, before: Int, count: Int) {
                        /*no-op*/
                    }

                    override fun afterTextChanged(s: Editable?) {
                        onSearchTextChanged()
                    }
                }
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> " + e.message)
            }
        }
    }

    private fun onSearchTextChanged() {
        adapter?.selectedUsers?.let {
            if (it.isNotNullOrEmpty())
                PresentationUtility.hasText(mSendReminderMessage.text.toString())
        }
    }

    /**
     * Loads the tab background afresh on each call and recolours it. A selected tab gets a
     * selectedColor fill with white text; an unselected tab gets a white fill with selectedColor
     * text. Both get a 1 px selectedColor border. If the drawable is not a GradientDrawable, only
     * the text colour changes.
     */
    private fun updateTabStyle(tabView: AppCompatTextView, isSelect: Boolean) {
        context?.let {
            tabView.background = ContextCompat.getDrawable(
                it, R.drawable.group_custom_tab_background_unselected
            )
            val shape = (tabView.background as? GradientDrawable)?.apply {
                setColor(if (isSelect) selectedColor else Color.WHITE)
            }
            shape?.setStroke(1, selectedColor)
            tabView.setTextColor(
                if (!isSelect) selectedColor else Color.WHITE
            )
        }
    }

    /**
     * True only when the message is non-empty and, outside single mode, the selected user ids map
     * to at least one assignment; in single mode the second part is simply true. Example: message
     * "Hi", selected ids [5] and matrix entry (user 5, assignment 12) give [12], size 1, so true.
     * With no adapter, the result is false.
     */
    private fun canSendReminder(): Boolean {
        return PresentationUtility.isNotEmpty(
            mSendReminderMessage.text.toString()
        ) && if (!singleMode) {
            adapter?.selectedUserIds?.let {
                getAssignmentIdsForUsers(it).size > 0
            } ?: false
        } else singleMode
    }

    private fun sendReminder(assignmentIds: ArrayList<Int>, cardId: String?, message: String?) {
        reminderListener?.onSendReminder(
            createReminderParameter(
                assignmentIds, cardId,
                message
            )
        )
    }

    /**
     * Wraps managerAssignment's assignmentId, converted with toInt, in a one-element list, or
     * returns an empty list when either is null.
     */
    private fun getCurrentAssignmentIds(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            managerAssignment?.let {
                it.assignmentId?.let { it1 -> add(it1.toInt()) }
            }
        }
    }

    /**
     * Casts whatever component the hosting activity exposes through HasComponent. Class.cast
     * throws ClassCastException for another type, which initialize catches.
     */
    private fun <C> getComponent(componentType: Class<C>): C {
        return componentType.cast((activity as HasComponent<*>?)?.getComponent())
    }

    /**
     * Single mode uses the stored assignmentIds; otherwise the ids come from the adapter's
     * selected users through the matrix. If the adapter or its selection is null, assignmentIds is
     * used in either mode.
     */
    private fun getSelectedAssignmentIds(): ArrayList<Int> {
        return adapter?.selectedUserIds?.let {
            if (singleMode) assignmentIds else getAssignmentIdsForUsers(it)
        } ?: assignmentIds
    }

    private fun createReminderParameter(assignmentIds: ArrayList<Int>, cardId: String?, message: String?): SendReminderParameter {
        val sendReminderParameter = SendReminderParameter()
        sendReminderParameter.assignmentIds = assignmentIds
        sendReminderParameter.contentId = cardId
        sendReminderParameter.message = message
        return sendReminderParameter
    }

    /**
     * initialize checks the context field, which setupDialog assigns; while it is null, no
     * injection happens.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
    }

    /**
     * Does nothing when canSendReminder fails. Otherwise it sends the chosen assignment ids, the
     * assignment's card id as a string and the typed message. The sheet stays open.
     */
    @OnClick(R.id.done_action_button)
    fun onBottomSheetDoneClicked() {
        try {
            if (canSendReminder()) {
                sendReminder(
                    getSelectedAssignmentIds(),
                    managerAssignment?.cardId?.toString(), mSendReminderMessage.text.toString()
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetDoneClicked ==>> " + e.message)
            }
        }
    }

    /**
     * Also moves focus to the message field, which the "in progress" handler does not do.
     */
    @OnClick(R.id.tabName_not_started)
    fun onBottomSheetNotStartedTabCLicked() {
        try {
            updateTabStyle(mTabNameNotStarted, true)
            updateTabStyle(mTabNameInProgress, false)
            showUsers(notStartedUsers)
            mSendReminderMessage.requestFocus()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetNotStartedTabCLicked ==>> " + e.message)
            }
        }
    }

    /**
     * When inProgressUsers is null or empty, showUsers swaps the message input for the empty view.
     */
    @OnClick(R.id.tabName_in_progress)
    fun onBottomSheetInProgressTabCLicked() {
        try {
            updateTabStyle(mTabNameNotStarted, false)
            updateTabStyle(mTabNameInProgress, true)
            showUsers(inProgressUsers)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetInProgressTabCLicked ==>> " + e.message)
            }
        }
    }

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    fun onBottomSheetCancel() {
        try {
            hideBottomSheet()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBottomSheetCancel ==>> " + e.message)
            }
        }
    }

    /**
     * Runs before setupDialog, so selectedColor is ready for setupUI. Organization id 0 is used
     * when no user is set, and the resulting colour string goes through Color.parseColor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                this.context,
                loggedInUser?.organizationId ?: 0
            )
        )
    }

    /**
     * Clears sheetOpen when the dialog is cancelled rather than dragged to a hidden state.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sheetOpen = false
    }

    /**
     * Inflates and binds the layout, then reaches the sheet's CoordinatorLayout parent to get its
     * BottomSheetBehavior and attach bottomSheetCallback. Peek height is set to the display height
     * in pixels and the container height to the screen height, so the sheet opens at full height
     * instead of partly collapsed. setupUI runs last because it needs the bound views.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        val dialogView: View = View.inflate(context, R.layout.fragment_send_reminder_v2_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, dialogView)
        sheetOpen = true
        dialog.setContentView(dialogView)
        val window = dialog.window
        if (window != null) {
            val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The inflated view's parent is the sheet frame, and its CoordinatorLayout params carry
        // the behavior.
        val layoutParams =
            ((dialogView.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(
                bottomSheetCallback
            )
        }
        val contentView = dialogView.parent as View
        contentView.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(contentView)
        dialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        bottomSheetBehavior?.peekHeight = displayMetrics.heightPixels
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            ((layoutParams.behavior as BottomSheetBehavior<*>)).setBottomSheetCallback(
                bottomSheetCallback
            )
        }
        layoutParams.height = SystemUtil.getScreenHeight(context as Activity)
        contentView.layoutParams = layoutParams
        setupUI()
    }

    /**
     * A selection change in the adapter runs the same handler as a message edit.
     */
    private val adapterListener: SendReminderBottomSheetViewAdapter.Listener = object : SendReminderBottomSheetViewAdapter.Listener {
        override fun onSelectionChanged() {
            onSearchTextChanged()
        }
    }

    /**
     * Keeps sheetOpen in step with the sheet: expanded sets it, and collapsed or hidden clears it.
     * Reaching hidden, by a drag or through hideBottomSheet, dismisses the fragment.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {}

                BottomSheetBehavior.STATE_EXPANDED -> {
                    sheetOpen = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    sheetOpen = false
                }

                BottomSheetBehavior.STATE_SETTLING -> {
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    this@SendReminderV2BottomSheetFragment.dismiss()
                    sheetOpen = false
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * true means there are users: the message title and field show and the empty view hides. false
     * hides the message input and shows the no-users label with a looping animation.
     */
    private fun updateEmptyState(handle: Boolean) {
        try {
            if (handle) {
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE)
                CommonAdapterMethods.setViewVisibility(mSendMessageTitle, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mSendReminderMessage, View.VISIBLE)
            } else {
                CommonAdapterMethods.setViewVisibility(mSendMessageTitle, View.GONE)
                CommonAdapterMethods.setViewVisibility(mSendReminderMessage, View.GONE)
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
                // String.format gets no arguments here. The label is parsed as HTML, so markup in
                // the string resource is rendered.
                mEmptyViewMessage.text = Html.fromHtml(String.format(mNoUsersLabel))
                mLavEmptyViewIcon.setAnimation(R.raw.no_search_animation)
                mLavEmptyViewIcon.loop(true)
                mLavEmptyViewIcon.playAnimation()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
            }
        }
    }

    /**
     * Injects dependencies only when the context is a ManagerDashBoardConsumptionV2Activity; any
     * other context skips injection. Failures are logged only when enableFlag is set.
     */
    private fun initialize() {
        try {
            if (context is ManagerDashBoardConsumptionV2Activity) {
                getComponent(ManagerDashboardConsumptionV2Component::class.java).inject(this@SendReminderV2BottomSheetFragment)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialize ==>> " + e.message)
            }
        }
    }

    /**
     * Replaces the adapter contents, then switches between the message input and the empty view; a
     * null list counts as empty.
     */
    private fun showUsers(usersList: ArrayList<User>?) {
        adapter?.clearCollection()
        adapter?.setUserCollection(usersList)
        if (usersList == null || usersList.isEmpty()) {
            updateEmptyState(false)
        } else {
            updateEmptyState(true)
        }
    }

    /**
     * onCardSelected has an empty default, so implementers must supply only onSendReminder.
     */
    interface SendReminderListener {

        fun onSendReminder(sendReminderParameter: SendReminderParameter?)

        fun onCardSelected(cardId: String?) {}
    }
}
