/*
 * Shows a provider's featured content as a banner-and-logo header above a list of topic sections,
 * where each section is filled by a search limited to the provider's source. onCreate reads the
 * user, organization, source id, premium content and session manager once from the hosting
 * activity. onActivityCreated then injects dependencies, builds the header and adapter, and starts
 * the search chain. Searches run one topic label at a time: doSearch sends the request for
 * searchIndex, and showSearchResults adds any non-empty result as a section and calls doSearch
 * again until the labels run out. Card actions from the adapter go to the activity listener or the
 * presenter, and EventBus events update cards in the adapter or show a snackbar.
 */
package com.galvatro.feature.featuredProvider.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

/**
 * Acts as the presenter's view, so the presenter reports search results, card lists and card state
 * changes back through the overridden view methods below.
 */
class FeaturedProviderFragment : LoadDataFragment(), FeaturedProviderListView {

    /**
     * Set to the hosting activity in onCreate and passed to every utility and presenter call; it
     * is null before onCreate runs.
     */
    private var context: Context? = null
    /**
     * Assigned only when the hosting activity implements FeaturedProviderFragmentListener;
     * otherwise every forwarded action is silently dropped and user, organization and sourceId
     * stay null.
     */
    private var listener: FeaturedProviderFragmentListener? = null

    /**
     * Set true by refreshData and cleared by stopRefreshing, which showSearchResults calls first;
     * so in a refresh chain only the first search request is sent with true.
     */
    private var refreshing: Boolean = false
    /**
     * Taken from the listener in onCreate and handed to the adapter through
     * listAdapterListener.sessionManager.
     */
    var sessionManagerService: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sourceId: String? = null
    private var featuredRequestUrl: String? = null
    private var premiumContent: PremiumContent? = null
    private var adapter: FeaturedProviderListAdapter? = null
    /**
     * Used as the limit of every search request, so each topic section holds at most 10 cards per
     * request.
     */
    private val pageSize: Int = 10
    /**
     * Position in topicLabels of the next label to search; doSearch advances it, and only
     * refreshData resets it to 0.
     */
    private var searchIndex: Int = 0
    /**
     * Passed as the offset of each search request built by doSearch.
     */
    private var searchOffset: Int = 0
    /**
     * Topic labels from learningTopics, with duplicates removed by prepareSearchTopics; the last
     * label added is always the empty one that learningTopics appends.
     */
    private var topicLabels: ArrayList<String?>? = ArrayList()
    private var searchTopicsEndpoint: String? = null

    /**
     * Injected in initDependencies; any call before onActivityCreated would hit an uninitialised
     * lateinit property.
     */
    @Inject
    internal lateinit var mFeaturedProviderPresenter: FeaturedProviderPresenter

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView, so the
     * onEventMainThread handlers receive events only while the view exists.
     */
    @Inject
    internal lateinit var mEventBus: EventBus

    @Inject
    internal lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    /**
     * Anchor for the plain snackbar that showSnackBar shows when the adapter asks for a refresh.
     */
    @BindView(R.id.search_all_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.featured_provider_empty_text_title)
    lateinit var mFeaturedProviderEmptyText: String

    @BindString(R.string.featured_provider_empty_text_title1)
    lateinit var mFeaturedProviderEmptyText1: String

    @BindView(R.id.featured_provider_recycler_view)
    lateinit var mFeaturedProviderRecyclerView: RecyclerView

    @BindView(R.id.swipe_to_refresh_feature_provider)
    lateinit var mSwipeRefreshFeatureProvider: SwipeRefreshLayout

    @BindView(R.id.empty_icon)
    lateinit var mEmptyIcon: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyTextTitle: AppCompatTextView

    @BindView(R.id.empty_view_message1)
    lateinit var mEmptyTextTitle1: AppCompatTextView

    /**
     * Shown by showEmptyState only when the adapter holds no topic sections.
     */
    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    /**
     * This view and the four below make up the custom snackbar filled by
     * onEventMainThread(CardActionDataEvent).
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_featureProvider_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.feature_provider_logo_container)
    lateinit var mIvProviderLogoContainer: ConstraintLayout

    @BindView(R.id.feature_provider_logo)
    lateinit var mIvProviderLogoImage: AppCompatImageView

    /**
     * Hidden when there is no premium content, or when the premium content has no logo URL.
     */
    @BindView(R.id.materialCardView_providerImageContainer)
    lateinit var mCLBannerImageContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    /**
     * Interface for Featured Provider activity and fragment communication.
     */
    interface FeaturedProviderFragmentListener {
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)
        /**
         * Read once in onCreate; the value limits every search to this source and goes along with
         * topic-search navigation.
         */
        fun getSourceId(): String?
        fun openCardInScreen(card: Card?, screenType: String?)
        fun getPremiumContent(): PremiumContent?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun openVideoStreamCard(videoStreamCard: Card?)
        /**
         * Receives the clicked label together with this fragment's sourceId.
         */
        fun openTopicSearch(topiclabel: String?, featuredContentId: String?)
        fun onCardClicked(card: Card?)
        fun openCardWithType(card: Card?, screenType: String?, cardViewType: String?)
        /**
         * Read once in onCreate and stored in sessionManagerService.
         */
        fun getSessionManager(): SessionManagerService?
        fun openCardById(cardId: String?)
    }

    /**
     * Must run before setupBannerAndList and prepareSearchTopics, since both reach the injected
     * presenter or listener chain; attachView uses the context stored in onCreate.
     */
    private fun initDependencies() {
        getComponent(FeaturedProviderComponent::class.java).injectFragment(this)
        mFeaturedProviderPresenter.attachView(this, context)
    }

    /**
     * Connects adapter callbacks to the rest of the screen: navigation goes to the activity
     * listener, likes go to the presenter, and impressions go to the analytics service.
     */
    private val listAdapterListener: FeaturedProviderListAdapter.FeaturedProviderListListener =
        object : FeaturedProviderListAdapter.FeaturedProviderListListener {
            override fun openLink(linkUrl: String?, cardTitle: String?, isPdf: Boolean) {
                listener?.openLink(linkUrl, cardTitle, isPdf)
            }

            override fun onCardSelected(card: Card?) {
                // Opens the card with the fixed screen type "insight_screen_type".
                listener?.openCardInScreen(card, "insight_screen_type")
            }

            override fun onCardIdSelected(cardId: String?) {
                listener?.openCardById(cardId)
            }

            override fun onTopicLabelClick(topicText: String?) {
                // Adds this fragment's sourceId so the topic search stays tied to the same
                // provider.
                listener?.openTopicSearch(topicText, sourceId)
            }

            override val sessionManager: SessionManagerService? get() {
                return sessionManagerService
            }

            override val currentUser: User? get() {
                return user
            }

            override fun onVideoStreamSelected(card: Card?) {
                listener?.openVideoStreamCard(card)
            }

            override fun showMessage(message: String?) {
                // The qualified super call reaches the fragment's own showMessage; an unqualified
                // call here would resolve to this override and call itself forever.
                super@FeaturedProviderFragment.showMessage(message)
            }

            override fun onCardUpdated(card: Card?) {
                // A card update reported by the adapter is forwarded to the listener as a card
                // click.
                listener?.onCardClicked(card)
            }

            override fun onCardsOpened(
                context: Context?,
                screenType: String?,
                cardIds: ArrayList<String>?
            ) {
               mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }

            override fun onCardLikeRequested(card: Card?, like: Boolean, callback: ApiRequestCallback?) {
                // Likes are always sent with the content type "Card"; the adapter's callback
                // receives the outcome.
                mFeaturedProviderPresenter.toggleLike(card?.id, "Card", like, callback)
            }

            override fun onCardViewRequested(card: Card?, screenType: String?, cardType: String?) {
                listener?.openCardWithType(card, screenType, cardType)
            }

            override fun onRefresh() {
                // A refresh request from the adapter only shows the snackbar; it does not reload
                // data.
                showSnackBar()
            }
        }


    /**
     * Keeps the first occurrence of each label in its original order; null entries are kept once,
     * and a null list gives an empty list. Example: ["a", "b", "a", null, null] becomes ["a", "b",
     * null].
     */
    private fun removeDuplicates(list: ArrayList<String?>?): ArrayList<String?> {
        val finalList = ArrayList<String?>()
        val set = HashSet<String?>()

        if (list != null) {
            for (str in list) {
                if (!set.contains(str)) {
                    finalList.add(str)
                    set.add(str)
                }
            }
        }
        return finalList
    }

    /**
     * This method is used to do search based on topic label.
     */
    private fun doSearch() {
        // Advances the search chain by one label. The chain ends in showEmptyState once
        // searchIndex reaches the label count, or when topicLabels or user is null. Example with
        // labels ["java", ""]: index 0 sends "java", the results call back into doSearch, index 1
        // sends "", and index 2 shows the empty state. An exception is only logged, so the chain
        // stops without reaching showEmptyState.
        try {
            if (isNotNull(topicLabels) && searchIndex < (topicLabels?.size ?: 0) && isNotNull(user)) {
                // No request is sent when featuredRequestUrl or the current label is null; the
                // index still advances and the next label is tried at once.
                var requestSent = false
                featuredRequestUrl?.let {
                    topicLabels?.get(searchIndex)?.let { query ->
                        getSearchParameter(query, searchOffset)?.let { parameter ->
                            mFeaturedProviderPresenter.search(it, parameter, refreshing)
                            requestSent = true
                        }
                    }
                }
                // Advanced before the response arrives, so the next call from showSearchResults
                // picks up the following label.
                searchIndex++
                if (!requestSent) {
                    // The recursion is bounded by the label count because searchIndex grows on
                    // every call.
                    doSearch()
                }
            } else {
                // Runs when the last label has been handled, and also as soon as user is null.
                showEmptyState()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception occured doSearch: %s", e.message)
            }
        }
    }


    /**
     * Fills the header, then creates the list. A missing banner URL puts the placeholder drawable
     * in both the sharp and the blurred image views. The adapter is created only when organization
     * is non-null; otherwise every adapter?. call in this class does nothing.
     */
    private fun setupBannerAndList() {
        if (isNotNull(premiumContent)) {
            mCLBannerImageContainer.visibility = View.VISIBLE
            premiumContent?.let {
                if (it.bannerUrl == null) {
                    ImageUtil.getInstance().loadPlaceholderImage(
                        activity,
                        R.drawable.default_banner_user_image,
                        mIvBannerImage,
                        false
                    )
                    ImageUtil.getInstance().loadPlaceholderImage(
                        activity,
                        R.drawable.default_banner_user_image,
                        mIvBannerBlurImage,
                        false
                    )
                } else {
                    ImageUtil.getInstance().loadImage(context, it.bannerUrl, mIvBannerImage, false, user)
                    ImageUtil.getInstance().loadBlurredImageWithFallback(
                        context, it.bannerUrl, mIvBannerBlurImage, user, mDrawableCustomPlaceHolder
                    )
                }

                if (it.logoUrl != null) {
                    ImageUtil.getInstance().loadImage(context, it.logoUrl, mIvProviderLogoImage, false, user)
                    mIvProviderLogoContainer.visibility = View.VISIBLE
                } else {
                    // A missing logo hides the whole banner card, not just the logo container.
                    mCLBannerImageContainer.visibility = View.GONE
                }
            }
        } else {
            mCLBannerImageContainer.visibility = View.GONE
        }

        val linearLayoutManager = WrapContentLinearLayoutManager(activity)
        mFeaturedProviderRecyclerView.layoutManager = linearLayoutManager
        adapter = organization?.let { FeaturedProviderListAdapter(requireActivity(),ArrayList<Topic?>(),user, it)}
        mFeaturedProviderRecyclerView.adapter = adapter
        // The listener is attached after the adapter is set on the RecyclerView, so adapter
        // callbacks become available only from this point.
        adapter?.setListener(listAdapterListener)
    }

    private fun showSnackBar() {
        // Organization id falls back to 0 when no user is known.
        SnackBarUtil.showSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Never returns null. Each request asks for pageSize results at the given offset, with
     * aggregations off, hidden items excluded, and only this fragment's sourceId. The languages
     * are the stored "set.language" value plus "un". Example: a stored "fr" gives ["fr", "un"],
     * and a missing or empty value gives ["en", "un"]. If an exception occurs partway, the partly
     * filled parameter is still returned.
     */
    private fun getSearchParameter(query: String, offset: Int): SmartSearchParameter? {
        val searchParameter = SmartSearchParameter()
        try {
            // Organization id falls back to 0 when organization is null.
            searchParameter.candidates = PresentationUtility.getSecuredStringForIndex(context, organization?.id ?: 0)
            searchParameter.limit = pageSize
            searchParameter.offset = offset
            searchParameter.aggsEnabled = false
            searchParameter.searchTerm = query
            searchParameter.isAdmin = UserPermissionUtil.isAdmin(user)
            searchParameter.loadHidden = false

            val sourceIdList = ArrayList<String?>()
            searchParameter.sourceId = sourceIdList
            sourceIdList.add(sourceId)
            searchParameter.language = ArrayList()

            val appLang = PreferenceUtil.getInstance(context).getString("set.language", "en")

            searchParameter.language?.add(if (isNotNull(appLang) && !appLang.isNullOrEmpty()) appLang.toString() else "en")
            searchParameter.language?.add("un")
        } catch (e: Exception) {
           if(EdDataConstant.enableFlag){ Timber.e("Exception caught in getSearchParameter ==>> %s", e.message) }
        }

        return searchParameter
    }

    /**
     * This method prepares the topic for search.
     */
    private fun prepareSearchTopics() {
        // learningTopics builds a new list on every read and always contains at least the
        // empty-label topic.
        val learningTopics = learningTopics
        if (learningTopics.isNotEmpty()) {
            for (i in learningTopics.indices) {
                topicLabels?.add(learningTopics[i].topicLabel)
            }
            // Labels are appended to any labels already present, so on refresh the same labels
            // would repeat; deduplication collapses them back to one each.
            topicLabels = removeDuplicates(topicLabels)
        }
        // Starts the chain from the current searchIndex: 0 on first load, and reset to 0 by
        // refreshData.
        doSearch()
    }

    override fun showEmptyState() {
        // Topics come from the adapter, so a null adapter means a null list and the empty view
        // stays hidden.
        val topics: List<Topic?>? = adapter?.topics
        if (isNotNull(topics)) {
            if ((topics?.size ?: 0) < 1) {
                mEmptyViewContainer.visibility = View.VISIBLE
                mEmptyTextTitle.text = mFeaturedProviderEmptyText
                mEmptyTextTitle1.text = mFeaturedProviderEmptyText1
                mEmptyIcon.visibility = View.GONE
            } else {
                mEmptyViewContainer.visibility = View.GONE
            }
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }

        // Loading is hidden in every case, because this is where the search chain ends.
        hideLoading()

    }

    /**
     * This method passes the card to the presenter for update.
     * @param card : card to update
     */
    fun requestCardUpdate(card: Card?) {
        // A null card is ignored; otherwise the presenter receives the card with the fixed
        // arguments true, null, null.
        if (card != null) {
            mFeaturedProviderPresenter.markAsIncomplete(card, true, null, null)
        }
    }


    /**
     * This method stops refreshing and hides loading view.
     */
    fun stopRefreshing() {
        // Clearing the flag here makes every later search in the chain a non-refresh request.
        refreshing = false
        if (mSwipeRefreshFeatureProvider.isRefreshing) {
            mSwipeRefreshFeatureProvider.setRefreshing(false)
        }
        hideLoading()
    }

    /**
     * This method calls the presenter callback to promote the card from Featured Provider feed.
     *
     * @param card
     */
    fun promoteCard(card: com.galvatro.domain.model.Card?) {
        if (card != null) {
            mFeaturedProviderPresenter.promoteCard(card)
        }
    }

    /**
     * This method refresh the card data when swipe refresh clicked.
     */
    fun refreshData() {
        // Offline, only the spinner is stopped and the existing sections stay on screen.
        if (!SystemUtil.hasInternetConnection(context)) {
            stopRefreshing()
        } else {
            refreshing = true
            // Without this reset, doSearch would see the index past the end and go straight to the
            // empty state.
            searchIndex = 0
            adapter?.clearTopics()
            prepareSearchTopics()
        }
    }

    /**
     * This method calls the presenter callback to bookmark the card from Featured Provider feed.
     *
     * @param card
     */
    fun bookmarkCard(card: Card, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        // Returns the presenter's Single to the caller; nothing is done with the result here.
        return mFeaturedProviderPresenter.requestBookmark(card.id, "Card", isBookmarkRequest)
    }

    /**
     * This method calls the presenter callback to un-promote the card from Featured Provider feed.
     *
     * @param card
     */
    fun dismissCard(card: Card?) {
        if (card != null) {
            mFeaturedProviderPresenter.unpromoteCard(card)
        }
    }

    /**
     * Example: profile topics [A, B] give [A, B, ""], and a missing profile or topic list gives
     * [""]. A failure while copying leaves only the empty-label topic.
     */
    val learningTopics: List<Topic>
        get() {
            var listTopic: MutableList<Topic> = ArrayList()
            try {
                val learningTopicList: List<Topic?>? = user?.profile?.learningTopics
                if (isNotNull(learningTopicList)) {
                    // Copies the profile's list when it is present, so the empty-label topic
                    // below is added to the copy only.
                    listTopic = ArrayList(learningTopicList as List<Topic>)
                }
            } catch (e: Exception) {
                if(EdDataConstant.enableFlag){ Timber.e("Exception occured getLearningTopics: %s", e.message) }
            }

            // Because of this entry, prepareSearchTopics always has at least one label, so the
            // chain sends a search with an empty term even when the user has no learning topics.
            listTopic.add(Topic().apply { topicLabel = "" })

            return listTopic
        }

    /**
     * This adds the search result of a topic to the list and continues with the next topic.
     *
     * @param searchResultCollection
     * @param query : String
     */
    override fun showSearchResults(searchResultCollection: List<Card>?, query: String?) {
        // Stops the spinner on the first response of a refresh chain, before later labels are
        // searched.
        stopRefreshing()
        // handle empty search result
        if (isNotNull(searchResultCollection)) {
            // Null or empty results add no section, so topics without matches never appear in the
            // list.
            if ((searchResultCollection?.size ?: 0) > 0) {
                adapter?.addTopic(Topic().apply {
                    topicLabel = query
                    results = searchResultCollection
                })

                // Fetch the user specific data of the returned cards.
                searchResultCollection?.let {
                    // User id and uid fall back to 0 when the user is null.
                    mFeaturedProviderPresenter.fetchCardList(
                        DataUtils.getCardIds(it),
                        user?.id ?: 0,
                        user?.uid ?: 0
                    )
                }
            }
        }
        // Continues with the next label whether or not this one returned cards.
        doSearch()
    }

    /**
     * Update the card state
     *
     * @param card
     * @param cardUpdateState
     */
    override fun updateCardState(card: com.galvatro.domain.model.Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        // A null card posts nothing; the event goes to the default EventBus instance.
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * This method passes the Insight card list
     * @param insightCardList
     * @param cardIdList
     */
    override fun showInsightCards(insightCardList: Insight?,cardIdList: ArrayList<String>?) {
        // Works only when both the card list and the id list are non-empty. Missing ids are
        // searched for only when the two lists differ in size; an id is missing when no card
        // matches it, ignoring case. Example: ids [1, 2, 3] with cards [1, 3] send [2] to
        // loadCardsMetaData.
        if(isNotNull(insightCardList)){
            if(isNotNull(insightCardList?.cardList)&&isNotEmpty(insightCardList?.cardList)&&(isNotNull(cardIdList))&&isNotEmpty(cardIdList)){
                adapter?.updateCards(insightCardList?.cardList)
                if(insightCardList?.cardList?.size !=cardIdList?.size) {
                    val cardIds: ArrayList<String> = ArrayList()
                    cardIdList?.let { cardidlist ->
                        for (cardId in cardidlist) {
                            val isFound =
                                insightCardList?.cardList?.any { insightCard -> cardId.equals(insightCard.id, true) }
                                    ?: false
                            if (!isFound) {
                                cardId?.let { cardIds.add(cardId) }
                            }
                        }
                    }
                    mFeaturedProviderPresenter.loadCardsMetaData(cardIds, user?.uid ?: 0)
                }
            }
        }
    }

    override fun setCardCompleted(card: com.galvatro.domain.model.Card?, isMarkAsCompleteRequest: Boolean) {
        if (card != null) {
            // Only records the completion status for tracking; the card itself is not changed
            // here.
            CleverTapUtil.trackCardCompletionStatus(card,isMarkAsCompleteRequest)
        }

    }

    override fun setCardOfficial(card: com.galvatro.domain.model.Card?, isPromoteRequest: Boolean) {
        if (card != null) {
            // The flag is set on the card object before the update event is posted, so receivers
            // see the new state.
            card.isOfficial = isPromoteRequest
        }
        updateCardState(card, if (isPromoteRequest) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        // The promoted or unpromoted message is shown even when the card is null.
        super@FeaturedProviderFragment.showMessage(if (isPromoteRequest) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * Part of the presenter view contract; this screen shows no premium course list.
     */
    override fun showPremiumCourses(premiumContentList: List<PremiumContent>?) {
        //No Code
    }

    /**
     * This method updates the card in the search result.
     *
     * @param card  : Card: data card to be updated.
     * @see Card
     */
    override fun removeCard(card: com.galvatro.domain.model.Card?) {
        // Passes the card to the adapter's updateCard rather than removing any section.
        adapter?.updateCard(card)
    }

    /**
     * The order matters: injection must come before presenter use, and the adapter must exist
     * before the first search result arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        setupBannerAndList()
        prepareSearchTopics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored here so that later lifecycle methods and callbacks have a context available.
        context = activity
        if (activity is FeaturedProviderFragmentListener) {
            listener = activity as FeaturedProviderFragmentListener
        }
        // Every value is read once; later changes in the activity are not picked up by this
        // fragment.
        listener?.let {
            sourceId = it.getSourceId()
            sessionManagerService = it.getSessionManager()
            user = it.getUser()
            organization = it.getOrganization()
            premiumContent = it.getPremiumContent()
        }
        // Organization id falls back to 0 when the user is null.
        showSkillLimit(user?.organizationId ?: 0)
        // Reads the "search.topics.api.endpoint.key" entry from the properties file named for this
        // context.
        searchTopicsEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["search.topics.api.endpoint.key"] as String?
        featuredRequestUrl = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
    }

    companion object {
        fun newInstance(): FeaturedProviderFragment {
            return FeaturedProviderFragment()
        }
    }


    /**
     * Binds views with ButterKnife; the unbinder is kept so that onDestroyView can release the
     * bindings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.featured_provider_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)

        //set the colors of the refresh indicator
        mSwipeRefreshFeatureProvider.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)
            )
        )

        //manage swiperefresh call
        mSwipeRefreshFeatureProvider.setOnRefreshListener { refreshData() }
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Undoes in reverse what the view set up: presenter subscriptions, the EventBus registration
     * from onStart, the custom snackbar, and finally the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFeaturedProviderPresenter.unsubscribe()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
        unbinder?.unbind()
    }

    /**
     * Under the greenrobot EventBus naming rule, this method runs on the main thread; it refreshes
     * the matching card in the adapter when both the card and the adapter exist.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        if (isNotNull(updateCardEvent)) {
            if (isNotNull(updateCardEvent?.card) && isNotNull(adapter)) {
                adapter?.updateCard(updateCardEvent?.card)
            }
        }
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        // Registration lasts until onDestroyView, so a stop and start cycle finds the fragment
        // still registered, and this check avoids a second registration.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10)
    }

    /**
     * Status 2 and status 1 build the toast message with the last argument true and false
     * respectively; any other status gives no message, and nothing is shown.
     */
    fun onEventMainThread(cardEvent: CardActionDataEvent<*>?) {
        cardEvent?.let { cardActionDataEvent ->
            val message: String?
            if (cardActionDataEvent.status == 2) {
                message =
                    AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
            } else if (cardActionDataEvent.status == 1) {
                message =
                    AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
            } else {
                message = null
            }

            // A valid message is shown as the snackbar text.
            if (PresentationUtility.isValidString(message)) {
                CustomSnackBarUtil.showCustomSnackBar(
                    message,
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV, context, null
                )
            }
        }
    }
}
