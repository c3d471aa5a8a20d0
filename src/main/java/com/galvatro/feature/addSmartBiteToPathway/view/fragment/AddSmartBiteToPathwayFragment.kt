/*
 * Lets the user choose one or more pathways to add a card to, listing addable pathways page by
 * page with an optional search. The hosting activity supplies the user, organization, card and
 * card id through AddSmartBiteToPathwayListener in onCreate. onActivityCreated then injects
 * dependencies, wires the search view and list, and asks the presenter for the first page, which
 * returns through showCards. Selection changes arrive as PathwayCardEvent on the EventBus and are
 * kept in pathwayCards, which enables the Done button and marks rows on later pages. Done passes
 * the selection to CardActionService and closes the activity, while the create-pathway button
 * returns control to the host through onCardAdded.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.R
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.service.CardActionService
import com.galvatro.util.AddToPathwayBottomSheetCallbackListener
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class AddSmartBiteToPathwayFragment : LoadDataFragment(), AddSmartBiteToPathwayView, OnLoadMoreListener {

    @BindView(R.id.lottie_addSmartBiteToPathwayFragment_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.group_addSmartBiteToPathwayFragment_groupNoSearchFound)
    lateinit var mGroupNoSearchFound: ConstraintLayout

    @BindView(R.id.searchView_addSmartBiteToPathwayFragment_searchPathway)
    lateinit var mSearchViewPathway: SearchView

    @BindView(R.id.tv_addSmartBiteToPathwayFragment_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.successfully_added_to_pathway_msg)
    lateinit var mSuccessfullyAddedToPathwayMsg: String

    @BindString(R.string.failed_to_add_into_pathway_msg)
    lateinit var mFailedToAddIntoPathwayMsg: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.select_at_least_one_pathway_message)
    lateinit var mSelectOnePathwayMessage: String

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    @BindColor(R.color.white_shade_gainsboro)
    @JvmField
    var mDoneInactiveColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mSearchHintColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.color_description)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessageView: AppCompatTextView

    @BindString(R.string.no_pathway_found_message)
    lateinit var mNoPathwayFound: String

    @BindString(R.string.cancel)
    lateinit var mCancelString: String

    @BindString(R.string.add_to_pathway_alert_continue)
    lateinit var mAddToPathwayAlertContinue: String

    @BindString(R.string.add_to_pathway_alert_description)
    lateinit var mAddToPathwayAlertDescrption: String

    @BindString(R.string.add_to_pathway_alert_title)
    lateinit var mAddToPathwayAlertTitle: String

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.done_button)
    lateinit var mDoneButton: AppCompatButton

    /**
     * Set to the hosting activity in onCreate and used for services, dialogs, colours and
     * finishing.
     */
    private var context: Context? = null
    /**
     * Id of the card being added; comes from the host, and loadPage requests nothing while it is
     * null.
     */
    private var cardId: String? = null

    private var user: User? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var listener: AddSmartBiteToPathwayListener? = null
    private var adapter: AddSmartBiteListAdapter? = null
    /**
     * The pathways the user has selected so far. It stays null until initDependencies creates an
     * empty list, and the event handler ignores events until then.
     */
    private var pathwayCards: MutableList<Card>? = null
    /**
     * Taken from the user in onCreate, or 0 when there is no user; used for the org colour and the
     * bottom sheet.
     */
    private var organizationId = 0
    /**
     * Null means the unfiltered list. A submitted empty string is still non-null, so it counts as
     * a search.
     */
    var searchQuery: String? = null
    /**
     * Org primary colour parsed in onCreate; it stays 0 when the activity does not implement the
     * listener.
     */
    private var enabledButtonColor = 0



    @BindView(R.id.add_to_pathway_list_recycler_view)
    lateinit var mPathwayCardRv: RecyclerView

    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Must be implemented by the hosting activity; onCreate reads every getter from it once.
     */
    interface AddSmartBiteToPathwayListener {
        fun onCardAdded(addId: String?, addType: String?)
        fun getSessionManager(): SessionManagerService?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getCard(): Card?
        fun getCardId(): String?
    }

    /**
     * Number of pathways requested per page; it is also the step by which offset advances.
     */
    var pageSize = 10

    /**
     * Start position of the next request. Reset to 0 for a new or cleared search, which also makes
     * the next result replace the list.
     */
    var offset = 0

    @Inject
    lateinit var mAddSmartBiteToPathwayPresenter: AddSmartBiteToPathwayPresenter

    var sessionManager: SessionManagerService? = null

    /**
     * Set by onPathwayCardsLoaded: true after a non-empty page, false after an empty one.
     */
    private var hasMorePages: Boolean = true

    /**
     * Takes no arguments; everything the fragment needs comes from the host activity in onCreate.
     */
    fun newInstance(): AddSmartBiteToPathwayFragment {
        return AddSmartBiteToPathwayFragment()
    }

    /**
     * Offline: the snackbar says so; the list keeps what it shows.
     */
    override fun showNoInternet() {
        hideLoading()
        // Uses organization id 0 when no user was supplied.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * The no-internet snackbar dismisses itself, so there is nothing left to hide.
     */
    override fun hideNoInternet() {
    }

    override fun showCards(pathwayCard: List<Card>?) {
        // Checked before onPathwayCardsLoaded advances offset, so it matches the loading row that
        // loadPage added for the same offset.
        if (offset > 0) {
            adapter?.removeLoadingItem()
        }
        onPathwayCardsLoaded(pathwayCard as MutableList<Card>)
    }

    /**
     * Extra pages are requested only while hasMorePages is true. Otherwise the adapter is let go of
     * its load-more state, so the list of a later search can page again.
     */
    override fun onLoadMore() {
        if (hasMorePages) {
            loadPage()
        }
        else {
            adapter?.removeLoadingItem()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first: the presenter, the event bus and pathwayCards are all needed
        // by the later steps, and loadPage fetches page one with offset 0.
        initDependencies()
        setupSearchView()
        setupRecyclerView()
        loadPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the activity does not implement the listener, every field stays null, and loadPage
        // never fetches because cardId is null.
        if (activity is AddSmartBiteToPathwayListener) {
            listener = activity as AddSmartBiteToPathwayListener?
        }
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            cardId = it.getCardId()
            sessionManager = it.getSessionManager()
            organizationId = user?.organizationId ?: 0
            card = listener?.getCard()
            // Resolves the organization's primary colour string to an int once, for the enabled
            // Done button.
            enabledButtonColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.add_smartcard_to_pathway_fragment, container, false)
        // Binds the annotated views, strings, colours and drawables; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops events and presenter results from reaching views that are about to be unbound.
        mEventBus.unregister(this)
        mAddSmartBiteToPathwayPresenter.unsubscribe()
        unbinder?.unbind()
    }

    fun onEventMainThread(event: PathwayCardEvent?) {
        if (isNotNull(event)) {
            if (isNotNull(event?.card) && isNotNull(adapter) && isNotNull(pathwayCards)) {
                // A missing flag counts as deselected.
                val cardIsSelected: Boolean = event?.card?.isSmartCardSelected ?: false
                if (cardIsSelected) {
                    event?.card?.let {
                        // A selected card is appended to the current selection.
                        pathwayCards?.add(it)
                    }
                }
                else {
                    // Deselection removes only the first entry whose id matches, ignoring case,
                    // then stops.
                    for (index in pathwayCards?.indices ?: IntRange.EMPTY) {
                        if (pathwayCards?.getOrNull(index)?.id.equals(event?.card?.id, true)) {
                            pathwayCards?.removeAt(index)
                            break
                        }
                    }
                }
                // Done is enabled while at least one pathway is selected.
                setDoneButtonEnabled((pathwayCards?.size ?: 0) > 0)
                // Updates the adapter row so it shows the card's new selected state.
                adapter?.updateCard(event?.card)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // The isRegistered check avoids registering twice when onStart runs again. Priority 10
            // makes this subscriber receive events before subscribers with lower priority.
            mEventBus.register(this, 10)
        }
    }

    @OnClick(R.id.create_pathway_btn)
    fun createPathwayClick() {
        handleCreatePathway();
    }

    @OnClick(R.id.done_button)
    fun doneButtonClick() {
        // With nothing selected, the user gets a prompt instead of a request.
        if (isNotNull(pathwayCards) && isNotEmpty(pathwayCards)) {
            addCardToPathway()
        }
        else {
            showMessage(mSelectOnePathwayMessage)
        }
    }

    private fun searchFor(query: String) {
        // Offset 0 makes the result replace the current rows instead of being appended.
        searchQuery = query
        offset = 0
        loadPage()
    }
    private fun resetSearch() {
        // Does not reload by itself; the close button calls loadPage right after.
        offset = 0
        searchQuery = null
    }

    private fun addCardToPathway() {
        val intent = Intent(context?.applicationContext, CardActionService::class.java)
        intent.putExtra("card_action", "card_action_type_add_to_pathway")
        val event = CardActionDataEvent<AddSmartBiteToPathwayParameter>()
        val requestParameter = AddSmartBiteToPathwayParameter()
        requestParameter.cardId = cardId
        // Selected pathway ids are sent as one comma-separated string, for example pathways "a"
        // and "b" become "a,b".
        requestParameter.pathwayId = DataUtils.getCardIds(pathwayCards).joinToString(",")
        event.requestData = requestParameter
        // Decides whether the service should show the private-card message.
        event.isToastMessageRequiredForPrivateCard = shouldToastPrivateCard()
        intent.putExtra("request_param", event)
        // The add request runs in CardActionService, and the activity closes at once without
        // waiting for the result.
        context?.startService(intent)
        (context as Activity?)?.finish()


    }

    /**
     * Clears the list only when offset is 0, so a new search or reset replaces the rows and later
     * pages append. A non-empty page advances offset by pageSize: with 10, successive loads ask
     * for offsets 0, 10, 20. An empty page leaves offset unchanged and ends paging: hasMorePages
     * becomes false until a non-empty page arrives.
     */
    private fun onPathwayCardsLoaded(pathwayCardList: MutableList<Card>) {
        hideLoading()
        if (isNotNull(adapter)) {
            // A page loaded at offset 0 replaces the list; later pages append to it.
            if (offset == 0) {
                adapter?.clear()
            }
            if (pathwayCardList.size > 0) {
                adapter?.addItems(markSelectedCards(pathwayCardList))
                adapter?.refresh()
                offset += pageSize
                hasMorePages = true
            }
            else {
                hasMorePages = false
            }
        }
        updateEmptyState()
    }

    /**
     * To mark the card which is already in pathway as selected
     */
    private fun markSelectedCards(pathwayCardList: MutableList<Card>?): MutableList<Card>? {
        if (isNotNull(pathwayCardList) && isNotEmpty(pathwayCardList) &&
            isNotNull(pathwayCards) && isNotEmpty(pathwayCards) && pathwayCardList != null) {
                pathwayCardList.indices.forEach { index ->
                    val pathwayCard = pathwayCardList[index]
                    // Ids are compared ignoring case, as in the deselect path of
                    // onEventMainThread.
                    if (pathwayCards?.any { smartBiteItem -> smartBiteItem.id.equals(pathwayCard.id, true) } == true) {
                        pathwayCard.isSmartCardSelected = true
                        pathwayCardList[index] = pathwayCard
                    }
                }
        }
        return pathwayCardList
    }

    private fun setupSearchListener() {
        try {
            mSearchViewPathway.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchFor(query)
                    // Returning false keeps the SearchView's default submit handling.
                    return false
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    // Typing does nothing; a search runs only on submit.
                    return false
                }
            })
        } catch (e: Exception) {
            Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    private fun setDoneButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            // The enabled and disabled states differ only in background colour, org colour or
            // border colour; the text stays white in both.
            mDoneButton.isEnabled = isEnable
            mDoneButton.setBackgroundColor(enabledButtonColor)
            mDoneButton.setTextColor(mColorWhite)
        }
        else {
            mDoneButton.isEnabled = isEnable
            mDoneButton.setBackgroundColor(mBorderColor)
            mDoneButton.setTextColor(mColorWhite)
        }
    }

    private fun setupRecyclerView() {
        val manager = WrapContentLinearLayoutManager(activity)
        mPathwayCardRv.layoutManager = manager
        mPathwayCardRv.addItemDecoration(SimpleDividerItemDecoration(context))
        // Starts with an empty list; rows arrive through onPathwayCardsLoaded, and this fragment
        // receives load-more callbacks.
        adapter = AddSmartBiteListAdapter(context, null, ArrayList(), "add_to_pathway_screen", mPathwayCardRv)
        adapter?.setAdapterListener(adapterListener)
        adapter?.setOnLoadMoreListener(this)
        mPathwayCardRv.adapter = adapter
    }

    /**
     * Both selection callbacks are empty, so selection changes reach this fragment only through
     * PathwayCardEvent. The getters expose the data taken from the host.
     */
    private val adapterListener: AddSmartBiteListAdapter.AdapterListener = object : AddSmartBiteListAdapter.AdapterListener {

        override fun onSmartBitesSelected(smartBites: List<Card>, selectedItemPosition: Int) {
        }

        override fun onCardClick(card: Card, position: Int) {
        }

        override fun getUser(): User? {
            return user
        }

        override fun getOrganization(): Organization? {
            return organization
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

    }

    private fun setupSearchView() {
        // Styles the inner parts of the SearchView by their ids: the text field, the search icon
        // and the underline plate.
        val query: AutoCompleteTextView = mSearchViewPathway.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        query.setHintTextColor(mSearchHintColor)
        query.setTextColor(mPrimaryTextColor)
        mSearchViewPathway.findViewById<ImageView>(R.id.search_mag_icon).setColorFilter(mSearchHintColor, PorterDuff.Mode.SRC_ATOP)
        mSearchViewPathway.findViewById<View>(R.id.search_plate).setBackgroundColor(mTransparentColor)
        setupSearchListener()
        val searchCloseButton = mSearchViewPathway.findViewById<ImageView>(R.id.search_close_btn)
        searchCloseButton.setColorFilter(mSearchHintColor, PorterDuff.Mode.SRC_ATOP)
        searchCloseButton.setOnClickListener(View.OnClickListener {
            // Clears the text without submitting, so no search runs for the empty string; the
            // reset and reload below show the unfiltered first page.
            mSearchViewPathway.setQuery("", false)
            SystemUtil.hideSearchViewKeyboard(context, mSearchViewPathway)
            resetSearch()
            loadPage()
        })
        // pathwayCards was just created empty in initDependencies, so Done starts disabled.
        setDoneButtonEnabled((pathwayCards?.size ?: 0) > 0)
    }

    private val bottomSheetCallback = object : AddToPathwayBottomSheetCallbackListener {
        override fun onCancel() {

        }

        override fun onContinue() {
            // Continue hands control back to the host; cancel does nothing.
            listener?.onCardAdded(cardId, "Card")
        }

    }

    private fun handleCreatePathway() {
        if (isNotNull(pathwayCards) && isNotEmpty(pathwayCards)) {
            // When pathways are already selected, the user must confirm before going to create a
            // pathway.
            DialogBuilderUtil.showAddToPathwayBottomSheet(
                context, organizationId, mAddToPathwayAlertTitle, mAddToPathwayAlertDescrption,
                mAddToPathwayAlertContinue, mCancelString, bottomSheetCallback
            )
        } else {
            // With no selection, control goes straight back to the host.
            listener?.onCardAdded(cardId, "Card")
        }
    }

    private fun updateEmptyState() {
        // The empty states show only when the adapter has no rows.
        if (!isNotNull(adapter) || !isNotEmpty(adapter?.getItems())) {
            if (isNotNull(searchQuery)) {
                mEmptyViewContainer.visibility = View.GONE
                mGroupNoSearchFound.visibility = View.VISIBLE
                // The string resource is used as a format string with the query as its argument,
                // so a search for "sales" that finds nothing puts "sales" into the message.
                val noSearchResult = String.format(mStringNoSearchResult, searchQuery)
                mTvSearchNoResultMessage.text = noSearchResult
            }
            else {
                mGroupNoSearchFound.visibility = View.GONE
                mEmptyViewContainer.visibility = View.VISIBLE
                mEmptyViewMessageView.text = mNoPathwayFound
            }
        }
        else {
            mEmptyViewContainer.visibility = View.GONE
            mGroupNoSearchFound.visibility = View.GONE
        }
    }

    private fun initDependencies() {
        // Fills the @Inject fields, including the presenter and mEventBus, so it must run before
        // either is used.
        getComponent(AddSmartBiteToPathwayComponent::class.java).injectAddSmartBiteToPathwayFragment(this)
        mAddSmartBiteToPathwayPresenter.attachView(this)
        // A new, empty selection every time the activity is created.
        pathwayCards = ArrayList()

        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // The no-result animation loops for as long as its group is shown.
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()
    }

    private fun shouldToastPrivateCard(): Boolean {
        // True only when the card exists, is explicitly not public (a null isPublic counts as
        // public), and at least one selected pathway has a non-empty contributors list.
        return isNotNull(card) && !(card?.isPublic ?: true) && pathwayCards?.any { pathwayCard -> pathwayCard.contributors != null && pathwayCard.contributors.isNotEmpty() } == true
    }
    private fun loadPage() {
        if (isNotNull(cardId)) {
            if (offset > 0) {
                // A loading row is shown only for follow-up pages; showCards removes it when
                // results arrive.
                adapter?.addLoadingItem()
            }
            // Asks the presenter for pathways sorted by title in ascending order, filtered by
            // searchQuery when one is set; results come back through showCards.
            mAddSmartBiteToPathwayPresenter.fetchAddablePathways(cardId, pageSize, offset, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true, searchQuery)
        }
    }

}
