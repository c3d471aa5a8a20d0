/*
 * Shows the detail screen for a single video card, with a custom toolbar, a bottom-sheet options
 * menu and snackbar feedback for card actions. onCreate reads the card id and screen type from the
 * launching intent, inflates the shared card-detail layout, binds its views with ButterKnife and
 * builds the Dagger component. The base class and DetailCardCommonParamListener hooks are
 * implemented here: the getters expose the user, organization, session service and current card,
 * refreshCardActions attaches a new VideoDetailV2Fragment, and showCardDetails fills the toolbar.
 * The fragment field is null until refreshCardActions runs, so every forwarded call before then
 * does nothing.
 */
package com.galvatro.feature.videoDetailV2.view.activity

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
import com.galvatro.feature.videoDetailV2.di.component.DaggerVideoDetailV2Component
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class VideoDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<VideoDetailV2Component>,
    DetailCardCommonParamListener {

    /**
     * Held so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null
    /**
     * Only refreshCardActions sets this, and it always points at the most recently added fragment.
     */
    private var fragment: VideoDetailV2Fragment? = null
    private var component: VideoDetailV2Component? = null
    /**
     * Set to this activity in onCreate and passed to every helper that needs a Context.
     */
    private var context: Context? = null
    /**
     * Read from the screen_type intent extra and passed to the bottom sheet. It is also returned
     * from getAttachmentUrl.
     */
    private var screenType: String? = null

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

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

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @OnClick(R.id.iv_toolbarV2_backArrow)
     fun onBackArrowClick(){onBackPressed()}

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
     fun onOverflowMenuClick(){showCardOptions(currentCard)}

    /**
     * Builds a new bottom sheet on each call and keeps it in bottomSheetDialog before showing it.
     * Callbacks that do work forward to the current fragment through safe calls, and the rest are
     * empty.
     */
    private fun showCardOptions(card: Card?) {
        CustomBottomSheetDialog(
            context,
            card,
            screenType,
            user,
            userOrganization,
            mSessionManagerService,
            null,  object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                override fun getQuery(): String
                    = "detailCardView"

                // Returns null rather than a request, so the sheet gets no work to subscribe to
                // for status updates or data requests.
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? = null

                override fun requestData(cardId: String): Single<*>? = null

                // The message is ignored; the fragment's onNoNetwork handles the display.
                override fun showPermissionError(message: String) {
                    fragment?.onNoNetwork()
                }

                override fun showMessage(message: String) {
                    // Qualified super call so the activity's inherited showMessage runs instead of
                    // recursing into this listener's own method.
                    super@VideoDetailV2Activity.showMessage(message)
                }

                override fun onCardPreview(card: Card?) {
                    fragment?.onCardUnpromoted(card)
                }

                override fun onCardFavorite(card: Card) { }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardPromoted(card)
                }

                override fun onCardEdit(card: Card?) {}

                override fun onCardDetails(card: Card?) {}

                override fun onCardOpen(card: Card?) {
                    fragment?.onPromoteCard(card)
                }

                override fun onCardRemove(card: Card) {}

                override fun onCardDownload(card: Card) {
                    fragment?.onCardRefreshed(card)
                }

                override fun onCardShare(card: Card) {
                    fragment?.onCardLoaded(card)
                }

                override fun onCardAction(
                    card: Card?,
                    toastMessage: String?,
                    mMessageForDeleteCardString: String?
                ) {
                    fragment?.onCardDeleted(card,toastMessage,mMessageForDeleteCardString)
                }

                // The sheet's dismissal is driven from here, so the activity does not keep a
                // second reference to close it.
                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }
            }).also { bottomSheetDialog = it }.show()
    }

    /**
     * The built component is handed out through getComponent, while
     * applicationComponent.inject(this) fills this activity's own injected fields such as
     * mSessionManagerService. getComponent returns null until onCreate has called this.
     */
    private fun initComponent() {
        component = DaggerVideoDetailV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        applicationComponent.inject(this)
    }

    override fun showError(errorMsg: String?) {
        // Failures are only logged, and only when EdDataConstant.enableFlag is set; nothing is
        // shown to the user.
        if (EdDataConstant.enableFlag) Timber.e("PodCast Card detail workflow failed! $errorMsg")
    }

    override fun getComponent(): VideoDetailV2Component? {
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
     * Delegates all toolbar setup to CardDetailUtil, which receives every bound toolbar view plus
     * a callback for author taps. It relies on ButterKnife having bound the views in onCreate.
     */
    override fun showCardDetails() {
        CardDetailUtil.setupToolbar(
            context,
            mToolbar,
            user,
            currentCard,
            userOrganization,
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
                    // The LaunchDarkly check for this user decides which of the two BaseNavigator
                    // destinations an author tap opens.
                    if(LaunchDarklyManager.isPicassoEnabled(this@VideoDetailV2Activity.context, user)){
                    BaseNavigator().navigateToAddScript(this@VideoDetailV2Activity.context)
                    }else{
                        BaseNavigator.navigateToMfa(this@VideoDetailV2Activity.context)
                    }
                }

                override fun createAuthorClickListener(
                    context: Context?,
                    author: User
                ): UserOnClickListener {
                    // The null final argument is passed as is; the listener gets the session, the
                    // tapped author and the viewing user.
                    return UserOnClickListener(
                        context, mSessionManagerService,
                        author, user, null
                    )
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon
        )
    }


    override fun onBackPressed() {
        // Back first leaves full-screen playback if the fragment reports it. Only a second press,
        // once not full screen, sets the exit animation and closes the screen.
        if (fragment?.fullScreen.isTrue())
            fragment?.exitFullScreen()
        else {
            overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out
            )
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCardDetailView(this)
        // A missing card_id extra becomes an empty string, so cardId is never null.
        cardId = intent.getStringExtra("card_id") ?: ""
        // The layout must be set before ButterKnife.bind, since binding looks up the views by id
        // in the inflated content.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    /**
     * The branches are checked in order and only the first match runs, so the later status
     * branches never see curator edits or self-assign events.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        var toastMessage: String? = null
        cardActionDataEvent?.let {
            when {
                // A successful curator edit shows a dismissible alert dialog instead of a
                // snackbar, leaving toastMessage null. A missing organization falls back to id 0.
                it.isCuratorChannel && "card_action_type_edit".equals(it.action, ignoreCase = true) && it.status == 2 -> {
                    DialogBuilderUtil.showAlertDialog(
                        context,
                        null,
                        mCuratorChannelContentSuccessfulMessage,
                        mOk,
                        null,
                        DialogInterface.OnClickListener { di, _ -> di.dismiss() },
                        null,
                        true,
                        userOrganization?.id ?: 0
                    )
                }
                // Example: a self-assign event with status 1 matches here, skips the inner status
                // check and leaves toastMessage null. No snackbar appears, even though the generic
                // status 1 branch below would otherwise have built one.
                it.isSelfAssign && "card_action_type_assign_me".equals(it.action, ignoreCase = true) -> {
                    if(it.status == 2){
                        toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                            context,
                            it.action,
                            it.toastMsg,
                            true
                        )
                    }

                }
                it.status == 2 -> {
                    // Status 2 builds the message with true and status 1 with false. Any other
                    // status matches no branch and shows nothing.
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        it.action,
                        it.toastMsg,
                        true
                    )
                }
                it.status == 1 -> {
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        it.action,
                        it.toastMsg,
                        false
                    )
                }
            }

            // The snackbar is shown only when some branch produced a non-empty message.
            if (isNotNullOrEmpty(toastMessage)) {
                CustomSnackBarUtil.showCustomSnackBar(
                    toastMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    this.context,
                    null
                )
            }
        }
    }

    /**
     * Reuses the back path, so while full screen a refresh only exits full screen and does not
     * close the screen.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Only updates the field. The toolbar and fragment are not rebuilt until showCardDetails
        // or refreshCardActions runs again.
        currentCard = card
    }

    /**
     * Each call builds a new fragment from currentCard and adds it to the container.
     * The fragment field then points to the newest one.
     */
    override fun refreshCardActions() {
        // Called with false and -1 as fixed arguments every time.
        fragment = VideoDetailV2Fragment.newInstance(this.currentCard, false, -1)
        addFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VideoDetailV2Activity::class.java)
        }
    }


}
