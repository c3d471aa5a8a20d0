/*
 * Shows the detail screen for a podcast card. It reads the card id and screen type from the
 * launching intent, binds the toolbar and snackbar views with ButterKnife, and builds its DI
 * component. The toolbar is filled from the current card through CardDetailUtil. The overflow icon
 * opens a bottom sheet whose item callbacks are forwarded to the PodcastDetailV2Fragment created
 * in refreshCardActions. Card action events arriving on onEventMainThread become either an alert
 * dialog or a custom snackbar. The fragment reference stays null until refreshCardActions runs, so
 * the forwarding callbacks do nothing before that.
 */
package com.galvatro.feature.podcastDetailV2.view.activity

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
import com.galvatro.feature.podcastDetailV2.di.component.DaggerPodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

/**
 * Acts as the detail view registered with the base activity and supplies card, user, organization
 * and session data through DetailCardCommonParamListener.
 */
class PodcastDetailV2Activity : DetailCardV2BaseActivity(), DetailCardCommonParamListener, HasComponent<PodcastDetailV2Component> {

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    /**
     * Holds the ButterKnife binding made in onCreate, which onDestroy releases.
     */
    private var unbinder: Unbinder? = null

    /**
     * Set to this activity in onCreate and null before that; it is passed as the Context to every
     * helper, dialog and navigator call.
     */
    private var context: Context? = null

    /**
     * Holds the "screen_type" intent extra, or null when the extra is absent; it is reported as
     * the attachment URL and passed to the bottom sheet.
     */
    private var screenType: String? = null
    /**
     * Each call to refreshCardActions replaces this with a new instance; the bottom-sheet
     * callbacks read it at click time.
     */
    private var fragment: PodcastDetailV2Fragment? = null

    /*DI*/
    private var component: PodcastDetailV2Component? = null

    /**
     * Returns the screen type rather than a URL, and is null until onCreate has read the extra.
     */
    override fun getAttachmentUrl(): String?
        = screenType

    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCard(): Card? {
        return currentCard
    }

    /**
     * Gives every toolbar view to CardDetailUtil along with a callback that builds the author
     * click listener and decides where an author tap navigates.
     */
    override fun showCardDetails() {
        //Setup toolbar data
        CardDetailUtil.setupToolbar(context, mToolbar, user, getCard(), getOrganization(), mTvAuthorName,
            mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon,
            mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
                override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(context, mSessionManagerService, author, user,
                        null)
                }

                override fun onAuthorClick() {
                    // The LaunchDarkly flag for this user picks the route: the user profile when
                    // the flag is on, the MFA screen otherwise.
                    if (LaunchDarklyManager.isPicassoEnabled(context, user))
                        BaseNavigator.navigateToUserProfile(context)
                    else
                        BaseNavigator.navigateToMfa(context)
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the card detail view, and sets the card id, before the layout
        // is inflated.
        super.setCardDetailView(this)

        val cardId = intent.getStringExtra("card_id")
        // A missing "card_id" extra becomes an empty string, so the base activity never receives
        // null.
        super.setCardId(if (cardId == null) "" else cardId)

        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated.
        unbinder = ButterKnife.bind(this)

        context = this
        // The component is built after context is set and after binding.
        initComponent()
        // The screen type is read last, so getAttachmentUrl returns null until onCreate finishes.
        screenType = intent.getStringExtra("screen_type")
    }

    private fun initComponent() {
        component = DaggerPodcastDetailV2Component
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
        // This activity's fields are injected by the application component. The feature component
        // is only built here and then exposed through getComponent.
        getApplicationComponent().inject(this)
    }

    override fun getComponent(): PodcastDetailV2Component? {
        return component
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check skips unbinding when onCreate never reached ButterKnife.bind.
        if (unbinder != null) unbinder!!.unbind()
        // Clears any custom snackbar still showing when the screen is torn down.
        CustomSnackBarUtil.dismiss()
    }

    override fun getCurrentUser(): User? {
        return user
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showBottomSheet(getCard())
    }

    /**
     * Each call builds a new dialog from the current card, screen type, user and organization,
     * stores it in the inherited bottomSheetDialog field and shows it.
     */
    private fun showBottomSheet(card: Card?) {
        bottomSheetDialog = CustomBottomSheetDialog(context, card, screenType, user, getOrganization(),
            mSessionManagerService, null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardRemove(card: Card) {

                }

                override fun onCardEdit(card: Card?) {

                }

                override fun onCardAction(card: Card?, toastMsg: String?, errorMsg: String?) {
                    // Returns early when no fragment has been created yet, so the action is
                    // dropped.
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onCardDeleted(card, toastMsg, errorMsg)
                }

                override fun onCardOpen(card: Card?) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onPromoteCard(card)
                }

                override fun onCardDownload(card: Card?) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onCardUnpromoted(card)
                }

                override fun onCardShare(card: Card) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onCardLoaded(card)
                }

                override fun onCardAssign(card: Card?, toastMsg: String) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onCardPromoted(card)
                }

                override fun onCardPreview(card: Card) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.onDeleteConfirmed(card)
                }

                override fun onCardDetails(card: Card?) {

                }

                override fun onCardFavorite(card: Card) {

                }

                // The sheet reports its own dismissal, and it is closed here.
                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun showMessage(msg: String) {
                    // A plain message is shown by the activity, while a permission error below
                    // goes through the fragment and is dropped when there is no fragment.
                    this@PodcastDetailV2Activity.showMessage(msg)
                }

                override fun showPermissionError(msg: String) {
                    val fragment = this@PodcastDetailV2Activity.fragment ?: return
                    fragment.showMessage(msg)
                }

                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun getQuery(): String {
                    // This query string identifies the detail screen to the bottom sheet.
                    return "detailCardView"
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }
            })
        bottomSheetDialog!!.show()
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * A refresh request closes the screen rather than reloading it.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    /**
     * A null card is ignored, so the previous current card stays in place.
     */
    override fun onCardSelected(card: Card?) {
        if (card != null)
            currentCard = card
    }

    /**
     * Status 2 on a curator-channel edit shows a confirmation alert. For a self-assign with
     * "card_action_type_assign_me", only status 2 yields a message. For any other action, status 2
     * passes true and status 1 passes false to getActionToastMessage. For example, a self-assign
     * event with status 1 leaves message null, so no snackbar appears.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            var message: String? = null
            val status = cardActionDataEvent.status
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && status == 2) {
                //Confirmation message on successful completion of content curation
                val organization = getOrganization()
                DialogBuilderUtil.showAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk,
                    null,
                    DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) },
                    null, true,
                    if (organization == null) 0 else organization.id)
            } else {
                //Assignment Message
                if (cardActionDataEvent.isSelfAssign && "card_action_type_assign_me".equals(cardActionDataEvent.action, ignoreCase = true)) {
                    if (status == 2)
                        message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
                } else {
                    if (status == 2)
                        message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
                    else if (status == 1)
                        message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
                }
            }

            // The snackbar is shown only when a non-empty message was produced.
            if (isNotNullOrEmpty(message))
                CustomSnackBarUtil.showCustomSnackBar(message.orEmpty(), mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the exit animation after the base back handling has finished the activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun showError(msg: String?) {
        if (EdDataConstant.enableFlag)
            // Failures are logged only when enableFlag is set; otherwise they are dropped
            // without notice.
            Timber.e("PodCast Card detail workflow failed! $msg")
    }

    companion object {

        /**
         * The returned intent carries no extras, so the caller must add "card_id" and
         * "screen_type". Otherwise onCreate uses an empty card id and a null screen type.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PodcastDetailV2Activity::class.java)
        }
    }


    override fun refreshCardActions() {
        // The fragment is created from the card current at call time, with false and -1 as its
        // other arguments, and it replaces whatever fragment is in the container.
        fragment = PodcastDetailV2Fragment.newInstance(getCard(), false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    /**
     * The button index is ignored, and any button press just closes the dialog.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
