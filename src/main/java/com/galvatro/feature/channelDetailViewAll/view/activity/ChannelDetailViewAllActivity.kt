/*
 * Shows the full list of cards for one channel or custom carousel and answers the hosted list
 * fragment's requests for card actions, video playback and user data. onCreate binds views, reads
 * the launch extras, builds the DI component and then chains two session-manager lookups, user
 * first and organization second, before the fragment is created. The fragment is added once at the
 * end of whichever path that chain takes, so it can start with a null user or organization when a
 * lookup fails. A media bottom sheet in the same layout is wired up at creation and shows itself
 * when media loads; its collapse step is skipped while the activity is stopped.
 */
package com.galvatro.feature.channelDetailViewAll.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetailViewAll.di.component.ChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.di.component.DaggerChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ChannelDetailViewAllActivity : BaseActivity(),
        HasComponent<ChannelDetailViewAllComponent>,
        ChannelDetailViewAllFragment.ChannelDetailViewAllFragmentListener {

    /**
     * Created only in addFragment, so it stays null until the user and organization lookups
     * finish; every fragment call below goes through ?. and does nothing before then.
     */
    private var mFragment: ChannelDetailViewAllFragment? = null
    private var mComponent: ChannelDetailViewAllComponent? = null
    private var mUnbinder: Unbinder? = null

    @BindView(R.id.layout_commonActivity_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    /**
     * Holds this activity itself, assigned in onCreate before any lookup starts, so the async
     * callbacks and dialogs can use it as their Context.
     */
    private var context: Context? = null
    private var user: User?= null
    private var organization: Organization? = null
    // The card action sheet currently shown, if any
    private var mBottomSheetDialog: CustomBottomSheetDialog? = null
    private var viewAllCarouselLabel: String? = null
    /**
     * Stays -1 when the launching intent carries no "channel_id" extra; the value is handed
     * unchanged to the fragment.
     */
    private var channelId = -1
    private var isCustomCarousel = false
    private var customCarouselId: String? = null
    /**
     * Decides whether the card options sheet offers the curator-only entries built in
     * showCardOptions.
     */
    private var isCurator = false
    private var isPreferredLanguageSelected = false
    private var cardTypes: List<String>? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Set in onStop and cleared in onStart so the media sheet's delayed collapse is not posted
     * while the activity is in the background.
     */
    private var isStopped = false

    /**
     * Plays the slide-out transition after the normal back handling; the toolbar home button also
     * reaches this method through onOptionsItemSelected.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    /**
     * Reads the launch extras into fields; missing keys fall back to -1, false or null, because
     * createIntent adds no extras itself.
     */
    private fun readIntentExtras() {
        viewAllCarouselLabel = intent.getStringExtra("view_all_carousel_label")
        channelId = intent.getIntExtra("channel_id", -1)
        isCustomCarousel = intent.getBooleanExtra("is_custom_carousel", false)
        customCarouselId = intent.getStringExtra("custom_carousel_id")
        cardTypes = intent.getStringArrayListExtra("card_type")
        isCurator = intent.getBooleanExtra("is_curator", false)
        isPreferredLanguageSelected = intent.getBooleanExtra("isPreferredLanguageSelected", false)
    }

    /**
     * First lookup in the startup chain: on success it stores the user, sets the toolbar title
     * from the carousel label and moves on to loadOrganization. On failure it skips the
     * organization step and adds the fragment straight away, so the toolbar is not set up here and
     * user stays null.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@ChannelDetailViewAllActivity.user = user
                ActionBarUtil.setupToolbar(context, mToolbar,
                        viewAllCarouselLabel, true, true,
                        null, this@ChannelDetailViewAllActivity.user?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s",
                            error.message)
                }
                addFragment()
            }
        })
    }

    /**
     * Second lookup, reached only after the user loaded. Success and failure both end in
     * addFragment, so the fragment is added exactly once per startup; after a failure it starts
     * with organization still null.
     */
    private fun loadOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@ChannelDetailViewAllActivity.organization = organization
                addFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to getLoggedInUserOrganization from session manager %s",
                            error.message)
                }
                addFragment()
            }
        }, user?.organizationId ?: 0)
    }

    /**
     * The order matters: views must be bound before the toolbar and sheet are touched, the extras
     * must be read before loadUser, whose callbacks use the label and build the fragment from
     * them, and the component must exist before the fragment asks for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        mUnbinder = ButterKnife.bind(this)
        context = this@ChannelDetailViewAllActivity
        readIntentExtras()
        setupComponent()
        loadUser()
        setupBottomSheet()
    }

    /**
     * Dismisses any open card options sheet before the activity goes away so its window is not
     * left attached, then unbinds the views after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        mBottomSheetDialog?.dismiss()
        mBottomSheetDialog = null
        super.onDestroy()
        mUnbinder?.unbind()
    }

    /**
     * Hands the DI component built in setupComponent to the fragment; it is null only before
     * onCreate has run.
     */
    override fun getComponent(): ChannelDetailViewAllComponent? {
        return mComponent
    }

    private fun setupComponent() {
        mComponent = DaggerChannelDetailViewAllComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Links the media fragment in the layout to a BottomSheetBehavior made from the sheet
     * container, and listens for its events to show or hide that container. Any exception here is
     * only logged, so a layout without the media fragment still opens the screen without a media
     * sheet.
     */
    private fun setupBottomSheet() {
        // Setup Custom Bottom Sheet
        try {
            // Get Bottom Sheet Fragment and Behavior
            val bModalBottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet)
                    as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            // Set Bottom Sheet Behavior
            bModalBottomSheet?.setBottomSheetBehavior(bottomSheetBehavior)
            // MediaBottomSheetFragment Listener
            bModalBottomSheet?.setFragmentListener(object :
                MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun onSheetSlide(slideOffset: Float) {
                    // Do Nothing
                }

                // Hides the whole container once the sheet is closed, so it takes no space until
                // new media arrives.
                override fun onSheetClosed() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                // When media is reset while the container is hidden, it is shown again and
                // collapsed after a 10 ms delay on the main thread, so the behavior sees the view
                // laid out before its state changes. The collapse is not posted when the activity
                // is stopped.
                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        // Collapse Bottom Sheet
                        if (!isStopped) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    bottomSheetBehavior?.state =
                                        BottomSheetBehavior.STATE_COLLAPSED
                                },
                                10
                            )
                        }
                    }
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

                // Gives the media fragment the user loaded at startup, which may still be null if
                // the lookup is pending or failed.
                override fun getUser(): User? {
                    return this@ChannelDetailViewAllActivity.user
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet() ==> Error : ${e.message}")
            }
        }
    }

    /**
     * Builds the list fragment from the launch extras and puts it in the common container; it is
     * called only from the end of the user and organization lookup chain.
     */
    private fun addFragment() {
        mFragment = ChannelDetailViewAllFragment.newInstance(
                channelId,
                cardTypes, isCustomCarousel, customCarouselId, isPreferredLanguageSelected
        )
        super.addFragment(R.id.fragment_common_container, mFragment)
    }

    /**
     * Snackbars from the base activity are anchored to the media bottom sheet container.
     */
    public override fun getSnackBarParent(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    /**
     * Opens the card action sheet for one card and keeps a reference to it so onDestroy can
     * dismiss it. Every sheet callback forwards to the current list fragment, and when no fragment
     * exists yet the ?. calls do nothing.
     */
    private fun showCardOptions(card: Card?, screenType: String?, cardViewType: String?) {
        val removeOptions = arrayListOf<String?>()
        // Curators get two extra option keys. The second one depends on the card's current state:
        // a featured card gets "un_featured", any other card gets "featured".
        if (isCurator) {
            removeOptions.add("remove_from_channel")
            removeOptions.add(if (card?.isFeatured.isTrue()) "un_featured" else
                "featured")
        }
        CustomBottomSheetDialog(
            context,
            card,
            screenType,
            user,
            organization,
            mSessionManagerService,
            removeOptions,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun requestData(id: String?): Single<ResponseResult>? {
                    return mFragment?.requestCardResult(id)
                }

                override fun onCardAssign(card: Card?, successMessage: String?) {
                    mFragment?.unlinkCard(card, successMessage)
                }

                override fun onCardDownload(card: Card?) {
                    mFragment?.promoteCard(card, false)
                }

                override fun onCardEdit(card: Card?) {
                    mFragment?.removeCardFromChannel(card)
                }

                override fun onCardFavorite(card: Card?) {
                }

                override fun updateCardStatus(
                    card: Card?,
                    isBookmark: Boolean
                ): Single<ResponseResult>? {
                    return mFragment?.bookmarkCard(card, isBookmark)
                }

                override fun onCardOpen(card: Card?) {
                    mFragment?.promoteCard(card, true)
                }

                override fun onCardAction(card: Card?, successMessage: String?, failureMessage: String?) {
                    mFragment?.deleteCard(card, successMessage, failureMessage)
                }

                override fun onCardShare(card: Card?) {
                    DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                        mConfirmStr, mCancelLabel,
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            // The card is marked incomplete only after the user confirms; there is
                            // no cancel listener, so cancelling only closes the dialog.
                            mFragment?.markCardAsIncomplete(card)
                        }, null, true, 0)
                }

                override fun onCardPreview(card: Card) {
                    // Falls back to user id 0 when the user has not loaded.
                    mFragment?.assignCard(card, user?.id ?: 0)
                }

                override fun onCardDetails(card: Card?) {}

                override fun onCardRemove(card: Card?) {
                    // Passes the opposite of the card's current featured flag, so a featured card
                    // is sent false and any other card is sent true.
                    mFragment?.pinCard(card, !card?.isFeatured.isTrue())
                }

                override fun showMessage(message: String?) {
                    // Both messages and permission errors are shown through the base activity's
                    // showMessage.
                    super@ChannelDetailViewAllActivity.showMessage(message)
                }

                override fun showPermissionError(message: String?) {
                    super@ChannelDetailViewAllActivity.showMessage(message)
                }
                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }
                // Returns the card view type captured when the sheet was opened.
                override fun getQuery(): String? {
                    return cardViewType
                }
            }
        ) { message, dialog, view ->
            handleBottomSheetResult(message, dialog, view)
        }.also { mBottomSheetDialog = it }.show()
    }

    /**
     * Chooses how a video stream card is played. A stream whose status is "live" in any letter
     * case opens the live viewer. Other streams go to the video player path when the organization
     * requires pathway duration, and to the past recording screen otherwise. A null card is
     * ignored.
     */
    override fun openVideoStream(card: Card?) {
        if (card != null) {
            if (card.videoStream.status.equals("live", true)) {
                VideoNavigator.navigateToViewVideoStream(context, card, organization?.id?:0, user)
            } else {
                if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
                    VideoUtil.startVideoPlayer(context,
                            card.videoStream?.recording?.hlsLocation,
                            card.message, card.id, user)
                    mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error inside addCard() in ChannelDetailViewAllActivity")
                            }
                        }

                        override fun onSuccess(value: Boolean?) {
                            VideoUtil.startVideoPlayer(context,
                                    card.videoStream.recording.hlsLocation,
                                    card.message, card.id, user)
                        }
                    }, card, user?.uid ?: 0)
                } else{
                    VideoNavigator.navigateToViewPastStreamRecording(context,
                            card,
                            mSessionManagerService, user)
                }
            }
        }
    }

    override fun openCardDetail(card: Card?, screenType: String?) {
        CardNavigator.openCardNavigation(context, card, screenType, user, null, mSessionManagerService)
    }

    /**
     * Plays a card only when both the card and the session manager are present. The card's
     * progress is fetched first, and the player opens only when that fetch succeeds; a failure is
     * only logged.
     */
    override fun onCardClicked(card: Card?, position: Int) {
        if (card.isNotNull() && mSessionManagerService.isNotNull()) {
            mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    VideoNavigator.navigateToPlayCard(context, card, position, user,
                            mSessionManagerService, false)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("inside onError onVideoCardPlayButtonClicked() : ${error?.message}")
                    }
                }
            }, card, user?.uid?:0)
        }
    }

    /**
     * The fragment's action button on a card opens the options sheet.
     */
    override fun onCardAction(card: Card?, screenType: String?, cardViewType: String?) {
        showCardOptions(card, screenType, cardViewType)
    }

    /**
     * Builds a listener for the user being viewed, paired with the signed-in user loaded at
     * startup and the fixed screen tag "channel_detail_view_all_screen".
     */
    override fun getUserClickListener(context: Context?, sessionManagerService: SessionManagerService?,
                                      user: User?, cardId: String?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user,
                            "channel_detail_view_all_screen")
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * The toolbar home arrow behaves like the back button, and the base class still receives the
     * item afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ChannelDetailViewAllActivity::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }
}
