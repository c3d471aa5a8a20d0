/*
 * Runs the channel detail screen: a toolbar, a ChannelDetailFragment and a media bottom sheet, and
 * answers the fragment's callbacks by opening cards, videos, links and carousels through the
 * navigators. onCreate reads the channel, its id, screen type and deep-link payload from the
 * intent, builds the Dagger component and starts a chain of loads: the logged-in user, then that
 * user's organization, and only after the organization call returns is the fragment added. The
 * loaded user and organization live in fields and reach the fragment, sheet and dialogs through
 * getters. A card opened with a view type is stored and shown in an options sheet whose choices
 * call back into the fragment.
 */
package com.galvatro.feature.channelDetail.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetail.di.components.ChannelDetailComponent
import com.galvatro.feature.channelDetail.di.components.DaggerChannelDetailComponent
import com.galvatro.feature.channelDetail.view.fragment.ChannelDetailFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Implements the fragment's listener, so the fragment gets the user, organization and session
 * manager, and does all navigation, through this activity.
 */
class ChannelDetailActivity : BaseActivity(), HasComponent<ChannelDetailComponent>, ChannelDetailFragment.ChannelDetailFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindView(R.id.layout_channelDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    @BindDrawable(R.drawable.ic_back_path)
    lateinit var mBackPathDrawable: Drawable

    private var channel: Channel? = null
    /**
     * Holds -1 when the intent has no "channel_id" extra, and that value is still passed to the
     * fragment.
     */
    private var channelId : Int? = null
    /**
     * Starts as the intent's screen type but is overwritten by openCardWithViewType, so later
     * options sheets and openCardDetails use the screen type of the last card opened that way.
     */
    private var screenType: String? = null
    /**
     * Set to this in onCreate; setupToolbar casts it to Activity, so it must hold an Activity
     * before the user arrives.
     */
    private var hostContext: Context? = null
    private var channelLabel: String? = null
    /**
     * Set when the options sheet opens; clearSelectedCard replaces it with an empty Card, not
     * null.
     */
    private var selectedCard: Card? = null
    /**
     * Null until the user load succeeds; callers fall back to 0 for its organization id and uid.
     */
    private var user: User? = null
    /**
     * Stays null if the organization load fails, and callers then use 0 as the organization id.
     */
    private var organization: Organization? = null
    private var channelDetailFragment: ChannelDetailFragment? = null
    private var channelDetailComponent: ChannelDetailComponent? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Kept in fields so onDestroy can unsubscribe both loads.
     */
    private var loggedInUserSubscriber: GetLoggedInUserSubscriber? = null
    private var loggedInOrganizationSubscriber: GetLoggedInOrganizationSubscriber? = null
    /**
     * True between onStop and onStart; onMediaReset checks it before posting the delayed collapse.
     */
    private var isStopped = false
    private var actionBar: ActionBar? = null

    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var unbinder: Unbinder? = null

    override fun getContainerLayout(): ConstraintLayout {
        return this.mLayoutMediaBottomSheet
    }

    // region Private Methods
    private fun loadLoggedInUser() {
        // First step of the load chain: the subscriber's onSuccess sets the toolbar and starts the
        // organization load, which adds the fragment. If the session manager is null, none of this
        // runs.
        loggedInUserSubscriber = GetLoggedInUserSubscriber()
        mSessionManagerService?.fetchList(loggedInUserSubscriber!!)
    }

    private fun initComponent() {
        // Built before the loads start, so getComponent returns null only until this line has run
        // in onCreate.
        channelDetailComponent = DaggerChannelDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun setupToolbar() {
        setSupportActionBar(mToolBar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayShowTitleEnabled(false)
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The cast throws if hostContext is not an Activity; it is set to this in onCreate before
        // any user callback can arrive.
        val activity = hostContext as Activity
        // Uses 0 as the organization id when the user has none.
        PresentationUtility.setToolbarBackground(activity, mToolBar, user?.organizationId?:0)
        // The field is reassigned to the drawable tinted with the header text colour for the
        // organization, then set as the navigation icon.
        mBackPathDrawable = DrawableUtil.tintDrawable(mBackPathDrawable, ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId?:0) )
        mToolBar.setNavigationIcon(mBackPathDrawable)
    }

    private fun setupBottomSheet() {
        try {
            // A missing fragment gives null and its calls are skipped, but a fragment of another
            // type throws ClassCastException, which the catch below absorbs.
            val bottomSheetFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            // The behavior is handed over before the listener, so the fragment holds it before any
            // listener callback can be fired.
            bottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior!!)
            bottomSheetFragment?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getUser(): User? {
                    return this@ChannelDetailActivity.user
                }

                override fun getSessionManager(): SessionManagerService? {
                    return mSessionManagerService
                }

                override fun onSheetClosed() {
                    // Closing only hides the layout; the behavior's state is not touched here.
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onMediaLoaded() {
                    // Media loading only makes a hidden layout visible and leaves the sheet state
                    // as the behavior has it.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun onMediaReset() {
                    // After a reset the layout is shown, and, while the activity is started,
                    // collapsed 10 ms later on the main looper.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        if (!isStopped) {
                            // Collapse the sheet shortly after it becomes visible
                            Handler(Looper.getMainLooper()).postDelayed({ bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED) }, 10)
                        }
                    }
                }

                // Slide offsets are ignored.
                override fun onSheetSlide(slideOffset: Float) {

                }
            })
        } catch (ex: Exception) {
            // Any failure leaves the sheet without its behavior or listener. It is logged only
            // when EdDataConstant.enableFlag is set and otherwise dropped.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of ChannelDetailActivity : %s", ex.message)
            }
        }

    }

    private fun addChannelFragment() {
        // Passes the intent values through as read, including channelId of -1 when absent.
        channelDetailFragment = ChannelDetailFragment().newInstance(channel, channelId, screenType, deepLinkPayload)
        // Runs once per organization result, from both onSuccess and onError of the organization
        // subscriber.
        addFragment(R.id.fl_channelDetail_fragmentContainer, channelDetailFragment)
    }

    private fun notifyCardDeleted(mCard: Card?, deletedSuccessfulMessage: String?) {
        // Lets the fragment drop the card from its list and show the success message.
        channelDetailFragment?.deleteCard(mCard, deletedSuccessfulMessage)
    }

    private fun showCardOptionsDialog(cardViewType : String?) {
        // Example: screen type "channel_screen_feature_cards_type", a curator and a card that is
        // not auto-pinned and is featured yield ["remove_from_channel", "un_featured"]; a
        // non-curator on another screen gets only ["bookmark"].
        val options = ArrayList<String>()
        if (!"channel_screen_feature_cards_type".equals(screenType, ignoreCase = true)) {
            options.add("bookmark")
        }
        val fragment = channelDetailFragment
        if (fragment != null && fragment.isCurator()){
            options.add("remove_from_channel")
            // Featured toggles are offered only to curators and only when the fragment reports the
            // channel is not auto-pinned.
            if (!fragment.isAutoPinned()) {
                if (selectedCard?.isFeatured.isTrue()){
                    options.add("un_featured")
                }else{
                    options.add("featured")
                }
            }
        }

        // The sheet gets the selected card, the stored user and organization, and the option keys;
        // each callback below forwards to the fragment or the base activity.
        CustomBottomSheetDialog(hostContext,
                selectedCard,
                "channel_detail_screen_type",
                user,
                organization,
                mSessionManagerService,
                options,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardShare(card: Card?) {
                        // Confirming the alert marks the card as incomplete. Cancelling
                        // leaves it, because no cancel handler is given.
                        var clickListener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // Runs after the alert is dismissed, on the card passed to
                            // onCardShare, not on selectedCard.
                            channelDetailFragment?.markCardAsIncomplete(card)
                        }
                        DialogBuilderUtil.showAlertDialog(hostContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                            mConfirmStr, mCancelLabel,
                            clickListener,
                            null,true, 0)
                    }

                    override fun onCardFavorite(card: Card?) {
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun showMessage(message: String?) {
                        // Both plain messages and permission errors appear through the base
                        // activity's showMessage.
                        super@ChannelDetailActivity.showMessage(message)
                    }

                    override fun showPermissionError(message: String?) {
                        super@ChannelDetailActivity.showMessage(message)
                    }

                    override fun onCardRemove(card: Card?) {
                        // Passes the inverse of the card's featured flag: a featured card is sent
                        // false, any other card true.
                        channelDetailFragment?.makeCardFeaturedUnFeatured(card, card?.isFeatured.isTrue().not())
                    }

                    override fun requestData(query: String?): Single<ResponseResult>? {
                        // Returns the fragment's Single for the query, or null when there is no
                        // fragment.
                        return channelDetailFragment?.deleteCard(query)
                    }

                    override fun getQuery(): String? {
                        // Returns the view type captured when openCardWithViewType opened this
                        // sheet.
                        return cardViewType
                    }

                    // The sheet's "Remove from channel" (BottomSheetAdapter.removeFromChannel) lands here: the
                    // fragment's removal asks for confirmation, then removes the card from the channel.
                    override fun onCardEdit(card: Card?) {
                        channelDetailFragment?.removeCardFromChannel(card)
                    }

                    override fun onCardPreview(card: Card) {}

                    override fun onCardOpen(card: Card?) {
                        // Open and download both promote the card; they differ only in the boolean
                        // passed to the fragment.
                        channelDetailFragment?.promoteCard(card, true)
                    }

                    override fun onCardDetails(card: Card?) {
                    }

                    override fun onCardDownload(card: Card?) {
                        channelDetailFragment?.promoteCard(card, false)
                    }

                    override fun updateCardStatus(card: Card?, isBookMark: Boolean): Single<ResponseResult>? {
                        // Returns the fragment's Single, or null when there is no fragment.
                        return channelDetailFragment?.bookmarkCard(card, isBookMark)
                    }

                    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                        channelDetailFragment?.deleteCard(card, deletedSuccessfulMessage, deletedFailedMessage)
                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String?) {
                        // Goes through clearSelectedCard, so the fragment is told to drop
                        // selectedCard, not the card passed here.
                        clearSelectedCard(deletedSuccessfulMessage)
                    }
                }
        ) { text, playlistTitle, deleteConfirmMessage ->
            this.handleBottomSheetResult(text, playlistTitle, deleteConfirmMessage)
        }.show()
    }
    // endregion

    // region Fragment Listener's
    override fun getUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        // Passes both the clicked user and the logged-in user from this activity.
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    override fun openCardCarousel(channelId: Int, cardTypes: List<String>?, headerTitle: String?,
                                  isCustomCarousel: Boolean, carouselId: String?, isPreferredLanguageSelected: Boolean) {
        // The safe cast yields null when cardTypes is not an ArrayList, and curator status is
        // false when there is no fragment.
        BaseNavigator.navigateToChannelDetailViewAll(this, channelId,
            headerTitle, cardTypes as? ArrayList<String>, isCustomCarousel ,
            carouselId, channelDetailFragment?.isCurator()?:false,
            isPreferredLanguageSelected)
    }

    override fun getUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return this.organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openVideoStream(mCard: Card?) {
        if (mCard != null) {
            // Compares the stream status to "live" ignoring case; live streams open the viewer,
            // all others take the recording path.
            val isLive = mCard.videoStream.status.equals("live", ignoreCase = true)
            if (isLive) {
                VideoNavigator.navigateToViewVideoStream(hostContext, mCard, organization?.id?:0, user)
            } else {
                // When the organization requires pathway duration, the player starts only after
                // the card-progress call succeeds; the returned Boolean is not read, and on error
                // nothing opens.
                if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
                    mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
                        override fun onSuccess(hasUserWatchedCompletedVideo: Boolean?) {
                            VideoUtil.startVideoPlayer(hostContext, mCard.videoStream?.recording?.hlsLocation, mCard.message, mCard.id, user)
                        }

                        override fun onError(error: Throwable?) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inside onError of addCard in ChannelDetailActivity : " + error?.message)
                            }
                        }
                    }, mCard, user?.uid?:0)
                } else {
                    // Without that requirement, the past recording opens directly through the
                    // navigator.
                    VideoNavigator.navigateToViewPastStreamRecording(hostContext, mCard, mSessionManagerService, user)
                }
            }
        }
    }


    override fun openCard(card: Card?, screenType: String?) {
        if (card != null) {
            // A null card is ignored; the screenType given here is used, not the field.
            CardNavigator.openCardNavigation(hostContext, card, screenType, user, null, mSessionManagerService)
        }
    }

    override fun openCardDetails(card: Card?) {
        // Unlike openCard, this passes the card even when null and uses the screenType field.
        CardNavigator.navigateToCardDetails(hostContext, card, screenType, user, null, mSessionManagerService)
    }

    override fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?) {
        selectedCard = card
        this.screenType = screenType
        showCardOptionsDialog(cardViewType)
    }
    override fun onCardItemClick(card: Card?, position: Int) {
        // Always passes false as the last flag to the navigator.
        VideoNavigator.navigateToPlayCard(hostContext, card, position, user, mSessionManagerService, false)
    }

    override fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // PDF links go through BrowserNavigator with the flag set; all other links go through
        // PresentationUtility.redirectLink.
        if (isPDF) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, organization?.id?:0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, organization?.id?:0)
        }
    }

    override fun openCardById(cardId: String?) {
        BaseNavigator.navigateToContentAnalytics(this, cardId)
    }


    override fun onBackPressed() {
        val fragment = channelDetailFragment
        // With no fragment, or with its channel content already showing, back finishes the screen
        // with the slide-out animation.
        if (fragment == null) {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        } else if (fragment.isContentVisible()) {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        } else {
            // Otherwise back is consumed to return the fragment to its channel content.
            fragment.showChannelContent()
        }
    }
    // endregion

    // region Overridden Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail)
        unbinder = ButterKnife.bind(this)
        hostContext = this
        // The safe cast leaves channel null when the "Channels" extra is missing or of another
        // type.
        channel = intent.getSerializableExtra("Channels") as? Channel
        channelId = intent.getIntExtra("channel_id", -1)
        screenType = intent.getStringExtra("channel_screen_type")
        // Falls back to an empty label when no channel was passed.
        channelLabel = channel?.label ?: ""
        deepLinkPayload = intent.getSerializableExtra("deeplink_extra_payload") as? DeepLinkExtraPayload
        // The component is built before the user load starts, and the sheet is set up at once
        // without waiting for the user.
        initComponent()
        loadLoggedInUser()
        setupBottomSheet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops late callbacks from setting fields or adding the fragment after
        // destroy.
        if (loggedInUserSubscriber != null) {
            loggedInUserSubscriber!!.unsubscribe()
        }
        if (loggedInOrganizationSubscriber != null) {
            loggedInOrganizationSubscriber!!.unsubscribe()
        }

        // Unbinding comes last, after both subscriptions are cancelled.
        unbinder?.unbind()
    }

    override fun getComponent(): ChannelDetailComponent? {
        return channelDetailComponent
    }

    public override fun onStart() {
        super.onStart()
        // Cleared on start so later media resets collapse the sheet again.
        isStopped = false
    }

    public override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun getToolbar(): Toolbar {
        return mToolBar
    }
    // endregion

    // region Nested Classes
    inner class GetLoggedInUserSubscriber : SingleSubscriber<User>() {
        /**
         * A null user stops the chain: no toolbar setup, no organization load and no fragment.
         */
        override fun onSuccess(user: User?) {
            if (user != null) {
                this@ChannelDetailActivity.user = user
                setupToolbar()
                loggedInOrganizationSubscriber = GetLoggedInOrganizationSubscriber()
                // Uses organization id 0 when the user has none.
                mSessionManagerService?.fetchByCode(loggedInOrganizationSubscriber!!, this@ChannelDetailActivity.user?.organizationId ?: 0)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside getLoggedInUser of ChannelDetailActivity : %s", error?.message)
            }
        }
    }

    inner class GetLoggedInOrganizationSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization) {
            this@ChannelDetailActivity.organization = organization
            addChannelFragment()
        }

        /**
         * A failed organization load is logged only when EdDataConstant.enableFlag is set.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside getLoggedInOrganization of ChannelDetailActivity : %s", error?.message)
            }
            // The fragment is still added after a failure, with organization left null.
            addChannelFragment()
        }
    }
    // endregion

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context?): Intent {
            // Returns an intent with no extras; onCreate reads "Channels", "channel_id",
            // "channel_screen_type" and "deeplink_extra_payload", so callers add those themselves.
            return Intent(context, ChannelDetailActivity::class.java)
        }
    }

    fun clearSelectedCard(deletedSuccessfulMessage: String?) {
        // The fragment is told only when the selected card has a non-empty id.
        if (selectedCard != null && selectedCard?.id != null && selectedCard?.id?.isNotEmpty() == true) {
            notifyCardDeleted(selectedCard, deletedSuccessfulMessage)
        }
        // Resets to an empty Card rather than null, so selectedCard is never null after this call.
        selectedCard = Card()
    }
}
