/*
 * Lets the user pick cards for a pathway on one of two screens, chosen by the screen name the host
 * activity supplies. On the bookmark screen it pages the user's bookmarked cards from
 * CreatePathwayPresenter into a FromBookmarkListAdapter. It tracks newly picked and un-picked
 * cards through UpdateCardEvent, and Done posts them in a PathwayCardEvent. On the dynamic screen
 * the user enters a topic and a count, and Generate runs searches whose results are gathered into
 * cards, repeating at a larger offset until the count is met or a page comes back empty, then
 * posts the same event. Host data is read in onCreate, views are bound in onCreateView and the
 * presenter is injected in onActivityCreated, and presenter callbacks such as showCards and
 * showSelectedCards depend on all three having run.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter
import com.galvatro.feature.createPathway.view.BookmarkPathwayView
import com.galvatro.feature.createPathway.view.adapter.FromBookmarkListAdapter
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Serves as the presenter's BookmarkPathwayView and as the list's load-more listener.
 */
class DynamicPathwayFragment : LoadDataFragment(), BookmarkPathwayView, OnLoadMoreListener {

    companion object {
        /**
         * Ids of cards chosen before this screen opened, set from the host in onCreate. Because it
         * lives in the companion object, one value is shared by every instance and outlives a
         * single fragment. Cards with these ids are shown preselected, and the dynamic screen
         * skips them when gathering results.
         */
        private var selectedCardIds: ArrayList<String>? = null
        fun newInstance(): DynamicPathwayFragment {
            return DynamicPathwayFragment()
        }
        /**
         * Ids of preselected cards the user has un-picked here; initComponents resets it to an
         * empty list, and publishSelection posts it as the event's labels.
         */
        private var unselectedCardIds: ArrayList<String>? = null

    }

    @BindView(R.id.add_topic_edit_view) lateinit var mAddTopicEditTextView: AppCompatEditText
    @BindView(R.id.card_count_number_picker) lateinit var mCardCountPicker: NumberPicker
    @BindView(R.id.cl_cardCreationV2_headerContainer) lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindColor(R.color.text_secondary_v2) @JvmField var mColorTextSecondary: Int = 0
    @BindColor(R.color.text_color_v2) @JvmField var mDefaultColor: Int = 0
    @BindColor(R.color.white) @JvmField var mColorWhite: Int = 0
    @BindDrawable(R.drawable.button_default_shape) lateinit var mDrawableButtonDefaultShape: Drawable
    @BindColor(R.color.white_shade_gainsboro) @JvmField var mDoneInactiveColor: Int = 0
    @BindView(R.id.smart_card_rv) lateinit var mSmartCardRv: androidx.recyclerview.widget.RecyclerView
    @BindView(R.id.tv_cardCreationV2_cancelLabel) lateinit var mBackArrowIV: AppCompatImageView
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner) lateinit var mDrawableDeactiveButtonBackground: Drawable
    @BindView(R.id.dynamic_pathway_container) lateinit var mDynamicPathwayContainer: Group

    @BindView(R.id.discover_empty_view_container) lateinit var mEmptyViewContainer: RelativeLayout
    @BindView(R.id.empty_view_icon) lateinit var mEmptyIconView: AppCompatImageView
    @BindView(R.id.empty_view_message) lateinit var mEmptyViewMessageView: AppCompatTextView
    @BindDrawable(R.drawable.ic_search_empty_icon) lateinit var mSearchEmptyIcon: Drawable
    @BindView(R.id.done_button) lateinit var mDoneButton: AppCompatButton
    @BindDrawable(R.drawable.button_common_solid_rounded_corner) lateinit var mDrawableButtonBackground: Drawable

    @BindString(R.string.screen_label_dynamic_pathway) lateinit var mDynamicPathwayLabel: String
    @BindString(R.string.generate_content_label) lateinit var mGenerateLabel: String
    @BindString(R.string.from_bookmark) lateinit var mFromBookmarkTitle: String
    @BindString(R.string.bookmar_add_content) lateinit var mBookmarkAddContentLabel: String
    @BindString(R.string.no_bookmarks_courses_message) lateinit var mNoBookmarksCoursesMessage: String
    @BindString(R.string.no_cards_added_error_msg) lateinit var mNoCardsAddedErrorMessage: String
    @BindString(R.string.less_cards_added_error_msg) lateinit var mLessCardsAddedErrorMessage: String
    @BindString(R.string.search_label_search) lateinit var mSearchLabel: String
    @BindString(R.string.no_search_results_found) lateinit var mNoSearchResultFoundMessage: String
    @BindString(R.string.total_smartcards_selected_text) lateinit var mTotalSelectedText: String
    @BindString(R.string.result_found_for) lateinit var mResultFoundForStr: String
    @BindView(R.id.total_result_found) lateinit var mTotalResultFound: AppCompatTextView
    @BindView(R.id.selected_count) lateinit var mSelectedCount: AppCompatTextView
    @BindView(R.id.tv_cardCreationV2_title) lateinit var mScreenTitle: AppCompatTextView

    private var bookmarkAdapter: FromBookmarkListAdapter? = null

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var listener: DynamicPathwayFragmentListener? = null
    private var searchApiUrl: String? = null
    /**
     * Start index of the next page request; it grows by pageSize per page, so with pageSize 10
     * requests start at 0, 10, 20.
     */
    var offset: Int = 0
    /**
     * Cards picked in this session and the payload of the published event; on the dynamic screen
     * it is also the running set of gathered search results.
     */
    private var cards: MutableList<Card>? = null

    private var screenName: String? = null
    private var sessionManager: SessionManagerService? = null

    /**
     * Generate is enabled only when both hasQuery and isCountPicked are true.
     */
    var hasQuery = false
    var isCountPicked = false
    /**
     * Bounds of the card count picker, so the user can ask for 0 to 10 cards; a count of 0 keeps
     * Generate disabled.
     */
    private val maxCount: Int = 10
    private var minCount: Int = 0
    private var topicsEndpoint: String? = null

    private var isSearchMode = false

    private var unbinder: Unbinder? = null

    private var accentColor: Int = 0
    /**
     * Gates onLoadMore; set true when the list passes five items or a non-search page is added,
     * and false when cards are fetched by id instead.
     */
    private var canLoadMore: Boolean = true

    /**
     * Page size for requests; on the dynamic screen searchCards overwrites it with the picked
     * count, which then also becomes the target number of cards.
     */
    var pageSize: Int = 10

    @Inject lateinit var mCreatePathwayPresenter: CreatePathwayPresenter
    @Inject lateinit var mEventBus: EventBus

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponents()
        setupActionBar()
        setupRecyclerView()
        // The bookmark screen loads its first page at once and hides the topic and count inputs;
        // the dynamic screen shows them; any other screen loads nothing here and hides them.
        when {
            "bookmark_pathway_screen".equals(screenName, ignoreCase = true) -> {
                loadCards()
                mDynamicPathwayContainer.visibility = View.GONE
                mDoneButton.text = mBookmarkAddContentLabel
            }
            "dynamic_pathway_screen".equals(screenName, ignoreCase = true) -> setupSearchMode()
            else -> {
                mDoneButton.text = mBookmarkAddContentLabel
                mDynamicPathwayContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // Without a host implementing the listener, user and organization stay null, so loadCards
        // and searchCards send no request.
        if (activity is DynamicPathwayFragmentListener) {
            this.listener = activity as DynamicPathwayFragmentListener
        }
        listener?.apply {
            screenName = this.getScreenName()
            sessionManager = this.getSessionManager()
            // Overwrites the shared companion value each time a fragment is created.
            selectedCardIds = this.getSelectedCardIds()
            user = this.getUser()
            organization = this.getOrganization()
            searchApiUrl = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
        }
        topicsEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context)).get("search.topics.api.endpoint.key") as String?
        showSkillLimit(user?.organizationId?:0)
        // Accent color from the organization's primary color string, used to tint the enabled Done
        // button.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id?:0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dynamic_pathway_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel) fun headerCancelViewClick() {
        listener?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before unbinding keeps UpdateCardEvent handling from touching views after
        // they are released.
        mEventBus.unregister(this)
        mCreatePathwayPresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Advances one page and requests it, but only while paging is allowed and the adapter exists.
     */
    override fun onLoadMore() {
        if (canLoadMore && isNotNull(bookmarkAdapter)) {
            offset += pageSize
            loadCards()
        }
    }

    /**
     * EventBus delivers this on the main thread when a card's selection changes. A pick adds the
     * card to cards and drops its id from unselectedCardIds; an un-pick removes it and, if the
     * card was preselected, records its id as unselected. Example: with selectedCardIds [a],
     * un-picking a leaves cards empty and unselectedCardIds [a], so Done stays enabled to report
     * the removal.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (isNotNull(event?.card)
                && isNotNull(bookmarkAdapter)) {
            val isAddedInBookmark = event?.card?.isSmartCardSelected == true
            if (isAddedInBookmark) {
                event?.card?.let { cards?.add(it) }
                if (isNotNull(unselectedCardIds)) {
                    if (unselectedCardIds?.contains(event?.card?.id) == true) {
                        unselectedCardIds?.remove(event?.card?.id)
                    }
                }
            } else {
                cards?.remove(event?.card)
                if (isNotNull(unselectedCardIds)
                        && isNotNull(selectedCardIds)
                        && selectedCardIds?.contains(event?.card?.id) == true) {
                    event?.card?.id?.let { unselectedCardIds?.add(it) }
                }
            }
            updateDoneButton(isNotEmpty(cards) || isNotEmpty(unselectedCardIds))
            event?.card?.let { bookmarkAdapter?.updateCardInCollection(it) }
        }
    }

    /**
     * Shows the empty message, without its icon, whenever the adapter is missing or holds no
     * cards; the message text is rendered as HTML.
     */
    private fun updateEmptyState() {
        when {
            isNotNull(bookmarkAdapter) && isNotEmpty(bookmarkAdapter?.smartBiteCollection) -> mEmptyViewContainer.visibility = View.GONE
            else -> {
                val emptyMessage = mNoBookmarksCoursesMessage
                mEmptyIconView.visibility = View.GONE
                mEmptyViewContainer.visibility = View.VISIBLE
                mEmptyViewMessageView.text = Html.fromHtml(emptyMessage)
            }
        }
    }

    /**
     * Must run before any presenter call, since the presenter is injected here and told to report
     * back to this view; it also starts fresh picked and unselected lists.
     */
    private fun initComponents() {
        getComponent(CreatePathwayComponents::class.java).inject(this)
        mCreatePathwayPresenter.setBookmarkView(this@DynamicPathwayFragment)
        cards = ArrayList()
        unselectedCardIds = ArrayList()
    }

    /**
     * Requests one page of bookmarked cards at the current offset and pageSize, filtered to the
     * card types from CardTypeUtil; does nothing until a user is known.
     */
    private fun loadCards() {
        if (isNotNull(this@DynamicPathwayFragment.user)) {
            mCreatePathwayPresenter.loadBookmarkCardList(user?.id?:0, user?.uid?:0, pageSize, offset, true, null, null, CardTypeUtil.getFilterCardTypes())
        }
    }

    /**
     * Adds one card, marked if it was preselected, and allows paging again once the list holds
     * more than five items.
     */
    override fun onCardBookmarked(cardData: Card?) {
        if (isNotNull(cardData) && isNotNull(bookmarkAdapter)) {
            bookmarkAdapter?.resetLoading()
            bookmarkAdapter?.addCard(markSelected(cardData))
            if ((bookmarkAdapter?.itemCount ?: 0) > 5) {
                canLoadMore = true
            }
        }
        updateEmptyState()
    }

    /**
     * On the dynamic screen results feed the gather-and-repeat loop; on any other screen they are
     * added to the list.
     */
    override fun showCards(cardList: List<Card>?) {
        if ("dynamic_pathway_screen".equals(screenName, ignoreCase = true)) {
            handleCardsLoaded(cardList as MutableList<Card>?)
        } else {
            handleSearchCards(cardList)
        }
    }

    override fun showNoCards() {
        updateEmptyState()
    }

    /**
     * When every requested id came back with a card, each card is added and marked; when the
     * counts differ, card metadata is requested for the id list and paging is turned off.
     */
    override fun showSelectedCards(cardList: List<Card>?, cardIdList: ArrayList<String>?) {
        when {
            isNotNull(cardList) && isNotNull(cardIdList) && cardList?.size == cardIdList?.size -> {
                cardList?.forEach { newCard ->
                    bookmarkAdapter?.resetLoading()
                    bookmarkAdapter?.addCard(markSelected(newCard))
                    if ((bookmarkAdapter?.itemCount ?: 0) > 5) {
                        canLoadMore = true
                    }
                }

                updateEmptyState()
            }
            else -> {
                mCreatePathwayPresenter.loadCardsMetaData(cardIdList, user?.uid?:0)
                canLoadMore = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this@DynamicPathwayFragment)) {
            // The check keeps registration (priority 10) to one, since onStart runs on every
            // return to the foreground.
            mEventBus.register(this@DynamicPathwayFragment, 10)
        }
    }

    private fun setupActionBar() {
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId?:0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId?:0)
        // Back arrow is tinted with the same header text color as the title below.
        var drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        mBackArrowIV.setImageDrawable(DrawableUtil.tintDrawable(drawable, ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId?:0)))
        when {
            "bookmark_pathway_screen".equals(screenName, ignoreCase = true) -> mScreenTitle.text = mFromBookmarkTitle
            "dynamic_pathway_screen".equals(screenName, ignoreCase = true) -> mScreenTitle.text = mDynamicPathwayLabel
        }
        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId?:0))
    }

    /**
     * Generate on the dynamic screen starts a search; Done on any other screen publishes the
     * current picks.
     */
    @OnClick(R.id.done_button) fun doneButtonClick() {
        if ("dynamic_pathway_screen".equals(screenName, ignoreCase = true)) {
            searchCards()
        } else {
            publishSelection()
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = WrapContentLinearLayoutManager(activity)
        mSmartCardRv.layoutManager = linearLayoutManager
        mSmartCardRv.addItemDecoration(SimpleDividerItemDecoration(context))
        // The adapter is created only when a context exists; its callbacks expose host data, and a
        // tapped card is forwarded to the host.
        bookmarkAdapter = context?.let { fragmentContext ->
            FromBookmarkListAdapter(fragmentContext,
                    ArrayList(), "bookmark_pathway_screen", mSmartCardRv).apply {
                setAdapterListener(object : FromBookmarkListAdapter.AdapterListener {
                    override fun getUser(): User? {
                        return this@DynamicPathwayFragment.user
                    }

                    override fun getOrganization(): Organization? {
                        return this@DynamicPathwayFragment.organization
                    }

                    override fun getSessionManager(): SessionManagerService? {
                        return this@DynamicPathwayFragment.sessionManager
                    }

                    override fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int) {
                            // Position is checked against the list size so a stale position cannot
                            // index past the end.
                            if (isNotNull(smartBites) && (smartBites?.size ?: 0) > selectedItemPosition) {
                                val card = smartBites?.get(selectedItemPosition)
                                if (isNotNull(this@DynamicPathwayFragment.listener) && isNotNull(card)) {
                                    this@DynamicPathwayFragment.listener?.onCardSelected(card)
                                }
                            }
                    }

                    override fun onCardDismissed(card: Card?, position: Int) {
                    }
                })
            }
        }
        bookmarkAdapter?.setLoadMoreListenerIfPresent(this@DynamicPathwayFragment)
        mSmartCardRv.adapter = bookmarkAdapter
        // Done starts disabled until something is picked.
        this@DynamicPathwayFragment.updateDoneButton(false)
    }

    private fun setupSearchMode() {
        mDynamicPathwayContainer.visibility = View.VISIBLE
        mCardCountPicker.maxValue = maxCount
        mCardCountPicker.minValue = minCount
        mDoneButton.text = mGenerateLabel
        mAddTopicEditTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Done is enabled only if the trimmed topic is non-empty and a count above zero is
            // picked.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trim leading and trailing whitespace to see whether a topic was entered
                var startIndex = 0
                var endIndex = s.length - 1
                var startFlag = false
                // Any character at or below a space counts as blank. Example: for "  ab " the
                // start moves to 2 and the end to 3, leaving "ab"; an all-blank string ends with
                // the start past the end and an empty subsequence.
                while (startIndex <= endIndex) {
                    val compareString: Boolean = if (!startFlag) s[startIndex] <= ' ' else s[endIndex] <= ' '
                    if (!startFlag) {
                        if (!compareString) {
                            startFlag = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!compareString) {
                            break
                        } else {
                            endIndex--
                        }
                    }
                }
                if (s.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                    hasQuery = true
                    updateDoneButton(hasQuery && isCountPicked)
                } else {
                    hasQuery = false
                    updateDoneButton(hasQuery && isCountPicked)
                }
            }
        })
        // A count of 0 leaves Generate disabled even with a topic entered.
        mCardCountPicker.setOnValueChangedListener { _, _, newVal ->
            isCountPicked = newVal > 0
            updateDoneButton(hasQuery && isCountPicked)
        }
        updateDoneButton(false)
    }

    /**
     * On the dynamic screen it warns when nothing or fewer than pageSize cards were gathered, but
     * posts the event either way. Example: pageSize 5 with 3 gathered cards shows the shortage
     * message formatted with 3. The event carries the screen name as action, the picks as cards
     * and the unselected ids as labels, and the host is told after the post.
     */
    private fun publishSelection() {
        if ("dynamic_pathway_screen".equals(screenName, ignoreCase = true)) {
            if (isNotNull(cards)) {
                if ((cards?.size ?: 0) == 0) {
                    showMessage(mNoCardsAddedErrorMessage)
                } else if (cards?.size ?: 0 < pageSize) {
                    showMessage(String.format(mLessCardsAddedErrorMessage, cards?.size))
                }
            } else {
                showMessage(mNoCardsAddedErrorMessage)
            }
        }
        val cardEvent = PathwayCardEvent()
        cardEvent.action = screenName
        cardEvent.cards = cards
        cardEvent.labels = unselectedCardIds
        EventBus.getDefault().post(cardEvent)
        listener?.onSelectionPublished()
    }

    /**
     * Empties the list and restarts paging from the first page.
     */
    fun clearSelection() {
        if (isNotNull(bookmarkAdapter)) {
            bookmarkAdapter?.clearCards()
            offset = 0
        }
    }

    /**
     * Marks the card selected when its id or its externalId is among the preselected ids; returns
     * the card either way, or null when the card or the preselected list is null.
     */
    private fun markSelected(cardData: Card?): Card? {
        if (isNotNull(cardData) && isNotNull(selectedCardIds)) {
            if (selectedCardIds?.contains(cardData?.id) == true || selectedCardIds?.contains(cardData?.externalId) == true) {
                cardData?.isSmartCardSelected = true
            }
            return cardData
        }
        return null
    }

    /**
     * One step of the dynamic-screen gather loop: after merging a result page, it searches again
     * at the next offset while the held count differs from pageSize, and publishes once exactly
     * pageSize cards are held or a page comes back empty or null.
     */
    private fun handleCardsLoaded(cardList: MutableList<Card>?) {
        if (isNotNull(cardList)) {
            if (isNotEmpty(cardList)) {
                addCards(cardList)

                if (isNotNull(cards) && cards?.size != pageSize) {
                    offset += pageSize
                    searchCards()
                } else {
                    publishSelection()
                }
            } else {
                publishSelection()
            }
        } else {
            publishSelection()
        }
    }

    /**
     * With preselected ids, it skips results whose id is preselected and appends the rest until
     * cards reaches pageSize. Without them, the page itself becomes cards and its ids become
     * selectedCardIds, so later pages skip those cards. Example: pageSize 5, no preselection; page
     * one has 3 cards, which become cards; page two has 4 new ones, 2 are appended to reach 5 and
     * the others are dropped.
     */
    private fun addCards(cardList: MutableList<Card>?) {
        if (isNotNull(cardList)) {
            if (isNotNull(selectedCardIds) && isNotEmpty(selectedCardIds)) {
                cardList?.forEach breaking@ { card ->
                    if (selectedCardIds?.contains(card.id) == true) {
                        return@breaking
                    } else {
                        if (isNotNull(cards)
                                && cards?.size ?: 0 < pageSize) {
                            cards?.add(card)
                            return@breaking
                        } else {
                            // This return leaves addCards entirely, not just this card, once the
                            // target count is reached.
                            return
                        }
                    }
                }
            } else {
                selectedCardIds = cardList?.let { extractCardIds(it) }
                cards = cardList
            }
        }
    }

    /**
     * The enabled look tints the rounded background with the organization accent color; the
     * disabled look uses the inactive background. Both refresh the picked-count label, which is
     * hidden on the dynamic screen.
     */
    private fun updateDoneButton(enablePostButton: Boolean) {
        if (enablePostButton) {
            mDoneButton.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor)
            mDoneButton.isEnabled = true
            mDoneButton.setTextColor(mColorWhite)
            mSelectedCount.visibility = if ("dynamic_pathway_screen".equals(screenName, ignoreCase = true)) View.GONE else View.VISIBLE
            mSelectedCount.text = String.format(mTotalSelectedText, cards?.size ?: "0")
        } else {
            mDoneButton.isEnabled = false
            mDoneButton.background = mDrawableDeactiveButtonBackground
            mDoneButton.setTextColor(mColorTextSecondary)
            mSelectedCount.visibility = if ("dynamic_pathway_screen".equals(screenName, ignoreCase = true)) View.GONE else View.VISIBLE
            mSelectedCount.text = String.format(mTotalSelectedText, cards?.size ?: "0")
        }
    }

    private fun searchCards() {
        // Done is disabled before the request goes out so a second search cannot be started at
        // once.
        updateDoneButton(false)
        var searchQuery = mAddTopicEditTextView.text.toString()
        // The picked count becomes pageSize, so it sets both the search limit and the number of
        // cards handleCardsLoaded aims for.
        pageSize = mCardCountPicker.value
        SystemUtil.hideEditTextKeyboard(context, mAddTopicEditTextView)
        if (isNotNull(user)) {
            mCreatePathwayPresenter.search(searchApiUrl, buildSearchParameter(searchQuery, offset))
        }
    }

    /**
     * Builds an article search request at the given offset and limit. If any step throws, the
     * error is logged when logging is on and the partly filled parameter is still returned.
     */
    private fun buildSearchParameter(query: String, offset: Int): SmartSearchParameter {
        val searchParameter = SmartSearchParameter()
        try {
            searchParameter.candidates = PresentationUtility.getSecuredStringForIndex(context, organization?.id ?: 0)
            searchParameter.limit = pageSize
            searchParameter.offset = offset
            searchParameter.aggsEnabled = true
            searchParameter.searchTerm = query
            searchParameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(user)
            searchParameter.loadHidden = false
            searchParameter.type = "search"
            searchParameter.contentType = CardTypeUtil.getArticleCardTypes()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> %s", e.message)
            }
        }
        return searchParameter
    }
    /**
     * Handles results on non-dynamic screens after hiding the loading indicator. In search mode
     * the full cards are fetched by id with paging off; otherwise the page is added with
     * preselected cards marked and paging left on. Empty or null data adds nothing, but still
     * refreshes the empty view and the count.
     */
    private fun handleSearchCards(data: List<Card>?) {
        hideLoading()
        when {
            isNotNull(data) && isNotEmpty(data) -> {
                if (isNotNull(bookmarkAdapter)) {
                    if (isSearchMode) {
                        if (isNotNull(mCreatePathwayPresenter)) {
                            mCreatePathwayPresenter.loadCardsByIds(DataUtils.getCardIdList(data), user?.id ?: 0, user?.uid?:0)
                            canLoadMore = false
                        }
                    } else {
                        bookmarkAdapter?.addCards((if (isNotNull(selectedCardIds)) applySelection(data) else data) )
                        canLoadMore = true
                    }
                    bookmarkAdapter?.resetLoading()
                } else {
                    canLoadMore = false
                }
            }
        }
        updateEmptyState()
        mSelectedCount.text = String.format(mTotalSelectedText, cards?.size ?: "0")
    }

    /**
     * Returns every card in its original order, marking those whose id is preselected and also
     * appending those to cards; returns null for null input.
     */
    private fun applySelection(data: List<Card>?): List<Card>? {
        var filteredCards: MutableList<Card>?
        when {
            isNotNull(data) -> {
                filteredCards = ArrayList()
                data?.forEach { card ->
                    if (selectedCardIds?.contains(card.id) == true) {
                        card.isSmartCardSelected = true
                        cards?.add(card)
                    }
                    filteredCards.add(card)
                }
                return filteredCards
            }
        }
        return null
    }

    /**
     * Ids in list order, duplicates kept.
     */
    private fun extractCardIds(cardList: List<Card>): ArrayList<String> {
        return cardList.mapTo(ArrayList()) { it.id }
    }

    /**
     * Contract the host activity implements: onCreate reads the user, organization, screen name,
     * session and preselected ids from it once, and back presses, card taps and publishing are
     * forwarded to it.
     */
    interface DynamicPathwayFragmentListener {
        fun onCardSelected(smartBite: Card?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getScreenName(): String?
        fun getSessionManager(): SessionManagerService?
        fun getSelectedCardIds(): ArrayList<String>?
        fun onSelectionPublished()
        fun onBackPressed()
    }
}
