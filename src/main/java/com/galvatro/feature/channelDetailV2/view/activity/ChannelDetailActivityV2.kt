/*
 * Shows a channel's detail screen. onCreate reads the channel, channel id, screen type and
 * deep-link payload from the intent, builds the Dagger component, wires the media bottom sheet and
 * starts loading the logged-in user. Two loads are chained: once the user arrives, the toolbar is
 * set up and the organization is requested by the user's organization id. The channel fragment is
 * added only after that second request succeeds or fails. The fragment calls back through its
 * listener interface for the user, organization, session manager and navigation, and actions
 * picked in the card options sheet are passed back to that fragment.
 */
package com.galvatro.feature.channelDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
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
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.di.component.DaggerChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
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

class ChannelDetailActivityV2 : BaseActivity(), HasComponent<ChannelDetailComponentV2>, ChannelDetailFragmentV2.ChannelDetailFragmentV2Listener {
    /**
     * Both subscribers are kept so that onDestroy can unsubscribe them if a fetch is still pending
     * when the activity goes away.
     */
    private var userSubscriber: GetLoggedInUserSubscriber? = null
    private var organizationSubscriber: GetLoggedInOrganizationSubscriber? = null
    /**
     * This is shared with the media bottom sheet fragment and used again by the delayed collapse
     * in onMediaReset, so it stays null if setupBottomSheet threw.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var channel: Channel? = null
    /**
     * This is -1 when the intent has no "channel_id" extra.
     */
    private var channelId: Int? = null
    private var screenType: String? = null
    private var channelTitle: String? = null
    /**
     * This is the card whose options sheet was last opened. It is set by openCardWithViewType and
     * read by showCardOptions and onCardDeleted.
     */
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * This is true between onStop and onStart. onMediaReset checks it so the sheet is not
     * collapsed while the screen is not visible.
     */
    private var stopped: Boolean = false
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var component: ChannelDetailComponentV2? = null
    private var channelDetailFragment: ChannelDetailFragmentV2? = null

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.layout_channelDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    override fun onBackPressed() {
        super.onBackPressed()
        // This is called after super so that the exit animation applies to the activity that is
        // finishing.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * This is the first step of the user, organization and fragment chain. If
     * mSessionManagerService is null, nothing is fetched and the channel fragment is never added.
     */
    private fun loadLoggedInUser() {
        userSubscriber = GetLoggedInUserSubscriber()
        mSessionManagerService?.fetchList(userSubscriber)
    }

    /**
     * getComponent returns null until this has run, which is why onCreate calls it before the user
     * load starts.
     */
    private fun setupComponent() {
        component = DaggerChannelDetailComponentV2.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(activityModule)
                .build()
    }

    private fun setupToolbar() {
        // The channel label may contain HTML, so it is reduced to plain text. When onCreate found
        // no channel, the label is "" and the title is empty.
        var title: String? = null
        if (channelTitle != null) {
            title = HtmlCompat.fromHtml(channelTitle!!, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
        // An organization id of 0 is passed when the user or its organization id is null.
        ActionBarUtil.setupToolbar(activityContext, mToolBar, title, true, true, null, user?.organizationId ?: 0)
    }

    private fun setupBottomSheet() {
        // Any exception here is only logged, and only when EdDataConstant.enableFlag is set.
        // bottomSheetBehavior may then stay null and the sheet is left unwired.
        try {
            val fragMediaBottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            //Add listener
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            // If the layout holds no MediaBottomSheetFragment, the safe calls skip the wiring but
            // the behavior is still kept.
            fragMediaBottomSheet?.setBottomSheetBehavior(bottomSheetBehavior)
            fragMediaBottomSheet?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getSessionManager(): SessionManagerService? {
                    return mSessionManagerService
                }

                override fun getUser(): User? {
                    return user
                }

                override fun onSheetSlide(slideOffset: Float) {
                    //Left Blank
                }

                override fun onSheetClosed() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onMediaLoaded() {
                    // New media only makes a hidden sheet visible. It does not change the sheet's
                    // expanded or collapsed state.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        // stopped is checked when the reset happens, not when the posted collapse
                        // runs 10 ms later.
                        if (!stopped) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }, 10)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of ChannelDetailActivityV2 : %s", e.message)
            }
        }

    }

    private fun addChannelFragment() {
        // This runs from both the success and the error path of the organization load, so the
        // fragment gets whatever channel, id and payload onCreate read, even a null channel.
        channelDetailFragment = ChannelDetailFragmentV2().newInstance(channel, channelId, screenType, deepLinkPayload)
        addFragment(R.id.fl_channelDetail_fragmentContainer, channelDetailFragment)
    }

    private fun notifyCardDeleted(card: Card?, deletedSuccessfulMessage: String?) {
        channelDetailFragment?.removeCardFromChannel(card, deletedSuccessfulMessage)
    }

    fun onCardDeleted(deletedSuccessfulMessage: String?) {
        // The fragment is told to remove the card only if the stored card has a non-empty id. The
        // card passed by the dialog callback is never used here.
        if (card != null && card!!.id != null && card!!.id!!.isNotEmpty()) {
            // notify channel detail fragment
            notifyCardDeleted(card, deletedSuccessfulMessage)
        }
        // The stored card is always replaced by an empty Card, not null, so a second call finds no
        // id and notifies nothing.
        card = Card()
    }

    override fun getComponent(): ChannelDetailComponentV2? {
        return component
    }

    override fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        // The cardId argument is ignored. The clicked user and the logged-in user (this.user) are
        // passed separately.
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    override fun navigateToCardList(channelId: Int, cardTypes: List<String>?, headerTitle: String?, isCustomCarousel: Boolean, carouselId: String?, isPreferredLanguageSelected: Boolean) {
        // If cardTypes is not an ArrayList, the safe cast passes null. The curator flag is false
        // while the fragment has not been added yet.
        BaseNavigator.navigateToChannelDetailViewAll(this, channelId, headerTitle, cardTypes as? ArrayList<String>, isCustomCarousel, carouselId, channelDetailFragment?.isCurrentUserCurator()
                ?: false, isPreferredLanguageSelected)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * A null card does nothing. A "live" status (any case) opens the stream viewer. Otherwise the
     * recording is played, either through a progress fetch or straight from the navigator.
     */
    override fun openVideoStream(card: Card?) {
        if (card != null) {
            if (card.videoStream.status.equals("live", ignoreCase = true)) {
                VideoNavigator.navigateToViewVideoStream(activityContext, card, organization?.id ?: 0, user)
            } else {
                if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
                    // The player starts on any successful fetch, whatever Boolean comes back. An
                    // error is only logged, and no player opens.
                    mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isMediaEligibilityCriteriaMet: Boolean?) {
                            VideoUtil.startVideoPlayer(activityContext, card.videoStream?.recording?.hlsLocation, card.message, card.id, user)
                        }

                        override fun onError(error: Throwable?) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("inside onError of addCard in ChannelDetailActivityV2 : ${error?.message}")
                            }
                        }
                    }, card, user?.uid ?: 0)
                } else {
                    VideoNavigator.navigateToViewPastStreamRecording(activityContext, card, mSessionManagerService, user)
                }
            }
        }
    }

    override fun openCardDetail(card: Card?, screenType: String?) {
        if (card != null) {
            CardNavigator.openCardDetail(activityContext, card, screenType, user, null, mSessionManagerService)
        }
    }

    override fun removeCard(card: Card?) {
        CardNavigator.openCardDetail(activityContext, card)
    }

    override fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?) {
        // This overwrites the screen type read from the intent. Later openCardWithViewType calls
        // and showCardOptions see the latest value.
        this.card = card
        this.screenType = screenType
        showCardOptions(cardViewType)
    }

    override fun onCardSelected(card: Card?, position: Int) {
        VideoNavigator.navigateToPlayCard(activityContext, card, position, user, mSessionManagerService, false)
    }

    /**
     * The action list depends on the screen type and on curator and auto-pin state. For example, a
     * curator on another screen type, with auto-pin off and a card whose isFeatured is not true,
     * gets ["bookmark", "remove_from_channel", "featured"]. A non-curator on
     * "channel_screen_feature_cards_type" gets an empty list.
     */
    private fun showCardOptions(cardViewType: String?) {
        val actions = ArrayList<String>()

        if (!"channel_screen_feature_cards_type".equals(screenType, ignoreCase = true)) {
            actions.add("bookmark")
        }

        // While no fragment has been added, only the bookmark entry can be offered.
        channelDetailFragment?.let { fragment ->
            if (fragment.isCurrentUserCurator()) {
                actions.add("remove_from_channel")

                if (!fragment.isAutoPinEnabled()) {
                    actions.add(if (card?.isFeatured.isTrue()) "un_featured" else "featured")
                }
            }
        }

        CustomBottomSheetDialog(
                activityContext, card, "channel_detail_screen_type", user, organization, mSessionManagerService, actions,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // Each dialog callback below is mapped to a fragment operation. Here opening
                    // promotes the card and downloading unpromotes it.
                    override fun onCardOpen(card: Card?) {
                        channelDetailFragment?.promoteOrUnpromoteCard(card, true)
                    }

                    override fun onCardDownload(card: Card?) {
                        channelDetailFragment?.promoteOrUnpromoteCard(card, false)
                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String?) {
                        // This deletes through onCardDeleted, which works on the stored this.card,
                        // not on this parameter.
                        onCardDeleted(deletedSuccessfulMessage)
                    }

                    override fun onCardShare(card: Card?) {
                        // Featuring happens only after the user confirms the alert. Cancelling has
                        // no listener, so nothing happens.
                        val positiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            channelDetailFragment?.featureCard(card)
                        }
                        DialogBuilderUtil.showAlertDialog(activityContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                                mConfirmStr, mCancelLabel, positiveClickListener, null, (true), 0)
                    }

                    override fun onCardRemove(card: Card?) {
                        // The new pin or feature state is the opposite of the card's current one.
                        // For example, a card whose isFeatured is true is sent false.
                        channelDetailFragment?.pinOrFeatureCard(card, !card?.isFeatured.isTrue())
                    }

                    override fun onCardEdit(card: Card?) {
                        channelDetailFragment?.addCardToChannel(card)
                    }

                    override fun onCardDetails(card: Card?) {}

                    override fun onCardPreview(card: Card) {}

                    override fun onCardFavorite(card: Card?) {}

                    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                        channelDetailFragment?.deleteCard(card, deletedSuccessfulMessage, deletedFailedMessage)
                    }

                    override fun requestData(cardId: String?): Single<ResponseResult>? {
                        // Both this and updateCardStatus return null when no fragment has been
                        // added, so the dialog gets no Single to subscribe to.
                        return channelDetailFragment?.fetchCardResponse(cardId)
                    }

                    override fun showMessage(message: String?) {
                        this@ChannelDetailActivityV2.showMessage(message)
                    }

                    override fun showPermissionError(message: String?) {
                        this@ChannelDetailActivityV2.showMessage(message)
                    }

                    override fun getQuery(): String? {
                        // This returns the view type captured when the sheet was opened, not a
                        // later value.
                        return cardViewType
                    }

                    override fun updateCardStatus(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
                        return channelDetailFragment?.bookmarkCard(card, isBookmark)
                    }

                    override fun onDialogDismiss(bottomSheetDialog: CustomBottomSheetDialog) {
                        bottomSheetDialog.dismiss()
                    }
                }
        ) { message, title, isError -> handleBottomSheetResult(message, title, isError) }.show()
    }

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // PDFs open through the browser navigator. Any other link goes through
        // PresentationUtility.redirectLink. Both get organization id 0 when the organization has
        // not loaded.
        if (isPDF) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, organization?.id ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, organization?.id ?: 0)
        }
    }

    override fun onCardDismissed(cardId: String?) {
        BaseNavigator.navigateToContentAnalytics(this, cardId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail_v2)
        // Views and strings must be bound before setupBottomSheet, which reads
        // mLayoutMediaBottomSheet.
        unbinder = ButterKnife.bind(this)
        activityContext = this

        // get channel from intent
        channel = intent.getSerializableExtra("Channels") as? Channel
        // get channelId from intent
        channelId = intent.getIntExtra("channel_id", -1)
        screenType = intent.getStringExtra("channel_screen_type")

        // Using "" instead of null means setupToolbar always runs fromHtml, giving an empty title
        // when there is no channel.
        channelTitle = channel?.label ?: ""
        deepLinkPayload = intent.getSerializableExtra("deeplink_extra_payload") as? DeepLinkExtraPayload

        // This order matters: the component exists before anything asks for it, and the user load
        // starts the chain that later adds the fragment.
        setupComponent()
        loadLoggedInUser()
        setupBottomSheet()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Unsubscribing stops pending user or organization callbacks from running setupToolbar or
        // addChannelFragment after the activity is destroyed.
        userSubscriber?.run { unsubscribe() }
        organizationSubscriber?.run { unsubscribe() }
        unbinder?.run { unbind() }
    }


    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * A null user ends the chain silently, so no toolbar title, no organization fetch and no
     * fragment. An error does the same and only logs.
     */
    inner class GetLoggedInUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (user != null) {
                this@ChannelDetailActivityV2.user = user
                setupToolbar()
                organizationSubscriber = GetLoggedInOrganizationSubscriber()
                // The organization is looked up by the user's organization id, or 0 when it is
                // null.
                mSessionManagerService?.fetchByCode(organizationSubscriber, this@ChannelDetailActivityV2.user?.organizationId ?: 0)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside getLoggedInUser of ChannelDetailActivityV2 : %s", error?.message)
            }
        }
    }

    inner class GetLoggedInOrganizationSubscriber : SingleSubscriber<Organization>() {
        /**
         * The organization is stored before the fragment is added, so the fragment's
         * getOrganization callback can already see it.
         */
        override fun onSuccess(organization: Organization) {
            this@ChannelDetailActivityV2.organization = organization
            addChannelFragment()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside getLoggedInOrganization of ChannelDetailActivityV2 : %s", error?.message)
            }
            // The fragment is still added when the organization fails, and getOrganization then
            // returns null.
            addChannelFragment()
        }
    }

    override fun getToolbar(): Toolbar {
        return mToolBar
    }

    override fun getRootLayout(): ConstraintLayout {
        // The media bottom sheet layout is returned as the root layout.
        return mLayoutMediaBottomSheet
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?) = Intent(context, ChannelDetailActivityV2::class.java)
    }
}
