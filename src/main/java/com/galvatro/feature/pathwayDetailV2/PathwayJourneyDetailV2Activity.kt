/*
 * Shows the detail screen for a pathway or journey card. onCreate reads the card id and screen
 * options from the intent extras, binds the toolbar and media-sheet views and builds the injection
 * component. The listener overrides then add the fragment that matches the card type, fill the
 * toolbar and open the consumption screens. The overflow menu is a CustomBottomSheetDialog whose
 * callbacks go to the pathway or journey fragment according to currentCard's type. Two flags set
 * by the media bottom sheet and the lifecycle steer Back and the sheet's delayed collapse. A
 * completion event for the held pathway updates the cache, posts a badge event and opens the
 * completion screen.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.greenrobot.event.EventBus

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts either a pathway or a journey detail fragment, chosen by the type of the held card
 * (currentCard). Most listener callbacks are routed to whichever of the two fragments matches that
 * type.
 */
class PathwayJourneyDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<PathwayJourneyDetailV2Component>,
        PathwayJourneyDetailV2FragmentListener {

    /**
     * Holds the ButterKnife binding made in onCreate, so onDestroy can release the bound views.
     */
    private var unbinder: Unbinder? = null
    /**
     * Set to this activity in onCreate and null before then. The dialogs, navigators and toolbar
     * setup all read it.
     */
    private var context: Context? = null
    /**
     * The screen_type extra, or null. It is passed to the card completion screen and also returned
     * by getAttachmentUrl.
     */
    private var screenType: String? = null
    /**
     * The pathway_id extra, or null, reported to the fragments as the selected section id.
     */
    private var pathwayId: String? = null
    /**
     * The scroll_to_journey_section extra, false when the extra is absent.
     */
    private var scrollToJourneySection: Boolean? = null
    /**
     * The sub_card_id extra, or an empty string when absent. It is handed to whichever detail
     * fragment refreshCardActions creates.
     */
    private var subCardId: String? = null

    /**
     * Container of the media bottom sheet. The media callbacks toggle its visibility, and
     * setupBottomSheet takes its BottomSheetBehavior, so binding must happen first.
     */
    @BindView(R.id.layout_journey_media_bottom_sheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    /**
     * This string and the next four fill the confirmation dialog shown by the overflow menu's
     * share callback.
     */
    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfulStr: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    /**
     * Stays null when the layout has no MediaBottomSheetFragment; Back then always leaves the
     * screen.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Kept current by the sheet's expand and collapse callbacks and read by onBackPressed.
     */
    private var bottomSheetExpanded: Boolean = false
    /**
     * True between onStop and the next onStart.
     */
    private var stopped: Boolean = false

    /**
     * Created in refreshCardActions for pathway cards. While it is null, every call routed to it
     * is skipped through the safe calls.
     */
    private var pathwayDetailFragment: PathwayDetailV2Fragment? = null

    /**
     * Created in refreshCardActions for journey cards, with the same null handling as the pathway
     * fragment.
     */
    private var journeyDetailFragment: JourneyDetailV2Fragment? = null

    /**
     * Built in initComponent and handed out through getComponent; null before onCreate.
     */
    private var component: PathwayJourneyDetailV2Component? = null

    /**
     * Builds and shows the overflow sheet for card. The screen name and every routing branch test
     * currentCard, not the card argument. So a card passed in through navigateToCard is handled by
     * the fragment that matches the screen's own card type.
     */
    private fun showOverflowMenu(card: Card?) {
        bottomSheetDialog = CustomBottomSheetDialog(context,
                card,
                if (CardTypeUtil.isPathway(currentCard)) "pathway_detail_screen" else "journey_detail_screen",
                user,
                getOrganization(),
                mSessionManagerService,
                null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                    override fun onCardDetails(card: Card) {
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    // Routes to deletion: the pathway fragment's deletePathwayCard or the journey
                    // fragment's deleteCard gets the card and the success text. Nothing happens
                    // when currentCard is neither type.
                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            pathwayDetailFragment?.deletePathwayCard(card, deletedSuccessfulMessage)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            journeyDetailFragment?.deleteCard(card,deletedSuccessfulMessage)
                        }
                    }

                    override fun onCardPreview(card: Card?) {
                    }

                    // Routes to promotion: the pathway presenter's promoteCard or the journey
                    // fragment's onPromoteCard.
                    override fun onCardOpen(card: Card?) {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            pathwayDetailFragment?.mPathwayDetailV2Presenter?.promoteCard(card)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            journeyDetailFragment?.onPromoteCard(card)
                        }
                    }

                    override fun showPermissionError(message: String) {
                        this@PathwayJourneyDetailV2Activity.showMessage(message)
                    }

                    // Returns the bookmark Single from the matching fragment. It is null when
                    // currentCard is neither a pathway nor a journey, or when that fragment has
                    // not been created.
                    override fun updateCardStatus(card: Card, bookmarkChapter: Boolean): Single<*>? {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            return pathwayDetailFragment?.bookmarkCard(card, bookmarkChapter)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            return journeyDetailFragment?.bookmarkCard(card, bookmarkChapter)
                        }
                        return null
                    }

                    override fun onCardFavorite(card: Card?) {}

                    // For pathways this unpromotes the card through the presenter; for journeys it
                    // hands the card to onCardRefreshed.
                    override fun onCardDownload(card: Card?) {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            pathwayDetailFragment?.mPathwayDetailV2Presenter?.unPromoteCard(card)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            journeyDetailFragment?.onCardRefreshed(card)
                        }
                    }

                    // For pathways the id goes to publishCard, for journeys to loadCard. The
                    // resulting Single goes back to the dialog, or null in the same cases as
                    // updateCardStatus.
                    override fun requestData(cardId: String): Single<*>? {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            return pathwayDetailFragment?.publishCard(cardId)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            return journeyDetailFragment?.loadCard(cardId)
                        }
                        return null
                    }

                    // Deletion results, with their success and error texts, go to onCardDeleted of
                    // the matching fragment.
                    override fun onCardAction(card: Card?, successfulMessage: String?, errorMessage: String?) {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            pathwayDetailFragment?.onCardDeleted(card,successfulMessage,errorMessage)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            journeyDetailFragment?.onCardDeleted(card,successfulMessage,errorMessage)
                        }
                    }

                    // Asks for confirmation with the mark-as-incomplete text and dismisses the
                    // dialog on any button. Only the positive button on a journey saves the card
                    // to the library; for a pathway, confirming does nothing further.
                    override fun onCardShare(card: Card) {
                        DialogBuilderUtil.showAlertDialog(
                                context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr,
                                mCancelLabel,
                                DialogInterface.OnClickListener { dialog, which ->
                                    dialog.dismiss()
                                    when (which) {
                                        DialogInterface.BUTTON_POSITIVE -> if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                                            journeyDetailFragment?.saveCardToLibrary(card)
                                        }
                                    }
                                },
                                null, true, 0)
                    }

                    override fun showMessage(message: String) {
                        this@PathwayJourneyDetailV2Activity.showMessage(message)
                    }

                    override fun onCardEdit(card: Card) {
                    }

                    // The unpromotion result is forwarded to onCardUnpromoted of the matching
                    // fragment.
                    override fun onCardRemove(card: Card?) {
                        if (CardTypeUtil.isPathway(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            pathwayDetailFragment?.onCardUnpromoted(card)
                        } else if(CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.currentCard)) {
                            journeyDetailFragment?.onCardUnpromoted(card)
                        }
                    }

                    // A fixed query string handed to the sheet, the same for pathways and
                    // journeys.
                    override fun getQuery(): String {
                        return "detailCardView"
                    }
                },
                { cardType, cardState, dataState -> handlePostDeleteResult(cardType, cardState, dataState) })
        bottomSheetDialog?.show()
    }

    /**
     * The sheet's attachment item hands over the attachment's resolved url, its mime type and its
     * file name; the attachment opens in the in-app browser under its file name.
     */
    private fun handlePostDeleteResult(url: String?, mimeType: String?, fileName: String?) {
        // The sheet's three-string callback ends here. The organization id falls back to 0 when no
        // user is loaded.
        BrowserNavigator.openBrowser(this, url, fileName, true, user?.organizationId ?: 0)
    }

    /**
     * Builds this screen's Dagger component on top of the application component. The activity's
     * own fields are injected through the application component, not the new one.
     */
    private fun initComponent() {
        component = DaggerPathwayJourneyDetailV2Component
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
        applicationComponent.inject(this)
    }

    /**
     * Links the MediaBottomSheetFragment, if the layout contains one, to the bound sheet
     * container. The fragment gets the behavior and two listeners, whose callbacks show or hide
     * the container and keep bottomSheetExpanded current. Any exception is caught and logged only
     * when EdDataConstant.enableFlag is set, so the screen still opens without a working sheet.
     */
    private fun setupBottomSheet() {
        try {
            val journeyMediaSheetFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            if (journeyMediaSheetFragment != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
                journeyMediaSheetFragment.setBottomSheetBehavior(bottomSheetBehavior)
                journeyMediaSheetFragment.setFragmentListener(
                        object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                            override fun onSheetSlide(slideOffset: Float) {

                            }

                            // Setting GONE on close lets onMediaReset and onMediaLoaded detect
                            // that the container must be shown again.
                            override fun onSheetClosed() {
                                mLayoutMediaBottomSheet.visibility = View.GONE
                            }

                            override fun onMediaReset() {
                                if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                                    mLayoutMediaBottomSheet.visibility = View.VISIBLE
                                    // Collapse the sheet shortly after it is shown, only while the activity is in the foreground
                                    if (!stopped) {
                                        Handler().postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }, 10)
                                    }
                                }
                            }

                            override fun onMediaLoaded() {
                                if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                                    mLayoutMediaBottomSheet.visibility = View.VISIBLE
                                }
                            }

                            override fun getSessionManager(): SessionManagerService? {
                                return mSessionManagerService
                            }

                            override fun getUser(): User? {
                                return this@PathwayJourneyDetailV2Activity.user
                            }
                        })

                journeyMediaSheetFragment.setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    override fun onSheetExpanded() {
                        bottomSheetExpanded = true
                    }

                    override fun onSheetCollapsed() {
                        bottomSheetExpanded = false
                    }

                    override fun onSheetDragging() {

                    }
                })

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of DetailedPathwayFragment : " + e.message)
            }
        }

    }

    /**
     * Posts a UserBadgeEvent marked as updated on the default EventBus; onEventMainThread calls it
     * after a pathway completes.
     */
    private fun postUserBadgeEvent() {
        val userBadgeEvent = UserBadgeEvent()
        userBadgeEvent.isBadgeUpdated = true
        EventBus.getDefault().post(userBadgeEvent)
    }

    /**
     * Errors are only logged, and only when EdDataConstant.enableFlag is set; nothing is shown to
     * the user.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! " + errorMsg)
        }
    }

    /**
     * Opens pathway consumption at position, and does nothing when no card is held or cardList is
     * empty. The card is copied into a local val, so the async callback opens the card that was
     * current at call time. Card progress is fetched first, and the screen opens on success
     * whatever the Boolean is; an error is only logged. The user id falls back to 0.
     */
    override fun showCardList(cardList: Collection<Card>, position: Int) {
        val selectedCard = currentCard
        if (selectedCard != null) {
            if (isNotEmpty(cardList)) {
                if (pathwayDetailFragment != null) {
                    pathwayDetailFragment?.onLockedStateShown()
                }
                mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isCardGetsUpdated: Boolean) {
                        CardNavigator.openPathwayConsumption(context, selectedCard.id, position,
                                EdDataConstant.pathwayScreen)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("executed onError of the updateCard " + error.message)
                        }
                    }
                }, selectedCard, user?.uid ?: 0)
            }
        }
    }

    /**
     * The same flow as showCardList, for a journey section. Progress is fetched for card, then
     * journey consumption opens at position within journeyId under a fixed screen name. A null
     * card does nothing.
     */
    override fun openJourneySection(card: Card?, cardList: List<Card>?,position: Int, journeyId: String?) {
        if (card != null) {
            mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {
                    CardNavigator.openJourneyConsumption(context, card.id, position, journeyId,
                            "individual_journey_card_screen")
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard " + error.message)
                    }
                }
            }, card, user?.uid ?: 0)
        }
    }

    /**
     * True only when the scroll_to_journey_section extra was true.
     */
    override fun isShowingDetails(): Boolean {
        return isTrue(scrollToJourneySection)
    }


    override fun getComponent(): PathwayJourneyDetailV2Component? {
        return component
    }

    override fun getSelectedSectionId(): String? {
        return pathwayId
    }


    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * A changed journey card opens its comments screen; null is ignored.
     */
    override fun onJourneyCardChanged(card: Card?) {
        if (card != null) {
            CardNavigator.openComments(context, card)
        }
    }

    /**
     * Returns the screen_type extra.
     */
    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * Example: with the sheet expanded, the first Back only collapses it. Once the collapse
     * callback clears bottomSheetExpanded, the next Back finishes the activity with the stay-still
     * and out transition.
     */
    override fun onBackPressed() {
        // An expanded media sheet is collapsed instead of leaving the screen
        if (bottomSheetExpanded && bottomSheetBehavior != null) {
            if (bottomSheetBehavior == null)
                return
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        super.onBackPressed()
        // The transition override follows super.onBackPressed so that it applies to this
        // activity's closing.
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    /**
     * setContentView must run before ButterKnife.bind, and bind must run before setupBottomSheet,
     * which reads the bound container. A missing card_id becomes an empty string before the layout
     * is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCardDetailView(this)
        intent.getStringExtra("card_id")?.apply {
            setCardId(this)
        } ?: setCardId("")
        setContentView(R.layout.activity_pathway_journey_detail_v2)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
        pathwayId = intent.getStringExtra("pathway_id")
        scrollToJourneySection = intent.getBooleanExtra("scroll_to_journey_section", false)
        subCardId = intent.getStringExtra("sub_card_id") ?: ""
        setupBottomSheet()
    }

    /**
     * Releases the ButterKnife bindings after the base teardown; bound views must not be used
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Under greenrobot EventBus naming, this handler gets UpdateCardEvent on the main thread when
     * the activity is registered. It acts only on a completion event for a non-null card whose id
     * matches the held pathway. It then replaces the held card, updates the cached copy, posts a
     * badge event and opens the completion screen with the screen_type extra and the card's badge
     * flag.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        val updatedCard = event.card
        if (updatedCard != null && event.cardUpdateState ===
                UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT && CardTypeUtil.isPathway(currentCard)) {
            if (updatedCard.id == currentCard?.id) {
                currentCard = updatedCard
                PathwayJourneyCommonUtils.updateCardInCache(updatedCard, user, mSessionManagerService)
                postUserBadgeEvent()
                CardNavigator.openCardCompletion(context,
                        if (currentCard != null) currentCard!!.id else null,
                        screenType, updatedCard.isBadgeNeedToShow)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showOverflowMenu(currentCard)
    }

    /**
     * stopped is cleared here and set in onStop, so the media sheet's delayed collapse is posted
     * only while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Refresh is handled as Back: it collapses an expanded media sheet and otherwise closes the
     * screen.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    /**
     * Replaces the held card; all later routing and type checks use this value.
     */
    override fun onCardSelected(card: Card?) {
        currentCard = card
    }

    /**
     * Adds a new detail fragment for the held card's type into the container and keeps a reference
     * to it for routing. For a card of neither type nothing is added, and both references stay as
     * they were.
     */
    override fun refreshCardActions() {
        if(CardTypeUtil.isPathway(currentCard)) {
            pathwayDetailFragment = PathwayDetailV2Fragment.newInstance(currentCard, false,-1,subCardId)
            addFragment(R.id.frameLayout_pathwayJourneyDetailV2_fragmentContainer,pathwayDetailFragment as PathwayDetailV2Fragment)
        }else if(CardTypeUtil.isJourney(currentCard)) {
            journeyDetailFragment = JourneyDetailV2Fragment.newInstance(subCardId)
            addFragment(R.id.frameLayout_pathwayJourneyDetailV2_fragmentContainer,journeyDetailFragment as JourneyDetailV2Fragment)
        }
    }

    /**
     * Stores the pack on the held card; ignored when no card is held.
     */
    override fun showCardPack(packData: List<Card>) {
        currentCard?.packData = packData
    }

    /**
     * Opens the overflow sheet for card; screenType is not used.
     */
    override fun navigateToCard(card: Card?, screenType: String?) {
        showOverflowMenu(card)
    }

    /**
     * Fills the toolbar views from the held card through CardDetailUtil. Tapping the author opens
     * the add-script screen when LaunchDarklyManager.isPicassoEnabled returns true for the user,
     * and the profile screen otherwise. Author rows get a UserOnClickListener built with the
     * session manager and the current user.
     */
    override fun showCardDetails() {
        CardDetailUtil.setupToolbar(
                context,
                mToolbar,
                user,
                currentCard,
                getOrganization(),
                mTvAuthorName,
                mTvAuthorJobTitle,
                mIvAuthorImage,
                mIvDrawableIcon,
                mTvDrawableIconText,
                mIvThreeDotMenuIcon,
                mIvSuspendedIcon,
                mIvPrivateLockIcon,
                object : CardDetailUtil.ToolbarCallback {
                    override fun onAuthorClick() {
                        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                            BaseNavigator().navigateToAddScript(context)
                        } else {
                            BaseNavigator.navigateToProfileV5(context)
                        }
                    }

                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, mSessionManagerService, author, user, null)
                    }
                },
                mGroupDrawableIconContainer,
                mBackArrowIcon
        )
    }

    companion object {
        /**
         * Creates an intent with no extras; callers add the extras that onCreate reads. Missing
         * card_id and sub_card_id become empty strings, scroll_to_journey_section becomes false,
         * and screen_type and pathway_id stay null.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PathwayJourneyDetailV2Activity::class.java)
    }
}
