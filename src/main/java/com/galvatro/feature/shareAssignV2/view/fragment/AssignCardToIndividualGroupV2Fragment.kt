/*
 * Lets a user assign a card to, or share it with, chosen individuals and groups, with optional
 * priority, due date, message and notification settings. In onCreate the host activity, through
 * AssignCardToIndividualV2FragmentListener, supplies the card, user, screen type, organization,
 * session manager and preselected PostTo. onCreateView binds the views, derives the organization
 * color, builds the selection maps and sets up the priority options; onActivityCreated then
 * injects the presenter, turns the preselection into chips and sets the default start and due
 * dates. Selected ids and names live in lists keyed "Individual" and "Group" and are shown as
 * chips, and updateButtonState keeps the checkboxes and the Next button in step with them. Next
 * either opens the create-group dialog, whose presenter result arrives in onGroupCreated, or
 * builds an assign or share request, hands it to the session manager, posts
 * CardCreationSettingEvent and finishes the host activity.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.AssignCardItem
import com.galvatro.domain.model.AssignCardParameter
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserFields
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.shareAssignV2.presenter.IndividualGroupTabPresenter
import com.galvatro.feature.shareAssignV2.view.CreateGroupDialogListener
import com.galvatro.feature.shareAssignV2.view.IndividualGroupTabView
import com.galvatro.feature.shareassign.ShareActionRequestData
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.service.CardActionService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.GlideChipView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.newrelic.agent.android.NewRelic
import de.greenrobot.event.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * V2 of Assign/Share Content to Individual/Group screen.
 * Both assign and share flows are supported
 */
class AssignCardToIndividualGroupV2Fragment : LoadDataFragment(), IndividualGroupTabView {

    /**
     * Duration in milliseconds of the dropdown arrow rotation in expandArrow and collapseArrow; it
     * is converted to Long there because ViewPropertyAnimator.setDuration takes a Long.
     */
    private val animationDuration = 150

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0
    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0
    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mThemeDefaultIconColor: Int = 0
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0
    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0
    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor: Int = 0

    @field:BindString(R.string.share_content_with_title)
    lateinit var mShareContentWith: String
    @field:BindString(R.string.assign_content_to_title)
    lateinit var mAssignContentTo: String

    @field:BindString(R.string.home_actionbar_title_share)
    lateinit var mShareTitle: String
    @field:BindString(R.string.assign_this_title)
    lateinit var mAssignTitle: String

    @field:BindString(R.string.selected_with_count_label)
    lateinit var mSelectedWithCountLabel: String

    /**
     * Labels for the three priority radio buttons. setupAssignmentOptions uses each one both to
     * look up the organization's label text and as the button's tag, and the tag becomes
     * assignmentPriority once lowercased.
     */
    @field:BindString(R.string.assignment_type_mandatory_label)
    lateinit var mMandatoryRadioStr: String
    @field:BindString(R.string.assignment_type_recommended_label)
    lateinit var mRecommendedRadioStr: String
    @field:BindString(R.string.assignment_type_optional_label)
    lateinit var mOptionalRadioStr: String

    @field:BindView(R.id.coordinator_layout)
    lateinit var mCoordinateLayout: CoordinatorLayout

    /**
     * Passed to GlideChipView.loadChipIcon together with the URL for every chip that has an image
     * URL.
     */
    @field:BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable

    /**
     * initViews starts the skip-notification checkboxes checked. updateButtonState unchecks and
     * hides each one when its selection list becomes empty, and their states are copied into the
     * assign or share request at send time.
     */
    @field:BindView(R.id.cb_skip_notifications)
    lateinit var mCBSkipNotifications: AppCompatCheckBox
    @field:BindView(R.id.cb_skip_group_notifications)
    lateinit var mCBSkipGroupNotifications: AppCompatCheckBox
    /**
     * When this is checked at the moment Next is pressed, the create-group dialog opens, and the
     * assign or share waits for onGroupCreated.
     */
    @field:BindView(R.id.cb_create_group)
    lateinit var mCBCreateGroup: AppCompatCheckBox
    @field:BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton
    @field:BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView
    @field:BindView(R.id.selected_individuals_count)
    lateinit var mSelectedIndividualsCount: AppCompatTextView
    @field:BindView(R.id.selected_groups_count)
    lateinit var mSelectedGroupsCount: AppCompatTextView
    @field:BindView(R.id.tv_cancelLabel)
    lateinit var mCancelTVLabel: AppCompatTextView
    @field:BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @field:BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView
    @field:BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView
    /**
     * The text of a date field shows the picked day and its tag carries the same day as
     * MM/dd/yyyy; an empty tag means the user has not picked a day yet.
     */
    @field:BindView(R.id.et_startedDateField)
    lateinit var mETStartedDateField: AppCompatTextView
    @field:BindView(R.id.et_dueDateField)
    lateinit var mETDueDateField: AppCompatTextView
    @field:BindView(R.id.selected_individual_container)
    lateinit var mSelectedIndividualContainer: ConstraintLayout
    @field:BindView(R.id.selected_group_container)
    lateinit var mSelectedGroupContainer: ConstraintLayout
    @field:BindView(R.id.chipGroup_selected_individual_selection)
    lateinit var mSelectedIndividualChipGroup: ChipGroup
    @field:BindView(R.id.chipGroup_selected_group_selection)
    lateinit var mSelectedGroupChipGroup: ChipGroup
    @field:BindView(R.id.assignment_type_container)
    lateinit var mAssignmentTypeContainer: ConstraintLayout
    @field:BindView(R.id.date_range_container)
    lateinit var mDateRangeContainer: ConstraintLayout
    @field:BindView(R.id.iv_assignment_type_dropdown)
    lateinit var mIVAssignmentTypeDropDown: AppCompatImageView
    @field:BindView(R.id.rg_assignment_type)
    lateinit var mRadioGroupAssignmentType: RadioGroup
    @field:BindView(R.id.et_assign_message)
    lateinit var mEtAssignMessage: AppCompatEditText
    @field:BindView(R.id.tv_message_count)
    lateinit var mTvMessageCount: AppCompatTextView

    @field:BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout
    /**
     * Bound to the same color resource as mColorChipStroke. It serves as the second color for the
     * checkbox, radio and button tints and is passed to the create-group dialog.
     */
    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    /**
     * Injected in onActivityCreated, so it cannot be used during onCreate or onCreateView; it
     * handles group creation and member role changes.
     */
    @Inject
    lateinit var mIndividualGroupTabPresenter: IndividualGroupTabPresenter

    /**
     * Screen kind supplied by the host, compared case-insensitively to "assign_card_screen",
     * "share_card_screen" and "assign_to_me_screen". Any value that is not the share screen
     * follows the assign path.
     */
    private var screenType: String? = null
    /**
     * Filled from the host listener in onCreate and left null if the activity does not implement
     * it; with a null card, assignCard and shareCard do nothing.
     */
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Lowercased tag of the checked priority radio button. It stays null until the user checks
     * one, and only then is it added to the assignment.
     */
    private var assignmentPriority: String? = null

    /**
     * Selection state per type, with id and name lists under "Individual" and "Group". The lists
     * are shared by reference, so once updateButtonState points selectedUserIds and
     * selectedGroupIds at them, those fields see every change made here.
     */
    private var selectedIdsByType: HashMap<String, ArrayList<Int>>? = null
    private var selectedNamesByType: HashMap<String, ArrayList<String>>? = null
    /**
     * Read from the map under "Direct Reports". When this list is non-empty, assignCard sends it
     * as the assignees in place of selectedUserIds.
     */
    private var directReportIds: MutableList<Int>? = null
    private var selectedGroupIds: MutableList<Int>? = null
    private var selectedUserIds: MutableList<Int>? = null
    /**
     * Uids from card.usersWithAccess, collected in initSelectionData; stays null when the card has
     * no such list.
     */
    private var usersWithAccessIds: MutableList<Int>? = null

    /**
     * Set to the host activity in onCreate and used for dialogs, starting the service, finishing
     * the activity and resource lookups.
     */
    private var context: Context? = null
    private var listener: AssignCardToIndividualV2FragmentListener? = null
    /**
     * Organization primary color parsed in onCreateView, used as the first color in every tint and
     * color state list on this screen.
     */
    private var organizationColor: Int = 0

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * Currently shown individual chips, keyed by user id.
     */
    private var chipsById = HashMap<Int, Chip>()

    /**
     * Currently shown group chips, keyed by group id.
     */
    private var groupChipsById = HashMap<Int, Chip>()

    /**
     * Any postStr that does not start with "Group" maps to the individual chips, so "Individual"
     * and any other key share chipsById.
     */
    private fun chipsFor(postStr: String): HashMap<Int, Chip> =
        if (postStr.startsWith("Group")) groupChipsById else chipsById

    /**
     * Device default time zone id, set in initSelectionData before initStartDate needs it.
     */
    private var timeZoneId: String? = null
    /**
     * Held as text in the pattern "dd MMM yyyy, hh:mm  aa", with two spaces before aa. The pickers
     * parse with exactly that pattern, so text in any other shape makes parse throw and the picker
     * does not open.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * Users and teams preselected by the host; initViews turns them into chips through
     * addSelectedItems.
     */
    private var postTo: PostTo? = null

    /**
     * Initializes the start date.
     */
    private fun initStartDate() {
        // The default start comes from DateTimeUtil.formatNextHalfHour in the screen's time zone.
        // initEndDate derives the due date from it, so this must run first.
        startDate = DateTimeUtil.formatNextHalfHour(timeZoneId)
        // An empty tag marks the start day as not yet picked by the user.
        mETStartedDateField.tag = ""
    }

    /**
     *
     * Displays a calendar dialog on the screen to pick an future date.
     */
    private fun showStartDatePicker() {
        // Any failure, such as a startDate that cannot be parsed, is caught and logged only when
        // EdDataConstant.enableFlag is set, so the dialog simply does not appear.
        try {
            if (context != null) {
                // Parsing and formatting use Locale.US and the screen's time zone, so month names
                // and hours round-trip the same way on any device locale.
                val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)

                simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)

                val date = simpleDateFormat.parse(startDate)
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone(timeZoneId)
                // When parsing yields null, the calendar keeps the current time.
                if (date != null) {
                    calendar.time = date
                }

                // Only the year, month and day change, and the hour and minute parsed from
                // startDate are kept. For example, a 10:30 AM start moved to another day is still
                // 10:30 AM.
                val onDateSet = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                    mETStartedDateField.text = dateFormat.format(calendar.time)
                    val dateSelectFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    mETStartedDateField.tag = dateSelectFormat.format(calendar.time)
                    startDate = simpleDateFormat.format(calendar.time)
                    // Picking a new start day clears the due date text and tag, so assignCard
                    // sends a null dueAt until a due day is picked again. endDate itself keeps its
                    // previous value.
                    mETDueDateField.text = ""
                    mETDueDateField.tag = ""
                    updateButtonState()
                }

                val dialog = DatePickerDialog(context!!, onDateSet,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))

                // minDate is set one second before now, which makes today the earliest day that
                // can be picked.
                dialog.datePicker.minDate = System.currentTimeMillis() - 1000

                dialog.show()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in showDatePickerDialogForStartDate : %s", e.message)
        }

    }

    /**
     * Sets the due date to one hour after the start date.
     */
    private fun initEndDate() {
        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        val millisecondsTo1hr = 3600000L

        // Adds one hour to startDate and formats the result in the same pattern; for example, a
        // 10:30 AM start gives a default endDate at 11:30 AM.
        endDate = DateTimeUtil.addMillisToDate(startDate, millisecondsTo1hr, "dd MMM yyyy, hh:mm  aa")
        // An empty tag means the due day has not been picked, so assignCard leaves dueAt null even
        // though endDate has a default.
        mETDueDateField.tag = ""
    }

    /**
     *
     * Displays a calendar dialog on the screen to pick an future date.
     */
    private fun showEndDatePicker() {
        // This picker opens without first checking context for null; context!! then throws, and
        // the catch below logs the exception only when enableFlag is set.
        try {
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)

            simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)

            val date = simpleDateFormat.parse(endDate)
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(timeZoneId)
            if (date != null) {
                calendar.time = date
            }

            // Keeps the time of day parsed from endDate and replaces only the date. The tag set
            // here is what makes assignCard send a dueAt.
            val onDateSet =
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                    mETDueDateField.text = dateFormat.format(calendar.time)
                    val dateSelectFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    mETDueDateField.tag = dateSelectFormat.format(calendar.time)
                    endDate = simpleDateFormat.format(calendar.time)

                    updateButtonState()
                }
            val dialog = DatePickerDialog(
                context!!, onDateSet,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The earliest due day is the start date, as millis from
            // DateTimeUtil.parseDisplayMillis, so a due date before the start cannot be picked.
            dialog.datePicker.minDate = DateTimeUtil.parseDisplayMillis(startDate)
            dialog.show()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in showDatePickerDialogForEndDate : %s", e.message)
        }
    }

    /**
     * Check if final user and groups list are empty.
     * decide if checkbox skip notifications for user and groups should be selectable.
     */
    private fun updateButtonState() {
        // Re-reads the lists from the selection map on every call, so these fields point at the
        // current map lists; a key missing from the map yields null.
        selectedUserIds = selectedIdsByType?.get("Individual")
        selectedGroupIds = selectedIdsByType?.get("Group")
        directReportIds = selectedIdsByType?.get("Direct Reports")

        // A null list skips this branch and keeps the checkboxes visible, because null?.isEmpty()
        // == true is false.
        if (selectedUserIds?.isEmpty() == true) {
            mSelectedIndividualContainer.visibility = View.GONE
            mCBSkipNotifications.isChecked = false  // on removing all users, skip notification uncheck…
            mCBSkipNotifications.visibility = View.GONE
            mCBCreateGroup.visibility = View.GONE
        } else {
            mCBSkipNotifications.visibility = View.VISIBLE
            mCBCreateGroup.visibility = View.VISIBLE
        }
        if (selectedGroupIds?.isEmpty() == true) {
            mSelectedGroupContainer.visibility = View.GONE
            mCBSkipGroupNotifications.isChecked = false // on removing all group, skip notification uncheck..
            mCBSkipGroupNotifications.visibility = View.GONE
        } else {
            mCBSkipGroupNotifications.visibility = View.VISIBLE
        }

        // Next is enabled only when at least one user or one group is selected. For example, 0
        // users and 2 groups enables it; priority, dates and message play no part.
        mBtnNext.isEnabled = (selectedUserIds?.size ?: 0) > 0 || (selectedGroupIds?.size ?: 0) > 0
    }

    /**
     * To hide selected items view in page
     */
    private fun hideSelectedItemsView(postStr: String) {
        // Only the chip group of the matching type is hidden, and any other postStr changes
        // nothing.
        try {
            if (postStr.startsWith("Individual")) {
                mSelectedIndividualChipGroup.visibility = View.GONE
            } else if (postStr.startsWith("Group")) {
                mSelectedGroupChipGroup.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
        }
    }

    /**
     * To show selected items view in page
     */
    private fun showSelectedItemsView(postStr: String) {
        try {
            if (postStr.startsWith("Individual")) {
                mSelectedIndividualChipGroup.visibility = View.VISIBLE
            } else if (postStr.startsWith("Group")) {
                mSelectedGroupChipGroup.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
        }
    }

    /**
     *
     * @param id id of the selected item
     */
    private fun isChipSelected(id: Int): Boolean {
        // Searches only chipsById, so a group id returns true only if the same id is also present
        // as an individual chip.
        if (isNotEmpty(chipsById)) {
            for (selectedId in chipsById.keys) {
                if (selectedId == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * created selected selection items
     */
    private fun addChip(chipName: String?, chipId: Int, imageUrl: String?, postStr: String) {
        // Each type keeps its own chip map, keyed by id. An id already present under the same
        // type adds no second chip.
        if (!chipsFor(postStr).containsKey(chipId)) {
            // Makes this type's chip group visible before the first chip is added to it.
            showSelectedItemsView(postStr)
            val glideChipView = GlideChipView(getContext())
            // Without an image URL the chip shows no icon. With one, GlideChipView loads it, with
            // mChannelsDrawable passed alongside, and icon padding is added.
            if (imageUrl != null) {
                glideChipView.loadChipIcon(imageUrl, mChannelsDrawable)
                glideChipView.setIconStartPadding(12f)
                glideChipView.setIconEndPadding(8f)
            }
            // A null name falls back to the id as text; for example, id 42 shows "42".
            glideChipView.text = chipName ?: chipId.toString()
            glideChipView.isClickable = true
            glideChipView.isCheckable = true

            // Colors are applied only when context is set; otherwise the chip keeps its default
            // styling.
            if (context != null) {
                glideChipView.chipBackgroundColor =
                        CompatUtils.createColorStateList(organizationColor, mThemeDefaultPrimaryColor)
                glideChipView.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                glideChipView.chipStrokeColor = CompatUtils.createColorStateList(organizationColor, mColorChipStroke)
            }

            glideChipView.chipStrokeWidth = 1f
            // The view id is set to the selected id so the close handler can find which id to
            // remove from the selection list.
            glideChipView.id = chipId
            glideChipView.isChecked = false
            glideChipView.setCloseIconResource(R.drawable.ic_search_close)
            glideChipView.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mColorChipStroke)
            glideChipView.isCloseIconVisible = true
            // Closing a chip undoes the selection: it drops the name and one occurrence of the id,
            // removes the view, refreshes the count, removes the chip from the map, then
            // recomputes the button state.
            glideChipView.setOnCloseIconClickListener {
                selectedNamesByType?.get(postStr)?.remove(glideChipView.text as String)
                val selectedItems = selectedIdsByType!![postStr]!!
                if (selectedItems.contains(glideChipView.id)) {
                    val index = selectedItems.indexOf(glideChipView.id)
                    // Removing by index removes the Int id as an element rather than as a
                    // position; only the first occurrence is removed.
                    if (index > -1) {
                        selectedItems.removeAt(index)
                    }
                }

                if (postStr.startsWith("Individual")) {
                    mSelectedIndividualChipGroup.removeView(glideChipView)
                    // The count shows the id list size after removal; for example, 3 selected ids
                    // become "2".
                    mSelectedIndividualsCount.text = selectedIdsByType!![postStr]?.size.toString()
                } else if (postStr.startsWith("Group")) {
                    mSelectedGroupChipGroup.removeView(glideChipView)
                    mSelectedGroupsCount.text = selectedIdsByType!![postStr]?.size.toString()
                }
                chipsFor(postStr).remove(glideChipView.id)
                // Hides empty containers, unchecks the skip checkbox of an empty list, and
                // disables Next when neither list has entries.
                updateButtonState()
            }
            if (postStr.startsWith("Individual")) {
                mSelectedIndividualChipGroup.addView(glideChipView)
            } else if (postStr.startsWith("Group")) {
                mSelectedGroupChipGroup.addView(glideChipView)
            }
            // Registering the chip under its id makes a later add of the same id a no-op and lets
            // onSelectionToggled find the chip for removal.
            chipsFor(postStr)[chipId] = glideChipView
        }
    }

    /**
     * Remove selected item from UI and clear from local collections.
     *
     * @param chip        selected chip from chip group
     * @param postStr     Individual or Group
     */
    private fun removeChip(chip: Chip?, postStr: String) {
        // A null chip, such as an id that never got one, still runs the visibility update below.
        if (chip != null) {
            if (postStr.startsWith("Individual")) {
                mSelectedIndividualChipGroup.removeView(chip)
            } else if (postStr.startsWith("Group")) {
                mSelectedGroupChipGroup.removeView(chip)
            }
            chipsFor(postStr).remove(chip.id)
        }

        // Chips of both types are counted, so a chip group is hidden only when no
        // chips of either type remain.
        if (chipsById.size + groupChipsById.size <= 0) {
            hideSelectedItemsView(postStr)
        } else {
            showSelectedItemsView(postStr)
        }
    }

    /**
     * Verifies selected user and team tab
     */
    private fun onSelectionToggled(isChecked: Boolean, id: Int, name: String, isCuratorChannel: Boolean, imageUrl: String?, postStr: String) {
        try {
            // Types without a list in selectedIdsByType are ignored, so only "Individual" and
            // "Group" can be toggled here.
            if (selectedIdsByType != null && selectedIdsByType?.get(postStr) != null) {
                // Checking appends the name and the id, then addChip shows a chip for the id if
                // its type has none yet.
                if (isChecked) {
                    selectedNamesByType?.get(postStr)?.add(name)
                    selectedIdsByType!![postStr]?.add(id)
                    addChip(name, id, imageUrl, postStr)
                } else {
                    // Unchecking removes the first matching name and id, then removes the chip
                    // found by id in the type's map.
                    selectedNamesByType?.get(postStr)?.remove(name)
                    val selectedItems = selectedIdsByType!![postStr]!!
                    if (selectedItems.contains(id)) {
                        val index = selectedItems.indexOf(id)
                        if (index > -1) {
                            selectedItems.removeAt(index)
                        }
                    }
                    val chip = chipsFor(postStr)[id]
                    removeChip(chip, postStr)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSelectedUnselectedAction ==>> ${e.message}")
        }
    }

    /**
     * Setup header style, title, content for header
     */
    private fun setupActionBar() {
        // All header styling uses the user's organization id, with 0 used when the user is
        // missing.
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitle.setTextColor(ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0))

        // Any other screen type keeps the layout's default title.
        when {
            "assign_card_screen".equals(screenType, ignoreCase = true) -> {
                mScreenTitle.setText(mAssignContentTo)
            }
            "share_card_screen".equals(screenType, ignoreCase = true) -> {
                mScreenTitle.setText(mShareContentWith)
            }
        }

        // The add action is hidden here, and its click handler is empty.
        mAddTV.visibility = View.GONE

        // The back arrow is tinted with the same action bar color as the title.
        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(drawable, ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0)))
    }

    /**
     * Returns true if at least one assignment priority label is visible for the organization.
     */
    private fun hasPriorityLabelVisible(): Boolean {
        // Returns false at once when the organization or its label set is missing.
        val option = organization?.orgAssignmentPriorityLabels ?: return false

        return option.orgAssignmentPriorityLabelMandatory?.visible == true
                || option.orgAssignmentPriorityLabelRecommended?.visible == true
                || option.orgAssignmentPriorityLabelOptional?.visible == true
    }

    /**
     * Rotates the arrow to the expanded state
     */
    private fun expandArrow(mArrow: AppCompatImageView?) {
        // Rotates to 90 degrees over animationDuration milliseconds; a null arrow does nothing.
        mArrow?.animate()?.setDuration(animationDuration.toLong())?.rotation(90f)
    }

    /**
     * Rotates the arrow to the collapsed state
     */
    private fun collapseArrow(mArrow: AppCompatImageView?) {
        // Rotates back to 0 degrees over the same duration; a null arrow does nothing.
        mArrow?.animate()?.setDuration(animationDuration.toLong())?.rotation(0f)
    }

    /**
     * Called to Show loader
     */
    private fun showLoader() {
        // Exceptions here, for example from views that are not bound, are caught and logged only
        // when enableFlag is set.
        try {
            mProgressBar.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showLoader ==>> ${e.message}")
        }
    }

    /**
     * Called to hide loader
     */
    private fun hideLoader() {
        try {
            mProgressBar.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideLoader ==>> ${e.message}")
        }
    }

    /**
     * Shows the error and enables the next button again
     *
     */
    override fun showError(errorMessage: String?) {
        // Next is enabled again because onClickNext disabled it before the request; otherwise the
        // user could not retry.
        showMessage(errorMessage)

        mBtnNext.isEnabled = true
        mBtnNext.isClickable = true
    }

    /**
     * This callback and the view callbacks below take no action on this screen.
     */
    override fun hideProgress() {
    }

    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {

    }

    override fun showSelectedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {

    }

    override fun showRemovedTeams(teamsAndIndividuals: TeamsAndIndividuals?) {

    }

    override fun showFieldOptions(userFields: UserFields?) {

    }

    override fun showFieldValues(userFields: UserFields?) {

    }

    override fun showReporters(reporters: Reporters?) {

    }

    override fun showUsers(userList: List<User>?) {

    }

    override fun showSearchUser(searchUser: User?) {}

    override fun showSearchChannel(searchChannel: Channel?) {}

    /**
     * Called when group created to add it in to the user's group list.
     *
     * @param isSuccess true if success and false otherwise
     */
    override fun onGroupCreated(isSuccess: Boolean, groupId: Int) {
        // A false isSuccess sends nothing and leaves the selection unchanged.
        if (isSuccess) {
            // The new group id is appended to the list that becomes teamIds or selectedGroupList,
            // so it is sent along with the groups already selected.
            selectedGroupIds?.add(groupId)
            when {
                "share_card_screen".equals(screenType, ignoreCase = true) -> {
                    shareCard()
                }
                else -> {
                    assignCard()
                }
            }
        }
    }

    /**
     * Sends the card action through the session manager and, on success, starts [CardActionService]
     */
    private fun sendCardAction(cardEvent: CardActionDataEvent<*>?, actionType: String?) {
        // Returns without sending when the event is null; when sessionManager is null, nothing is
        // sent either.
        if (cardEvent == null) return
        sessionManager?.sendCardAction(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(status: Boolean?) {
                // On success, CardActionService is started with the action type and card id as
                // extras; errors reach onError and are dropped.
                val intent = Intent(context?.applicationContext, CardActionService::class.java)
                intent.putExtra("card_action", actionType)
                intent.putExtra("card_id", cardEvent.cardId)
                context?.startService(intent)
            }

            override fun onError(error: Throwable) {}
        }, cardEvent, cardEvent.cardId)
    }

    /**
     * start assigning content
     */
    fun assignCard() {
        // Nothing happens when card is null, for example when the host does not implement the
        // listener.
        card?.let { currentCard ->
            val assignCardParameter = AssignCardParameter()

            val assignCardItem = AssignCardItem()
            assignCardParameter.assignment = assignCardItem

            // Example: with 2 direct reports and 5 selected users, the 2 direct reports are sent
            // as assignees; with no direct reports, the 5 users are sent.
            assignCardParameter.assignment.assigneeIds = if ((directReportIds?.size ?: 0) > 0) directReportIds else selectedUserIds

            assignCardParameter.assignment.teamIds = selectedGroupIds

            assignCardParameter.assignment.contentId = currentCard.id
            assignCardParameter.assignment.contentType = "Card"

            // selfAssign, cardEvent.card and isSelfAssign all depend on the screen type being
            // "assign_to_me_screen", compared case-insensitively.
            assignCardParameter.assignment.selfAssign = "assign_to_me_screen".equals(screenType, ignoreCase = true)

            // Trims every character up to the space code point, so a message of only spaces
            // becomes an empty string rather than null.
            assignCardParameter.assignment.message = if (!isNotNull(mEtAssignMessage.text)) null else mEtAssignMessage.text.toString().trim { it <= ' ' }
            // The due date comes from this screen's due picker. An empty tag means no day was
            // picked, and dueAt is sent as null.
            assignCardParameter.assignment.dueAt = if (mETDueDateField.tag?.toString()?.isNotEmpty() == true) {
                DateTimeUtil.formatAsSlashMonthFirst(mETDueDateField.text.toString(), "dd MMM yyyy")
            } else null

            // The checkbox states are read at send time; updateButtonState has already unchecked
            // the box for any empty list.
            assignCardParameter.assignment.skipNotifications = mCBSkipNotifications.isChecked
            assignCardParameter.assignment.skipGroupNotifications = mCBSkipGroupNotifications.isChecked

            // No priority is sent until a radio button has been checked.
            if (isNotNull(assignmentPriority)) {
                assignCardParameter.assignment.assignmentPriority = assignmentPriority
            }

            val cardEvent = CardActionDataEvent<Any>()
            cardEvent.cardId = currentCard.id
            cardEvent.requestData = assignCardParameter
            if ("assign_to_me_screen".equals(screenType, ignoreCase = true)) {
                cardEvent.card = card
            }
            cardEvent.isSelfAssign = "assign_to_me_screen".equals(screenType, ignoreCase = true)
            // The label is built by CardTypeUtil from the card and the organization.
            cardEvent.cardLabel = CardTypeUtil.buildCardTypeLabel(context, card, false, organization)
            // The names stored under "Direct Reports"; null when the map has no such key.
            cardEvent.selectedReports = selectedNamesByType?.get("Direct Reports")

            // The request is handed to sendCardAction, and the steps below run without waiting for
            // its callback.
            sendCardAction(cardEvent, "card_action_type_assign")
            EventBus.getDefault().post(CardCreationSettingEvent())
            // The host activity is finished right away, so this screen shows no result of the
            // action.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }

    /**
     * Start sharing content
     *
     */
    fun shareCard() {
        // Shows the progress bar, builds a share request that lists users, groups and direct
        // reports separately, sends it, posts the event and finishes the host activity; nothing
        // happens when card is null.
        card?.let { currentCard ->
            mProgressBar.visibility = View.VISIBLE
            val cardEvent = CardActionDataEvent<Any>()
            cardEvent.cardId = currentCard.id
            cardEvent.card = card

            val actionRequestData = ShareActionRequestData()
            actionRequestData.selectedUserList = selectedUserIds
            actionRequestData.selectedGroupList = selectedGroupIds
            actionRequestData.selectedDirectReportsUserList = directReportIds
            actionRequestData.skipNotifications = mCBSkipNotifications.isChecked
            actionRequestData.skipGroupNotifications = mCBSkipGroupNotifications.isChecked
            // Follows the same trimming rule as assignCard, so whitespace-only text becomes an
            // empty string.
            actionRequestData.message = if (!isNotNull(mEtAssignMessage.text)) null else mEtAssignMessage.text.toString().trim { it <= ' ' }
            cardEvent.requestData = actionRequestData
            cardEvent.cardLabel = CardTypeUtil.buildCardTypeLabel(context, card, false, organization)

            sendCardAction(cardEvent, "card_action_type_share")

            EventBus.getDefault().post(CardCreationSettingEvent())
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }

    /**
     * Show create group dialog.
     */
    fun showCreateGroupDialog() {
        try {
            // context is cast to Activity?, and a failing cast or dialog error is caught, logged
            // when featureEnabledByDefault is set, and reported to NewRelic.
            DialogBuilderUtil.showCreateGroupDialog(context as Activity?, organizationColor, mBorderColor, object : CreateGroupDialogListener {
                /**
                 * On create dialog negative button click.
                 *
                 * @param dialogInterface instance of [DialogInterface]
                 */
                override fun onClickNegativeButton(dialogInterface: DialogInterface?) {
                    // Cancelling enables Next again, since onClickNext disabled it, so the user
                    // can try again.
                    try {
                        mBtnNext.isEnabled = true
                        mBtnNext.isClickable = true
                        dialogInterface?.dismiss()
                    } catch (e: Exception) {
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Exception caught in showAuthDialog onClickNegativeButton ==>> %s ", e.message)
                        NewRelic.recordHandledException(e)
                    }
                }

                /**
                 * On click positive button click instance of [DialogInterface]
                 *
                 * @param groupName   team name
                 * @param description team description
                 */
                override fun onClickPositiveButton(dialogInterface: DialogInterface?, groupName: String?, description: String?) {
                    try {
                        // Group creation goes through the presenter, and its result returns in
                        // onGroupCreated, which then shares or assigns.
                        mIndividualGroupTabPresenter.createGroup(createPostTeam(groupName, description))
                        dialogInterface?.dismiss()
                    } catch (e: Exception) {
                        if (EdDomainConstant.featureEnabledByDefault)
                            Timber.e("Exception caught in showAuthDialog onClickPositiveButton ==>> %s ", e.message)
                        NewRelic.recordHandledException(e)
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in showAuthDialog ==>> %s ", e.message)
            NewRelic.recordHandledException(e)
        }
    }

    /**
     * Create team based on selected user.
     *
     * @param groupName        team name
     * @param groupDescription team description
     */
    private fun createPostTeam(groupName: String?, groupDescription: String?): PostTeam {
        // Name and description are trimmed and HTML-escaped; a null input becomes the text "null",
        // because toString on a null String? returns that.
        val createPostGroup = PostTeam()
        createPostGroup.name = HtmlUtils.escapeHtml(groupName.toString().trim())
        createPostGroup.description = HtmlUtils.escapeHtml(groupDescription.toString().trim())
        return createPostGroup
    }

    /**
     * Show the snackbar.
     */
    fun showSnackBar() {
        // Shows the no-internet snackbar on the coordinator layout, styled for the user's
        // organization.
        SnackBarUtil.showNoInternetSnackbar(mCoordinateLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Called to set team list as active users
     *
     * @param teamListItem team list item instance
     */
    override fun showSelectedTeam(teamListItem: TeamListItem?) {
        // Does nothing when either the team or the selected user list is null.
        if (teamListItem != null && selectedUserIds != null) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.role = "member"

            // User ids are sent as strings, for example 17 becomes "17", all with the member role.
            val userIds = ArrayList<String>()
            for (selectedUserId in selectedUserIds!!) {
                userIds.add("$selectedUserId")
            }
            inviteUserGroup.userIds = ArrayList<String>(userIds)

            mIndividualGroupTabPresenter.changeGroupUserRole(teamListItem.id, inviteUserGroup)
        }
    }

    /**
     * Replaces both maps with fresh lists for "Individual" and "Group" only.
     * setupAssignmentOptions calls this after initSelectionData, so these are the maps used from
     * then on.
     */
    private fun initSelectionMaps() {
        selectedIdsByType = HashMap<String, ArrayList<Int>>()
        selectedNamesByType = HashMap<String, ArrayList<String>>()
        selectedIdsByType!!["Individual"] = java.util.ArrayList<Int>()
        selectedNamesByType!!["Individual"] = java.util.ArrayList<String>()

        selectedIdsByType!!["Group"] = java.util.ArrayList<Int>()
        selectedNamesByType!!["Group"] = java.util.ArrayList<String>()
    }

    /**
     * Called when view is created
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters here: the presenter is injected before setView, initViews needs the views
        // and maps prepared in onCreateView, and initEndDate reads the startDate set by
        // initStartDate.
        super.onActivityCreated(savedInstanceState)
        getComponent(ShareAssignComponent::class.java)?.injectAssignCardToIndividualGroup(this)
        mIndividualGroupTabPresenter.setView(this)
        initViews()
        initStartDate()
        initEndDate()
    }

    /**
     * Initializes the selection collections and the ids of users who already have access
     */
    private fun initSelectionData() {
        // initSelectionMaps replaces this map again in setupAssignmentOptions and also creates the
        // names map.
        selectedIdsByType = HashMap<String, ArrayList<Int>>()
        selectedIdsByType?.put("Individual", ArrayList<Int>())
        selectedIdsByType?.put("Group", ArrayList<Int>())
        // These start as empty lists, so later code finds non-null lists until updateButtonState
        // points them at the map lists.
        selectedUserIds = ArrayList<Int>()
        selectedGroupIds = ArrayList<Int>()
        directReportIds = ArrayList<Int>()
        // All date parsing and the default start use this zone.
        timeZoneId = TimeZone.getDefault().id
        // Skipped when the card or its usersWithAccess is null, which leaves usersWithAccessIds
        // null.
        card?.usersWithAccess?.let { usersWithAccessList ->
            usersWithAccessIds = ArrayList<Int>()
            for (userWithAccess in usersWithAccessList) {
                usersWithAccessIds?.add(userWithAccess.uid)
            }
        }
    }

    /**
     * Hide contents if permission or data is not available
     */
    private fun setupAssignmentOptions() {
        // The priority section shows only when the organization permission is on and at least one
        // label is visible.
        if (UserPermissionUtil.isAssignmentPriorityEnabled(organization) && hasPriorityLabelVisible()) {
            mAssignmentTypeContainer.visibility = View.VISIBLE
        } else {
            mAssignmentTypeContainer.visibility = View.GONE
        }

        // Share screens never show priority or dates, whatever the checks above decided.
        if (screenType != null) {
            if (screenType!!.startsWith("share_card_screen")) {
                mAssignmentTypeContainer.visibility = View.GONE
                mDateRangeContainer.visibility = View.GONE
            }
        }

        CompatUtils.setButtonTint(organizationColor, mBorderColor, mCBSkipNotifications)
        CompatUtils.setButtonTint(organizationColor, mBorderColor, mCBCreateGroup)
        CompatUtils.setButtonTint(organizationColor, mBorderColor, mCBSkipGroupNotifications)

        // The progress bar drawable is tinted with the organization color using SRC_IN.
        mProgressBar.indeterminateDrawable.setColorFilter(organizationColor, PorterDuff.Mode.SRC_IN)

        initSelectionMaps()

        // The order must match the radio group's first three children: mandatory, recommended,
        // optional.
        val assignmentPrioritySubTitles: List<String> = listOf(
            mMandatoryRadioStr,
            mRecommendedRadioStr,
            mOptionalRadioStr
        )
        val assignmentPriorityVisibility = listOf(
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible ?: false,
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible ?: false,
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible ?: false
        )

        // Buttons can be shown only when the organization and its label set both exist.
        val isTintRequire: Boolean = isNotNull(organization) && isNotNull(organization?.orgAssignmentPriorityLabels)

        for (i in 0..2) {
            // Assumes the first three children of the radio group are AppCompatRadioButton
            // instances in the order above.
            val priorityRadioButton = mRadioGroupAssignmentType.getChildAt(i) as AppCompatRadioButton
            CompatUtils.setButtonTint(organizationColor, mBorderColor, priorityRadioButton)
            // The text comes from OrganizationUtil, which can return an organization-specific
            // label, while the tag keeps the resource string.
            priorityRadioButton.text = OrganizationUtil.getOrgAssignmentPriorityLabel(context, organization, assignmentPrioritySubTitles[i])
            priorityRadioButton.tag = assignmentPrioritySubTitles[i]
            // Each button shows only when its own label's visible flag is true; for example, if
            // only the recommended label is visible, one button remains.
            priorityRadioButton.visibility = if (isTintRequire && assignmentPriorityVisibility[i]) View.VISIBLE else View.GONE
        }

        mRadioGroupAssignmentType.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val selection = group.findViewById<RadioButton>(checkedId)
            // Lowercased with Locale.US so the value does not change with the device locale; a
            // missing button or tag gives null.
            assignmentPriority = if (isNotNull(selection) && isNotNull(selection.tag)) selection.tag.toString().lowercase(Locale.US) else null
            updateButtonState()
        }
    }

    /**
     * Performs basic init on views and set colors using organization
     * accent color
     */
    private fun initViews() {
        // The Next button takes the organization color for its background and stroke, with white
        // text.
        val filledButtonBackgroundColor = CompatUtils.createColorStateList(organizationColor, mThemeDefaultPrimaryColor)
        val filledButtonStrokeColor = CompatUtils.createColorStateList(organizationColor, mColorChipStroke)
        CompatUtils.setButtonColors(context, mBtnNext, filledButtonBackgroundColor, filledButtonStrokeColor)
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBorderColor))
        // The button label follows the screen type, and every type that is not share reads as
        // assign.
        if ("share_card_screen".equals(screenType, ignoreCase = true)) {
            mBtnNext.setText(mShareTitle)
        } else {
            mBtnNext.setText(mAssignTitle)
        }

        // Both skip checkboxes default to checked, and updateButtonState unchecks one only when
        // its list is empty.
        mCBSkipNotifications.isChecked = true
        mCBSkipGroupNotifications.isChecked = true
        // Preselected users and teams become chips, and no channels are passed.
        if (postTo != null) {
            addSelectedItems(postTo?.userList, null, postTo?.teamListItems)
        }
        // Runs after seeding, so visibility and the Next state reflect the preselection.
        updateButtonState()
    }


    /**
     * Add selected items to the particular collection.
     *
     * @param userCollection    user collection
     * @param channelCollection channel collection
     * @param groupCollection   group collection
     */
    private fun addSelectedItems(userCollection: List<User>?, channelCollection: List<Channel>?, groupCollection: List<TeamListItem>?) {
        try {
            // The count is set from the number of users passed in, once, before their chips are
            // added.
            if (userCollection != null && isNotEmpty(userCollection)) {
                mSelectedIndividualsCount.text = userCollection.size.toString()
                for (user in userCollection) {
                    val userId = user.id
                    val userName: String = user.name
                    onSelectionToggled(true, userId, userName, false, ImageUtil.getUserAvatarUrl(user), "Individual")
                }
            }
            if (groupCollection != null && isNotEmpty(groupCollection)) {
                mSelectedGroupsCount.text = groupCollection.size.toString()
                for (teamListItem in groupCollection) {
                    val teamId = teamListItem.id
                    val teamName: String = teamListItem.name
                    // PresentationUtility gives the team image URL an https prefix before the chip
                    // loads it.
                    onSelectionToggled(true, teamId, teamName, false, PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls.small), "Group")
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addItemInSelectedList ==>> ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement the listener for the fragment to get its card, user,
        // screen type, organization, session manager and PostTo; otherwise they all stay null.
        context = activity
        if (context is AssignCardToIndividualV2FragmentListener) {
            listener = (context as AssignCardToIndividualV2FragmentListener)
        }

        if (listener != null) {
            card = listener!!.getCard()
            user = listener!!.getUser()
            screenType = listener!!.getScreenType()
            organization = listener!!.getOrganization()
            sessionManager = listener!!.getSessionManager()
            postTo = listener!!.getPostTo()
        }
    }

    /**
     * Binding runs first so views and resources exist, then the organization color is computed for
     * the later steps, then the header, selection data and assignment options are set up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_share_assign_card_to_individual_group_v2, container, false)
        unbinder = ButterKnife.bind(this@AssignCardToIndividualGroupV2Fragment, view)
        // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
        // color.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        // Through SystemUtil, touches outside an input hide the keyboard.
        SystemUtil.setupHideKeyboardOnTouch(view, context as FragmentActivity?)
        setupActionBar()
        initSelectionData()
        setupAssignmentOptions()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The focus listener is cleared before the views are unbound, and the presenter is
        // destroyed together with the view.
        mEtAssignMessage.onFocusChangeListener = null
        unbinder?.unbind()
        mIndividualGroupTabPresenter?.destroy()
    }

    /**
     * Contract for the host activity, which supplies all data this screen uses and handles closing
     * it.
     */
    interface AssignCardToIndividualV2FragmentListener {
        fun closeActivity()
        fun getCard(): Card?
        fun getUser(): User?
        fun getScreenType(): String?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getPostTo(): PostTo?
    }

    /**
     * Used to open screen from callee screen
     */
    companion object {
        /**
         * The bundle becomes the fragment's arguments; the data this screen uses comes from the
         * host listener in onCreate.
         */
        fun newInstance(bundle: Bundle?): AssignCardToIndividualGroupV2Fragment {
            val fragment = AssignCardToIndividualGroupV2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @OnClick(R.id.iv_assignment_type_dropdown)
    fun clickOnAssignmentTypeDropDown() {
        // Toggles the priority list and rotates the arrow to match its state.
        if (mRadioGroupAssignmentType.visibility == View.VISIBLE) {
            collapseArrow(mIVAssignmentTypeDropDown)
            mRadioGroupAssignmentType.visibility = View.GONE
        } else {

            expandArrow(mIVAssignmentTypeDropDown)
            mRadioGroupAssignmentType.visibility = View.VISIBLE
        }
    }

    @OnTextChanged(value = [R.id.et_assign_message])
    fun onTextChangeAssignMessageEditView() {
        // The counter shows the characters left out of 1450; for example, 50 characters leave
        // 1400. Past 1450 the negative value is not shown and the previous count stays, and blank
        // text resets it to 1450.
        if (isNotNull(mEtAssignMessage.text) && mEtAssignMessage.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            val maxLength = 1450
            val lengthCount = maxLength - mEtAssignMessage.text.toString().length
            if (lengthCount >= 0) mTvMessageCount.text = lengthCount.toString()
        } else {
            mTvMessageCount.text = "1450"
        }
        // Recomputed on each change, though the message does not affect whether Next is enabled.
        updateButtonState()
    }

    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        // With Create group checked, the assign or share happens only after the group is created.
        if (mCBCreateGroup.isChecked) {
            showCreateGroupDialog()
        } else {
            when {
                "share_card_screen".equals(screenType, ignoreCase = true) -> {
                    shareCard()
                }
                else -> {
                    assignCard()
                }
            }
        }

        // Disabled after either path, so a second tap sends nothing; showError or cancelling the
        // dialog enables it again.
        mBtnNext.isEnabled = false
        mBtnNext.isClickable = false
    }

    /**
     * Both the back icon and the cancel label ask the host to close, and without a listener
     * nothing happens.
     */
    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        if (listener != null) {
            listener!!.closeActivity()
        }
    }

    @OnClick(R.id.tv_cancelLabel)
    fun onClickCancelLabelButton() {
        if (listener != null) {
            listener!!.closeActivity()
        }
    }

    /**
     * Empty handler; setupActionBar hides the add view.
     */
    @OnClick(R.id.tv_add)
    fun onClickAddButton() {
    }

    @OnClick(R.id.et_startedDateField)
    fun startDateClick() {
        try {
            // When DateTimeUtil.isLiveEventPassed reports the start as passed, the tap does
            // nothing; otherwise the start picker opens.
            if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            } else showStartDatePicker()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in startDateClick : %s", e.message)
        }
    }

    @OnClick(R.id.et_dueDateField)
    fun endDateClick() {
        // The start date, not the due date, decides whether the due picker opens.
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
        } else showEndDatePicker()
    }
}
