/*
 * Drives one share, post or assign screen through the fragment lifecycle: onAttach takes the host
 * as listener, onCreate reads the screen type and the host's card and session data, onCreateView
 * binds the views, and onActivityCreated injects, then builds the quick due dates, the option rows
 * and the priority radios. The three id lists hold the current picks; onOptionSelected seeds the
 * bottom sheet's static group and channel lists from them and onSelectionDone copies all three
 * back, then recomputes whether the host's done button is on. Both submit methods send through the
 * session manager and finish the activity at once, without waiting for the result.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AssignCardItem
import com.galvatro.domain.model.AssignCardParameter
import com.galvatro.domain.model.AssignDateModel
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ShareOption
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.shareassign.ShareActionRequestData
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.feature.shareassign.view.adapter.ShareAssignOptionAdapter
import com.galvatro.service.CardActionService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.snackbar.Snackbar
import de.greenrobot.event.EventBus
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import rx.SingleSubscriber

/**
 * Shares a card with individuals and groups, posts it to channels, or assigns it (to others or to
 * the user), depending on the "screen_type" argument. Each recipient kind is one option row; a row
 * opens ShareAssignBottomSheetFragment to pick recipients. Assigning adds a due date (shared with
 * the option adapter through the companion), a priority and a message. The host's done button calls
 * sendShareAction or submitAssignCard.
 */
class ShareAssignCardFragment : BaseFragment(), ShareAssignOptionAdapter.ShareAssignOptionAdapterListener,
    ShareAssignBottomSheetFragment.OnSelectionDoneListener {

    /**
     * Injected in onActivityCreated; finishScreen reads it, so a submit before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set by the view binding in onCreateView; reading any of these earlier throws.
     */
    lateinit var mCoordinateLayout: CoordinatorLayout
    lateinit var mRvShareOptionList: RecyclerView
    lateinit var mAssignmentTypeContainer: ConstraintLayout
    lateinit var mRadioGroupAssignmentType: RadioGroup
    lateinit var mEtAssignMessage: AppCompatEditText
    lateinit var mRlAssignDescriptionContainer: RelativeLayout
    lateinit var mTvMessageCount: AppCompatTextView
    lateinit var mCBSkipNotifications: AppCompatCheckBox
    lateinit var mProgressBar: ProgressBar

    @JvmField
    var mAssignDescriptionBottomDefaultColor: Int = 0
    @JvmField
    var mDividerColor: Int = 0
    @JvmField
    var mColorTextSecondary: Int = 0
    @JvmField
    var mBorderColor: Int = 0

    /**
     * The label strings double as keys: getSelectedCounts and onOptionClearClicked match the
     * adapter's label against them, ignoring case.
     */
    lateinit var mIndividualsLabel: String
    lateinit var mDirectReportsLabel: String
    lateinit var mGroupsLabel: String
    lateinit var mChannelLabel: String
    lateinit var mDueDateLabel: String
    lateinit var mTodayText: String
    lateinit var mTomorrowText: String
    lateinit var mAssignDescriptionHint: String
    lateinit var mContentPostedOnChannelSuccessMessage: String
    lateinit var mOkayStr: String
    lateinit var mContentPostedSuccessMessage: String
    lateinit var mMandatoryRadioStr: String
    lateinit var mRecommendedRadioStr: String
    lateinit var mOptionalRadioStr: String
    lateinit var mSkipNotify: String

    /**
     * Held from onCreateView to onDestroyView, where it releases the views.
     */
    private var unbinder: Unbinder? = null
    /**
     * Stays null if the host doesn't implement the interface; then card stays null and both submit
     * methods return at once.
     */
    private var listener: ShareCardFragmentListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var sessionManager: SessionManagerService? = null
    private var screenType: String? = null
    /**
     * Null until a radio is checked, or after the check is cleared; otherwise the lower-cased tag
     * of the checked button.
     */
    private var assignmentPriority: String? = null
    private var optionAdapter: ShareAssignOptionAdapter? = null
    /**
     * Each pick list is cleared and refilled from the bottom sheet in onSelectionDone; requests
     * get copies of these lists.
     */
    private val selectedUserIds: MutableList<Int> = ArrayList()
    private val selectedGroupIds: MutableList<Int> = ArrayList()
    private val selectedChannelIds: MutableList<Int> = ArrayList()

    /**
     * The host (ShareAssignCardActivity) supplies the card, user, organization and session manager,
     * and turns its done button on or off.
     */
    interface ShareCardFragmentListener {
        fun setSubmitEnabled(enable: Boolean)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getCard(): Card?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShareCardFragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves screenType null, which setupOptions builds like a share screen
        // and isAssignScreen treats as not assigning.
        screenType = arguments?.getString("screen_type")
        // Read once here, so the host must have its card, user and session manager ready before
        // this fragment's onCreate.
        user = listener?.getUser()
        organization = listener?.getOrganization()
        card = listener?.getCard()
        sessionManager = listener?.getSessionManager()
        // A new screen starts with no due date.
        selectedDueDate = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share_assign_card, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ShareAssignComponent::class.java).injectShareAssignCard(this)
        // Dates are rebuilt before setupOptions creates the adapter, so the rows it offers are
        // current when the adapter is made.
        buildDateOptions()
        setupOptions()
        setupAssignmentType()
        mEtAssignMessage.hint = mAssignDescriptionHint
        mCBSkipNotifications.text = mSkipNotify
        // Sets the counter once for the current text, e.g. "0/500" when the field is empty.
        onTextChangeAssignMessageEditView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bound views; the fragment instance can outlive its view, as on the back
        // stack.
        unbinder?.unbind()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Two screen types count as assigning: the general assign screen and assign-to-me.
     */
    private fun isAssignScreen(): Boolean =
        "assign_card_screen".equals(screenType, ignoreCase = true) || "assign_to_me_screen".equals(screenType, ignoreCase = true)

    /**
     * Today, tomorrow and a week ahead, offered as quick due dates.
     */
    private fun buildDateOptions() {
        // dateOptions is static and shared by every instance, so without clearing a second screen
        // would list six dates.
        dateOptions.clear()
        // Offsets of 0, 1 and 7 days from now; add() carries into month and year, so 7 days from
        // the 28th of a 30-day month gives the 5th of the next.
        for (days in listOf(0, 1, 7)) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, days)
            // Each model keeps the current time of day in dateInMillis; only the label drops it.
            dateOptions.add(AssignDateModel().apply { dateInMillis = calendar.timeInMillis; dateLabel = DateTimeUtil.formatDate(calendar.time, "dd MMM") })
        }
    }

    private fun setupOptions() {
        val options = ArrayList<ShareOption>()
        // The first matching branch wins: a channel screen gets only the channel row, assign-to-me
        // only the due-date row, and every other type, null included, gets individuals and groups,
        // plus a due-date row when assigning.
        when {
            "post_to_channel_screen".equals(screenType, ignoreCase = true) ->
                options.add(option(R.drawable.ic_channel, mChannelLabel))
            "assign_to_me_screen".equals(screenType, ignoreCase = true) ->
                options.add(option(R.drawable.ic_assignment_due_date_drawable, mDueDateLabel))
            else -> {
                options.add(option(R.drawable.ic_user, mIndividualsLabel))
                options.add(option(R.drawable.ic_group, mGroupsLabel))
                if (isAssignScreen()) {
                    options.add(option(R.drawable.ic_assignment_due_date_drawable, mDueDateLabel))
                }
            }
        }
        // requireContext throws if the fragment is no longer attached.
        optionAdapter = ShareAssignOptionAdapter(requireContext(), options, user)
        optionAdapter?.setListener(this)
        mRvShareOptionList.layoutManager = LinearLayoutManager(context)
        mRvShareOptionList.adapter = optionAdapter
    }

    private fun option(imageResource: Int, label: String): ShareOption {
        val option = ShareOption()
        option.imageResource = imageResource
        option.label = label
        return option
    }

    /**
     * The priority and due date belong to assignments only; sharing and posting hide them.
     */
    private fun setupAssignmentType() {
        mAssignmentTypeContainer.visibility = if (isAssignScreen()) View.VISIBLE else View.GONE
        val labels = listOf(mMandatoryRadioStr, mRecommendedRadioStr, mOptionalRadioStr)
        // minOf keeps labels and children in step: a fourth radio child gets no label, and a
        // non-RadioButton child is skipped without shifting the labels of later children.
        for (i in 0 until minOf(labels.size, mRadioGroupAssignmentType.childCount)) {
            val radioButton = mRadioGroupAssignmentType.getChildAt(i) as? RadioButton ?: continue
            radioButton.text = labels[i]
            // The tag carries the label so the change listener can derive the priority from it: a
            // button labelled "Mandatory" yields "mandatory".
            radioButton.tag = labels[i]
        }
        mRadioGroupAssignmentType.setOnCheckedChangeListener { group, checkedId ->
            val selection = group.findViewById<RadioButton>(checkedId)
            // With checkedId -1, as after clearCheck, findViewById returns null and the priority
            // is reset to null.
            assignmentPriority = selection?.tag?.toString()?.lowercase(Locale.US)
        }
    }

    private fun updateSubmitState() {
        // Assign-to-me needs no recipients, so its button stays on; other screens need at least
        // one picked user, group or channel.
        val enable = "assign_to_me_screen".equals(screenType, ignoreCase = true) ||
            selectedUserIds.isNotEmpty() || selectedGroupIds.isNotEmpty() || selectedChannelIds.isNotEmpty()
        listener?.setSubmitEnabled(enable)
    }

    private fun messageText(): String? {
        // Trims characters up to and including space at both ends, so a message of only spaces or
        // newlines becomes null and is left out of the request.
        val text = mEtAssignMessage.text?.toString()?.trim { it <= ' ' }
        return if (text.isNullOrEmpty()) null else text
    }

    fun onTextChangeAssignMessageEditView() {
        val length = mEtAssignMessage.text?.length ?: 0
        // Counts characters against 500, e.g. 42 typed gives "42/500"; the text itself is not
        // capped here.
        mTvMessageCount.text = String.format(Locale.US, "%d/%d", length, MESSAGE_MAX_LENGTH)
    }

    //region ShareAssignOptionAdapterListener

    override fun onOptionSelected(label: String?) {
        // The sheet gets a copy of the user ids, so its changes reach this fragment only through
        // onSelectionDone.
        val sheet = ShareAssignBottomSheetFragment.newInstance(label, screenType, ArrayList(selectedUserIds),
            null, null, card, 0, null, null, null, null)
        // The sheet appends group and channel ids to its shared lists, so they are set here first.
        ShareAssignBottomSheetFragment.getGroupIds()?.let { it.clear(); it.addAll(selectedGroupIds) }
        ShareAssignBottomSheetFragment.getChannelIds()?.let { it.clear(); it.addAll(selectedChannelIds) }
        sheet.setOnSelectionDoneListener(this)
        // Shown on the child fragment manager, so the sheet is tied to this fragment's lifecycle.
        sheet.show(childFragmentManager, ShareAssignBottomSheetFragment::class.java.simpleName)
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the selection;
     * the due-date row and any unknown label get null.
     */
    override fun getSelectedCounts(label: String?): List<Int?>? {
        return when {
            mIndividualsLabel.equals(label, ignoreCase = true) -> selectedUserIds
            mGroupsLabel.equals(label, ignoreCase = true) -> selectedGroupIds
            mChannelLabel.equals(label, ignoreCase = true) -> selectedChannelIds
            else -> null
        }
    }

    override fun onDateSelected(dateModel: AssignDateModel?) {
        selectedDueDate = dateModel
        // The row is found by label, so this works wherever the due-date row sits: first on
        // assign-to-me, third on the assign screen.
        optionAdapter?.selectItemByLabel(mDueDateLabel)
    }

    override fun onDueDateOptionClicked(position: Int) {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance()
            // set(year, month, dayOfMonth) keeps the current time of day, with the 0-based month
            // DatePickerDialog reports; the model gets millis but no label.
            picked.set(year, month, dayOfMonth)
            selectedDueDate = AssignDateModel().apply { dateInMillis = picked.timeInMillis }
            // Selects by the position the adapter passed in rather than by label.
            optionAdapter?.selectItem(position)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // A due date can't lie in the past.
        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.show()
    }

    override fun onSelectionCleared() {
        // Only the due date is cleared; the recipient lists stay as they are.
        selectedDueDate = null
    }

    /**
     * An unmatched label, such as the due-date row's, clears nothing but still refreshes the rows
     * and the button state.
     */
    override fun onOptionClearClicked(label: String?) {
        when {
            mIndividualsLabel.equals(label, ignoreCase = true) -> selectedUserIds.clear()
            mGroupsLabel.equals(label, ignoreCase = true) -> selectedGroupIds.clear()
            mChannelLabel.equals(label, ignoreCase = true) -> selectedChannelIds.clear()
        }
        optionAdapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    //endregion

    //region OnSelectionDoneListener

    override val currentUser: User?
        get() = user

    /**
     * Lets the bottom sheet read the organization captured in onCreate.
     */
    override fun getOrganization(): Organization? = organization

    /**
     * selectionType is not used: all three lists are refilled from the sheet's static lists
     * whichever row opened it, and a null list leaves its copy empty.
     */
    override fun onSelectionDone(selectionType: Int) {
        selectedUserIds.clear()
        ShareAssignBottomSheetFragment.getSelectedUserIds()?.let { selectedUserIds.addAll(it) }
        selectedGroupIds.clear()
        ShareAssignBottomSheetFragment.getGroupIds()?.let { selectedGroupIds.addAll(it) }
        selectedChannelIds.clear()
        ShareAssignBottomSheetFragment.getChannelIds()?.let { selectedChannelIds.addAll(it) }
        optionAdapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    /**
     * Returns null for every screen type.
     */
    override fun getUsersForScreen(screenType: String?): List<User>? = null

    //endregion

    /**
     * Sends the card action through the session manager and, on success, starts CardActionService.
     */
    private fun sendCardAction(cardEvent: CardActionDataEvent<*>, actionType: String) {
        // The application context is taken before the asynchronous call, so the success callback
        // can still start the service after finishScreen has closed the activity; if the fragment
        // is already detached it is null and no service starts.
        val appContext = context?.applicationContext
        // With no session manager nothing is sent, yet the caller still finishes the screen.
        sessionManager?.sendCardAction(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(status: Boolean?) {
                val intent = Intent(appContext, CardActionService::class.java)
                intent.putExtra("card_action", actionType)
                intent.putExtra("card_id", cardEvent.cardId)
                appContext?.startService(intent)
            }

            // Failures are dropped: the screen is already closed and nothing tells the user.
            override fun onError(error: Throwable) {}
        }, cardEvent, cardEvent.cardId)
    }

    private fun finishScreen() {
        // Posted before finishing; a context that is not an Activity is left open.
        mEventBus.post(CardCreationSettingEvent())
        (context as? Activity)?.finish()
    }

    /**
     * Shares the card with the chosen individuals and groups, or, when isChannel, posts it to the
     * chosen channels.
     */
    fun sendShareAction(isChannel: Boolean) {
        // Returns before showing the progress bar when there is no card, leaving the screen open.
        val currentCard = card ?: return
        mProgressBar.visibility = View.VISIBLE
        val requestData = ShareActionRequestData()
        // CardActionService reads the sizes of the user and direct-report lists after every share.
        requestData.selectedDirectReportsUserList = ArrayList()
        // A channel post sends the channel ids and an empty user list and leaves the group list
        // unset; a share sends users and groups and leaves channels unset.
        if (isChannel) {
            requestData.selectedChannelList = ArrayList(selectedChannelIds)
            requestData.selectedUserList = ArrayList()
        } else {
            requestData.selectedUserList = ArrayList(selectedUserIds)
            requestData.selectedGroupList = ArrayList(selectedGroupIds)
        }
        requestData.message = messageText()
        requestData.skipNotifications = mCBSkipNotifications.isChecked
        val cardEvent = CardActionDataEvent<Any>()
        cardEvent.cardId = currentCard.id
        cardEvent.card = currentCard
        cardEvent.requestData = requestData
        cardEvent.cardLabel = CardTypeUtil.buildCardTypeLabel(context, currentCard, false, organization)
        // Channel posts go through the same share action; CardActionService tells them apart by the
        // channel list.
        sendCardAction(cardEvent, "card_action_type_share")
        // Runs straight after the send is started, not after it succeeds.
        finishScreen()
    }

    /**
     * Assigns the card to the chosen individuals and groups, or to the user on the assign-to-me
     * screen, with the due date, priority and message.
     */
    fun submitAssignCard() {
        val currentCard = card ?: return
        val isSelfAssign = "assign_to_me_screen".equals(screenType, ignoreCase = true)
        val assignCardParameter = AssignCardParameter()
        assignCardParameter.assignment = AssignCardItem()
        // Copies, so later picks can't change a request already handed off.
        assignCardParameter.assignment.assigneeIds = ArrayList(selectedUserIds)
        assignCardParameter.assignment.teamIds = ArrayList(selectedGroupIds)
        assignCardParameter.assignment.contentId = currentCard.id
        assignCardParameter.assignment.contentType = "Card"
        assignCardParameter.assignment.selfAssign = isSelfAssign
        assignCardParameter.assignment.message = messageText()
        // A due date of 0 ms means none was set.
        assignCardParameter.assignment.dueAt = selectedDueDate?.takeIf { it.dateInMillis != 0L }?.let {
            // Only dateInMillis is read, so a date from the picker, which has no label, formats
            // the same way as a quick date.
            DateTimeUtil.formatAsSlashMonthFirst(DateTimeUtil.formatShortDate(it.dateInMillis), "dd MMM yy")
        }
        assignCardParameter.assignment.skipNotifications = mCBSkipNotifications.isChecked
        // Without a checked radio the priority field keeps AssignCardItem's own value.
        if (assignmentPriority != null) {
            assignCardParameter.assignment.assignmentPriority = assignmentPriority
        }
        val cardEvent = CardActionDataEvent<Any>()
        cardEvent.cardId = currentCard.id
        cardEvent.requestData = assignCardParameter
        // The card object travels only with a self-assignment; other assignments carry just its
        // id.
        if (isSelfAssign) {
            cardEvent.card = currentCard
        }
        cardEvent.isSelfAssign = isSelfAssign
        cardEvent.cardLabel = CardTypeUtil.buildCardTypeLabel(context, currentCard, false, organization)
        sendCardAction(cardEvent, "card_action_type_assign")
        finishScreen()
    }

    /**
     * Tells the user the action needs a connection.
     */
    fun showSnackBar() {
        // Uses the coordinator layout bound in onCreateView, so the fragment's view must exist.
        Snackbar.make(mCoordinateLayout, R.string.exception_message_no_connection, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Used for the counter text only; nothing here stops longer input.
         */
        private const val MESSAGE_MAX_LENGTH = 500

        /**
         * The quick due dates the option adapter's date row offers.
         */
        @JvmStatic
        val dateOptions: MutableList<AssignDateModel> = ArrayList()

        /**
         * The due date chosen on this screen; read by the option adapter and by the V2 assign screen.
         */
        @JvmStatic
        var selectedDueDate: AssignDateModel? = null

        @JvmStatic
        fun newInstance(args: Bundle?): ShareAssignCardFragment {
            val fragment = ShareAssignCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
