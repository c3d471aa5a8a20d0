/*
 * Shows a multi-question quiz card in a detail screen and routes the card's menu actions and
 * results to that screen's fragment. onCreate reads the card id and screen type from the launching
 * intent, inflates the layout, binds views with ButterKnife and builds the Dagger component, in
 * that order. The listener overrides hand out the current user, organization, session service and
 * card. showCardDetails fills the toolbar, and refreshCardActions puts a new quiz fragment into
 * the container. Card action events become either an alert dialog or a custom snack bar, and back
 * presses leave the fragment's full-screen mode before closing the screen.
 */
package com.galvatro.feature.quiz.view.activity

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
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import timber.log.Timber

class MultiQuestionQuizDetailActivity : DetailCardV2BaseActivity(), HasComponent<MultiQuestionQuizDetailComponent>,
    DetailCardCommonParamListener {

    /**
     * Built in initComponent during onCreate, so it stays null until then.
     */
    private var component: MultiQuestionQuizDetailComponent? = null

    /**
     * Assigned only at the end of onCreate, so helpers called earlier than that would get null
     * here.
     */
    private var context: Context? = null

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * Both strings are bound by ButterKnife and are read only by the curator channel edit dialog
     * in onEventMainThread.
     */
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String


    /**
     * Kept so that onDestroy can release the bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null

    /**
     * Comes from the "screen_type" intent extra and is null when the extra is absent. It is passed
     * to the bottom sheet and returned from getAttachmentUrl.
     */
    private var screenType: String? = null

    /**
     * Null until refreshCardActions runs, so every fragment?.call in this class does nothing
     * before that.
     */
    private var fragment: MultiQuestionQuizDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCardDetailView(this)
        // A missing "card_id" extra falls back to an empty string, so cardId is never null.
        cardId = intent.getStringExtra("card_id") ?: ""
        setContentView(R.layout.activity_multi_question_quiz_detail)
        // Binding has to follow setContentView because ButterKnife looks the views up in the
        // inflated layout. The @OnClick handlers below are wired up here as well.
        unbinder = ButterKnife.bind(this)
        initComponent()
        screenType = intent.getStringExtra("screen_type")
        context = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The snack bar is dismissed too, so it does not outlive the destroyed views it was shown
        // in.
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    private fun initComponent() {
        // The component is built from an ActivityModule for this activity and the application
        // component. This activity itself is injected through the application component, not
        // through the component built here.
        component = DaggerMultiQuestionQuizDetailComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent(getApplicationComponent())
            .build()
        getApplicationComponent().inject(this)
    }

    /**
     * Returns null if it is called before onCreate has run initComponent.
     */
    override fun getComponent(): MultiQuestionQuizDetailComponent? {
        return component
    }

    /**
     * Errors are only logged, and only when EdDataConstant.enableFlag is set; the user is shown
     * nothing.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Multi Question Card detail workflow failed! %s", errorMsg)
        }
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
     * Returns the screen type string read from the intent, not a URL.
     */
    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    override fun showCardDetails() {
        // The toolbar is filled from user, currentCard and userOrganization, so these must already
        // be set when this runs.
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
                    // When the LaunchDarkly check passes for this user, an author click opens the
                    // add-script screen through a new BaseNavigator. Otherwise it uses the static
                    // MFA navigation.
                    if (LaunchDarklyManager.isPicassoEnabled(context,user)) {
                        BaseNavigator().navigateToAddScript(context)
                    } else BaseNavigator.navigateToMfa(context)
                }

                override fun createAuthorClickListener(
                    context: Context?,
                    author: User
                ): UserOnClickListener {
                    // The listener gets the session service, the clicked author and the current
                    // user; its last argument is passed as null.
                    return UserOnClickListener(
                        context,
                        mSessionManagerService,
                        author,
                        user,
                        null
                    )
                }
            },
            mGroupDrawableIconContainer,
            mBackArrowIcon
        )
    }

    override fun onRefresh() {
        // Goes through onBackPressed, so in full-screen mode a refresh only leaves full screen and
        // does not close the screen.
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // A null card is ignored, so the previously selected card stays current.
        if (card != null)
            currentCard = card
    }

    override fun refreshCardActions() {
        // Each call creates a new fragment with currentCard, false and -1 and adds it. The field
        // then points to the newest instance.
        fragment = MultiQuestionQuizDetailFragment.newInstance(currentCard, false, -1)
        // The field was assigned on the previous line, so the non-null assertion holds.
        addFragment(R.id.frameLayout_fragmentContainer, fragment!!)
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showCardOptionsSheet(currentCard)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    // Leaves the fragment's full screen mode before closing the screen
    override fun onBackPressed() {
        // Comparing with true treats a missing fragment the same as "not full screen", so back
        // then closes the screen.
        if (fragment?.isFullScreenFlag() == true) {
            fragment?.exitFullScreen()
        } else {
            super.onBackPressed()
            // The exit animation is set after super.onBackPressed so that it applies to the
            // finishing activity.
            overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out
            )
        }
    }

    private fun showCardOptionsSheet(card: Card?) {
        val bottomSheetDialog =
            CustomBottomSheetDialog(
                context,
                card,
                screenType,
                user,
                userOrganization,
                mSessionManagerService,
                null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // Each card callback below that touches the fragment goes through fragment?,
                    // so none of them has any effect before refreshCardActions has run.
                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun showPermissionError(message: String) {
                        // The qualified super call reaches the base activity's showMessage and not
                        // the listener's own empty showMessage override.
                        super@MultiQuestionQuizDetailActivity.showMessage(message)
                    }

                    override fun showMessage(message: String) {}

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        fragment?.removeCardWithMessage(card, deletedSuccessfulMessage)
                    }

                    override fun onCardOpen(card: Card?) {
                        fragment?.onPromoteCard(card)
                    }

                    override fun onCardDownload(card: Card?) {
                        fragment?.onCardRefreshed(card)
                    }

                    override fun onCardEdit(card: Card?) {}
                    override fun onCardPreview(card: Card) {
                        // A missing user or uid is passed as 0.
                        fragment?.onDismissAssignment(card, user?.uid ?: 0)
                    }
                    override fun onCardDetails(card: Card) {}
                    override fun onCardFavorite(card: Card) {}
                    override fun onCardShare(card: Card) {
                        fragment?.onCardLoaded(card)
                    }

                    override fun onCardAction(card: Card?, toastMessage: String?, mMessageForDeleteCardString: String?) {
                        fragment?.onCardDeleted(card, toastMessage, mMessageForDeleteCardString)
                    }

                    override fun onCardRemove(card: Card?) {}

                    // Returns no Single here, and requestData does the same.
                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun requestData(cardId: String): Single<*>? {
                        return null
                    }

                    override fun getQuery(): String {
                        return "detailCardView"
                    }
                })
        // Stored in the base class field before it is shown.
        customBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    // Curator channel edits are confirmed with a dialog, other card actions with a snack bar
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // A null event produces neither a dialog nor a snack bar.
        if (cardActionDataEvent != null) {
            val status = cardActionDataEvent.status
            var messageToDisplay: String? = null
            // The action is matched ignoring case. Only a curator channel edit with status 2 opens
            // the dialog. A curator edit with status 1 falls through to the last branch and gets
            // the false-variant message, for example.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(
                    cardActionDataEvent.action,
                    true
                ) && status == 2
            ) {
                val alertDialogOkListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }

                // A missing organization id is passed as 0. This branch leaves messageToDisplay
                // null, so no snack bar follows the dialog.
                DialogBuilderUtil.showAlertDialog(
                    context, null,
                    mCuratorChannelContentSuccessfulMessage, mOk,
                    null, alertDialogOkListener, null, true,
                    userOrganization?.id ?: 0
                )
            } else if (cardActionDataEvent.isSelfAssign &&
                "card_action_type_assign_me".equals(
                    cardActionDataEvent.action,
                    true
                )
            ) {
                // In the self-assign branch only status 2 yields a message. A status of 1 here
                // shows nothing, unlike the general branch.
                if (status == 2) {
                    messageToDisplay = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        true
                    )
                }
            } else {
                // Status 2 asks for the message with true and status 1 with false. Any other
                // status leaves the message null.
                if (status == 2) {
                    messageToDisplay = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        true
                    )
                } else if (status == 1) {
                    messageToDisplay = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        false
                    )
                }
            }
            // The snack bar appears only when a non-empty message was built.
            if (isNotNullOrEmpty(messageToDisplay))
                CustomSnackBarUtil.showCustomSnackBar(
                    messageToDisplay,
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            // The intent carries no extras, so onCreate reads an empty cardId and a null
            // screenType unless the caller adds "card_id" and "screen_type".
            return Intent(
                context, MultiQuestionQuizDetailActivity::class.java
            )
        }
    }
}
