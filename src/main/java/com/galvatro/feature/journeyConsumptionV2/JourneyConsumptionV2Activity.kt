/*
 * Drives one journey section's pager from intent extras to rendered pages. onCreate reads the
 * journey id, section index, section id and screen type, then loads the user and the organization,
 * and only then asks the presenter for the journey card. showCard decides which section is current
 * and requests its cards; showSectionDetail turns those cards into pager pages. Pages call back
 * through the host methods and register a listener under their card id, which lets the toolbar's
 * overflow and complete buttons reach the page on screen. sectionIndex, journeyCard and cards are
 * the shared state behind every section lookup, lock check and index label.
 */
package com.galvatro.feature.journeyConsumptionV2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import butterknife.BindColor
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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.DaggerPathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2ViewPagerAdapter
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Goes through one section of a journey a card at a time. Each page is the card's own detail
 * screen; the toolbar shows the page index and the section's completion, its overflow opens the
 * current card's menu, and the last card of the journey offers to complete it. Sections that
 * unlock weekly or one after another show the host's lock message instead of their cards.
 */
class JourneyConsumptionV2Activity : BaseActivity(), HasComponent<PathwayJourneyConsumptionV2Component>,
    JourneyConsumptionV2FragmentView, ArticleDetailV2FragmentListener, MKPCourseDetailFragment.MKPCourseDetailFragmentListener {

    companion object {
        /**
         * Sent with offset 0 in the single section-cards request that showCard makes; no later
         * call here asks for more cards.
         */
        private const val SECTION_PAGE_SIZE = 50

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, JourneyConsumptionV2Activity::class.java)
        }
    }

    @Inject lateinit var mEventBus: EventBus
    @Inject lateinit var mJourneyConsumptionV2Presenter: JourneyConsumptionV2Presenter

    @BindView(R.id.consumptionToolbarV2) lateinit var mToolbar: Toolbar
    @BindView(R.id.progress_bar_layout) lateinit var mProgressBarLayout: RelativeLayout
    @BindView(R.id.progress_bar) lateinit var mProgressBar: ProgressBar
    @BindView(R.id.tv_consumptionToolbarV2_pageIndex) lateinit var mTvPageIndex: AppCompatTextView
    @BindView(R.id.frameLayout_consumptionToolbarV2_progressBarContainer) lateinit var mCardProgressContainer: FrameLayout
    @BindView(R.id.progressBar_consumptionToolbarV2_sectionProgress) lateinit var mCardProgressBar: ProgressBar
    @BindView(R.id.iv_consumptionToolbarV2_overflowMenu) lateinit var mThreeDotMenuTV: AppCompatImageView
    @BindView(R.id.viewPager_journeyConsumptionV2) lateinit var mJourneyConsumptionViewPager: NonSwipeableViewPager
    @BindView(R.id.creating_post_lottie_animation_view) lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_acknowledgement_message_tv) lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn) lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn) lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.layout_journeyConsumption_customSnackBar) lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.appCompatBtn_completeJourney) lateinit var mComleteJourneyBtn: AppCompatButton

    @BindColor(R.color.cardBackgroundColor) @JvmField var mBackgroundV2Color: Int = 0
    @BindDrawable(R.drawable.ic_lock_private_card) lateinit var mLockDrawable: Drawable
    @BindString(R.string.curator_channel_content_successful_message) lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.journey_completed) lateinit var mJourneyCompletedStr: String
    @BindString(R.string.ok) lateinit var mOk: String
    @BindString(R.string.pathway_delete_successfully_message) lateinit var mPathwayDeleteSuccessfulStr: String
    @BindString(R.string.please_note) lateinit var mPleaseNoteStr: String
    @BindString(R.string.mark_as_incomplete_message_text) lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.assign_confirm_text) lateinit var mConfirmStr: String
    @BindString(R.string.cancel_label) lateinit var mCancelLabel: String
    @BindString(R.string.mark_as_complete) lateinit var mMarkAsCompleteString: String
    @BindString(R.string.will_do_tis_later) lateinit var mWillDoThisLaterString: String
    @BindString(R.string.journey_complete_bottom_sheet_message) lateinit var mJourneyCompleteMessage: String
    @BindString(R.string.lock_description_label) lateinit var mLockDescriptionLabel: String
    @BindString(R.string.go_back_label) lateinit var mGoBackLabel: String
    @BindString(R.string.you_will_be_access_it_on) lateinit var mAccessItOnDateLabel: String
    @BindString(R.string.to_access_this_content) lateinit var mToAccessThisContentLabel: String
    @BindString(R.string.date_time_label) lateinit var mDaysTimeLeftLabel: String
    @BindString(R.string.day_label) lateinit var mDayLabel: String
    @BindString(R.string.duration_unit_hr) lateinit var mHrsLabel: String
    @BindString(R.string.duration_unit_min) lateinit var mMinLabel: String
    @BindString(R.string.progressive_lock) lateinit var mProgressiveLockLabel: String
    @BindString(R.string.two_string_binder) lateinit var mTwoStringBinder: String

    /**
     * Built in initComponent and handed to the pages through getComponent.
     */
    private var component: PathwayJourneyConsumptionV2Component? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Set only by showCard when a card arrives without an error message; section lookups return
     * null until then.
     */
    private var journeyCard: Card? = null
    private var journeyId: String? = null
    private var sectionId: String? = null
    /**
     * Starts from the card_position extra; showCard may replace it with the index of the section
     * matching sectionId, then clamps it into range.
     */
    private var sectionIndex = 0
    private var screenType: String? = null
    /**
     * Replaced as a whole by showSectionDetail. Page index, accessibility and current-card lookups
     * all read from it.
     */
    private var cards: ArrayList<Card> = ArrayList()

    /** Each page registers itself here by its card id, so the toolbar can reach the current one. */
    private val consumptionListeners = HashMap<String, ConsumptionActivityListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journey_consumption_v2)
        // Views are bound before the presenter is attached, so any callback into the lateinit
        // views finds them set.
        unbinder = ButterKnife.bind(this)
        // Must run before attachView: mJourneyConsumptionV2Presenter is a lateinit injected field,
        // and reading it before injection throws UninitializedPropertyAccessException.
        initComponent()
        mJourneyConsumptionV2Presenter.attachView(this)

        // card_id holds the journey's id, card_position the section index and journey_section_id
        // the section's card id.
        journeyId = intent.getStringExtra("card_id")
        sectionIndex = intent.getIntExtra("card_position", 0)
        sectionId = intent.getStringExtra("journey_section_id")
        screenType = intent.getStringExtra("screen_type")
        mCustomSnackBarContainer.visibility = View.GONE
        mComleteJourneyBtn.visibility = View.GONE
        // Every page change refreshes the index label and the complete button's visibility.
        mJourneyConsumptionViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPageIndex(position)
            }
        })
        // Loading starts last, once the views, presenter and page listener are all ready.
        loadUserAndJourney()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter stops its work before the views are released by unbind.
        mJourneyConsumptionV2Presenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun initComponent() {
        // The feature component is kept only for the pages; this activity's own fields are filled
        // by the application component on the next line.
        component = DaggerPathwayJourneyConsumptionV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        applicationComponent.inject(this)
    }

    override fun getComponent(): PathwayJourneyConsumptionV2Component? {
        return component
    }

    private fun loadUserAndJourney() {
        // Runs as a fixed chain: user, then that user's organization, then the journey card. Every
        // failure branch still calls loadCard, using uid 0 when no user is available. As long as
        // journeyId is set, the journey is requested on each path.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@JourneyConsumptionV2Activity.user = user
                // The pages read the organization from this host, so it is there before they are made.
                mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                    override fun onSuccess(organization: Organization?) {
                        this@JourneyConsumptionV2Activity.organization = organization
                        journeyId?.let { mJourneyConsumptionV2Presenter.loadCard(it, false, user?.uid ?: 0) }
                    }

                    override fun onError(error: Throwable) {
                        // A failed organization lookup leaves organization null but still loads
                        // the journey.
                        journeyId?.let { mJourneyConsumptionV2Presenter.loadCard(it, false, user?.uid ?: 0) }
                    }
                }, user?.organizationId ?: 0)
            }

            override fun onError(error: Throwable) {
                // The error is logged only when the data-layer flag is on; either way loading
                // continues without a user.
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                journeyId?.let { mJourneyConsumptionV2Presenter.loadCard(it, false, 0) }
            }
        })
    }

    /**
     * Returns null until a journey has arrived, or when sectionIndex falls outside the journey's
     * sections.
     */
    private fun currentSection(): JourneySection? = journeyCard?.journeySection?.getOrNull(sectionIndex)

    /**
     * With 3 sections only index 2 or more counts as last. With no journey or no sections the
     * bound is -1, so every index counts as last.
     */
    private fun isLastSection(): Boolean = sectionIndex >= (journeyCard?.journeySection?.size ?: 0) - 1

    private fun showPageIndex(position: Int) {
        // The label is one-based: position 0 of 12 cards reads 1/12, and an empty list reads 1/0.
        mTvPageIndex.text = String.format("%d/%d", position + 1, cards.size)
        // The complete button belongs to the journey's last card.
        mComleteJourneyBtn.visibility =
            if (cards.isNotEmpty() && position == cards.size - 1 && isLastSection()) View.VISIBLE else View.GONE
    }

    /**
     * Returns null while the pager has no cards.
     */
    private fun currentCard(): Card? = cards.getOrNull(mJourneyConsumptionViewPager.currentItem)

    /**
     * Resolves through the current card's id, so a page that has not registered yet, or has
     * unregistered, receives no toolbar calls.
     */
    private fun currentListener(): ConsumptionActivityListener? = currentCard()?.id?.let { consumptionListeners[it] }

    // region Pages' host calls

    fun setConsumptionActivityListener(listener: ConsumptionActivityListener?, cardId: String?) {
        // A null card id is ignored. A null listener removes that card's entry, which is how a
        // page unregisters.
        cardId ?: return
        if (listener != null) consumptionListeners[cardId] = listener else consumptionListeners.remove(cardId)
    }

    /**
     * The index of the section being gone through; a card's completion lists one entry per
     * section.
     */
    fun getCurrentSectionIndex(): Int = sectionIndex

    /**
     * The section's completion after one of its cards was completed.
     */
    fun updateCompletionPercentage(completedPercentage: Int) {
        // The stored percentage changes on the journey card's own section object, so later reads
        // of currentSection see the new value.
        currentSection()?.completedPercentage = completedPercentage
        mCardProgressBar.progress = completedPercentage
        // Only the last section reaching 100 announces the whole journey as complete; earlier
        // sections just move the bar.
        if (completedPercentage >= 100 && isLastSection()) {
            showCustomSnackBar(mJourneyCompletedStr)
        }
    }

    fun setToolbarVisible(visible: Boolean) {
        mToolbar.visibility = if (visible) View.VISIBLE else View.GONE
        mCardProgressContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun currentCardPosition(): Int = mJourneyConsumptionViewPager.currentItem

    /**
     * A card can be opened unless the journey locks it.
     */
    fun isCardAccessibleAt(position: Int): Boolean {
        // Out-of-range positions count as not accessible.
        val card = cards.getOrNull(position) ?: return false
        return !card.locked
    }

    /**
     * A section that is not open yet (weekly or one-after-another unlocking) shows its lock
     * message in the card's container, and the card is told so.
     */
    /**
     * With the detail fragment's own message views (children of its lock container), the lock text
     * goes into them and its swipe refresh is turned off; without them the container gets a
     * message view of its own.
     */
    fun showWeeklyOrProgressiveView(container: View?, card: Card?, callBack: WeeklyAndProgressViewCallBack?,
                                    messageView: AppCompatTextView? = null, subMessageView: AppCompatTextView? = null,
                                    swipeRefreshLayout: SwipeRefreshLayout? = null) {
        val section = currentSection()
        // Only an explicit false on visible locks the section; when there is no current section,
        // the card is treated as open.
        val locked = section != null && section.visible == false
        // A null container skips all view work, but the callback below still receives the locked
        // result.
        if (locked && container != null) {
            container.visibility = View.VISIBLE
            if (messageView != null) {
                messageView.text = mProgressiveLockLabel
                messageView.visibility = View.VISIBLE
                // The sub-message is filled only when the section has a start date; otherwise it
                // keeps its prior state.
                if (!section?.startDate.isNullOrEmpty()) {
                    // Two nested formats: the inner one joins mAccessItOnDateLabel with the start
                    // date, and the outer one puts mToAccessThisContentLabel before that result.
                    subMessageView?.text = String.format(mTwoStringBinder, mToAccessThisContentLabel, String.format(mTwoStringBinder, mAccessItOnDateLabel, section?.startDate))
                    subMessageView?.visibility = View.VISIBLE
                }
                swipeRefreshLayout?.isEnabled = false
            } else if (container is ViewGroup) {
                // The container's children are removed first, so calling this again replaces the
                // lock message instead of stacking a new one.
                container.removeAllViews()
                val message = AppCompatTextView(this)
                message.gravity = Gravity.CENTER
                message.setCompoundDrawablesWithIntrinsicBounds(null, mLockDrawable, null, null)
                message.text = if (!section?.startDate.isNullOrEmpty()) {
                    String.format(mTwoStringBinder, mToAccessThisContentLabel, String.format(mTwoStringBinder, mAccessItOnDateLabel, section?.startDate))
                } else {
                    mProgressiveLockLabel
                }
                // The message spans the container's width with the lock icon drawn above its
                // centered text.
                container.addView(message, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        // Called on every path, with false for open sections, so the page can always continue.
        callBack?.onResult(locked)
    }

    // endregion

    private fun showCustomSnackBar(message: String) {
        // Single-button form: the secondary button and the animation are hidden, and OK only hides
        // the container again.
        mCustomSnackBarMessageTV.text = message
        mCustomSnackBarPositiveTV.text = mOk
        mCustomSnackBarNegativeTV.visibility = View.GONE
        mCustomSnackBarAnimationView.visibility = View.GONE
        mCustomSnackBarPositiveTV.setOnClickListener { mCustomSnackBarContainer.visibility = View.GONE }
        mCustomSnackBarContainer.visibility = View.VISIBLE
    }

    @OnClick(R.id.appCompatBtn_completeJourney)
    fun onJourneyPathwayComplete() {
        // The current page receives the parent journey card, not its own card; with no registered
        // page, nothing happens.
        currentListener()?.onMarkCardAsComplete(journeyCard)
    }

    @OnClick(R.id.iv_consumptionToolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_consumptionToolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        currentListener()?.onThreeDotViewClick()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the default back handling, so it also runs when
        // onRefresh closes the screen.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    // region ArticleDetailV2FragmentListener (what the pages ask of their host)

    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun getAttachmentUrl(): String? = screenType

    /** The pages' parent card. */
    override fun getCard(): Card? = journeyCard

    override fun onRefresh() {
        // A refresh request from a page closes this screen rather than reloading it.
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Replaces the stored card with the page's newer copy when the ids match; null or unknown
        // cards leave the list unchanged.
        val index = cards.indexOfFirst { it.id == card?.id }
        if (card != null && index >= 0) cards[index] = card
    }

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // Non-PDF links, empty links and PDF links containing sharepoint.com all go through
        // redirectLink; only other PDF links open through BrowserNavigator. For example, a PDF on
        // any other host opens in the browser.
        if (!isPDF || !isNotNullOrEmpty(linkUrl) || linkUrl?.contains("sharepoint.com") == true) {
            // App links post a visited event before redirecting, so listeners learn of the visit
            // first.
            if (PresentationUtility.isAppLink(linkUrl)) {
                val event = CardVisitedEvent()
                event.isUserVisitedCard = true
                event.linkUrl = linkUrl
                mEventBus.post(event)
            }
            // The organization id falls back to 0 when no user was loaded.
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        } else {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        }
    }

    /** An MKP course page's links open as the other pages' do. */
    override fun openUrl(linkUrl: String?, cardTitle: String?, isPDF: Boolean) = openLink(linkUrl, cardTitle, isPDF)

    // endregion

    // region JourneyConsumptionV2FragmentView

    /**
     * The journey arrived: its section (by id, else by index) is loaded.
     */
    override fun showCard(card: Card?) {
        // A card carrying an errorMessage is reported and not kept, so journeyCard keeps its
        // previous value.
        if (card == null) return
        if (!card.errorMessage.isNullOrEmpty()) {
            showErrorMessage(card.errorMessage)
            return
        }
        journeyCard = card
        val sections = card.journeySection.orEmpty()
        // A section matching the sectionId extra takes priority over the card_position index; with
        // no match the index is left as it was.
        sectionId?.let { id ->
            val index = sections.indexOfFirst { it.cardId.toString() == id }
            if (index >= 0) sectionIndex = index
        }
        // Clamps out-of-range indexes. For example, index 7 with 3 sections becomes 2; with no
        // sections it becomes 0, and the next line then returns without loading anything.
        sectionIndex = sectionIndex.coerceIn(0, maxOf(0, sections.size - 1))
        val section = sections.getOrNull(sectionIndex) ?: return
        mCardProgressBar.max = 100
        mCardProgressBar.progress = section.completedPercentage
        // Without a sectionId extra, the chosen section's own card id becomes sectionId for later
        // requests.
        val id = sectionId ?: section.cardId.toString()
        sectionId = id
        // The card_id extra is used if present; otherwise the loaded card's own id.
        val journey = journeyId ?: card.id
        mJourneyConsumptionV2Presenter.loadJourneySectionCards(journey, id, 0, SECTION_PAGE_SIZE, false)
    }

    override fun showSectionDetail(sectionId: String?, journeySectionDetail: CardInnerModel?) {
        // A fresh list is built, so a null detail gives an empty pager rather than a crash.
        cards = ArrayList(journeySectionDetail?.cards ?: emptyList())
        mJourneyConsumptionViewPager.adapter = PathwayConsumptionV2ViewPagerAdapter(supportFragmentManager, cards, screenType)
        // One page is kept alive on each side, so neighbouring pages may also be registered;
        // currentListener still picks only the current card's listener.
        mJourneyConsumptionViewPager.offscreenPageLimit = 1
        mJourneyConsumptionViewPager.currentItem = 0
        // Called directly so the index label and complete button reflect the new list even if no
        // page-change event follows.
        showPageIndex(0)
    }

    override fun showError(error: Throwable?) {
        showErrorMessage(error?.message)
    }

    override fun showErrorMessage(error: String?) {
        // Both error paths end in the base activity's showMessage, which receives null when the
        // error has no message.
        showMessage(error)
    }

    override fun showLoading() {
        mProgressBarLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mProgressBarLayout.visibility = View.GONE
    }

    // endregion
}
