/*
 * Runs a chat screen in which a bot guides the user through picking learning topics, searching
 * cards for them and removing topics. Chat history is paged in through the presenter ten items at
 * a time. The host activity supplies the user, organization and session service through
 * EdBotFragmentListener in onCreate. Views are bound and the adapter built in onCreateView, and
 * injection, presenter attachment and the first chat load happen in onActivityCreated, so that
 * order must hold. Each outgoing message is built by addChatMessage and handed to the presenter.
 * Items given to removeChatItem are appended to the list and, through handleUserMessage and the
 * three mode flags, choose the bot's next prompt.
 */
package com.galvatro.feature.edBot.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EdBotChatItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.edBot.di.components.EdBotComponent
import com.galvatro.feature.edBot.presenter.EdBotPresenter
import com.galvatro.feature.edBot.view.EdBotView
import com.galvatro.feature.edBot.view.adapter.EdBotAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as EdBotView for the bot presenter and AssignmentView for assignment dismissal. Both
 * presenters are lateinit and are injected and attached only in initDependencies, so using them
 * before onActivityCreated throws UninitializedPropertyAccessException.
 */
class EdBotFragment : LoadDataFragment(), EdBotView, AssignmentView {
    @Inject
    lateinit var mEdBotPresenter: EdBotPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Used only for registration: it is registered in onStart and unregistered in onDestroy.
     * Updates this fragment posts itself go through EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Set in onCreate only when the host activity implements EdBotFragmentListener. If it does
     * not, user and organization stay null and every user?.let guarded call below does nothing.
     */
    private var listener: EdBotFragmentListener? = null

    /**
     * Parent for the no-internet snackbar; it is also handed to the adapter.
     */
    @BindView(R.id.edbot_chat_list)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.edbot_rv)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.no_learning_message)
    lateinit var mNoLearningMessage: AppCompatTextView

    @BindView(R.id.bot_title)
    lateinit var mBotTitleTextView: AppCompatTextView

    @BindView(R.id.bot_msg)
    lateinit var mBotMsgTextView: AppCompatTextView

    /**
     * Pull-to-refresh container. Its spinner is stopped on every non-throwing path of
     * showChatItems, by scrollToBottom, and at once by onSwipeRefresh when there is no connection.
     */
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.post_comment)
    lateinit var mPostComment: AppCompatAutoCompleteTextView

    @BindView(R.id.post_comment_button)
    lateinit var mPostCommentButton: AppCompatImageView

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter
    private var unbinder: Unbinder? = null
    /**
     * Built in onCreateView and null before that, so each adapter call uses ?. and is skipped
     * while there is no adapter.
     */
    private var adapter: EdBotAdapter? = null
    /**
     * Taken from the listener in initDependencies and shared with the adapter through
     * getSessionManagerService.
     */
    private var sessionManager: SessionManagerService? = null
    /**
     * Offset of the next chat page. It advances only after a full page arrives, and
     * restartChatLoad resets it to 0. sendTopicChoice and loadTopicSearch also pass it to the
     * presenter as their offset.
     */
    private var itemOffset = 0
    /**
     * Used as the chat page size, the interest fetch size and the search limit. A chat page of
     * this size or larger means another page may exist.
     */
    private val pageSize = 10
    /**
     * Size of the last non-empty search result. showFoundCount formats it into the found message,
     * and removeChatItem formats it again to recognise that message, so it must not change between
     * the two calls.
     */
    private var searchResultCount = 0
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Set by restartChatLoad. The next non-empty page clears the list before it adds its items and
     * then resets this flag; an empty page only resets it.
     */
    private var refreshRequested = false
    /**
     * Stays true until a non-empty page arrives, and reloadChatItems sets it again. While it is
     * true, an empty result shows the intro.
     */
    private var initialLoad = true
    private var hasMorePages = true
    /**
     * Mode flags read by handleUserMessage, showUserInterests and postCardComment. With searchMode
     * set, a topic pick runs a search. With isAddTopicMode set, the next typed text is sent as a
     * new interest. With isRemoveTopicMode set, a topic pick deletes that interest and the Other
     * choice is left out.
     */
    var searchMode = false
    var isAddTopicMode = false
    var isRemoveTopicMode = false
    /**
     * Stored by removeUserCard or by the delete-confirm dialog, and passed to the adapter later
     * when openCard removes the card.
     */
    private var deletedSuccessMessage: String? = null
    /**
     * Computed once in onCreate and passed to every searchCards call.
     */
    private var searchKey: String? = null
    /**
     * ButterKnife fills these strings in onCreateView, so they are lateinit and must not be read
     * before then.
     */
    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String

    @BindString(R.string.edbot_select_topic_message)
    lateinit var mEdBotSelectTopicMessage: String

    @BindString(R.string.edbot_select_topic_remove)
    lateinit var mEdBotRemoveTopicMessage: String

    @BindString(R.string.edbot_no_topic_remove)
    lateinit var mEdBotNoTopicToRemoveMessage: String

    @BindString(R.string.edbot_add_topic)
    lateinit var mEdBotAddTopicMessage: String

    @BindString(R.string.edbot_interest_question)
    lateinit var mEdBotInterestQuestionMessage: String

    /**
     * A format pattern. It is filled with searchResultCount in showFoundCount and again in
     * removeChatItem to match the bot's own count message.
     */
    @BindString(R.string.edbot_message_found)
    lateinit var mEdBotFoundSBMessage: String

    @BindString(R.string.edbot_user_choice_message)
    lateinit var mEdBotUserChoiceMessage: String

    /**
     * Holds a format pattern at first; showIntroMessage overwrites the field with the formatted
     * text when a user exists.
     */
    @BindString(R.string.edbot_intro_message)
    lateinit var mEdBotIntroMessage: String

    @BindString(R.string.edbot_no_message)
    lateinit var mEdBotNoMessage: String

    @BindString(R.string.edbot_alex_title)
    lateinit var mEdbotAlexTitle: String

    @BindString(R.string.edbot_learning_msg)
    lateinit var mEdbotLearningMsg: String

    @BindString(R.string.edbot_a_comment)
    lateinit var mEdBotWriteMessage: String

    @BindString(R.string.yes)
    lateinit var mEdBotYesOption: String

    @BindString(R.string.no)
    lateinit var mEdBotNoOption: String

    @BindString(R.string.edbot_string_other)
    lateinit var mEdBotStringOther: String

    @BindString(R.string.edbot_understand_message)
    lateinit var mEdBotUnderstandMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String
    /**
     * A null card posts nothing. A non-null card goes to the default bus with the given state.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: CardUpdateState) {
        if (isNotNull(card)) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    private fun askTopicInterest() {
        addChatMessage(mEdBotInterestQuestionMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_MESSAGE, null, null)
    }

    /**
     * stackFromEnd anchors the items to the bottom, as in a chat view. The adapter starts empty
     * with the user and organization read in onCreate, so onCreate must run first.
     */
    private fun setupRecyclerView() {
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity).apply {
            stackFromEnd = true
        }
        adapter = EdBotAdapter(
                requireActivity(), mRecyclerView, mCoordinatorLayout,
                ArrayList(), user, organization
        )
        adapter?.setEdBotAdapterListener(adapterListener)
        mRecyclerView.adapter = adapter
    }

    /**
     * Routes adapter callbacks. Navigation and analytics go to the activity listener, card and
     * chat operations go to the presenter or session manager, and chosen options re-enter the
     * conversation through addChatMessage. As a property initialiser it exists from construction,
     * before setupRecyclerView reads it, even though it is declared below that method.
     */
    private val adapterListener: EdBotAdapter.EdBotAdapterListener =
            object : EdBotAdapter.EdBotAdapterListener {
                override fun openCard(card: Card?) {
                    listener?.onCardClick(card, "edbot_screen_type")
                }

                override fun openVideoStream(videoStreamCard: Card?) {
                    listener?.onVideoStreamCardClick(videoStreamCard)
                }

                override fun removeCard(card: Card?) {
                    listener?.onCardLongClick(card)
                }

                override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
                    listener?.onCardAction(card, screenType, cardViewType)
                }

                override fun openCardById(cardId: String?) {
                    listener?.onCardDeleted(cardId)
                }

                override fun hideCardMenu() {
                    showErrorSnackBar()
                }

                override fun onCardItemChanged(itemPosition: Int, cardId: String?) {}
                override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
                    if (card != null) {
                        mEdBotPresenter.likeOrUnlikeCard(card.id, "Card", isLikeRequest, apiRequestCallback)
                    }
                }

                // Unlike addChatMessage, this passes true as the third argument and falls back to
                // uid 0 when there is no user, instead of skipping the call.
                override fun updateChatItem(edBotChatItem: EdBotChatItem?) {
                    mEdBotPresenter.postChatMessage(edBotChatItem, user?.uid?:0, true)
                }

                override fun showMessage(message: String?) {
                    showMessageToast(message)
                }

                // Paging request from the adapter. It is ignored once a short page has set
                // hasMorePages to false. It uses the current itemOffset, which showChatItems has
                // already moved past the last full page.
                override fun loadMore() {
                    if (hasMorePages) loadChatItems(itemOffset, false)
                }

                override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
                    mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
                }

                // Asks the session manager to record card progress; nothing happens when the
                // session manager is null. Success and failure are only logged, and only when
                // EdDataConstant.enableFlag is set.
                override fun onCardSelected(card: Card?) {
                    sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
                        override fun onSuccess(aBoolean: Boolean?) {
                            if (EdDataConstant.enableFlag) Timber.d("Card inserted in Db")
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.e("Failed to add card in Db: %s", e.message)
                        }
                    }, card, user?.uid?:0)
                }

                override fun getSessionManagerService(): SessionManagerService? {
                    return sessionManager
                }

                override fun getUser(): User? {
                    return user
                }

                // A tapped option is posted as a user message carrying the option's type. Once
                // delivered to removeChatItem, it reaches handleUserMessage.
                override fun onOptionSelected(message: String?, type: String?) {
                    addChatMessage(message, EdBotChatItem.CHAT_MESSAGE_FROM_USER, type, null, null)
                }
            }

    /**
     * Builds one CHOICE topic per entry of the string array. The !! throws when context is null,
     * so this needs onCreate to have run.
     */
    private fun showUserOptions() {
        val userOptions = listOf(
                *context?.resources?.getStringArray(R.array.edbot_user_option_array)!!
        )
        val userOptionList: MutableList<Topic> = ArrayList()
        for (userOption in userOptions) {
            val topic = Topic()
            topic.topicLabel = userOption
            topic.type = EdBotChatItem.CARD_TYPE_CHOICE
            userOptionList.add(topic)
        }
        addChatMessage(mEdBotUserChoiceMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_CHOICE, userOptionList, null)
    }

    /**
     * Fetches the user's interests from offset 0. showUserInterests renders them and, by the mode
     * flags, offers them for search or for removal.
     */
    private fun loadLearningCards() {
        user?.let {
            mEdBotPresenter.fetchUserInterests(it.uid, pageSize, 0, refreshRequested)
        }
    }

    /**
     * Injection must come first because every presenter field is lateinit, and the !! throws when
     * no EdBotComponent is available. The first chat page is then requested at itemOffset 0 with
     * refreshRequested false.
     */
    private fun initDependencies() {
        getComponent(EdBotComponent::class.java)!!.inject(this)
        sessionManager = listener?.getSessionManagerService()
        mEdBotPresenter.attachView(this)
        mAssignmentPresenter.attachView(this)
        loadChatItems(itemOffset, refreshRequested)
    }

    /**
     * The parameter shadows the field; callers pass either the field or 0. Without a user nothing
     * is requested.
     */
    private fun loadChatItems(itemOffset: Int, fromRefreshItem: Boolean) {
        user?.let {
            mEdBotPresenter.loadChat(it.id, it.uid, pageSize, itemOffset, fromRefreshItem)
        }
    }

    /**
     * Sets all three flags itself, so any flag a caller set just before is overridden.
     * isAddTopicMode makes postCardComment send the next typed text to addUserInterest.
     */
    private fun startAddTopic() {
        isAddTopicMode = true
        isRemoveTopicMode = false
        searchMode = true
        addChatMessage(mEdBotAddTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, null, null)
    }

    private fun sendTopicChoice(userTopicChoice: String?) {
        user?.let {
            mEdBotPresenter.addUserInterest(it.uid, userTopicChoice, pageSize, itemOffset)
        }
    }

    /**
     * Hands the new item to the presenter with false as the third argument. The item is not put
     * into the adapter here; that happens only in removeChatItem. Without a user nothing is
     * posted.
     */
    private fun addChatMessage(message: String?, messageFrom: String?, type: String?, userTopic: List<Topic>?, searchCards: List<Card>?) {
        val edBotChatItem = EdBotChatItem()
        edBotChatItem.message = message
        edBotChatItem.messageFrom = messageFrom
        edBotChatItem.type = type
        edBotChatItem.userTopic = userTopic
        edBotChatItem.searchCards = searchCards
        user?.let {
            mEdBotPresenter.postChatMessage(edBotChatItem, it.uid, false)
        }
    }

    /**
     * Calls deleteUserInterest for the given topic. It is reached only from the remove-topic
     * branch of handleUserMessage.
     */
    private fun loadTopicSearch(topic: String?) {
        user?.let {
            mEdBotPresenter.deleteUserInterest(it.uid, topic, pageSize, itemOffset)
        }
    }

    private fun stopRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Checks, in order: a found-message type resets all modes and re-offers the options; a
     * USER_TOPIC pick leads to adding, searching or removing by the flags; the yes or no choice
     * starts topic entry or asks about interests; then three fixed labels are compared exactly and
     * case-sensitively, unlike the ignoreCase checks before them. A null message fails every text
     * comparison.
     */
    private fun handleUserMessage(message: String?, type: String?) {
        if (isNotNull(type) && type.equals(EdBotChatItem.CARD_TYPE_FOUND_MESSAGE, ignoreCase = true)) {
            isAddTopicMode = false
            isRemoveTopicMode = false
            searchMode = false
            showUserOptions()
        } else if (isNotNull(type) && isNotNull(message) && type.equals(EdBotChatItem.CARD_TYPE_USER_TOPIC, ignoreCase = true)) {
            // Picking Other starts free-text topic entry whatever the current mode is.
            if (message.equals(mEdBotStringOther, ignoreCase = true)) {
                isAddTopicMode = true
                isRemoveTopicMode = false
                searchMode = true
                startAddTopic()
            } else if (searchMode) {
                proceedToSearch(message)
            } else if (isRemoveTopicMode) {
                // The flag is cleared before the delete, so a later topic pick falls through to
                // showUserOptions instead of deleting another interest.
                isRemoveTopicMode = false
                if (message != null) {
                    loadTopicSearch(message)
                }
            } else {
                showUserOptions()
            }
        } else if (message.equals(mEdBotYesOption, ignoreCase = true) && type.equals(EdBotChatItem.CARD_TYPE_CHOICE, ignoreCase = true)) {
            isAddTopicMode = true
            isRemoveTopicMode = false
            searchMode = true
            startAddTopic()
        } else if (message.equals(mEdBotNoOption, ignoreCase = true) && type.equals(EdBotChatItem.CARD_TYPE_CHOICE, ignoreCase = true)) {
            isAddTopicMode = true
            isRemoveTopicMode = false
            searchMode = true
            askTopicInterest()
        } else if (message == "Add a Topic") {
            isAddTopicMode = true
            isRemoveTopicMode = false
            searchMode = false
            startAddTopic()
        } else if (message == "Remove a Topic") {
            isAddTopicMode = false
            isRemoveTopicMode = true
            searchMode = false
            loadLearningCards()
        } else if (message == "Start Learning") {
            isAddTopicMode = false
            isRemoveTopicMode = false
            searchMode = true
            loadLearningCards()
        } else if (!searchMode) {
            showUserOptions()
        }
    }

    /**
     * Offers Yes and No as CHOICE topics. Their labels return through onOptionSelected and are
     * matched in handleUserMessage.
     */
    private fun showIntroMessage() {
        if (isNotNull(user)) {
            mEdBotIntroMessage = String.format(mEdBotIntroMessage, user?.name)
        }
        val introOptions: MutableList<Topic> = ArrayList()
        val topic1 = Topic()
        topic1.topicLabel = mEdBotYesOption
        topic1.type = EdBotChatItem.CARD_TYPE_CHOICE
        introOptions.add(topic1)
        val topic2 = Topic()
        topic2.topicLabel = mEdBotNoOption
        topic2.type = EdBotChatItem.CARD_TYPE_CHOICE
        introOptions.add(topic2)
        addChatMessage(mEdBotIntroMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_MESSAGE, introOptions, null)
    }

    /**
     * Sends the count as a FOUND_MESSAGE item; for example, 4 results fill the pattern with 4.
     * removeChatItem recognises this exact text and then shows the user options.
     */
    private fun showFoundCount() {
        val message = String.format(
                mEdBotFoundSBMessage, searchResultCount
        )
        addChatMessage(message, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_FOUND_MESSAGE, null, null)
    }

    override fun showError(errorMessage: String?) {
        showMessageToast(errorMessage)
    }

    /**
     * Only content with a pathwayCount of 0 and a journeyCount of 0 gets the confirm dialog.
     * Confirming stores the success text for openCard and deletes through the presenter. Any other
     * count, such as a pathwayCount of 2, shows an alert whose button only dismisses it. Null
     * analytics shows nothing.
     */
    override fun showDeleteChatResult(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        if (isNotNull(contentAnalytics)) {
            if (contentAnalytics?.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(
                        context, { dialog: DialogInterface, which: Int ->
                    deletedSuccessMessage = deletedSuccessfulMessage
                    onDeleteCardConfirmed(this, card, dialog, which)
                }, { dialog: DialogInterface, which: Int -> dismissDialog(dialog, which) },
                        false, user?.organizationId?:0, card
                )
            } else {
                DialogBuilderUtil.showDeleteCardAlert(
                        context, { dialog: DialogInterface, which: Int -> dismissPromptDialog(dialog, which) },
                        false, user?.organizationId?:0, card
                )
            }
        }
    }

    override fun showChatItems(edBotChatItems: List<EdBotChatItem>?) {
        try {
            // Null and empty are treated alike. Only on the first load, or after reloadChatItems,
            // does an empty result show the intro and clear the list. Later empty results stop the
            // spinner, end paging and clear a pending refresh; the offset stays as it was.
            if ((edBotChatItems == null || edBotChatItems.size == 0) && initialLoad) {
                showIntroMessage()
                stopRefreshing()
                adapter?.clearChat()
            } else {
                if (isNotNull(edBotChatItems) && edBotChatItems?.size != 0) {
                    initialLoad = false
                    mNoLearningMessage.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    adapter?.resetLoadingMore()
                    // Example: at offset 0, a page of 10 sets hasMorePages true and moves the
                    // offset to 10. A following page of 4 sets hasMorePages false and leaves the
                    // offset at 10.
                    if ((edBotChatItems?.size ?: 0) >= pageSize) {
                        hasMorePages = true
                        itemOffset += edBotChatItems?.size ?: 0
                    } else {
                        hasMorePages = false
                    }
                    // The list is cleared only once the new page has arrived, so during a refresh
                    // the old items stay visible until then.
                    if (refreshRequested) {
                        refreshRequested = false
                        adapter?.clearChat()
                    }
                    if (edBotChatItems != null) {
                        adapter?.addChatItems(edBotChatItems)
                    }
                    stopRefreshing()
                } else {
                    refreshRequested = false
                    hasMorePages = false
                    adapter?.resetLoadingMore()
                    stopRefreshing()
                }
            }
        } catch (exception: Exception) {
            // Rendering errors are swallowed here. They are logged only when enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception occured when render ChatItemList of EdbotFragment: %s", exception.message)
        }
    }

    /**
     * Uses the user's organizationId, or 0 when there is no user.
     */
    fun showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId?:0)
    }

    fun dismissCard(card: Card?) {
        if (card != null)
            mEdBotPresenter.unpromoteCard(card)
    }

    /**
     * offset is the value passed in, which proceedToSearch sets to the first result. If a
     * step throws, the partly filled parameter is still returned.
     */
    fun getSearchParameter(message: String?, page: Int): SmartSearchParameter {
        val smartSearchParameter = SmartSearchParameter()
        try {
            smartSearchParameter.candidates = PresentationUtility.getSecuredStringForIndex(context, organization?.id?:0)
            smartSearchParameter.limit = pageSize
            smartSearchParameter.offset = page
            smartSearchParameter.aggsEnabled = true
            smartSearchParameter.searchTerm = message
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(user)
            smartSearchParameter.loadHidden = false
            smartSearchParameter.type = "search"
            smartSearchParameter.contentType = ArrayList()
            smartSearchParameter.contentType.add("video")
            smartSearchParameter.contentType.add("article")
            smartSearchParameter.contentType.add("insight")
            smartSearchParameter.contentType.add("quiz")
            smartSearchParameter.contentType.add("text")
            smartSearchParameter.contentType.add("document")
            smartSearchParameter.contentType.add("book")
            smartSearchParameter.contentType.add("project")
            smartSearchParameter.contentType.add("audio")
            smartSearchParameter.contentType.add("media")
            smartSearchParameter.contentType.add("vilt")
            smartSearchParameter.contentType.add("quiz")
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> %s", e.message)
        }
        return smartSearchParameter
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    override fun showChatItemForCard(edBotChatItem: EdBotChatItem?, card: Card?) {
        adapter?.updateCardInChatItems(card, edBotChatItem)
    }

    fun markCardAsComplete(card: Card?) {
        mMarkAsCompletePresenter.markCardIncomplete(card, true, null, null)
    }

    /**
     * Passes a null id when the card is null. The Single is handed back to the caller to handle
     * the result.
     */
    fun toggleBookmark(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return mEdBotPresenter.toggleBookmark(card?.id, "Card", isBookmark)
    }


    /**
     * Removes the card with this id from the list and passes along the stored
     * deletedSuccessMessage.
     */
    override fun openCard(cardId: String?) {
        adapter?.removeCardFromList(cardId, deletedSuccessMessage)
    }

    /**
     * Does not delete directly. It fetches journey analytics first, and showDeleteChatResult then
     * decides between a confirm dialog and an alert.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        mEdBotPresenter.fetchJourneyAnalytics(card, deletedSuccessfulMessage, deletedFailedMessage, 10, 0, false)
    }

    /**
     * Deletes without the analytics check. Both storing the message and the delete happen only
     * when a user exists.
     */
    fun removeUserCard(card: Card?, deletedSuccessfulMessage: String?) {
        user?.let {
            deletedSuccessMessage = deletedSuccessfulMessage
            mEdBotPresenter.deleteCard(card?.id, it.uid)
        }
    }

    /**
     * Always asks for results from offset 0, using the searchKey from onCreate. Exceptions from
     * building the parameter or from the call are logged and dropped.
     */
    fun proceedToSearch(message: String?) {
        try {
            mEdBotPresenter.searchCards(searchKey, getSearchParameter(message, 0))
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in proceedToSearchV3ApiCall %s", exception.message)
        }
    }

    /**
     * Setting initialLoad before the chat is deleted means the next empty chat result shows the
     * intro again and clears the list.
     */
    fun reloadChatItems() {
        initialLoad = true
        user?.let {
            mEdBotPresenter.deleteChatMessage(it.id, it.uid)
        }
    }

    fun saveCard(card: Card?) {
        if (card != null)
            mEdBotPresenter.promoteCard(card)
    }

    /**
     * Acts only once at least one full page has loaded, meaning itemOffset is 10 or more. Example:
     * 11 items with a progress row at index 10; after removeAt the size is 10, which is the
     * removed row's index passed to notifyItemRemoved.
     */
    override fun scrollToBottom() {
        stopRefreshing()
        if (itemOffset >= pageSize) {
            val itemList = adapter?.chatItems
            if (isNotNull(itemList) && itemList!!.size > 0) {
                if (isNotNull(itemList[itemList.size - 1].type) && itemList[itemList.size - 1].type.equals(PROGRESS_TYPE)) {
                    itemList.removeAt(itemList.size - 1)
                    adapter?.notifyItemRemoved(itemList.size)
                }
                adapter?.resetLoadingMore()
            }
        }
    }

    /**
     * An empty or null result posts nothing and leaves searchMode on, so the next topic pick
     * searches again. A non-empty result stores its count before posting the CARD item, because
     * showFoundCount reads that count later.
     */
    override fun showSearchResult(searchResult: List<Card>?) {
        if ((searchResult?.size ?: 0) > 0) {
            searchResultCount = searchResult?.size ?: 0
            addChatMessage(null, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_CARD, null, searchResult)
            searchMode = false
        }
    }

    override fun showSearchQuery(edBotSearchQuery: String?) {
        proceedToSearch(edBotSearchQuery)
    }

    /**
     * Used by swipe-to-refresh. It reloads from offset 0 with refresh on, so showChatItems
     * replaces the whole list with the first non-empty page.
     */
    fun restartChatLoad() {
        itemOffset = 0
        refreshRequested = true
        hasMorePages = true
        loadChatItems(itemOffset, true)
    }


    /**
     * Passes uid 0 when there is no user.
     */
    fun assignCardToUser(card: Card?) {
        mAssignmentPresenter.dismissAssignment(card, user?.uid?:0, context)
    }

    /**
     * Sets isOfficial on the card before broadcasting it, so receivers of the event see the new
     * state.
     */
    override fun showOfficialCard(card: Card?, isPromote: Boolean) {
        card?.isOfficial = isPromote
        // Update promote/un-promote in card
        postCardUpdateEvent(card, if (isPromote) CardUpdateState.PROMOTE else CardUpdateState.UN_PROMOTE)
        if (isPromote)
            showMessageToast(mCardSuccessfullyPromoted)
        else
            showMessageToast(mCardSuccessfullyUnPromoted)
    }

    /**
     * After the toast, broadcasts the card with DISMISS_ASSIGNMENT so other screens can update it.
     */
    override fun showCard(card: Card?) {
        showMessageToast(mDismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.cardUpdateState = CardUpdateState.DISMISS_ASSIGNMENT
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Setup waits until here, after onCreate has read the listener and onCreateView has built the
     * adapter that loaded items go into.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
    }

    /**
     * context is the activity itself. searchKey is computed after user and organization are read,
     * so it sees them, or sees nulls when the activity is not a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is EdBotFragmentListener) {
            listener = activity as EdBotFragmentListener?
        }
        if (listener != null) {
            user = listener?.getUser()
            organization = listener?.getOrganization()
        }
        searchKey = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
    }

    /**
     * ButterKnife.bind must come before setupRecyclerView and before any view or bound string is
     * used. The spinner and send button colours come from parsing the organization's primary
     * colour string.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.edbot_fragment_chat_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0)))
        mSwipeNotificationList.setOnRefreshListener { onSwipeRefresh(this) }
        mPostComment.hint = mEdBotWriteMessage
        mNoLearningMessage.text = mEdBotNoMessage
        mBotTitleTextView.text = mEdbotAlexTitle
        mBotMsgTextView.text = mEdbotLearningMsg
        // Text counts as blank when trimming every character at or below a space leaves nothing.
        // On each edit onTextChanged runs before afterTextChanged, so the latter sets the final
        // tint and enabled state; blank text also swaps the icon to the empty drawable.
        mPostComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (mPostComment.text.toString().trim { it <= ' ' }.isEmpty()) {
                    mPostCommentButton.setImageResource(R.drawable.action_post_empty)
                    mPostCommentButton.isEnabled = false
                } else {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0)), PorterDuff.Mode.MULTIPLY)
                    mPostCommentButton.isEnabled = true
                }
            }

            override fun afterTextChanged(editable: Editable) {
                if (isNotNull(mPostComment.text) && mPostComment.text.toString().trim { it <= ' ' }.length != 0) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0)), PorterDuff.Mode.MULTIPLY)
                    mPostCommentButton.isEnabled = true
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY)
                    mPostCommentButton.isEnabled = false
                }
            }
        })
        return view
    }

    /**
     * Unregistering happens here, not in onStop, so the fragment keeps receiving events while it
     * is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    /**
     * Disposes the presenter's work and detaches the assignment presenter before the bound views
     * are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEdBotPresenter.disposeUseCases()
        mAssignmentPresenter.detachView()
        unbinder?.unbind()
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread. The matching
     * card in the list is updated when the event, its card and the adapter are all non-null.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        if (isNotNull(updateCardEvent) && isNotNull(updateCardEvent?.card) && isNotNull(adapter) && updateCardEvent != null) {
            updateCardEvent.card?.let { adapter?.updateCard(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        mEdBotPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        mEdBotPresenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The second argument gives this subscriber priority 10. The isRegistered guard prevents a
        // second registration on restart, since unregistering happens only in onDestroy.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Contract for the host activity. onCreate reads the user and organization from it,
     * initDependencies takes its session manager, and adapterListener forwards card taps, long
     * clicks and analytics to it.
     */
    interface EdBotFragmentListener {
        fun onCardClick(card: Card?, edBotChatScreenType: String?)
        fun onCardLongClick(card: Card?)
        fun onCardAction(card: Card?, screenType: String?, cardViewType: String?)
        fun onOpenLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun onVideoStreamCardClick(videoStreamCard: Card?)
        fun onCardDeleted(cardId: String?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Without a connection only the snackbar is shown. Otherwise the trimmed text is posted as a
     * user message and the field is cleared. In add-topic mode the same text is also sent as a new
     * interest, and the flag is cleared so later messages are plain chat.
     */
    @OnClick(R.id.post_comment_button)
    fun postCardComment() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (isNotNull(mPostComment.text) && mPostComment.text.toString().trim { it <= ' ' }.length != 0) {
                SystemUtil.hideAutoCompleteTextViewKeyboard(context, mPostComment)

                val message = mPostComment.text.toString().trim { it <= ' ' }
                addChatMessage(message, EdBotChatItem.CHAT_MESSAGE_FROM_USER, EdBotChatItem.CARD_TYPE_MESSAGE, null, null)
                mPostComment.setText("")
                mPostComment.clearFocus()

                if (isAddTopicMode) {
                    isAddTopicMode = false
                    sendTopicChoice(message)
                }
            } else if (mPostComment.text.toString().trim { it <= ' ' }.length == 0) {
                // Reached for text that is blank after trimming.
                showMessageToast(mPostEmptyMessage)
            }
        } else {
            showErrorSnackBar()
        }
    }

    @OnClick(R.id.delete_user_chat_message_button)
    fun deleteUserChatMessageButtonClick() {
    }

    /**
     * Example: interests [a, b] outside remove mode give three topics: a, b and Other. In remove
     * mode they give only a and b. With no interests in remove mode the list is empty.
     */
    override fun showUserInterests(userInterests: List<String?>?) {
        val userTopicList: MutableList<Topic> = ArrayList()
        if (isNotNull(userInterests) && isNotEmpty(userInterests) && userInterests != null) {
            for (userTopic in userInterests) {
                val topic = Topic()
                topic.topicLabel = userTopic
                topic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC
                userTopicList.add(topic)
            }
        }
        if (!isRemoveTopicMode) {
            val topic = Topic()
            topic.topicLabel = mEdBotStringOther
            topic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC
            userTopicList.add(topic)
        }
        // Outside remove mode the list always holds at least Other, so startAddTopic is reached
        // only when searchMode and isRemoveTopicMode are both set and there are no interests.
        if (searchMode) {
            if (userTopicList.size > 0) {
                addChatMessage(mEdBotSelectTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, userTopicList, null)
            } else {
                startAddTopic()
            }
        } else {
            if (userTopicList.size > 0) {
                addChatMessage(mEdBotRemoveTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, userTopicList, null)
            } else {
                // The no-topic message carries no topic list, so it offers nothing to pick.
                addChatMessage(mEdBotNoTopicToRemoveMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, null, null)
            }
        }
    }

    /**
     * Appends the item and moves the conversation on. An item with search cards is rendered
     * through the presenter, and a user item goes to handleUserMessage. A bot item matching the
     * formatted found message shows the options, and a bot CARD item triggers showFoundCount. If
     * each posted item arrives here, one search yields the cards, then the count, then the
     * options.
     */
    override fun removeChatItem(edBotChatItem: EdBotChatItem?) {
        if (isNotNull(edBotChatItem)) {
            adapter?.addChatItem(edBotChatItem!!)
            if (isNotNull(edBotChatItem?.searchCards) && isNotEmpty(edBotChatItem?.searchCards)) {
                mEdBotPresenter.renderSearchCards(edBotChatItem!!, user?.uid?:0)
            }
            if (edBotChatItem!!.messageFrom.equals(EdBotChatItem.CHAT_MESSAGE_FROM_USER, ignoreCase = true)) {
                handleUserMessage(edBotChatItem.message, edBotChatItem.type)
            } else {
                // The match uses the current searchResultCount, so the count must not change
                // between showFoundCount and this check.
                if (isNotNull(edBotChatItem.message) && edBotChatItem.message.equals(String.format(mEdBotFoundSBMessage, searchResultCount), ignoreCase = true)) {
                    showUserOptions()
                } else if (edBotChatItem.type.equals(EdBotChatItem.CARD_TYPE_CARD, ignoreCase = true)) {
                    showFoundCount()
                }
            }
        } else {
            // A null item skips appending and just re-offers the options.
            showUserOptions()
        }
    }

    companion object {
        /**
         * Type of the loading row at the end of the list; scrollToBottom removes that row.
         */
        const val PROGRESS_TYPE = "progress"
        /**
         * Takes no arguments. All of the fragment's data comes from the host activity in onCreate.
         */
        fun newInstance(): EdBotFragment {
            return EdBotFragment()
        }

        /**
         * Without a connection no load will run, so the spinner is stopped here at once. Otherwise
         * restartChatLoad starts the reload, and showChatItems stops the spinner when the result
         * arrives.
         */
        private fun onSwipeRefresh(edBotFragment: EdBotFragment) {
            if (!SystemUtil.hasInternetConnection(edBotFragment.context)) {
                edBotFragment.showErrorSnackBar()
                edBotFragment.stopRefreshing()
            } else {
                edBotFragment.restartChatLoad()
            }
        }

        private fun onDeleteCardConfirmed(edBotFragment: EdBotFragment, card: Card?, dialog: DialogInterface, which: Int) {
            // Falls back to uid 0 when there is no user.
            edBotFragment.mEdBotPresenter.deleteCard(card?.id, edBotFragment.user?.uid?:0)
        }

        private fun dismissPromptDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
