/*
 * Shows one marketplace course card in detail, either standalone in its own activity or as a page
 * of a pathway or journey consumption screen. onCreate copies user, organization and session data
 * from the host. onActivityCreated injects the presenter for the host type, binds the card and
 * starts the loads. Enrolled course events are fetched first, and scheduled events only after that
 * result; both feed horizontal adapters, and the filter and sort dialogs narrow the scheduled list
 * through the shared selectedFilters map. Presenter callbacks rewrite courseCard, refresh the
 * cache and the rating, comment and footer child fragments, and post UpdateCardEvent messages on
 * the default EventBus.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.InfluxEventAttributes
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.profileV5.view.fragment.UpdateCardInCacheSubscriber
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.mkpCourseDetail.MKPCourseDetailView
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.mkpCourseDetail.view.adapter.MKPCourseDetailAdapter
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the presenter's view contract and the listener interfaces of its three child
 * fragments, which it looks up by id in its own layout. Card state lives in the fields below, and
 * most presenter callbacks replace courseCard before rebinding or posting it.
 */
class MKPCourseDetailFragment : CardDetailBaseFragment(), MKPCourseDetailView,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Host activity cast as DetailCardCommonParamListener. It is null when the host does not
     * implement that interface, and then user, organization, session manager and pathwayId also
     * stay null.
     */
    private var cardListener: DetailCardCommonParamListener? = null
    /**
     * Mirrors the last setUserVisibleHint value; only onSubscribeSuccess reads it, to decide
     * whether to show a message.
     */
    private var isUserVisible = false
    private var hostContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var courseCard: Card? = null
    /**
     * Parent card taken from the host only when opened from a pathway or journey; its id becomes
     * parentCardId on sub-card update events.
     */
    private var pathwayCard: Card? = null
    /**
     * Holds the host's getAttachmentUrl value. It is returned by both getAttachmentUrl and
     * getOriginScreen, and startAssignment compares it with "user_assignment".
     */
    private var pathwayId: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * True while a reload is pending whose result should re-run updateCardAccessViews in
     * showCardDetails; fetchCard also passes it to the presenter.
     */
    private var isRefreshing: Boolean = false
    /**
     * Organization primary colour parsed in onCreate. It tints the loaders, the refresh spinner
     * and both adapters, so it must be set before onCreateView runs.
     */
    private var themeColor: Int = 0
    /**
     * isFromPathway and isStandalone are set together in newInstance and are always opposite.
     */
    private var isFromPathway = false
    private var isStandalone = false
    /**
     * Last non-empty scheduled-events response. filterScheduleEvents filters from it, and the
     * filter and sort dialogs receive it.
     */
    private var eventStructure: MKPCourseEventStructure? = null
    private var scheduledAdapter: MKPCourseDetailAdapter? = null
    private var enrolledAdapter: MKPCourseDetailAdapter? = null
    /**
     * Root view inflated in onCreateView; isViewCreated reports whether it has been assigned yet.
     */
    private lateinit var mCourseCardView: View
    private var unbinder: Unbinder? = null
    private var fragmentListener: MKPCourseDetailFragmentListener? = null
    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null
    /**
     * Gate for recordCardVisit: the first call that finds it true tracks the view and clears it.
     * Swipe refresh sets it back to true, and onShareStarted clears it.
     */
    private var isFirstLoad = true
    /**
     * Index of this card within a consumption screen. It drives the current-card and visibility
     * checks and is passed as the filestack position when the course view is clicked; it stays -1
     * unless newInstance supplies another value.
     */
    private var cardIndexPosition: Int = -1
    /**
     * Keys language_filter, location_filter and date_filter. Defaults are seeded in onCreateView,
     * and the map that each filter or sort dialog returns replaces it wholesale.
     */
    private var selectedFilters: MutableMap<String, String> = LinkedHashMap()

    companion object {
        // Both flags come from the one boolean argument, so exactly one of isFromPathway and
        // isStandalone is true. The values are assigned to plain fields, not placed in a fragment
        // arguments Bundle.
        fun newInstance(
            card: Card?, isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int
        ): MKPCourseDetailFragment {
            return MKPCourseDetailFragment().apply {
                courseCard = card
                this.isFromPathway = isFromPathwayOrJourneyConsumption
                isStandalone = !isFromPathwayOrJourneyConsumption
                this.cardIndexPosition = cardIndexPosition
            }
        }
    }

    /**
     * Registered with a pathway or journey consumption host in onActivityCreated, keyed by card
     * id; the host's three-dot and mark-complete actions reach this fragment through it.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onThreeDotViewClick() {
            // The trailing lambda supplies the coordinator layout as a function rather than
            // passing the view itself.
            showBottomSheet(
                hostContext, courseCard, pathwayId, user, organization,
                sessionManager
            ) {
                mCoordinatorLayout
            }
        }

        override fun onMarkCardAsComplete(card: Card?) {
            // Completion goes through the rating fragment, which owns the mark-complete flow;
            // nothing happens if that child was not found.
            contentRatingFragment?.markCardAsComplete(card)
        }

    }


    /**
     * Shared by the enrolled and scheduled adapters, so clicks from both lists arrive at these two
     * methods.
     */
    private val adapterListener = object : MKPCourseDetailAdapter.MKPCourseDetailAdapterListener {
        override fun onScheduledEventClick(mkpCourseEvent: MKPCourseEvent?) {
            // Events without price text are ignored. A price equal to Card.FREE, ignoring case,
            // enrols directly; any other price opens the payment-required dialog.
            if (!mkpCourseEvent?.priceText.isNotNull()) return
            if (mkpCourseEvent?.priceText!!.equals(Card.FREE, true)) {
                // The overlay covers the screen until showEnrollSuccess or
                // showEnrollError hides it.
                if (isPresenterAvailable()) {
                    // Enrolment needs both the card id and the event SKU. When either is null the
                    // click does nothing and the overlay stays hidden.
                    if (courseCard?.id != null && mkpCourseEvent?.courseEventSku != null) {
                        mClOverlayContainer.visibility = View.VISIBLE
                        mMKPCourseDetailPresenter.enrollCourseEvent(
                            courseCard?.id!!,
                            mkpCourseEvent.courseEventSku!!,
                            mkpCourseEvent
                        )
                    }
                }
            } else {
                hostContext?.let {
                    AdapterItemCommonMethod.showPaymentRequiredDialog(it, user?.organizationId ?: 0, true)
                }
            }
        }

        override fun onEnrolledEventClick(mkpCourseEvent: MKPCourseEvent?) {
            // Enrolled events without a course link do nothing on click. Otherwise the link goes
            // through the web-risk check first, and release is called on the middleware before
            // each check.
            val link = mkpCourseEvent?.courseLink ?: return
            mWebRiskMiddleware.release()
            mWebRiskMiddleware.checkLink(hostContext, user?.organizationId ?: 0, link) { isWebRisk ->
                openCheckedCourseLink(link, mkpCourseEvent, isWebRisk)
            }
        }

        private fun openCheckedCourseLink(url: String, mkpCourseEvent: MKPCourseEvent?, isWebRisk: Boolean) {
            // The URL is opened, and the visit recorded as card_course_event_visited, only when
            // the check callback passes true.
            if (!isWebRisk) return
            fragmentListener?.openUrl(url, null, false)
            trackCourseEventAnalytics(mkpCourseEvent, "card_course_event_visited")
        }
    }

    /**
     * Receives results from the filter dialog. The list is refiltered with the returned map before
     * that map replaces selectedFilters, and then the applied indicator is shown.
     */
    private val filterOptionListener =
        object : MKPCourseFilterOptionFragment.MKPCourseFilterOptionFragmentListener {
            override fun onFiltersApplied(selectedFilters: MutableMap<String, String>) {
                filterScheduleEvents(selectedFilters)
                this@MKPCourseDetailFragment.selectedFilters = selectedFilters
                mIvCourseFilterApplied.visibility = View.VISIBLE
            }

            // Reset only hides the indicator; the scheduled list and selectedFilters are not
            // changed here.
            override fun onFiltersReset() {
                mIvCourseFilterApplied.visibility = View.GONE
            }

        }

    /**
     * Same flow as the filter listener, but for the sort dialog and its own indicator. Both
     * dialogs replace the same selectedFilters map.
     */
    private val sortOptionListener =
        object : MKPCourseEventsSortOptionFragment.MKPCourseEventsSortOptionFragmentListener {
            override fun onFiltersSelected(selectedFilters: MutableMap<String, String>) {
                filterScheduleEvents(selectedFilters)
                this@MKPCourseDetailFragment.selectedFilters = selectedFilters
                mIvCourseFilterSortApplied.visibility = View.VISIBLE
            }

            override fun onReset() {
                mIvCourseFilterSortApplied.visibility = View.GONE
            }

        }

    /**
     * Used when the enrolled response is empty or failed, so the whole enrolled section
     * disappears, loader included.
     */
    private fun hideEnrolledCourseEvents() {
        mPbEnrolledCourseLoader.visibility = View.GONE
        mRvEnrolledCourseEvents.visibility = View.GONE
        mTvEnrolledCourseEventsTitle.visibility = View.GONE
    }

    /**
     * Also restores the filter and sort buttons that showNoCourseEvents(false) hides.
     */
    private fun showScheduledCourseEvents() {
        mRvScheduleCourseEvents.visibility = View.VISIBLE
        mMCVNoCourseEventsContainer.visibility = View.GONE
        mTvScheduleCourseEventsTitle.visibility = View.VISIBLE
        mIvCourseFilter.visibility = View.VISIBLE
        mIvCourseFilterSort.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the visible scheduled list from eventStructure on every call, so a new filter never
     * narrows an earlier result. The when picks one of four branches by which of the language and
     * location keys equal "All". A missing key compares unequal to "All" and so counts as an
     * active filter. Nothing happens when eventStructure or its scheduled list is null.
     */
    private fun filterScheduleEvents(filter: Map<String, String>) {
        var scheduledCourseEventFiltered = mutableListOf<MKPCourseEvent>()
        eventStructure?.scheduledCourseEvents?.let {
            when {
                filter["language_filter"] == "All" && filter["location_filter"] == "All" -> {
                    it.forEach { course ->
                        scheduledCourseEventFiltered.add(course)
                    }
                }

                // Location only: an event matches when its location contains the filter text, so a
                // filter of "Paris" matches "Paris, France".
                filter["language_filter"] == "All" && filter["location_filter"] != "All" -> {
                    it.forEach { course ->
                        if (
                            course.location?.contains(filter["location_filter"].orEmpty()) == true
                        )
                            scheduledCourseEventFiltered.add(course)
                    }
                }

                // Language only: exact, case-sensitive equality with the filter value.
                filter["language_filter"] != "All" && filter["location_filter"] == "All" -> {
                    it.forEach { course ->
                        if (
                            course.language == filter["language_filter"]
                        )
                            scheduledCourseEventFiltered.add(course)
                    }
                }

                // Both active: language and location must each equal the filter value exactly.
                filter["language_filter"] != "All" && filter["location_filter"] != "All" -> {
                    it.forEach { course ->
                        if (
                            course.language == filter["language_filter"]
                            &&
                            course.location == filter["location_filter"]
                        )
                            scheduledCourseEventFiltered.add(course)
                    }
                }
            }

            // Only "descending_order" changes the order, by reversing the source order: events A,
            // B, C become C, B, A. Any other date value keeps the order from eventStructure.
            if (filter["date_filter"] == "descending_order") scheduledCourseEventFiltered =
                reverseCourseEvents(scheduledCourseEventFiltered)
            scheduledAdapter?.setScheduledEvents(scheduledCourseEventFiltered)
            // An empty result shows the no-match message and keeps the filter buttons, because
            // isFromFilter is true.
            if (scheduledCourseEventFiltered.size == 0) showNoCourseEvents(true) else showScheduledCourseEvents()
        }
    }

    /**
     * These defaults mean no language or location filtering and source order.
     */
    private fun initializeDefaultFilters() {
        selectedFilters["language_filter"] = "All"
        selectedFilters["location_filter"] = "All"
        selectedFilters["date_filter"] = "ascending_order"
    }

    /**
     * Picks one access state for the card. Branches are tried in order and the first that holds
     * wins: inaccessible, not authorized, purchasable, inside pathway or journey consumption, then
     * fully open. Locked states also disable swipe refresh. Called from onCreateView, when the
     * page becomes visible, and after a refresh reload.
     */
    private fun updateCardAccessViews() {
        // Inside a consumption screen a visit is recorded only for the card at the current index;
        // standalone, every call tries, subject to the isFirstLoad gate in recordCardVisit.
        courseCard?.let { card ->
            if ((isFromPathway && CardDetailUtil.isCurrentConsumptionCard(
                    hostContext,
                    cardIndexPosition
                )) || isStandalone
            ) recordCardVisit()
            // Inaccessible and not-authorized cards share one container and differ only in the
            // message text.
            if (CardTypeUtil.isInaccessible(card)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (CardDetailUtil.isNotAuthorized(context, card, pathwayCard, isFromPathway)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.canAccessCard(card, organization, user)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background =
                    DrawableUtil.getTintedDrawable(hostContext, drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.applyBuyNowState(
                    hostContext,
                    buyNowUIContainer,
                    paymentRequestProgressBar,
                    buyNowBtn,
                    card,
                    organization,
                    null,
                    null,
                    user
                )
            } else if (isFromPathway) {
                // Inside consumption the buy-now UI is never shown. The when below chooses between
                // locked, the journey host's weekly or progressive view, and open.
                buyNowUIContainer.visibility = View.GONE
                when {
                    // A true result from isCardVisibleInConsumption is treated as locked and uses
                    // the second lock container.
                    CardDetailUtil.isCardVisibleInConsumption(
                        hostContext, card,
                        cardIndexPosition, user
                    ) -> {
                        // locked section
                        lockContainerV2.visibility = View.VISIBLE
                        privateOrLockContainer.visibility = View.GONE
                        // An empty click listener makes the lock container clickable while doing
                        // nothing on tap.
                        lockContainerV2.setOnClickListener {
                        }
                        mSwipeRefreshLayout.isEnabled = false
                    }

                    // For journeys the host decides first. Only when its weekly or progressive
                    // view is not shown does the callback repeat the visibility check and choose
                    // locked or open.
                    hostContext is JourneyConsumptionV2Activity -> {
                        (hostContext as JourneyConsumptionV2Activity).showWeeklyOrProgressiveView(
                            privateOrLockContainer, courseCard,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        when {
                                            (CardDetailUtil.isCardVisibleInConsumption(
                                                hostContext, card,
                                                cardIndexPosition, user
                                            )) -> {
                                                privateOrLockContainer.visibility = View.VISIBLE
                                                lockContainerV2.visibility = View.GONE
                                                privateOrLockMessageTV.text = lockedContentMessage
                                                mSwipeRefreshLayout.isEnabled = false
                                            }

                                            else -> {
                                                autoMarkCompleteIfNeeded()
                                                privateOrLockContainer.visibility = View.GONE
                                                lockContainerV2.visibility = View.GONE
                                                buyNowUIContainer.visibility = View.GONE
                                                mSwipeRefreshLayout.isEnabled = true
                                            }
                                        }
                                    }
                                }
                            }, privateOrLockMessageTV,
                            privateOrLockMessageSubTitleTV, mSwipeRefreshLayout
                        )
                    }

                    else -> {
                        // An open card in consumption may be completed automatically on display;
                        // see autoMarkCompleteIfNeeded.
                        autoMarkCompleteIfNeeded()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            } else {
                // Outside consumption with no restriction, every lock and purchase overlay is
                // hidden.
                buyNowUIContainer.visibility = View.GONE
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
            }
        }
    }

    /**
     * The author header appears only inside pathway or journey consumption; standalone it is
     * hidden.
     */
    private fun setUpToolbar() {
        if (isFromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(hostContext, courseCard,
                organization, user, ivAuthorImage,
                groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon,
                ivDrawableIcon, tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                    // Clicking the author goes home, to the Picasso home when
                    // LaunchDarklyManager.isPicassoEnabled returns true for this user.
                    override fun onAuthorClick() {
                        if (LaunchDarklyManager.isPicassoEnabled(hostContext, user)) {
                            BaseNavigator.navigateToPicassoHome(hostContext)
                            return
                        }
                        BaseNavigator.navigateToHome(hostContext)
                    }

                    // Builds the click listener for the author with the current session and
                    // viewing user.
                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(
                            context,
                            sessionManager,
                            author,
                            user,
                            null
                        )
                    }

                }, ivPrivateLockIcon
            )
        } else authorViewContainer.visibility = View.GONE
    }

    /**
     * Creates the enrolled-events adapter with an empty structure, which showEnrolledCourseEvents
     * fills later. When hostContext is null the adapter stays null and every later enrolledAdapter
     * call is skipped.
     */
    private fun setUpEnrolledCourseEvents() {
        // SRC_ATOP tints the spinner drawable with the organization colour.
        mPbEnrolledCourseLoader.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeColor,
                BlendModeCompat.SRC_ATOP
            )
        hostContext?.let {
            enrolledAdapter = MKPCourseDetailAdapter(
                it,
                themeColor,
                courseCard
                    ?.templateType,
                user?.organizationId ?: 0,
                MKPCourseEventStructure()
            )
            enrolledAdapter?.setListener(adapterListener)
            mRvEnrolledCourseEvents.apply {
                layoutManager = WrapContentLinearLayoutManager(
                    hostContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = enrolledAdapter
            }
        }
    }

    /**
     * Completes the card through the rating fragment only when it is the current consumption card,
     * the user can see it, and shouldAutoMarkComplete agrees.
     */
    private fun autoMarkCompleteIfNeeded() {
        if (CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndexPosition) && userVisibleHint && shouldAutoMarkComplete()) {
            contentRatingFragment?.markCardAsComplete(courseCard)
        }
    }

    /**
     * Resetting isFirstLoad lets the refreshed card record a visit again. isRefreshing makes
     * showCardDetails re-run updateCardAccessViews. Without network the spinner is stopped at once.
     */
    private fun setUpSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.isNetworkAvailable(hostContext)) {
                isFirstLoad = true
                isRefreshing = true
                // When its result or error arrives, the enrolled fetch also starts the scheduled
                // fetch, so both lists reload from this one call.
                fetchEnrolledCourseEvents()
                fetchCard()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Clears the flag even when the spinner was not showing, so a later showCardDetails does not
     * re-run the access checks.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isRefreshing = false
    }

    /**
     * A locked card shows a payment dialog with only a dismiss button; any other card goes through
     * checkLinkAndOpen.
     */
    private fun onCourseViewClick(position: Int) {
        if (PresentationUtility.isCardLocked(getCard(), organization, user))
            DialogBuilderUtil.showAlertDialog(
                hostContext, mCardPaymentTitle, mCardPaymentMessage, "",
                mDismissLabel, null, { dialog,
                                       id ->
                    dialog.dismiss()
                },
                true, user?.organizationId ?: 0
            )
        else checkLinkAndOpen(position)

    }

    /**
     * Same setup as the enrolled list; the adapter starts empty and showScheduleCourseEvents or
     * filterScheduleEvents fills it.
     */
    private fun setUpScheduledCourseEvents() {
        mPbScheduleCourseLoader.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeColor,
                BlendModeCompat.SRC_ATOP
            )
        hostContext?.let {
            scheduledAdapter = MKPCourseDetailAdapter(
                it,
                themeColor,
                courseCard
                    ?.templateType,
                user?.organizationId ?: 0,
                MKPCourseEventStructure()
            )
            scheduledAdapter?.setListener(adapterListener)
            mRvScheduleCourseEvents.apply {
                layoutManager = WrapContentLinearLayoutManager(
                    hostContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = scheduledAdapter
            }
        }
    }

    /**
     * Pushes courseCard into the title, the banner, the link box, all three child fragments and
     * the assignment area. A null card leaves every view as it was.
     */
    private fun bindCourseCard() {
        courseCard?.let {
            CardDetailUtil.setCardTitle(hostContext, it, mTvCourseTitle, user?.organizationId ?: 0)
            CardDetailUtil.loadBannerImage(
                mIvArticleImage, mIvArticleBlurImage, hostContext,
                it, user, null
            )
            bindLink(it)
            contentRatingFragment?.setCard(it)
            commentListFragment?.bindCard(it)
            footerFragment?.updateCard(it)
            bindAssignment(it, user, hostContext)
        }
    }

    /**
     * Shows the loader together with the list; the structure-taking overload hides the loader once
     * data is set.
     */
    private fun showEnrolledCourseEvents() {
        mPbEnrolledCourseLoader.visibility = View.VISIBLE
        mRvEnrolledCourseEvents.visibility = View.VISIBLE
        mTvEnrolledCourseEventsTitle.visibility = View.VISIBLE
    }

    /**
     * isFromFilter true means events exist but the filter matched none, so the controls stay to
     * change it. False means there are no events at all, so the filter and sort controls and their
     * indicators are hidden.
     */
    private fun showNoCourseEvents(isFromFilter: Boolean) {
        mMCVNoCourseEventsContainer.visibility = View.VISIBLE
        mRvScheduleCourseEvents.visibility = View.GONE
        if (isFromFilter)
            mTvNoCourseEventText.text = mNoCourseEventMatchedMessage
        else {
            mTvNoCourseEventText.text = mNoCourseEventMessage
            mIvCourseFilter.visibility = View.GONE
            mIvCourseFilterSort.visibility = View.GONE
            mIvCourseFilterApplied.visibility = View.GONE
            mIvCourseFilterSortApplied.visibility = View.GONE
        }
    }

    /**
     * Chooses one URL and whether to open it as a PDF, then hands it to the host's openUrl.
     * Priority: an app or Branch link in originalUrl, then modifiedUrl, then a link title that is
     * a valid URL containing ".pdf", then the filestack entry at position if its MIME type is PDF.
     * If none applies, nothing opens.
     */
    private fun openCourseLink(position: Int) {
        if (!SystemUtil.isNetworkAvailable(hostContext)) {
            onNoNetwork()
            return
        }
        courseCard?.let { card ->
            var title = when {
                card.title.isNotNullOrEmpty() -> {
                    card.title
                }

                else -> {
                    card.message ?: ""
                }
            }
            val originalUrl = card.link?.originalUrl
            var link: String? = null
            var isPdf = true
            if (PresentationUtility.isAppLink(originalUrl) || BrowserUtility.isBranchLink(originalUrl, mBranchIoLinkDomain)) {
                link = originalUrl
                isPdf = false
            } else if (card.link?.modifiedUrl.isNotNullOrEmpty()) {
                link = card.link.modifiedUrl
                isPdf = false
            } else if (card.link?.title.isNotNullOrEmpty() &&
                PresentationUtility.isValidUrl(card.link.title) &&
                card.link.title.lowercase(Locale.US).contains(".pdf")
            ) {
                // The title is lower-cased with Locale.US before the check, so "Doc.PDF" also
                // matches, and isPdf stays true.
                link = card.link.title
            } else if (card.filestack.isNotEmpty() && card.filestack.size > position) {
                if (CardTypeUtil.isPdfMimeType(card.filestack[position]?.mimetype)) {
                    if (card.filestack[position].filename.isNotNullOrEmpty()) {
                        title = card.filestack[position].filename
                    }
                    link = card.filestack[position].url
                } else {
                    isPdf = false
                }
            } else {
                isPdf = false
            }

            // Only a URL that is actually handed to the host gets tracked in CleverTap.
            link?.let {
                fragmentListener?.openUrl(it, title, isPdf)
                CleverTapUtil.trackInAppBrowserVisitUrl(card, it)
            }
        }
    }

    /**
     * Title and description rows show only when present. The course-view click listener is
     * attached only for cards with a link, so cards without one get no tap action from here.
     */
    private fun bindLink(card: Card) {
        card.link?.let {
            mTvLinkTitle.apply {
                if (it.title.isNotNull()) {
                    this.showView()
                    this.text = it.title
                } else this.hideView()
            }
            mTvLinkDescription.apply {
                if (it.description.isNotNull()) {
                    this.showView()
                    this.text = it.description
                } else this.hideView()
            }
            mCourseViewContainer.setOnClickListener {
                onCourseViewClick(cardIndexPosition)
            }
        }
    }

    /**
     * Undoes the disabled state and loader set by checkLinkAndOpen whatever the result, then opens
     * the link only on true.
     */
    private fun onLinkSafetyChecked(position: Int, isWebRisk: Boolean) {
        hideLoading()
        mCourseViewContainer.isEnabled = true
        if (!isWebRisk) return
        openCourseLink(position)
    }

    /**
     * Finds the three child fragments declared in the layout, so it must run after inflation. The
     * rating fragment uses a hard cast, so if it is absent the exception skips the lookups after
     * it; the others use safe casts and may be null. The rating fragment is also told whether the
     * card sits in a pathway or journey.
     */
    private fun initializeChildFragment() {
        try {
            contentRatingFragment =
                (childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_contentRatingContainer) as CardContentRatingContainerFragment)
            commentListFragment =
                childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_commentListContainer) as? CardDetailCommentListFragment
            footerFragment =
                childFragmentManager.findFragmentById(R.id.fragment_mkpCourseDetail_bottomFooter) as? CardDetailFooterFragment
            contentRatingFragment?.setPathwayOrJourneyContext(isFromPathway, pathwayCard)
        } catch (exception: Exception) {
            // Logged only when EdDataConstant.enableFlag is on; otherwise the exception passes
            // silently.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initializeChildFragment${exception.message}")
        }
    }

    /**
     * Called by the host; no confirmation dialog, unlike showMarkAsCompleteDialog.
     */
    fun markAsIncomplete(card: Card?) {
        contentRatingFragment?.markAsIncomplete(card)
    }

    /**
     * Sends an Influx event of the given type with the course event's dates, language, location
     * and time zone. It is skipped unless both the card id and the event SKU exist.
     */
    private fun trackCourseEventAnalytics(mkpCourseEvent: MKPCourseEvent?, eventType: String) {
        if (courseCard?.id != null && mkpCourseEvent?.courseEventSku != null) {
            val influxEvent = InfluxEvent()
            influxEvent.setEvent(eventType)
            val attributes = InfluxEventAttributes()
            attributes.setCourseEventStartDate(mkpCourseEvent.startDate)
            attributes.setCourseEventEndDate(mkpCourseEvent.endDate)
            attributes.setCourseEventLanguage(mkpCourseEvent.language)
            attributes.setCourseEventLocation(mkpCourseEvent.location)
            attributes.setCourseEventTimeZone(mkpCourseEvent.timeZone)
            influxEvent.setAttributes(attributes)
            mMKPCourseDetailPresenter.recordInfluxEvent(
                courseCard?.id!!,
                mkpCourseEvent.courseEventSku!!, influxEvent
            )
        }
    }

    /**
     * With both a link and an organization, the course view is disabled and a loader shown until
     * the web-risk callback. Without either, openCourseLink runs at once; that path also covers
     * filestack and title-based PDFs.
     */
    private fun checkLinkAndOpen(position: Int) {
        if (SystemUtil.isNetworkAvailable(hostContext)) {
            var link = getCard()?.link?.originalUrl
            when {
                link.isNotNullOrEmpty() && organization.isNotNull() -> {
                    mCourseViewContainer.isEnabled = false
                    showLoading()

                    mWebRiskMiddleware.checkLink(
                        hostContext,
                        organization?.id ?: 0,
                        getCard()?.link?.originalUrl
                    ) { isWebRisk ->
                        onLinkSafetyChecked(position, isWebRisk)
                    }
                }

                else -> {
                    openCourseLink(position)
                }
            }
        } else {
            onNoNetwork()
        }
    }

    /**
     * Clears isFirstLoad so no further visit is recorded. It then refreshes the cached progress,
     * the rating fragment's sharing state and the host's selected card.
     */
    override fun onShareStarted() {
        isFirstLoad = false
        courseCard?.let {
            updateCardIntoCache(it)
            contentRatingFragment?.bindCardSharing(it)
            cardListener?.onCardSelected(it)
        }
    }

    /**
     * Handled as a finished delete: posts DELETE_EVENT, shows the delete success message and asks
     * the host to refresh.
     */
    override fun onLikeSuccess() {
        var card = courseCard
        card?.let {
            postUpdateCardEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        cardListener?.onRefresh()
    }

    /**
     * Deletes directly, without the analytics check that onCardDeleted starts.
     */
    fun confirmDeleteCard(card: Card?) {
        if (isPresenterAvailable()) card?.let {
            mMKPCourseDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Deletion first fetches content analytics; the confirmation dialog comes from
     * showCardWithAnalytics.
     */
    override fun onCardDeleted(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?
    ) {
        mMKPCourseDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
    }

    fun dismissAssignment(card: Card?) {
        if (isPresenterAvailable()) mMKPCourseDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    fun onShareCard(card: Card?) {
    }

    /**
     * The positive button marks the card incomplete through the rating fragment; any button
     * dismisses the dialog first.
     */
    fun showMarkAsCompleteDialog(card: Card?) {
        DialogBuilderUtil.showAlertDialog(
            hostContext, pleaseNoteStr,
            markAsIncompleteMessageStr, confirmStr, cancelLabel,
            { dialog, i -> dialog.dismiss(); if (i == DialogInterface.BUTTON_POSITIVE) contentRatingFragment?.markAsIncomplete(card) },
            null, true, 0
        )
    }

    /**
     * Only a matching id changes the card: it is set back to started and posted as
     * CARD_STARTED_EVENT. The refresh spinner stops either way.
     */
    override fun onCardDeleted(cardId: String) {
        courseCard?.let { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                cardListener?.onCardSelected(card)
                postUpdateCardEvent(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        isRefreshing = false
        stopRefreshing()
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * A failed scheduled load is shown as having no events, which also hides the filter controls.
     */
    override fun showScheduleCourseEventsError(message: String?) {
        mPbScheduleCourseLoader.visibility = View.GONE
        showMessage(message ?: somethingWentWrongMessage)
        showNoCourseEvents(false)
    }

    /**
     * An enrolled-events failure still goes on to the scheduled fetch, so one failed list does not
     * block the other.
     */
    override fun showEnrolledCourseEventsError(message: String?) {
        showMessage(message ?: somethingWentWrongMessage)
        hideEnrolledCourseEvents()
        fetchScheduledCourseEvents()
    }

    /**
     * Asks the session manager to fetch the card's progress with a cache-updating subscriber;
     * nothing happens without a session manager.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.fetchCardProgress(UpdateCardInCacheSubscriber(), card, user?.uid ?: 0)
    }

    override fun showScheduleCourseEvents(mkpCourseEventStructure: MKPCourseEventStructure?) {
        mPbScheduleCourseLoader.visibility = View.GONE
        when {
            mkpCourseEventStructure?.scheduledCourseEvents.isNotEmpty() -> {
                // Stored before branching, so the filter and sort dialogs see the full response
                // even when the list is hidden.
                eventStructure = mkpCourseEventStructure
                var enrollmentStructure = MKPCourseEventStructure()
                enrollmentStructure.type = "type_scheduled"
                // Proctored assessments show scheduled events only when no event has callToAction
                // "rebook" and the enrolled adapter holds no enrolled events. Example: one
                // scheduled event marked "rebook" turns on rebook in the enrolled adapter and
                // shows the no-events card instead.
                if (courseCard?.templateType == "proctored_assessment") {
                    var hasRebookInterested = false
                    for (course in mkpCourseEventStructure?.scheduledCourseEvents!!) {
                        if (course.callToAction == "rebook") {
                            hasRebookInterested = true
                        }
                    }
                    if (hasRebookInterested) enrolledAdapter?.setRebook(hasRebookInterested)
                    if (!hasRebookInterested && (enrolledAdapter?.getEventStructure()?.enrolledCourseEvents?.size ?: 0) <= 0) {
                        enrollmentStructure.scheduledCourseEvents = mkpCourseEventStructure?.scheduledCourseEvents
                        enrollmentStructure.locations = mkpCourseEventStructure?.locations
                        enrollmentStructure.languages = mkpCourseEventStructure?.languages
                        scheduledAdapter?.setEventStructure(enrollmentStructure)
                        showScheduledCourseEvents()
                    } else {
                        showNoCourseEvents(false)
                    }
                } else {
                    // Other templates always show every scheduled event, tagged type_scheduled
                    // with its languages and locations.
                    eventStructure = mkpCourseEventStructure
                    enrollmentStructure = MKPCourseEventStructure()
                    enrollmentStructure.type = "type_scheduled"
                    enrollmentStructure.scheduledCourseEvents = mkpCourseEventStructure?.scheduledCourseEvents
                    enrollmentStructure.languages = mkpCourseEventStructure?.languages
                    enrollmentStructure.locations = mkpCourseEventStructure?.locations
                    scheduledAdapter?.setEventStructure(enrollmentStructure)
                    showScheduledCourseEvents()
                }
            }
            else -> showNoCourseEvents(false)
        }
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * A null card keeps the current one. The refresh flag is raised for the fetchCard call and
     * lowered by showCardDetails, so the reloaded card updates the access views.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if (card != null) courseCard = card
        isRefreshing = true
        fetchCard()
    }

    override fun onSubscribeSuccess() {
        if (isUserVisible) showMessage(somethingWentWrongMessage)
        recordCardVisit()
    }

    /**
     * The card goes back to TYPE_INITIALIZED. Without pathway or journey completion data a plain
     * update is posted, plus a MarkAsIncompletePathwayEvent inside a pathway. With that data, a
     * SUB_CARD_INCOMPLETE_EVENT carries the completions and the host's percentage is updated.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        courseCard?.completionState = Assignment.TYPE_INITIALIZED
        courseCard?.let { card ->
            cardListener?.onCardSelected(card)
            updateCardIntoCache(card)
            when {
                markAsComplete?.pathwayCompletion == null &&
                        markAsComplete?.journeyCompletion == null -> {
                    postUpdateCardEvent(card, null)

                    if (isFromPathway) postMarkAsIncompletePathwayEvent()
                }
                else -> {
                    postSubCardUpdateEvent(
                        card, markAsComplete,
                        UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
                    )
                    updateCompletionProgress(markAsComplete)
                }
            }
        }
    }

    /**
     * The structure is tagged type_enrollments before the enrolled adapter receives it; an empty
     * or null list hides the whole enrolled section.
     */
    override fun showEnrolledCourseEvents(mkpCourseEventStructure: MKPCourseEventStructure?) {
        when {
            mkpCourseEventStructure?.enrolledCourseEvents.isNotEmpty() -> {
                showEnrolledCourseEvents()
                mkpCourseEventStructure?.type = "type_enrollments"
                enrolledAdapter?.setEventStructure(mkpCourseEventStructure)
                mPbEnrolledCourseLoader.visibility = View.GONE
            }
            else -> {
                hideEnrolledCourseEvents()
            }
        }
        // Scheduled events are fetched only after the enrolled result, success or empty, has
        // reached the enrolled adapter, so the proctored-assessment check in
        // showScheduleCourseEvents reads the current enrolled list.
        fetchScheduledCourseEvents()
    }

    /**
     * Mirrors onMarkAsCompleteSaved with TYPE_COMPLETED and the complete event types, but posts no
     * pathway-incomplete event.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        courseCard?.completionState = Assignment.TYPE_COMPLETED
        courseCard?.let { card ->
            cardListener?.onCardSelected(card)
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion == null &&
                markAsComplete?.journeyCompletion == null
            ) postUpdateCardEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            else {
                postSubCardUpdateEvent(
                    card, markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )

                updateCompletionProgress(markAsComplete)
            }
        }
    }

    /**
     * Final step of each fetchCard response that carries a card. Access views are re-evaluated
     * only when isRefreshing was raised for this load. A null card leaves the spinner and flags
     * untouched.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            courseCard = card
            bindCourseCard()
            updateCardIntoCache(card)
            postUpdateCardEvent(card, null)
            if (isRefreshing) updateCardAccessViews()
            isRefreshing = false
            stopRefreshing()
            recordCardVisit()
        }
    }

    fun markAsComplete(card: Card?) {
        contentRatingFragment?.markCardAsComplete(card)
    }

    /**
     * Sets the flag on the card passed in, then posts PROMOTE or UN_PROMOTE and the matching
     * message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            postUpdateCardEvent(
                it,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Starts only cards opened from the user_assignment origin that are neither started nor
     * completed; a card already in TYPE_STARTED is skipped.
     */
    fun startAssignment() {
        courseCard?.let {
            if ("user_assignment" == pathwayId
                && Assignment.TYPE_STARTED != it.completionState
                && Assignment.TYPE_COMPLETED != it.completionState && isPresenterAvailable()
            ) {
                mMKPCourseDetailPresenter.markCardStarted(it.id)
            }
        }
    }

    /**
     * Records at most one view per isFirstLoad cycle, to the presenter and CleverTap. Without a
     * presenter it does nothing and leaves isFirstLoad set, so a later call can still record.
     */
    fun recordCardVisit() {
        if (isFirstLoad && isPresenterAvailable()) {
            isFirstLoad = false
            mMKPCourseDetailPresenter.trackCardView(courseCard?.id, "Card")
            CleverTapUtil.trackCardViewed(courseCard)
        }
    }

    /**
     * Inside a pathway or journey, a card whose message is the not-authorized text, compared
     * ignoring case, is not reloaded. The language argument is sent only for multi-language cards,
     * otherwise null.
     */
    fun fetchCard() {
        courseCard?.let { card ->
            when {
                isPresenterAvailable() &&
                        (!isFromPathway || !card.message.equals(
                            "You are not authorized to access this card",
                            true
                        )) -> {
                    mMKPCourseDetailPresenter.getCardWithLanguage(
                        card.id, isRefreshing, user?.uid
                            ?: 0, if (PresentationUtility.isMultiLanguageCard(card, organization)) card.language else null
                    )
                }
            }
        }
    }

    /**
     * Continues the delete flow that onCardDeleted starts. Only a card used in no pathway and no
     * journey gets the delete dialog, whose confirm deletes through the presenter. Example:
     * pathwayCount 1 and journeyCount 0 shows the in-use dialog instead. Null analytics shows
     * nothing.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let { analyticsDetail ->
            when {
                analyticsDetail.pathwayCount == 0 && analyticsDetail.journeyCount == 0 -> {
                    DialogBuilderUtil.showDeleteCardDialog(
                        hostContext,
                        { _, _ -> mMKPCourseDetailPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false) },
                        { dialog, _ -> dialog.dismiss() },
                        false, user?.organizationId ?: 0, card
                    )
                }
                else -> {
                    DialogBuilderUtil.showCardInUseDialog(
                        hostContext,
                        { dialog, _ -> dialog.dismiss() },
                        false, user?.organizationId ?: 0, card
                    )
                }
            }
        }
    }

    /**
     * Hides the enrolment overlay. Pressing OK reloads enrolled events, which then reloads
     * scheduled events, and records card_course_event_enrollment.
     */
    override fun showEnrollSuccess(message: String?, mkpCourseEvent: MKPCourseEvent?) {
        // confirm enrollment dialog
        mClOverlayContainer.visibility = View.GONE
        DialogBuilderUtil.showAlertDialog(
            hostContext, mSuccessLabel, message,
            mOK, null,
            { dialog, _ ->
                dialog.dismiss()
                fetchEnrolledCourseEvents()
                trackCourseEventAnalytics(mkpCourseEvent, "card_course_event_enrollment")
            },
            null, false, user?.organizationId ?: 0
        )
    }

    /**
     * Shows the generic failure text; the message argument is not displayed.
     */
    override fun showEnrollError(message: String?) {
        mClOverlayContainer.visibility = View.GONE
        DialogBuilderUtil.showAlertDialog(
            hostContext,
            mFailureLabel, somethingWentWrongMessage, mOK,
            null, { dialog, _ -> dialog.dismiss() }, null, false, user?.organizationId ?: 0
        )
    }

    /**
     * Confirms a dismissed assignment, posts DISMISS_ASSIGNMENT and asks the host to refresh.
     */
    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postUpdateCardEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            cardListener?.onRefresh()
        }
    }

    /**
     * Posts an action-update event rather than a state change, after refreshing the footer and the
     * cache.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            courseCard = card
            footerFragment?.updateCard(card)
            updateCardIntoCache(card)
            postCardActionUpdateEvent(card)
        }
    }

    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            courseCard = card
            commentListFragment?.addComment(card, comment)
        }
    }

    /**
     * Promote and unpromote both need the presenter; their results come back through
     * showOfficialCard.
     */
    fun onPromoteCard(card: Card?) {
        if (isPresenterAvailable()) mMKPCourseDetailPresenter.promoteCard(card)
    }

    override fun onCardRefreshed(card: Card?) {
        if (isPresenterAvailable()) mMKPCourseDetailPresenter.unPromoteCard(card)
    }

    /**
     * Updates state without rebinding the views.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            courseCard = card
            updateCardIntoCache(card)
            postUpdateCardEvent(card, null)
        }
    }

    /**
     * These getters answer the base and listener contracts with the values copied from the host in
     * onCreate.
     */
    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = sessionManager

    /**
     * getAttachmentUrl and getOriginScreen both return pathwayId.
     */
    override fun getAttachmentUrl(): String? = pathwayId

    override fun getCard(): Card? = courseCard

    override fun getUser(): User? = user

    override fun getOriginScreen(): String? = pathwayId

    /**
     * Starts the enrolled load; its result or error then calls fetchScheduledCourseEvents.
     */
    private fun fetchEnrolledCourseEvents() {
        if (courseCard != null && isPresenterAvailable()) mMKPCourseDetailPresenter.getEnrolledCourseEvents(
            courseCard?.id!!
        )
    }

    private fun fetchScheduledCourseEvents() {
        if (courseCard != null && isPresenterAvailable()) mMKPCourseDetailPresenter.getScheduleCourseEvents(
            courseCard?.id!!
        )
    }

    /**
     * Inserting each element at index 0 reverses the list, so A, B, C becomes C, B, A. The input
     * list is not changed.
     */
    private fun reverseCourseEvents(courseEvents: MutableList<MKPCourseEvent>): MutableList<MKPCourseEvent> {
        val reversedList = mutableListOf<MKPCourseEvent>()
        for (course in courseEvents) {
            reversedList.add(0, course)
        }
        return reversedList
    }

    /**
     * True once onCreateView has assigned the root view; setUserVisibleHint checks it before
     * touching views.
     */
    private fun isViewCreated() = this::mCourseCardView.isInitialized

    /**
     * True only inside a pathway or journey whose organization enables auto-completion, for a card
     * not already completed (compared ignoring case) and not of a non-completable type.
     */
    private fun shouldAutoMarkComplete(): Boolean {
        if (PathwayJourneyCommonUtils.isAutoCompletionEnabled(organization) && isFromPathway) {
            if (!Assignment.TYPE_COMPLETED.equals(courseCard?.completionState, true)
                && !CardTypeUtil.isNonCompletableCard(courseCard)
            ) return true
        }
        return false
    }

    /**
     * The presenter is injected only for the three host types in onActivityCreated. Under any
     * other host it stays uninitialized, and calls guarded by this check are skipped.
     */
    private fun isPresenterAvailable() = this::mMKPCourseDetailPresenter.isInitialized

    /**
     * Injection comes first because the later steps use the presenter. Consumption hosts also
     * receive consumptionActivityListener keyed by card id. The card from newInstance is bound
     * before the reload replaces it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when (hostContext) {
            is MKPCourseDetailActivity -> {
                getComponent(MKPCourseDetailComponent::class.java)?.injectMKPCourseDetailFragment(this)
            }
            is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (hostContext as PathwayConsumptionV2Activity).setConsumptionActivityListener(
                    consumptionActivityListener,
                    courseCard?.id
                )
            }
            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (hostContext as JourneyConsumptionV2Activity).setConsumptionActivityListener(
                    consumptionActivityListener,
                    courseCard?.id
                )
            }
        }
        if (isPresenterAvailable()) mMKPCourseDetailPresenter.attachView(this)
        bindCourseCard()
        setUpToolbar()
        startAssignment()
        fetchEnrolledCourseEvents()
        // Same visit rule as updateCardAccessViews; the isFirstLoad gate stops the two calls from
        // recording twice.
        if ((isFromPathway && CardDetailUtil.isCurrentConsumptionCard(
                hostContext,
                cardIndexPosition
            )) || isStandalone
        ) recordCardVisit()
        // isRefreshing is raised only around this fetchCard call, which passes it to the presenter
        // as an argument.
        isRefreshing = true
        fetchCard()
        isRefreshing = false
    }

    /**
     * The host must implement MKPCourseDetailFragmentListener, or the cast throws
     * ClassCastException. User, organization, session and pathway data are copied only when the
     * host also implements DetailCardCommonParamListener. The organization colour string must be
     * one Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        if (hostContext is DetailCardCommonParamListener) {
            cardListener = hostContext as DetailCardCommonParamListener
        }
        fragmentListener = hostContext as MKPCourseDetailFragmentListener
        cardListener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            pathwayId = it.getAttachmentUrl()
            if (isFromPathway) pathwayCard = it.getCard()
        }
        themeColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0))
    }

    /**
     * Order matters. Views are bound before anything touches them. Child fragments are found
     * before updateCardAccessViews may ask the rating fragment to auto-complete. Both adapters
     * exist before any event data arrives, and default filters are seeded last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mCourseCardView = inflater.inflate(R.layout.fragment_mkp_course_detail, container, false)
        unbinder = ButterKnife.bind(this, mCourseCardView)
        mPbOverlayLoader.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeColor,
                BlendModeCompat.SRC_ATOP
            )
        setUpSwipeRefresh()
        initializeChildFragment()
        updateCardAccessViews()
        setUpEnrolledCourseEvents()
        setUpScheduledCourseEvents()
        initializeDefaultFilters()
        return mCourseCardView
    }

    /**
     * Re-evaluates access when the page becomes visible, but only once the view exists and the
     * fragment is resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser && isViewCreated() && isResumed) updateCardAccessViews()
    }

    /**
     * The footer fragment's id, or 0 when there is none, goes to the snack bar helper along with
     * the coordinator layout.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoNetworkSnackBar(
            mCoordinatorLayout, hostContext, user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Disposes presenter work and unbinds the ButterKnife views; bound views must not be used
     * after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterAvailable()) mMKPCourseDetailPresenter.dispose()
        unbinder?.unbind()
    }

    /**
     * Posts on EventBus.getDefault(), tagged with the screen name article_detail_screen; a null
     * updateState means a plain card update.
     */
    private fun postUpdateCardEvent(card: Card?, updateState: UpdateCardEvent.CardUpdateState?) {
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            screenName = "article_detail_screen"
            cardUpdateState = updateState
        })
    }

    /**
     * Carries both completion lists and the parent pathway card id, so listeners can update the
     * parent's progress.
     */
    private fun postSubCardUpdateEvent(
        card: Card, markAsComplete: MarkAsComplete?,
        updateState: UpdateCardEvent.CardUpdateState?
    ) {
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            pathwayCompletion = markAsComplete?.pathwayCompletion
            journeyCompletion = markAsComplete?.journeyCompletion
            parentCardId = pathwayCard?.id
            screenName = "article_detail_screen"
            cardUpdateState = updateState
        })
    }

    private fun postMarkAsIncompletePathwayEvent() {
        EventBus.getDefault().post(MarkAsIncompletePathwayEvent().apply { isMarkedIncomplete = true })
    }

    /**
     * Pathway hosts read the first completion entry; journey hosts read the entry at the current
     * section index. Example: section index 2 reads pathwayCompletion[2]; with only two entries,
     * getOrNull returns null and nothing updates.
     */
    private fun updateCompletionProgress(markAsComplete: MarkAsComplete?) {
        if (hostContext is PathwayConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.let {
                it.getOrNull(0)?.let { it1 ->
                    (hostContext as PathwayConsumptionV2Activity).updateCompletionPercentage(
                        it1.completedPercentage
                    )
                }
            }
        } else if (hostContext is JourneyConsumptionV2Activity) {
            (hostContext as JourneyConsumptionV2Activity).let { activity ->
                markAsComplete?.pathwayCompletion?.getOrNull(activity.getCurrentSectionIndex())?.let { completion ->
                    activity.updateCompletionPercentage(completion.completedPercentage)
                }
            }
        }
    }

    private fun postCardActionUpdateEvent(card: Card) {
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            isActionUpdate = true
            screenName = "article_detail_screen"
        })
    }

    /**
     * Opens the filter dialog with the current structure and selections; results come back through
     * filterOptionListener.
     */
    @OnClick(R.id.iv_mkpCourseDetail_filter)
    fun onScheduleEventFilterOptionClick() {
        val mKPCourseFilterOptionFragment = MKPCourseFilterOptionFragment.newInstance(
            themeColor,
            eventStructure, selectedFilters, courseCard?.templateType, organization
        )
        mKPCourseFilterOptionFragment.setListener(filterOptionListener)
        mKPCourseFilterOptionFragment.show(parentFragmentManager, "Schedule_Event_Filter")
    }


    /**
     * Opens the sort dialog under the same fragment tag as the filter dialog; results come back
     * through sortOptionListener.
     */
    @OnClick(R.id.iv_mkpCourseDetail_sort)
    fun onEventSortOptionClick() {
        val mKPCourseEventsSortOptionFragment = MKPCourseEventsSortOptionFragment.create(
            themeColor,
            eventStructure, selectedFilters, courseCard?.templateType, organization
        )
        mKPCourseEventsSortOptionFragment.setListener(sortOptionListener)
        mKPCourseEventsSortOptionFragment.show(parentFragmentManager, "Schedule_Event_Filter")
    }

    /**
     * Implemented by the host activity, which receives every URL this fragment opens, with a title
     * and a PDF flag.
     */
    interface MKPCourseDetailFragmentListener {
        fun openUrl(linkUrl: String?, cardTitle: String?, isPDF: Boolean)
    }

    /**
     * Domain that openCourseLink passes to BrowserUtility to recognise Branch links.
     */
    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    @BindString(R.string.card_payment_dialog_message)
    lateinit var mCardPaymentMessage: String

    @BindString(R.string.card_payment_dialog_title)
    lateinit var mCardPaymentTitle: String

    /**
     * Covers the screen during enrolment; showEnrollSuccess and showEnrollError hide it.
     */
    @BindView(R.id.cl_mkpCourseDetail_overlyContainer)
    lateinit var mClOverlayContainer: ConstraintLayout

    @BindView(R.id.coordinatorLayout_mkpCourseDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.materialCardView_mkpCourseDetail_viewContainer)
    lateinit var mCourseViewContainer: MaterialCardView

    @BindString(R.string.dismiss)
    lateinit var mDismissLabel: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.failure_label)
    lateinit var mFailureLabel: String

    @BindView(R.id.appCompatImageView_mkpCourseDetail_articleBlurImage)
    lateinit var mIvArticleBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_mkpCourseDetail_articleImage)
    lateinit var mIvArticleImage: AppCompatImageView

    @BindView(R.id.iv_mkpCourseDetail_filter)
    lateinit var mIvCourseFilter: AppCompatTextView

    @BindView(R.id.iv_mkpCourseDetail_filterApplied)
    lateinit var mIvCourseFilterApplied: AppCompatImageView

    @BindView(R.id.iv_mkpCourseDetail_sort)
    lateinit var mIvCourseFilterSort: AppCompatTextView

    @BindView(R.id.iv_mkpCourseDetail_sortApplied)
    lateinit var mIvCourseFilterSortApplied: AppCompatImageView

    @BindView(R.id.mcv_mkpCourseDetail_noCourseEventsContainer)
    lateinit var mMCVNoCourseEventsContainer: MaterialCardView

    /**
     * Injected in onActivityCreated only for supported hosts; check isPresenterAvailable before
     * use.
     */
    @Inject
    lateinit var mMKPCourseDetailPresenter: MKPCourseDetailPresenter

    @BindString(R.string.no_course_events_matched_with_filter_message)
    lateinit var mNoCourseEventMatchedMessage: String

    @BindString(R.string.no_course_events_message)
    lateinit var mNoCourseEventMessage: String

    @BindString(R.string.ok)
    lateinit var mOK: String

    @BindView(R.id.pb_mkpCourseDetail_enrolledCourseLoader)
    lateinit var mPbEnrolledCourseLoader: ProgressBar

    @BindView(R.id.pb_mkpCourseDetail_overlayLoader)
    lateinit var mPbOverlayLoader: ProgressBar

    @BindView(R.id.pb_mkpCourseDetail_scheduleCourseLoader)
    lateinit var mPbScheduleCourseLoader: ProgressBar

    @BindView(R.id.rv_mkpCourseDetail_enrolledCourseEvents)
    lateinit var mRvEnrolledCourseEvents: RecyclerView

    @BindView(R.id.rv_mkpCourseDetail_scheduleCourseEvents)
    lateinit var mRvScheduleCourseEvents: RecyclerView

    @BindString(R.string.success_label)
    lateinit var mSuccessLabel: String

    @BindView(R.id.swipeRefreshLayout_mkpCourseDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    @BindView(R.id.appCompatTextView_mkpCourseDetail_title)
    lateinit var mTvCourseTitle: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_enrolledCourseEventsTitle)
    lateinit var mTvEnrolledCourseEventsTitle: AppCompatTextView

    @BindView(R.id.materialCardView_mkpCourseDetail_linkDescriptionTextView)
    lateinit var mTvLinkDescription: AppCompatTextView

    @BindView(R.id.materialCardView_mkpCourseDetail_linkTitleTextView)
    lateinit var mTvLinkTitle: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_noCourseEventText)
    lateinit var mTvNoCourseEventText: AppCompatTextView

    @BindView(R.id.tv_mkpCourseDetail_scheduleCourseEventsTitle)
    lateinit var mTvScheduleCourseEventsTitle: AppCompatTextView

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    /**
     * Checks both the course link and enrolled-event links before they open.
     */
    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

}
