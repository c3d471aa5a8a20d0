/*
 * Shows the detail screen for a video stream card. onCreate reads the card_id and screen_type
 * extras, binds views with ButterKnife and builds the Dagger component. The inherited currentCard
 * is set by onCardSelected and read by three members: refreshCardActions builds the hosted
 * fragment from it, showCardDetails fills the toolbar from it, and the overflow bottom sheet opens
 * for it. Bottom sheet callbacks and back presses are forwarded to the most recently built
 * fragment. onEventMainThread turns card action results into an alert dialog or a custom snack
 * bar.
 */
package com.galvatro.feature.videoStreamDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoStreamDetailV2.di.component.DaggerVideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

/**
 * Detail screen for a video stream card. It hosts VideoStreamDetailV2Fragment, supplies it with
 * the user, organization and currentCard, and exposes the Dagger component it is built from.
 */
class VideoStreamDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<VideoStreamDetailV2Component?>, DetailCardCommonParamListener {

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    /**
     * Text of the alert shown when a curator channel edit event arrives with status 2.
     */
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    /**
     * The snack bar views bound here and in the next three fields are passed together to
     * CustomSnackBarUtil.showCustomSnackBar in onEventMainThread.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * This group and the toolbar views from here to mTvDrawableIconText are handed to
     * CardDetailUtil.setupToolbar in showCardDetails.
     */
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    /**
     * Used as the positive button label of the curator channel alert.
     */
    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    /**
     * Set to this in onCreate, so it is null before onCreate runs.
     */
    private var context: Context? = null
    /**
     * Comes from the "screen_type" extra; it is passed to the bottom sheet and is also what
     * getAttachmentUrl returns.
     */
    private var screenType: String? = null
    /**
     * Holds the ButterKnife binding so onDestroy can release the bound views.
     */
    private var unbinder: Unbinder? = null
    /**
     * Stays null until refreshCardActions runs; every use goes through ?., so sheet callbacks or
     * back presses before then do not reach a fragment.
     */
    private var fragment: VideoStreamDetailV2Fragment? = null
    /**
     * Built in injectDependencies; getComponent returns null until onCreate has run.
     */
    private var component: VideoStreamDetailV2Component? = null

    /**
     * The listener maps each sheet action onto a fragment method. All of these forward through the
     * nullable fragment reference, so they do nothing when no fragment has been built.
     */
    private fun showBottomSheet(card: Card?) {
        val bottomSheet = CustomBottomSheetDialog(
            context,
            card,
            screenType,
            user,
            userOrganization,
            mSessionManagerService,
            null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardPreview(card: Card) {
                    fragment?.onDismissAssignmentClick(card)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun showMessage(message: String) {
                    this@VideoStreamDetailV2Activity.showMessage(message)
                }

                // The message text is dropped; the fragment is only told through onNoNetwork.
                override fun showPermissionError(message: String) {
                    fragment?.onNoNetwork()
                }

                override fun onCardEdit(card: Card?) {
                }

                override fun onCardDetails(card: Card) {
                }

                override fun onCardFavorite(card: Card) {
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardOpen(card: Card?) {
                    fragment?.onPromoteCard(card)
                }

                override fun onCardDownload(card: Card?) {
                    fragment?.onCardRefreshed(card)
                }

                override fun onCardShare(card: Card) {
                    fragment?.showConfirmationDialog(card)
                }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardPromoted(card)
                }

                // Acts on the card the sheet was opened for, not the callback's card
                override fun onCardAction(mCard: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                    fragment?.onCardDeleted(card, deletedSuccessfulMessage, deletedFailedMessage)
                }

                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                // The sheet receives this fixed query string for the detail view.
                override fun getQuery(): String {
                    return "detailCardView"
                }
            })
        // The sheet is stored in the inherited bottomSheetDialog field before it is shown, so the
        // reference exists while it is open.
        bottomSheetDialog = bottomSheet
        bottomSheet.show()
    }

    /**
     * The new component gets the application component and an ActivityModule bound to this
     * activity. The activity itself is injected by the application component, while the new
     * component is only exposed through getComponent.
     */
    private fun injectDependencies() {
        component = DaggerVideoStreamDetailV2Component.builder()
            .applicationComponent(applicationComponent).activityModule(ActivityModule(this)).build()
        applicationComponent.inject(this)
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Errors are only logged, and only when EdDataConstant.enableFlag is true; the user sees
     * nothing.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun getComponent(): VideoStreamDetailV2Component? {
        return component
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

    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    /**
     * The toolbar is built from currentCard, so this should run after onCardSelected has stored
     * the card.
     */
    override fun showCardDetails() {
        CardDetailUtil.setupToolbar(context, mToolbar, user, currentCard, userOrganization,
            mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText,
            mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
                override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(context, mSessionManagerService, author, user, null)
                }

                override fun onAuthorClick() {
                        // When the flag is on, the author click uses a BaseNavigator instance to
                        // open navigateToAddScript; otherwise it calls the static navigateToMfa.
                        if (LaunchDarklyManager.isPicassoEnabled(context, user))
                            BaseNavigator().navigateToAddScript(context)
                        else
                            BaseNavigator.navigateToMfa(context)
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * A fullscreen fragment takes the first back press and only leaves fullscreen; the activity
     * closes on a later press.
     */
    override fun onBackPressed() {
        if (fragment?.isFullScreen.isTrue()) {
            fragment?.exitFullScreen()
        } else {
            // The transition is set before super.onBackPressed so it applies to the closing
            // animation.
            overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
            super.onBackPressed()
        }
    }

    /**
     * The card view and id go to the base class before the layout is inflated. ButterKnife.bind
     * must follow setContentView, because it looks up the views in that layout. A missing card_id
     * extra becomes an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCardDetailView(this)
        val cardId = intent.getStringExtra("card_id")
        super.setCardId(cardId ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        injectDependencies()
        screenType = intent.getStringExtra("screen_type")
    }

    /**
     * Releases the bound views and dismisses any snack bar that CustomSnackBarUtil is still
     * showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    /**
     * A null event is ignored. Trace: a curator channel event with action "CARD_ACTION_TYPE_EDIT"
     * (case ignored) and status 2 shows the alert, and message stays null, so no snack bar
     * appears. A self-assign "card_action_type_assign_me" event with status 1 enters its branch
     * but sets no message, so the later status checks are skipped. Any other event gets a toast
     * message built with true for status 2 or false for status 1; other statuses produce nothing.
     */
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        var message: String? = null
        if (event != null) {
            val mResponseType = event.status
            if (event.isCuratorChannel && "card_action_type_edit".equals(
                    event.action, ignoreCase = true
                ) && mResponseType == 2) {
                // A null organization passes 0 as the id.
                DialogBuilderUtil.showAlertDialog(
                    context,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk,
                    null,
                    { dialog: DialogInterface, which: Int -> dismissDialog(dialog, which) },
                    null,
                    true,
                    userOrganization?.id ?: 0
                )
            } else if (event.isSelfAssign && "card_action_type_assign_me".equals(
                    event.action, ignoreCase = true
                )
            ) {
                if (mResponseType == 2) {
                    message = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        event.action,
                        event.toastMsg, true
                    )
                }
            } else if (mResponseType == 2) {
                message = AdapterItemCommonMethod.getActionToastMessage(context, event.action, event.toastMsg, true)
            } else if (mResponseType == 1) {
                message =
                    AdapterItemCommonMethod.getActionToastMessage(context, event.action, event.toastMsg, false)
            }
            // A null or empty message means no snack bar appears.
            if (message.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(
                    message,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null
                )
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // The sheet opens for whatever currentCard holds, which is null if onCardSelected has not
        // run.
        showBottomSheet(currentCard)
    }

    /**
     * A refresh is treated as a back press, so a fullscreen fragment only exits fullscreen.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // The selection goes into currentCard, which the toolbar and overflow sheet use.
        currentCard = card
    }

    override fun refreshCardActions() {
        // Each call builds a new fragment from currentCard and replaces the reference, so the sheet
        // callbacks reach the newest instance.
        fragment = VideoStreamDetailV2Fragment.newInstance(currentCard, false, -1)
        addFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    fun onEventMainThread(event: UpdateCardEvent) {
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, VideoStreamDetailV2Activity::class.java)
        }
    }
}
