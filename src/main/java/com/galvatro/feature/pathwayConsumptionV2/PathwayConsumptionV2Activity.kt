/*
 * Hosts a NonSwipeableViewPager whose pages come from the pathway card the presenter loads for the
 * intent's card id. onCreate binds views, builds the page component and injects this activity,
 * then fetches the user and organization before asking the presenter for the card. showCard
 * replaces the card list and adapter. The pages then call back through the public host methods and
 * the ArticleDetailV2FragmentListener methods, and they register listeners keyed by card id that
 * the toolbar buttons use. The page index, progress bar and complete button all follow from the
 * pager's current item and the cards list.
 */
package com.galvatro.feature.pathwayConsumptionV2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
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
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Goes through a pathway's cards one page at a time. Each page is the card's own detail screen;
 * the toolbar shows the page index and the pathway's completion, its overflow opens the current
 * card's menu, and the last page offers to complete the pathway.
 */
class PathwayConsumptionV2Activity : BaseActivity(), HasComponent<PathwayJourneyConsumptionV2Component>,
    PathwayConsumptionV2View, ArticleDetailV2FragmentListener, MKPCourseDetailFragment.MKPCourseDetailFragmentListener {

    companion object {
        /**
         * Adds no extras. The caller must add "card_id", and may add "card_position" and
         * "screen_type", because without a card id onCreate never asks the presenter to load
         * anything.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PathwayConsumptionV2Activity::class.java)
        }
    }

    @Inject lateinit var mEventBus: EventBus
    /**
     * Filled by applicationComponent.inject in initComponent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPathwayConsumptionV2Presenter: PathwayConsumptionV2Presenter

    @BindView(R.id.consumptionToolbarV2) lateinit var mToolbar: Toolbar
    @BindView(R.id.progress_bar_layout) lateinit var mProgressBarLayout: RelativeLayout
    @BindView(R.id.progress_bar) lateinit var mProgressBar: ProgressBar
    @BindView(R.id.tv_consumptionToolbarV2_pageIndex) lateinit var mTvPageIndex: AppCompatTextView
    @BindView(R.id.frameLayout_consumptionToolbarV2_progressBarContainer) lateinit var mCardProgressContainer: FrameLayout
    @BindView(R.id.progressBar_consumptionToolbarV2_sectionProgress) lateinit var mCardProgressBar: ProgressBar
    @BindView(R.id.viewPager_pathwayConsumptionV2) lateinit var mConsumptionPathwayViewPager: NonSwipeableViewPager
    @BindView(R.id.creating_post_lottie_animation_view) lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_acknowledgement_message_tv) lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn) lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn) lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.layout_pathwayConsumption_customSnackBar) lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.appCompatBtn_completePathway) lateinit var mPathwayCompleteButton: AppCompatButton

    @BindDrawable(R.drawable.ic_lock_private_card) lateinit var mLockDrawable: Drawable
    @BindString(R.string.curator_channel_content_successful_message) lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok) lateinit var mOk: String
    @BindString(R.string.pathway_delete_successfully_message) lateinit var mPathwayDeleteSuccessfulStr: String
    @BindString(R.string.please_note) lateinit var mPleaseNoteStr: String
    @BindString(R.string.mark_as_incomplete_message_text) lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.assign_confirm_text) lateinit var mConfirmStr: String
    @BindString(R.string.cancel_label) lateinit var mCancelLabel: String
    @BindString(R.string.mark_as_complete) lateinit var mMarkAsCompleteString: String
    @BindString(R.string.will_do_tis_later) lateinit var mWillDoThisLaterString: String
    @BindString(R.string.pathway_complete_bottom_sheet_message) lateinit var mPathwayCompleteMessage: String
    @BindString(R.string.lock_description_label) lateinit var mLockDescriptionLabel: String
    @BindString(R.string.go_back_label) lateinit var mGoBackLabel: String
    @BindString(R.string.post_insight_camera_option) lateinit var mCameraOptionStr: String
    @BindString(R.string.post_insight_gallery) lateinit var mGalleryLabel: String
    @BindString(R.string.post_insight_video_camera) lateinit var mVideoLabel: String
    @BindString(R.string.post_insight_files) lateinit var mFilesLabel: String
    @BindString(R.string.permission_denied_message) lateinit var mPermissionDeniedMessage: String
    @BindString(R.string.cancel) lateinit var mCancelMsg: String
    @BindString(R.string.grant) lateinit var mGrant: String
    @BindString(R.string.camera_permission_denied) lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.external_storage_permission_denied) lateinit var mExternalStoragePermissionDeniedMsg: String

    private var component: PathwayJourneyConsumptionV2Component? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The loaded pathway; it stays null until showCard accepts a card without an error message.
     */
    private var pathwayCard: Card? = null
    /**
     * The pathway's pages in pager order, copied from the card's packData. Every index-based
     * lookup in this class reads this list.
     */
    private var cards: ArrayList<Card> = ArrayList()
    private var cardId: String? = null
    /**
     * Requested first page from the intent; showCard clamps it into range.
     */
    private var startPosition = 0
    private var screenType: String? = null

    /** Each page registers itself here by its card id, so the toolbar can reach the current one. */
    private val consumptionListeners = HashMap<String, ConsumptionActivityListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pathway_consumption_v2)
        // Views are bound after setContentView so the @BindView targets exist. initComponent must
        // then run before setView, because it is what fills the injected presenter.
        unbinder = ButterKnife.bind(this)
        initComponent()
        mPathwayConsumptionV2Presenter.setView(this)

        cardId = intent.getStringExtra("card_id")
        startPosition = intent.getIntExtra("card_position", 0)
        screenType = intent.getStringExtra("screen_type")
        // The snack bar and complete button start hidden; showPageIndex and
        // updateCompletionPercentage reveal them later.
        mCustomSnackBarContainer.visibility = View.GONE
        mPathwayCompleteButton.visibility = View.GONE
        mConsumptionPathwayViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPageIndex(position)
            }
        })
        // Loading starts only after the views, the page listener and the injected fields are
        // ready, since its callbacks touch all of them.
        loadUserAndPathway()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first stops presenter callbacks from reaching the view methods after the
        // views are unbound.
        mPathwayConsumptionV2Presenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun initComponent() {
        // The pages get their dependencies from this component; the activity itself from the
        // application component.
        component = DaggerPathwayJourneyConsumptionV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        // Fills this activity's @Inject fields, including the presenter and the event bus, from
        // the application component.
        applicationComponent.inject(this)
    }

    /**
     * Null until onCreate has run initComponent.
     */
    override fun getComponent(): PathwayJourneyConsumptionV2Component? {
        return component
    }

    private fun loadUserAndPathway() {
        // Each path through these callbacks ends in the same loadCard call when a card id exists.
        // A failed user fetch loads with uid 0, and a failed organization fetch still loads with
        // the fetched user's uid.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // Stored before the organization lookup so getCurrentUser() has it even if that
                // lookup fails. A null user makes the lookup use organization id 0.
                this@PathwayConsumptionV2Activity.user = user
                // The pages read the organization from this host, so it is there before they are made.
                mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                    override fun onSuccess(organization: Organization?) {
                        this@PathwayConsumptionV2Activity.organization = organization
                        cardId?.let { mPathwayConsumptionV2Presenter.loadCard(it, false, user?.uid ?: 0) }
                    }

                    override fun onError(error: Throwable) {
                        cardId?.let { mPathwayConsumptionV2Presenter.loadCard(it, false, user?.uid ?: 0) }
                    }
                }, user?.organizationId ?: 0)
            }

            override fun onError(error: Throwable) {
                // Logs only when EdDataConstant.enableFlag is set; the load goes ahead either way.
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                cardId?.let { mPathwayConsumptionV2Presenter.loadCard(it, false, 0) }
            }
        })
    }

    private fun showPageIndex(position: Int) {
        // Shows a one-based index: at position 2 of five cards it reads "3/5", and the complete
        // button appears only at position 4.
        mTvPageIndex.text = String.format("%d/%d", position + 1, cards.size)
        // The complete button belongs to the last card.
        mPathwayCompleteButton.visibility = if (cards.isNotEmpty() && position == cards.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Null when the pager's item has no matching entry, for example before any card list is shown.
     */
    private fun currentCard(): Card? = cards.getOrNull(mConsumptionPathwayViewPager.currentItem)

    /**
     * A page that has not registered, or a card without an id, gives null, and the toolbar buttons
     * then do nothing.
     */
    private fun currentListener(): ConsumptionActivityListener? = currentCard()?.id?.let { consumptionListeners[it] }

    // region Pages' host calls

    /**
     * A page registers what the toolbar asks of its card.
     */
    fun setConsumptionActivityListener(listener: ConsumptionActivityListener?, cardId: String?) {
        // A null card id is ignored. Registering again for the same id replaces the earlier
        // listener, and a null listener removes it.
        cardId ?: return
        if (listener != null) consumptionListeners[cardId] = listener else consumptionListeners.remove(cardId)
    }

    /**
     * The pathway's completion after one of its cards was completed.
     */
    fun updateCompletionPercentage(completedPercentage: Int) {
        // The value is also written into the pathway card, so getCard() hands pages the updated
        // completion; the bar's max of 100 comes from showCard.
        pathwayCard?.completedPercentage = completedPercentage
        mCardProgressBar.progress = completedPercentage
        // Any value from 100 up, such as 100 or 120, shows the completion message, and it shows
        // again on each such call.
        if (completedPercentage >= 100) {
            showCustomSnackBar(mPathwayCompleteMessage)
        }
    }

    fun setToolbarVisible(visible: Boolean) {
        mToolbar.visibility = if (visible) View.VISIBLE else View.GONE
        mCardProgressContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun currentCardPosition(): Int = mConsumptionPathwayViewPager.currentItem

    fun getTotalCardCount(): Int = cards.size

    /**
     * Where a quiz answered right leaps to: the card that the pathway's leap for this quiz names
     * as correctId, or -1 when the pathway has no such leap.
     */
    fun getLeapCardIndex(quizCard: Card?): Int {
        // Matches on the string form of the leap's cardId, so a quiz id "42" matches a leap whose
        // cardId is 42. A null quiz card matches nothing and gives -1.
        val leap = pathwayCard?.leaps?.inPathways?.firstOrNull { it.cardId.toString() == quizCard?.id } ?: return -1
        // Also gives -1 when correctId names no card in the list.
        return cards.indexOfFirst { it.id == leap.correctId }
    }

    fun leapToCard(quizCard: Card?) {
        val index = getLeapCardIndex(quizCard)
        // A -1 from getLeapCardIndex leaves the pager on its current page.
        if (index >= 0) mConsumptionPathwayViewPager.currentItem = index
    }

    /**
     * A card can be opened unless the pathway locks it.
     */
    fun isCardAccessibleAt(position: Int): Boolean {
        // An index outside the list counts as not accessible.
        val card = cards.getOrNull(position) ?: return false
        return !card.locked
    }

    // endregion

    private fun showCustomSnackBar(message: String) {
        mCustomSnackBarMessageTV.text = message
        // The container also serves two-button layouts. So each time it is shown, the second
        // button and the animation are hidden and OK is rebound to only dismiss it.
        mCustomSnackBarPositiveTV.text = mOk
        mCustomSnackBarNegativeTV.visibility = View.GONE
        mCustomSnackBarAnimationView.visibility = View.GONE
        mCustomSnackBarPositiveTV.setOnClickListener { mCustomSnackBarContainer.visibility = View.GONE }
        mCustomSnackBarContainer.visibility = View.VISIBLE
    }

    @OnClick(R.id.appCompatBtn_completePathway)
    fun pathwayCompleteButtonClick() {
        // Hands the pathway card itself, not the page's card, to the current page's listener. The
        // button shows only on the last page, so that page is the one that receives it.
        currentListener()?.onMarkCardAsComplete(pathwayCard)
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
        // Applied after super so this screen's exit uses the still/out animation pair.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    // region ArticleDetailV2FragmentListener (what the pages ask of their host)

    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun getAttachmentUrl(): String? = screenType

    /** The pages' parent card. */
    override fun getCard(): Card? = pathwayCard

    override fun onRefresh() {
        // A refresh request from a page closes this screen instead of reloading it.
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Swaps the stored entry for the card with the same id, so later lookups see its new
        // state. A null card, or an id not in the list, changes nothing.
        val index = cards.indexOfFirst { it.id == card?.id }
        if (card != null && index >= 0) cards[index] = card
    }

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // Non-PDF links, empty addresses and addresses containing the host string checked here all
        // go through redirectLink. Only a non-empty PDF address without that host opens the
        // browser directly. Organization id 0 is passed when no user is known.
        if (!isPDF || !isNotNullOrEmpty(linkUrl) || linkUrl?.contains("sharepoint.com") == true) {
            if (PresentationUtility.isAppLink(linkUrl)) {
                // App links post a visited event on the bus before they are redirected.
                val event = CardVisitedEvent()
                event.isUserVisitedCard = true
                event.linkUrl = linkUrl
                mEventBus.post(event)
            }
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        } else {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        }
    }

    /** An MKP course page's links open as the other pages' do. */
    override fun openUrl(linkUrl: String?, cardTitle: String?, isPDF: Boolean) = openLink(linkUrl, cardTitle, isPDF)

    // endregion

    // region PathwayConsumptionV2View

    override fun showCard(card: Card?) {
        // A null card is ignored, and an error card is shown as a message, leaving any earlier
        // pages and pathwayCard untouched.
        if (card == null) return
        if (!card.errorMessage.isNullOrEmpty()) {
            showError(card.errorMessage)
            return
        }
        pathwayCard = card
        // A fresh copy, so the list belongs to this activity; a card with no packData gives an
        // empty pager.
        cards = ArrayList(card.packData ?: emptyList())
        mConsumptionPathwayViewPager.adapter = PathwayConsumptionV2ViewPagerAdapter(supportFragmentManager, cards, screenType)
        // Keeps one page on each side of the current one alive.
        mConsumptionPathwayViewPager.offscreenPageLimit = 1
        // maxOf keeps the range valid when there are no cards, since coerceIn(0, -1) would throw.
        // With five cards, a start position of 7 becomes 4 and -1 becomes 0.
        val position = startPosition.coerceIn(0, maxOf(0, cards.size - 1))
        mConsumptionPathwayViewPager.currentItem = position
        mCardProgressBar.max = 100
        mCardProgressBar.progress = card.completedPercentage ?: 0
        // Set directly rather than left to the page-change listener, so the index and complete
        // button are right for the first page shown.
        showPageIndex(position)
    }

    override fun showError(error: String?) {
        showMessage(error)
    }

    override fun hideLoading() {
        mProgressBarLayout.visibility = View.GONE
    }

    override fun showLoading() {
        mProgressBarLayout.visibility = View.VISIBLE
    }

    // endregion
}
