/*
 * Shows premium content in a vertical, pull-to-refresh list, fetched through the presenter and
 * optionally filtered by a category chosen from the fragment's type argument. onCreate reads the
 * type and takes the user and organization from the host listener. onCreateView binds the views.
 * onActivityCreated injects and attaches the presenter, builds the adapter, sets the starting
 * endpoint and requests the first page. The presenter answers through the view callbacks:
 * showPremiumCourses merges each page into the adapter's list, while the adapter's onLoadMore adds
 * a placeholder row and requests the next page. The refreshing flag decides whether a response
 * appends to or replaces the rows, and offset and hasMore carry paging state between requests.
 */
package com.galvatro.feature.featuredProvider.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderVerticalListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

/**
 * Implements the presenter's view callbacks, while the loading and message helpers come from
 * LoadDataFragment.
 */
class FeaturedProviderVerticalListFragment :  FeaturedProviderListView, LoadDataFragment() {

    companion object {
        /**
         * The type goes in the fragment's arguments, so each instance keeps its own.
         * showPremiumCourses reads it to choose the category filter.
         */
        fun newInstance(type: String?): FeaturedProviderVerticalListFragment {
            val fragment = FeaturedProviderVerticalListFragment()
            fragment.arguments = Bundle().apply { putString("featured_provider_type", type) }
            return fragment
        }
    }

    /**
     * Holds the type argument, which showPremiumCourses compares case-insensitively with the
     * virtual lab string to pick a filter.
     */
    private var searchQuery: String? = null

    /**
     * Sent with every request. A page shorter than this ends paging, so with 1000 a response of
     * 999 items stops further load-more calls.
     */
    private val pageSize = 1000

    @BindString(R.string.card_successfully_promoted) lateinit var mCardSuccessfullyPromoted: String
    @BindString(R.string.card_successfully_unpromoted) lateinit var mCardSuccessfullyUnPromoted: String

    @BindView(R.id.swipe_to_refresh_feature_provider) lateinit var mSwipeRefreshFeatureProvider: SwipeRefreshLayout
    @BindView(R.id.featured_provider_recycler_view) lateinit var mFeaturedProviderRecyclerView: RecyclerView

    @Inject lateinit var mFeaturedProviderListPresenter: FeaturedProviderListPresenter

    /**
     * Set to the hosting activity in onCreate, then passed to the presenter, the color lookup and
     * the connectivity check.
     */
    private var context: Context? = null

    private var adapter: FeaturedProviderVerticalListAdapter? = null
    private var user: User? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    private var nextPageToken: String? = null

    /**
     * True while a refresh or load-more is in flight. showPremiumCourses reads it to decide
     * whether existing rows are kept.
     */
    private var refreshing: Boolean = false
    /**
     * Cleared once a page returns fewer than pageSize items, after which onLoadMore does nothing.
     */
    private var hasMore: Boolean = true
    /**
     * Running count of items received, sent as the offset of the next request and never reset
     * here.
     */
    private var offset: Int = 0
    private var listener: FeaturedProviderVerticalListFragmentListener? = null

    @BindString(R.string.virtual_lab)
    lateinit var mVirtualLabText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.context = activity
        searchQuery = arguments?.getString("featured_provider_type")

        // Without a host that implements the listener, user stays null, so no adapter is built and
        // requestPage sends nothing.
        if (activity is FeaturedProviderVerticalListFragmentListener) {
            this.listener = activity as FeaturedProviderVerticalListFragmentListener
        }

        if (listener != null) {
            this.user = listener!!.getUser()
            this.organization = listener!!.getOrganization()
        }

        // Falls back to 0 when there is no user.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.featured_provider_fragment, container, false)
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        // Tints the refresh spinner with the organization's primary color, using id 0 when the
        // organization is unknown.
        mSwipeRefreshFeatureProvider.setColorSchemeColors(Color.parseColor(PresentationUtility
                .getOrgPrimaryColorString(context, organization?.id ?: 0)))
        mSwipeRefreshFeatureProvider.setOnRefreshListener { refreshData() }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is injected here, which must happen before requestPage uses it below.
        if (activity != null) {
            setupPresenter()
        }

        setupRecyclerView()
        // The first request starts from the endpoint built for this user and organization.
        nextPageToken = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
        requestPage()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops presenter work before the bound views are released by unbind.
        mFeaturedProviderListPresenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun setupPresenter() {
        // Fills the @Inject presenter field, which cannot be used before this call.
        getComponent(FeaturedProviderComponent::class.java).injectVerticalListFragment(this)

        mFeaturedProviderListPresenter.attachView(this, context)
    }

    private fun setupRecyclerView() {
        mFeaturedProviderRecyclerView!!.layoutManager = WrapContentLinearLayoutManager(activity)

        val premiumContents = ArrayList<PremiumContent>()
        // The adapter starts with an empty list and exists only when a user is known. Otherwise
        // every later adapter?. call does nothing.
        adapter = if (user == null) null else FeaturedProviderVerticalListAdapter(requireActivity(),
                mFeaturedProviderRecyclerView, premiumContents, user!!)
        adapter?.setOnItemClickListener(itemClickListener)
        mFeaturedProviderRecyclerView.adapter = adapter
    }

    private fun requestPage() {
        // The listener is the source of the user, and the uid and JWT come from the user. The uid
        // falls back to 0.
        if (listener != null && user != null) {
            mFeaturedProviderListPresenter.loadPremiumContents(this.user?.uid ?: 0, nextPageToken, pageSize, offset, true
                    , true, user?.jwtToken)
        }
    }

    fun refreshData() {
        // When offline, no request is sent and the spinner is stopped at once.
        if (!SystemUtil.hasInternetConnection(this.context)) {
            onLoadFinished()

        } else {
            // Setting the flag before the request makes showPremiumCourses keep the current rows
            // and merge the response into them.
            refreshing = true
            requestPage()
        }
    }

    /**
     * Runs on every response and on an offline refresh. It resets refreshing and stops the swipe
     * spinner only if it is showing.
     */
    fun onLoadFinished() {
        refreshing = false
        if (mSwipeRefreshFeatureProvider.isRefreshing) {
            mSwipeRefreshFeatureProvider.isRefreshing = false
        }
        hideLoading()
    }

    /**
     * Publishes the card change on the default EventBus for other subscribers. A null card posts
     * nothing.
     */
    override fun updateCardState(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    override fun setCardCompleted(card: Card?, isMarkAsCompleteRequest: Boolean) {
        if (card != null) {
            // Passes the card and whether this was a mark-as-complete request to CleverTapUtil.
            CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
        }
    }

    override fun setCardOfficial(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            // The flag is changed on the card object itself before the event carries it. For a
            // null card no event is posted, but the message is still shown.
            card.isOfficial = isOfficial
        }
        updateCardState(card, if (isOfficial) com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState.PROMOTE
        else com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    override fun removeCard(card: Card?) {

    }

    override fun showSearchResults(searchResultCollection: List<Card>?, query: String?) {

    }

    override fun showPremiumCourses(promotionalCourses: List<PremiumContent>?) {
        // Read before onLoadFinished resets it: a load-more appends, a first load replaces.
        val appending = refreshing
        onLoadFinished()
        if (adapter != null) {
            if (!appending) {
                adapter?.clear()
            }
            refreshing = false

            if (promotionalCourses != null) {
                // When the adapter already has rows, the page is added to that same list object.
                // Otherwise a fresh list holds the page.
                var premiumContents = adapter?.premiumContents
                val resultList = ArrayList<PremiumContent>()
                // if premium content is already having some data
                if (premiumContents!= null && premiumContents!!.isNotEmpty()) {
                    // Drops the last entry when it is the empty PremiumContent (no id) that
                    // onLoadMore appends as the placeholder row. With 5 items, removeAt(4) leaves
                    // size 4, and 4 is the position reported as removed.
                    if (premiumContents!!.get(premiumContents!!.size - 1).id == null) {
                        premiumContents?.removeAt(premiumContents!!.size -1)
                        adapter?.notifyItemRemoved(premiumContents!!.size)
                    }
                    premiumContents?.addAll(promotionalCourses)
                } else {
                    resultList.addAll(promotionalCourses)
                    premiumContents = resultList
                }

                // Category filtering applies only when the user's organization host name has
                // categorized content. Everyone else gets the merged list unfiltered.
                if (user != null && PresentationUtility.hasCategorizedPremiumContent(user?.organizationHostName)){
                    // Only a type equal to the virtual lab string, ignoring case, selects virtual
                    // labs. Any other type, including null, selects courses.
                    if (mVirtualLabText.equals(searchQuery, true)){
                        val virtualLabList = ArrayList<PremiumContent>()
                        premiumContents?.forEach {
                            // Only an item's first category counts, and items with null or empty
                            // categories are dropped. For example, categories ["course",
                            // "virtual_lab"] land only in the course list.
                            if (it.categories != null && it.categories!!.isNotEmpty()){
                                //Virtual Labs
                                if ("virtual_lab".equals(it.categories!![0], true))
                                    virtualLabList.add(it)
                            }
                        }
                        // The adapter receives the filtered list, so the next page is merged into
                        // what is shown rather than into everything received.
                        adapter?.premiumContents = virtualLabList
                    }
                    else{

                        val contextualLearning = ArrayList<PremiumContent>()
                        premiumContents?.forEach {
                            if (it.categories != null && it.categories!!.isNotEmpty()){
                                //CONTEXTUAL LEARNING
                                if ("course".equals(it.categories!![0], true))
                                   contextualLearning.add(it)
                            }
                        }
                        adapter?.premiumContents = contextualLearning

                    }

                }else{
                    adapter?.premiumContents = premiumContents
                }

                adapter?.resetLoadingMore()
                // Counts unfiltered items received. Two pages of 1000 give an offset of 2000 even
                // when filtering shows fewer.
                offset += promotionalCourses.size
                // For example, pages of 1000 and then 400 leave hasMore false after the second
                // page.
                if (promotionalCourses.size < pageSize) {
                    hasMore = false
                }
            }
        }
    }

    override fun showInsightCards(insight: Insight?, mCardIdList: ArrayList<String>?) {
    }

    /**
     * Handles the adapter's end-of-list and item-click callbacks.
     */
    private val itemClickListener = object : FeaturedProviderVerticalListAdapter.OnItemClickListener {

        override fun onLoadMore() {
            if (adapter != null && hasMore) {
                val premiumContentList = adapter?.premiumContents
                // Appends an empty PremiumContent with no id as the loading row.
                // showPremiumCourses removes it when the next page arrives.
                premiumContentList?.add(PremiumContent())
                // Posting defers the notification out of the current RecyclerView pass, because
                // notifying an adapter while RecyclerView is computing layout or scrolling raises
                // an exception.
                mFeaturedProviderRecyclerView.post {
                    adapter?.notifyItemInserted(premiumContentList?.size ?: 0)
                }
                // Marks the coming response as an append so the existing rows survive.
                refreshing = true
                requestPage()
            }
        }

        override fun onContentClick(premiumContent: PremiumContent?) {
            // Clicks go to the host activity and are dropped when there is no listener.
            listener?.onContentClicked(premiumContent)
        }
    }

    /**
     * Contract the host activity implements: it supplies the user and organization read in
     * onCreate and receives item clicks.
     */
    interface FeaturedProviderVerticalListFragmentListener {
        fun onContentClicked(premiumContent: PremiumContent?)
        fun getUser(): User?
        fun getOrganization(): Organization?
    }

}
