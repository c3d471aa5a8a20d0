package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.Unbinder
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import java.util.Calendar
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import rx.Single

/**
 * This shows the user's learning plan list with its date, status, type and sort filters. It
 * implements both the learning-plan view and the assignment view.
 */
class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView,
    AssignmentView {

    companion object {
        private var progressKey = "progress"
    }

    /**
     * The host supplies the user, organization and session manager, and handles card opening,
     * video playback and the default tab.
     */
    interface MyLearningPlanFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun openCard(card: Card?, screenType: String)
        fun openCardAt(card: Card?, position: Int)
        fun getSourceScreen(): String?
        fun playVideoStream(videoStreamCard: Card?)
        fun getDefaultTab(): String?
    }

    private var lastMessage: String? = ""
    private var selectedQuarter: String? = null
    /**
     * initialYear and selectedYear both start as the current calendar year in string form, for
     * example "2024"-style four-digit text.
     */
    private var initialYear: String? = Calendar.getInstance().get(Calendar.YEAR).toString()
    private var selectedYear: String? = Calendar.getInstance().get(Calendar.YEAR).toString()
    private var mFilterText: String? = null
    private lateinit var filterOptions: Array<String>
    /**
     * The filter lists start empty rather than null.
     */
    private var statusFilters: ArrayList<String>? = ArrayList()
    private var assignmentTypeFilters: ArrayList<String>? = ArrayList()
    private var sortBy: String? = null
    private var defaultOrder: String? = null
    private var filterBy: String? = null
    private var searchQuery: String? = null
    private var hasLoaded = false
    private var isLoading: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * This starts true, so the first load is treated as a refresh rather than a load-more.
     */
    private var isRefreshing: Boolean = true
    /**
     * This is the number of items requested per page.
     */
    private val pageSize: Int = 10
    private val animDuration = 150
    private var emptyStateLayout: ConstraintLayout? = null
    private var assigneeName: String? = null
    private var unbinder: Unbinder? = null
    private var assignedGroup: Group? = null
    private var dueDateGroup: Group? = null
    private var assignedDateGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var sharedGroup: Group? = null
    private var ivSearchClear: AppCompatImageView? = null
    private var dueOnDescIcon: AppCompatImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var contentLayout1: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null
    private var categoryFilter: String? = null
    private var searchQueryFilter: String? = null
    private var assignmentTypeContainer: ConstraintLayout? = null
    private var filterTextView: AppCompatTextView? = null
    private var allContentsRadio: AppCompatRadioButton? = null
    private var selectedBackground: Int = 0
    private var bookmarkedCheck: AppCompatCheckBox? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: MyLearningPlanFragmentListener? = null

    /**
     * Card actions from the list are routed to the presenter, the session manager, the navigator
     * or the host listener.
     */
    private val bigCardListener: BigCardListener = object : BigCardListener {
        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            myLearningPlanPresenter.getPathwayCardInfo(
                pathwayId,
                user?.uid ?: 0,
                pathwayCardInfoViewCallback
            )
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(
                mContext,
                cardId, 0, null, screenType
            )
        }

        override fun updateCard(card: Card?) {
            // Progress is fetched only when both a session manager and a card are present.
            // Otherwise the call does nothing.
            if (sessionManager != null && card != null) {
                sessionManager!!.fetchCardProgress(
                    updateCardCallback(),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            newClickListener(context, sessionManager, user, null).onClick(view)
        }

        override fun clearCards() {
            // Clearing cards reloads the content through refreshContent.
            refreshContent()
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            dispatchCardAction(card, screenType, cardViewType)
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            bigCardAdapter?.updateCardVotes(card, position)
        }

        override fun onCardSelected(card: Card?) {
            // This delegates to updateCard, so its null guards apply.
            updateCard(card)
        }

        override fun onJourneySubItemClicked(card: Card?, isJourneySectionExpandable: Boolean) {
            // This uses the same guard as updateCard: with no card or no session manager, nothing
            // is fetched.
            if (card != null && sessionManager != null) {
                sessionManager!!.fetchCardProgress(
                    journeySubItemClickedCallback(card, isJourneySectionExpandable),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        override fun getSessionManager(): SessionManagerService? =
            sessionManager


        override fun onPathwaySubItemClicked(
            card: Card?,
            cardPosition: Int,
            screenType: String?
        ) {
            if (card != null && sessionManager != null) {
                sessionManager!!.fetchCardProgress(
                    pathwaySubItemClickedCallback(
                        card, cardPosition, screenType
                    ),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        override fun removeCard(card: Card?) {
            listener?.openCard(card, "profile_screen_type")
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(
                mContext,
                cardId, 0, screenType
            )
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // The card must not be null here, because the `!!` throws otherwise. Video stream
            // cards, matched case-insensitively, go to the player, and all other cards go through
            // the listener.
            if ("video_stream".equals(card!!.cardType, ignoreCase = true)) {
                openVideoStreamCard(card)
            } else if (listener != null) listener!!.openCardAt(card, position)
        }

        override fun copyCard(card: Card?): Card? {
            return PresentationUtility.resolveCardUrls(
                mContext,
                card,
                user
            )
        }

        override fun hideCardMenu() {
            showOrganizationSnackBar()
        }

        override fun openChannel(channel: Channel?, screenType: String?) {}

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?
        ) {
            galvaTroAnalyticsService.trackCardIds(context, screenType, cardIds)
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // A null card is ignored. The id is sent as a string with the fixed type "Card".
            card?.let {
                myLearningPlanPresenter.executeBookmark(
                    it.id.toString(), "Card",
                    isBookmarkRequest, apiRequestCallback
                )
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun showMessage(message: String?) {
            // Filters are refreshed before the message is shown.
            refreshFilters()
            displayMessage(message)
        }

        override fun getCardType(card: Card?): String? {
            return PresentationUtility.getOfflineFilePath(
                mContext,
                user?.uid ?: 0,
                card
            )
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // A null card is ignored, and the request mirrors executeBookmark with the same "Card"
            // type.
            card?.let {
                myLearningPlanPresenter.executeLike(
                    it.id.toString(), "Card",
                    isLikeRequest, apiRequestCallback
                )
            }
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.checkOfflineAccess(
                mContext, user?.uid ?: 0, card?.id
            )
        }

        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult>? {
            return null
        }

    }

    private var adapterListener: UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener =
        object :
            UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener {
            override fun onLoadMore() {
                showOrganizationSnackBar()
            }

            // The current filter, sort and status state is passed through. A missing organization
            // counts as multi-assignments being disabled.
            override fun onAssignorsRequested(cardId: String, position: Int) {
                myLearningPlanPresenter.getAssignorsList(
                    selectedFilters,
                    lastMessage, sortTagValue, statusFilter,
                    cardId, organization?.isMultiAssignmentsFlowEnabled ?: false, position
                )
            }

            override fun onArchivedClick() {
                displayMessage(dueStr)
            }
        }

    private var calendarCallback: SlyCalendarDialog.Callback = object : SlyCalendarDialog.Callback {
        override fun onCancelled() {
        }

        // Any date selection, including a partial one, marks the filter as applied before the
        // dates are read.
        override fun onDataSelected(firstDate: Calendar?, secondDate: Calendar?, hours: Int, minutes: Int) {
            mIsFilterApplied = true
            mStartDate = firstDate?.time
            mEndDate = secondDate?.time

            // When only a first date is picked, it becomes the end and the start is recomputed
            // from it with DateTimeUtil.daysAgoFromDate(..., 1). A single pick of D therefore
            // yields the range from that result up to D, instead of leaving the end null.
            if (isNotNull(mStartDate) && isNull(mEndDate)) {
                mEndDate = mStartDate
                mStartDate = DateTimeUtil.daysAgoFromDate(mStartDate, 1)
            }
            // The range is settled before onDateRangeChanged runs and before any of the text
            // fields below are formatted, so both see the adjusted start and end.
            onDateRangeChanged()

            // The tag on filterTextView decides which pair of fields gets the formatted start and
            // end dates. Only one pair is written per selection. If the tag is null or matches
            // none of the tags, nothing is written here.
            if (filterTextView?.tag != null && filterTextView?.tag == assignedDateTag) {
                mSearchText = DateTimeUtil.formatSlashMonthFirstDate(mStartDate)
                mDepartmentName = DateTimeUtil.formatSlashMonthFirstDate(mEndDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == dueDateTag) {
                mCourseName = DateTimeUtil.formatSlashMonthFirstDate(mStartDate)
                mOwnerName = DateTimeUtil.formatSlashMonthFirstDate(mEndDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == completedDateTag) {
                yearFilter = DateTimeUtil.formatSlashMonthFirstDate(mStartDate)
                labelFilter = DateTimeUtil.formatSlashMonthFirstDate(mEndDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == startedDateTag) {
                ownerFilter = DateTimeUtil.formatSlashMonthFirstDate(mStartDate)
                statusFilter = DateTimeUtil.formatSlashMonthFirstDate(mEndDate)
            } else {
                val isSortFilter = filterTextView?.tag != null && filterTextView?.tag == sortDateTag
                if (isSortFilter) {
                    mSearchQuery = DateTimeUtil.formatSlashMonthFirstDate(mStartDate)
                    mSearchQueryTo = DateTimeUtil.formatSlashMonthFirstDate(mEndDate)
                }
            }
        }
    }

}
