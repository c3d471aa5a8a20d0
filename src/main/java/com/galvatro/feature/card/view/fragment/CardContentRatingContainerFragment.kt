/*
 * Renders the detail block of a single card and runs its rating, completion and language actions:
 * rating stars, the mark-as-complete button, level, type, duration, price, channel/group/attendee
 * counts, tags, skills, published date, course code, collaborators and a language picker. The
 * parent fragment must implement CardContentRatingContainerFragmentListener; onCreate reads user,
 * organization, origin screen and session service from it once. onCreateView binds views with
 * ButterKnife and onViewCreated injects the presenter through the hosting activity's component, so
 * setCard, which writes into bound views, must come after onCreateView. Rating and completion
 * requests go to CardContentRatingContainerPresenter, and its results return through the
 * CardContentRatingContainerView callbacks. Those callbacks change the shared card object in place
 * and report back to the listener.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContentRatingItem
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TrainingDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.card.CardContentRatingContainerView
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.detailedCard.adapter.CollaboratorsListAdapter
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.galvatro.view.progressMaterialButton.cleanUpTextAnimation
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.showProgress
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class CardContentRatingContainerFragment : BaseFragment(), CardContentRatingContainerView {

    /**
     * Parsed from the organization's primary color in onCreate. It stays 0, a fully transparent
     * color, when the parent is not a listener. It tints the mark-as-complete button and the
     * language dialog's progress and collaborator views.
     */
    private var brandColor = 0
    private var user: User? = null
    /**
     * The card on screen. Language picks, completion results and registration updates change it in
     * place. A successful rating on a non-journey card replaces it with the object the presenter
     * returns.
     */
    @JvmField var card: Card? = null
    private var organization: Organization? = null
    private var originScreen: String? = null
    /**
     * Hosting context captured in onCreate. onViewCreated tests its runtime type to choose the
     * injection component, and most view helpers receive it as their Context.
     */
    private var activity: Context? = null
    private var sessionManagerService: SessionManagerService? = null
    private var preferenceUtil: PreferenceUtil? = null
    /**
     * Whether the current user has opened this card's link. It is persisted under
     * "is_card_visited_<userId>_<cardId>". For link, video, stream and external cards it decides
     * whether "mark as complete" is enabled.
     */
    private var linkVisited: Boolean = false
    private var collaboratorsAdapter: CollaboratorsListAdapter? = null
    /**
     * Counts contributor users delivered through showContributorUser since the last
     * loadContributors reset. The collaborator list is built when it equals the card's contributor
     * count.
     */
    private var contributorsAddedCount: Int = 0
    /**
     * Parent pathway or journey when the card is consumed inside one. It feeds consumptionType,
     * the parent id sent with completion requests, and the sequential-completion check.
     */
    private var pathwayOrJourneyCard: Card? = null
    private var isFromPathwayOrJourneyConsumption: Boolean = false

    /**
     * Null when the parent fragment does not implement the interface. In that case user,
     * organization and session service also stay null, and every listener call is skipped.
     */
    private var listener: CardContentRatingContainerFragmentListener? = null

    @JvmField
    @BindColor(R.color.border_color)
    var mActiveStateColor = 0

    @JvmField
    @BindColor(R.color.disable_state_grey)
    var mDisableStateColor = 0

    @JvmField
    @BindColor(R.color.disable_state_grey)
    var mDisableTextColor = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mActiveTextColor = 0

    @JvmField
    @BindColor(R.color.cardBackgroundColor)
    var mDefaultColorCode = 0

    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    var mMaterialButtonProgressRadius = 0

    @JvmField
    @BindDimen(R.dimen.dimen_48dp)
    var mDimen48Dp = 0

    @JvmField
    @BindColor(R.color.blue_gray)
    var mSeeMoreOrLessTextColor: Int = 0

    /**
     * Injected only when the hosting activity matches one of the types in onViewCreated. Otherwise
     * it stays uninitialized, which is why every use is guarded by hasPresenter.
     */
    @Inject
    lateinit var mContentRatingContainerPresenter: CardContentRatingContainerPresenter

    @BindView(R.id.constraintLayout_cardDetailV2_contentRatingContainer)
    lateinit var mClContentRatingContainer: ConstraintLayout

    @BindView(R.id.view_detailCardV2_cardLevelDivider)
    lateinit var mCardTypeDivider: View

    @BindView(R.id.view_detailCardV2_cardDurationDivider)
    lateinit var mCardDurationDivider: View

    @BindView(R.id.view_detailCardV2_cardPriceDivider)
    lateinit var mCardPriceDivider: View

    @BindView(R.id.view_detailCardV2_channelGroupDivider)
    lateinit var mChannelGroupDivider: View

    @BindView(R.id.view_detailCardV2_attendeesChannelDivider)
    lateinit var mAttendeesDivider: View

    @BindView(R.id.appCompatImageView_bigCard_custom_course_code_label)
    lateinit var mAppCompatImageViewBigCardCustomCourseCodeLabel: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_custom_course_code_value)
    lateinit var mAppCompatImageViewBigCardCustomCourseCodeValue: AppCompatTextView

    @BindView(R.id.tv_cardDetailV2_collaboratorsCountLabel)
    lateinit var mTVCollaboratorsCount: AppCompatTextView

    @BindView(R.id.tv_cardDetailV2_collaboratorsList)
    lateinit var mRVCollaboratorsList: RecyclerView

    @BindView(R.id.group_detailCardV2_collaboratorsView)
    lateinit var mGroupCollaboratorsViews: Group

    @BindView(R.id.appCompatTextView_cardDetailV2_channelsCount)
    lateinit var mTvChannelCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_groupsCount)
    lateinit var mTvGroupCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
    lateinit var mTvCardLevel: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
    lateinit var mTvCardType: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_attendeesCount)
    lateinit var mTvAttendeesCount: AppCompatTextView

    @BindView(R.id.group_detailCardV2_channelsLabel)
    lateinit var mGroupChannelCountLabel: Group

    @BindView(R.id.group_detailCardV2_groupsLabel)
    lateinit var mGroupLabelGroup: Group

    @BindView(R.id.group_detailCardV2_attendeesLabel)
    lateinit var mGroupAttendeesCountLabel: Group

    @BindView(R.id.appCompatTextView_detailCardV2_cardDuration)
    lateinit var mTvCardDuration: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardPrice)
    lateinit var mTvCardPrice: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardViewsCount)
    lateinit var mTvCardViews: AppCompatTextView

    @BindView(R.id.readMoreTextView_detailCardV2_cardTags)
    lateinit var mTvCardTags: ReadMoreTextView

    @BindView(R.id.readMoreTextView_detailCardV2_cardSkills)
    lateinit var mTvCardSkills: ReadMoreTextView

    @BindView(R.id.tv_detailCard_publishedDateContainer)
    lateinit var mPublishedDateContainer: ConstraintLayout

    @BindView(R.id.tv_detailCard_publishedDateLabel)
    lateinit var mPublishedDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_detailCard_publishedDate)
    lateinit var mPublishedDateTV: AppCompatTextView

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mIcGlobe: Drawable

    @BindDrawable(R.drawable.ic_drop)
    lateinit var mIcDrop: Drawable

    @BindView(R.id.materialButton_cardDetailV2_markAsComplete)
    lateinit var mMarkAsCompleteButton: MaterialButton

    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteLabel: String

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.published_date_label)
    lateinit var mPublishedDateLabel: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindView(R.id.iv_ratingBar_detailCardV2_cardRatingStar)
    lateinit var mIvCardRatingStar: AppCompatImageView

    @BindView(R.id.ratingBar_detailCardV2_cardRatingStar)
    lateinit var mCardRatingBar: AppCompatRatingBar

    @BindView(R.id.appCompatTextView_detailCardV2_yourRatingLabel)
    lateinit var mTvCardYourRatingLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_overallRating)
    lateinit var mTvCardRating: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_yourRating_score)
    lateinit var mTvCardYourRatingScore: AppCompatTextView

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @BindString(R.string.collaborator_label)
    lateinit var mCollaboratorLabel: String

    @BindString(R.string.bracket_string_binder)
    lateinit var mBracketStringBinder: String

    @BindView(R.id.iv_detailCardV2_languageButton)
    lateinit var mLanguageButton: AppCompatTextView

    @BindView(R.id.view_detailCardV2_cardMultiLangDivider)
    lateinit var mLanguageDivider: View

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    /**
     * Shared animator settings for the button's label transitions. Its text color is rewritten
     * before each transition: white toward the completed style, brand color toward "mark as
     * complete", and disabled grey when the button is disabled.
     */
    private var textAnimatorParams: TextChangeAnimatorParams = TextChangeAnimatorParams()
    private var unbinder: Unbinder? = null
    /**
     * Display name of the card's current language. It is set by setupLanguageSelector on a code
     * match, or by a pick in the dialog.
     */
    private var selectedLanguageName: String? = null
    private var languageSelected = false
    private var languageDialog: LanguageBottomSheetDialog? = null
    /**
     * Languages offered in the picker: entries of the raw language list whose server code appears
     * in card.languageCodes, kept in the order of those codes.
     */
    private var languageItems: MutableList<LanguageListItemsEntity>? = ArrayList()

    /**
     * On a non-null pick, it writes the picked server code into card.language and shows the name
     * on the button. It then dismisses the dialog and hands the changed card to the listener. A
     * null model changes nothing.
     */
    private val languageDialogListener =
        object : LanguageBottomSheetDialog.LanguageBottomSheetDialogListener {
            override fun onLanguageSelected(position: Int, languageModel: LanguageListItemsEntity?) {
                languageModel?.let { model ->
                    languageSelected = true
                    selectedLanguageName = model.name
                    card?.language = model.serverLanguageCode
                    mLanguageButton.text = selectedLanguageName
                    languageDialog?.dismiss()
                    listener?.onCardLanguageChanged(card)
                }
            }
        }

    /**
     * Reads everything it needs from the parent listener before any view exists, so brandColor is
     * ready when onCreateView configures the animator.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        listener = getParentFragment() as? CardContentRatingContainerFragmentListener
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            originScreen = it.getOriginScreen()
            sessionManagerService = it.getSessionManagerService()
            // Color.parseColor throws IllegalArgumentException on an unparseable string. A missing
            // user falls back to organization id 0 for the color lookup.
            brandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, user?.organizationId ?: 0))
        }
    }

    /**
     * Inflates and binds the views, then sets up the rating bar and the button's label animator.
     * The animator must be attached before any showProgress/hideProgress label change.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_card_content_rating_container, parent, false)
        unbinder = ButterKnife.bind(this, view)
        // A non-indicator rating bar accepts touches, which is what makes the listener from
        // setRatingChangeListener fire on user input.
        mCardRatingBar.setIsIndicator(false)
        // With current-text-color turned off, label transitions use the explicit color in
        // textAnimatorParams, starting with brandColor.
        textAnimatorParams.setUseCurrentTextColor(false)
        textAnimatorParams.setTextColor(brandColor)
        mMarkAsCompleteButton.attachTextChangeAnimator(textAnimatorParams)
        // setCard and setLinkVisited read it. While it is null, setCard treats the link as not
        // visited.
        preferenceUtil = PreferenceUtil.getInstance(activity)
        return view
    }


    /**
     * The presenter is unsubscribed only if it was injected. ButterKnife's unbind then clears the
     * bound view fields, so later isInitialized checks on them return false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mContentRatingContainerPresenter.unsubscribe()
        }
        unbinder?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inject through the component of the hosting detail screen
        when (activity) {
            is PollQuizDetailV2Activity -> {
                // Each branch casts nothing and only asks for the component class of that host. A
                // null component leaves the presenter uninitialized.
                val component = getComponent(PollQuizDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is ProjectDetailV2Activity -> {
                val component = getComponent(ProjectDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is VideoDetailV2Activity -> {
                val component = getComponent(VideoDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is PodcastDetailV2Activity -> {
                val component = getComponent(PodcastDetailV2Component::class.java)
                component?.injectContentRatingContainer(this)
            }
            is PathwayJourneyDetailV2Activity -> {
                val component = getComponent(PathwayJourneyDetailV2Component::class.java)
                component?.injectRatingContainer(this)
            }
            is VideoStreamDetailV2Activity -> {
                val component = getComponent(VideoStreamDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is VILTDetailV2Activity -> {
                val component = getComponent(VILTDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is ArticleDetailV2Activity -> {
                val component = getComponent(ArticleDetailV2Component::class.java)
                component?.injectContentRating(this)
            }
            is PYPDetailV2Activity -> {
                val component = getComponent(PYPDetailV2Component::class.java)
                component?.injectCardContentRatingContainerFragment(this)
            }
            is TextAndImageDetailV2Activity -> {
                val component = getComponent(TextAndImageDetailV2Component::class.java)
                component?.injectContentRatingContainer(this)
            }
            is FileCardDetailV2Activity -> {
                val component = getComponent(FileCardDetailV2Component::class.java)
                component?.injectRatingContainer(this)
            }
            is PathwayConsumptionV2Activity -> {
                // Pathway and journey consumption screens share one component type, so these two
                // branches are the same.
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
            }
            is JourneyConsumptionV2Activity -> {
                val component = getComponent(PathwayJourneyConsumptionV2Component::class.java)
                component?.inject(this)
            }
            is MKPCourseDetailActivity -> {
                val component = getComponent(MKPCourseDetailComponent::class.java)
                component?.injectContentRatingContainerFragment(this)
            }
        }

        // attachView runs only after a successful injection. For any other host activity the
        // fragment still shows data, but rating, completion and contributor requests are silently
        // skipped.
        if (hasPresenter()) mContentRatingContainerPresenter.attachView(this)
    }

    /**
     * Any of the three rating labels opens the ratings sheet for the current card. Its info
     * callback stacks a second sheet explaining how ratings are calculated.
     */
    @OnClick(R.id.appCompatTextView_detailCardV2_cardRatingLabel, R.id.appCompatTextView_detailCardV2_overallRatingLabel, R.id.appCompatTextView_detailCardV2_cardRatingViewMore)
    fun openCardRatingBottomsheet() {
        CardRatingsBottomSheetDialog(activity, organization, card, object : CardRatingsBottomSheetDialog.CardRatingsBottomSheetDialogListener {
            override fun onClickRatingCalculateInfo() {
                CardRatingsInfoBottomSheetDialog(activity, organization).show()
            }
        }).show()
    }

    /**
     * Checks connectivity first. Offline, the listener's onNoNetwork is called and the button is
     * untouched. A completed card asks for confirmation before being marked incomplete. Otherwise
     * the brand-colored spinner is shown before the request is sent.
     */
    @OnClick(R.id.materialButton_cardDetailV2_markAsComplete)
    fun onMarkAsCompleteButtonClick() {
        if (SystemUtil.hasInternetConnection(activity)) {
            if (Assignment.TYPE_COMPLETED == card?.completionState) {
                showMarkAsIncompleteDialog()
            } else {
                showMarkAsCompleteLoader(brandColor)
                markCardAsComplete(card)
            }
        } else
            listener?.onNoNetwork()
    }

    /**
     * Copies only the training details from the given card onto the stored card and shows their
     * registration count as the attendee count. A null card or null details change nothing. If the
     * stored card is null, only the text is updated.
     */
    fun updateTrainingRegistrations(card: Card?) {
        card?.let {
            val trainingDetails: TrainingDetails? = it.trainingDetails
            trainingDetails?.let {
                val registrationCount: Int = it.registrationsCount
                this.card?.trainingDetails = it
                mTvAttendeesCount.text = registrationCount.toString()
            }
        }
    }

    /**
     * The local val named listener shadows the fragment's listener field inside this method. Only
     * the positive button sends a request; the negative button is given no listener.
     */
    private fun showMarkAsIncompleteDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()

            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (hasPresenter()) {
                    // The spinner and the next label animation are white on the brand-filled button.
                    textAnimatorParams.setTextColor(Color.WHITE)
                    showMarkAsCompleteLoader(Color.WHITE)
                    markAsIncomplete(card)
                }
            }
        }
        // Arguments in order: title, message, positive label, negative label, positive listener,
        // negative listener, then two further flags passed through unchanged.
        DialogBuilderUtil.showAlertDialog(
            activity,
            mPleaseNoteStr,
            mMarkAsIncompleteMessageStr,
            mConfirmStr,
            mCancelLabel,
            listener,
            null,
            true,
            0
        )
    }

    /**
     * Writes the card's views count into mTvCardViews through CardDetailUtil.setCardViews.
     */
    fun bindCardSharing(card: Card) {
        CardDetailUtil.setCardViews(activity, mTvCardViews, card)
    }

    /**
     * Writes the votes count into the same mTvCardViews, replacing whatever bindCardSharing put
     * there.
     */
    fun bindCardViewCount(card: Card) {
        CardDetailUtil.setVotesCount(activity, mTvCardViews, card)
    }

    /**
     * Call this before setCard. isMarkAsCompleteVisible and consumptionType read these values when
     * the card is bound.
     */
    fun setPathwayOrJourneyContext(isFromPathwayOrJourneyConsumption: Boolean, pathwayOrJourneyCard: Card?) {
        this.isFromPathwayOrJourneyConsumption = isFromPathwayOrJourneyConsumption
        this.pathwayOrJourneyCard = pathwayOrJourneyCard
    }

    /**
     * Stores the card and fills every bound view from it. A null card is stored but leaves all
     * views as they were. Button state is computed first because it depends on linkVisited, which
     * is read here.
     */
    fun setCard(card: Card?) {
        this.card = card

        card?.let {
            // The key joins user id and card id. For example, user 42 and card "c7" give
            // "is_card_visited_42_c7". A null user id yields the literal text "null" in the key.
            linkVisited = if (preferenceUtil == null) false else preferenceUtil?.getBoolean("is_card_visited_" + user?.id + "_" + it.id, false) ?: false

            updateMarkAsCompleteVisibility(it)
            updatePublishedDate(it)

            CardDetailUtil.setCardSkills(activity, mTvCardSkills, it)
            mTvCardTags.setColorClickableText(mSeeMoreOrLessTextColor)

            CardDetailUtil.setCardTags(activity, mTvCardTags, it, user?.organizationId ?: 0)
            // Rating views are drawn first and the change listener is attached afterward. Each
            // later redraw of the rating views also re-attaches the listener.
            CardDetailUtil.setCardRating(activity, user, organization, mCardRatingBar, mTvCardRating, mTvCardYourRatingScore, mIvCardRatingStar, mTvCardYourRatingLabel, it)
            setRatingChangeListener()
            CardDetailUtil.setCardLevel(activity, mTvCardLevel, mCardTypeDivider, it, organization)
            CardDetailUtil.setCardType(mTvCardType, activity, it, organization)
            CardDetailUtil.setDuration(mTvCardDuration, it, organization, user, activity, mCardDurationDivider)
            CardDetailUtil.setCardPrice(activity, organization, mTvCardPrice, mTwoStringBinder, it, mCardPriceDivider)
            // One call fills the channel, group and attendee counts along with their labels and
            // dividers. CardDetailUtil decides which of them are shown.
            CardDetailUtil.setChannelAndGroupCount(mTvChannelCount, mTvGroupCount, mChannelGroupDivider, mGroupChannelCountLabel, mGroupLabelGroup, mTvAttendeesCount, mGroupAttendeesCountLabel, mAttendeesDivider, it, user)
            bindCardSharing(it)
            // Starts the asynchronous contributor lookup. Results come back one user at a time
            // through showContributorUser.
            loadContributors()
            setCustomCourseCode(mAppCompatImageViewBigCardCustomCourseCodeLabel, mAppCompatImageViewBigCardCustomCourseCodeValue, card)
            setupLanguageSelector()
        }
    }

    /**
     * Builds the picker entries from the raw language list and shows the language button. The
     * button and its divider are always made visible. It is clickable only when the card has more
     * than one language code.
     */
    private fun setupLanguageSelector() {
        val languageModel = DataUtils.getLanguageList(activity, R.raw.language_list)
        if (languageModel.isNotNull()) {
            languageItems?.clear()
            TranslationUtil.getCurrentLanguage(activity)

            // The card may be tagged with no specific language
            val unspecifiedLanguageModel = LanguageListItemsEntity()
            unspecifiedLanguageModel.id = 1039
            unspecifiedLanguageModel.name = "Unspecified"
            unspecifiedLanguageModel.serverLanguageCode = "un"
            unspecifiedLanguageModel.localLanguageCode = "un"
            // Appended to the freshly parsed list, so cards tagged with the "un" code match an
            // entry named "Unspecified".
            languageModel.languageListItemsEntities.add(unspecifiedLanguageModel)

            // Each card code is compared with every list entry. For example, codes ["en","fr"]
            // with card.language "FR" give items [English, French], and the French entry's name is
            // selected because the comparison ignores case. A repeated code adds the entry twice.
            card?.languageCodes?.forEach { languageCode ->
                languageModel.languageListItemsEntities.forEach { languageListItemsEntity ->
                    if (languageCode == languageListItemsEntity.serverLanguageCode) {
                        languageItems?.add(languageListItemsEntity)
                        if (card?.language.equals(languageListItemsEntity.serverLanguageCode, ignoreCase = true)) {
                            selectedLanguageName = languageListItemsEntity.name
                        }
                    }
                }
            }
        }

        mLanguageDivider.visibility = View.VISIBLE
        mLanguageButton.visibility = View.VISIBLE
        // Falls back to "Unspecified" when no code matched and nothing was selected earlier.
        mLanguageButton.text = selectedLanguageName ?: "Unspecified"

        // Every case shows the globe icon. The drop arrow is added only when there is more than
        // one code.
        if (card?.languageCodes == null) {
            mLanguageButton.setCompoundDrawablesWithIntrinsicBounds(mIcGlobe, null, null, null)
        } else {
            if (card?.languageCodes?.size == 1) {
                mLanguageButton.setCompoundDrawablesWithIntrinsicBounds(mIcGlobe, null, null, null)
            } else {
                mLanguageButton.setCompoundDrawablesWithIntrinsicBounds(mIcGlobe, null, mIcDrop, null)
            }
        }

        // With several codes the button is enabled and tinted with the active text color.
        // compoundDrawableTintList exists only from API 23, so on older devices the icons keep
        // their own colors. With zero or one code, or null codes, the button is disabled.
        card?.languageCodes?.let { languageCodes ->
            if (languageCodes.size > 1) {
                mLanguageButton.isEnabled = true
                mLanguageButton.setTextColor(mActiveTextColor)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mLanguageButton.compoundDrawableTintList = ColorStateList.valueOf(mActiveTextColor)
                }
            } else {
                mLanguageButton.isEnabled = false
            }
        } ?: run {
            mLanguageButton.isEnabled = false
        }
    }

    /**
     * Opens the picker only for cards with more than one language. The dialog is kept in a field
     * so the selection listener can dismiss it.
     */
    @OnClick(R.id.iv_detailCardV2_languageButton)
    fun onLanguageChangeClick() {
        card?.let {
            val languages = it.languageCodes ?: return
            if (languages.size > 1) {
                languageDialog = LanguageBottomSheetDialog(activity, languageItems, mLanguagesLabel, selectedLanguageName, languageDialogListener)
                languageDialog?.show()
            }
        }
    }

    /**
     * Tag sent with completion requests: "journey" or "pathway" when consumed inside a parent
     * container, decided by the parent's type, and null otherwise.
     */
    private val consumptionType: String?
        get() {
            return if (isFromPathwayOrJourneyConsumption) {
                if (CardTypeUtil.isJourney(pathwayOrJourneyCard)) "journey" else "pathway"
            } else null
        }


    /**
     * Shows and restyles the button when the card qualifies, and otherwise removes it from the
     * layout with GONE.
     */
    private fun updateMarkAsCompleteVisibility(card: Card) {
        if (isMarkAsCompleteVisible(card)) {
            mMarkAsCompleteButton.visibility = View.VISIBLE
            updateMarkAsCompleteButton(card)
        } else {
            mMarkAsCompleteButton.visibility = View.GONE
        }
    }

    /**
     * Shows the container only when publishedAt is present. The label is the published-date string
     * and ":" formatted into the two-string pattern. The value is converted from a UTC ISO
     * timestamp with milliseconds to a day, short month and year in the default time zone.
     */
    private fun updatePublishedDate(card: Card?) {
        card?.publishedAt?.let { publishedAt ->
            mPublishedDateContainer.visibility = View.VISIBLE
            mPublishedDateLabelTV.text = String.format(mTwoStringBinder, mPublishedDateLabel, ":")
            mPublishedDateTV.text = DateTimeUtil.reformatToDefaultZone(publishedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy")
        } ?: kotlin.run {
            mPublishedDateContainer.visibility = View.GONE
        }
    }

    /**
     * Styles the button into one of three states: completed (white on brand fill), active "mark as
     * complete" (brand on default fill), or disabled. Styling happens only with permission and
     * when the argument is the stored card. A locked card is disabled afterward, whatever the
     * earlier branches chose.
     */
    private fun updateMarkAsCompleteButton(card: Card) {
        if (UserPermissionUtil.canMarkAsComplete(user)) {
            if (card.id == this.card?.id) {
                if (Assignment.TYPE_COMPLETED == card.completionState) {
                    // A completed project not authored by the user gets the disabled style;
                    // because it is completed, the fill stays brand-colored.
                    if (CardTypeUtil.isProject(this.card) && !CardTypeUtil.isAuthoredBy(this.card, user)) {
                        disableMarkAsCompleteButton()
                    } else {
                        mMarkAsCompleteButton.apply {
                            text = mCompletedLabel
                            strokeColor = ColorStateList.valueOf(brandColor)
                            setTextColor(ColorStateList.valueOf(Color.WHITE))
                            backgroundTintList = ColorStateList.valueOf(brandColor)
                            iconTint = ColorStateList.valueOf(Color.WHITE)
                            // A completed button stays clickable so the user can mark the card
                            // incomplete, unless the feature is disabled for the card's source.
                            isEnabled = !CardTypeUtil.isFeatureDisabledForSource(card)
                        }
                    }
                } else if (linkVisited || !(CardTypeUtil.isMediaLink(this.card) || CardTypeUtil.isLinkedContent(this.card) || CardTypeUtil.isMediaVideo(this.card) || CardTypeUtil.isSimpleVideoStream(this.card) || CardTypeUtil.isExternalContent(this.card))) {
                    mMarkAsCompleteButton.apply {
                        text = mMarkAsCompleteLabel
                        strokeColor = ColorStateList.valueOf(brandColor)
                        setTextColor(ColorStateList.valueOf(brandColor))
                        backgroundTintList = ColorStateList.valueOf(mDefaultColorCode)
                        iconTint = ColorStateList.valueOf(brandColor)
                        isEnabled = true
                    }
                } else {
                    disableMarkAsCompleteButton()
                }
            }
        }

        // Runs after every branch above, including when permission is missing, so a locked card
        // always ends up disabled.
        if (PresentationUtility.isCardLocked(this.card, organization, user)) {
            disableMarkAsCompleteButton()
        }

        // Restores the check-mark icon that showMarkAsCompleteLoader cleared while the spinner was
        // shown.
        mMarkAsCompleteButton.icon = mMarkAsCompleteIcon
    }

    /**
     * Hides the button for survey polls, assessment polls, quizzes, upcoming streams, pathways,
     * journeys and drafts, and for users without permission. Projects show it only to their author
     * or once completed. SCORM cards and source-disabled cards show it only once completed.
     * Training cards with details need their end date passed and an approved registration. The
     * sequential-parent check must also be false.
     */
    private fun isMarkAsCompleteVisible(card: Card): Boolean {
        return !CardTypeUtil.isSurveyPoll(card) &&
                !CardTypeUtil.isAssessmentPoll(card) &&
                !CardTypeUtil.isQuiz(card) &&
                !CardTypeUtil.isUpcomingStream(card) &&
                !CardTypeUtil.isPathway(card) &&
                !CardTypeUtil.isJourney(card) &&
                (!CardTypeUtil.isProject(card) || (CardTypeUtil.isAuthoredBy(card, user) ||
                        card.completionState == Assignment.TYPE_COMPLETED)) &&
                (!CardTypeUtil.isScorm(card) ||
                        card.completionState == Assignment.TYPE_COMPLETED) &&
                (!CardTypeUtil.isTrainingCard(this.card) ||
                        !card.trainingDetails.isNotNull() ||
                        (!DateTimeUtil.isCurrentTimeBefore(card.trainingDetails.endDate) && CardTypeUtil.isRegistrationApproved(card))) &&
                !isParentJourneyIncomplete &&
                UserPermissionUtil.canMarkAsComplete(user) &&
                (!CardTypeUtil.isFeatureDisabledForSource(card) || card.completionState == Assignment.TYPE_COMPLETED) &&
                !"draft".equals(card.state, ignoreCase = true)
    }

    /**
     * True only when a parent container is set, sequential completion is enabled for it, and the
     * stored card is not completed. It is false whenever there is no parent.
     */
    private val isParentJourneyIncomplete: Boolean
        get() {
            pathwayOrJourneyCard?.let {
                return OrganizationUtil.isSequentialCompletionEnabled(organization, it) && card?.completionState != Assignment.TYPE_COMPLETED
            }
            return false
        }

    /**
     * Sends nothing without a presenter, without permission, or when the card is already completed
     * (a case-sensitive comparison). The button is disabled before the request, and the success
     * and error callbacks enable it again.
     */
    fun markCardAsComplete(card: Card?) {
        card?.let { cardData ->
            if (hasPresenter() && UserPermissionUtil.canMarkAsComplete(user) && !Assignment.TYPE_COMPLETED.equals(cardData.completionState, ignoreCase = false)) {
                val completion = PresentationUtility.createCardCompletion(cardData)
                setMarkAsCompleteEnabled(false)
                mContentRatingContainerPresenter.markAsComplete(cardData, completion, true, consumptionType, pathwayOrJourneyCard?.id)
            }
        }
    }

    /**
     * Also sets the animator color to grey, so the next label transition matches. The fill and
     * text still show whether the card is completed.
     */
    private fun disableMarkAsCompleteButton() {
        textAnimatorParams.setTextColor(mDisableStateColor)
        mMarkAsCompleteButton.apply {
            isEnabled = false
            strokeColor = ColorStateList.valueOf(mDisableStateColor)
            setTextColor(ColorStateList.valueOf(mDisableStateColor))
            backgroundTintList = ColorStateList.valueOf(if (Assignment.TYPE_COMPLETED == card?.completionState) brandColor else mDefaultColorCode)
            iconTint = ColorStateList.valueOf(mDisableStateColor)
            text = if (Assignment.TYPE_COMPLETED == card?.completionState) mCompletedLabel else mMarkAsCompleteLabel
        }
    }

    private fun setMarkAsCompleteEnabled(isEnable: Boolean) {
        mMarkAsCompleteButton.isEnabled = isEnable
    }

    /**
     * Sends only the card id with the consumption context. The success callback matches on the
     * returned completableId.
     */
    fun markAsIncomplete(card: Card?) {
        card?.let { cardData ->
            if (hasPresenter()) {
                mContentRatingContainerPresenter.markAsIncomplete(cardData.id, true, consumptionType, pathwayOrJourneyCard?.id)
            }
        }
    }

    /**
     * The presenter is field-injected, so this reports whether onViewCreated found a matching
     * component.
     */
    private fun hasPresenter(): Boolean {
        return ::mContentRatingContainerPresenter.isInitialized
    }

    /**
     * Restyles the button at once, then persists the flag under the same key setCard reads, so a
     * later setCard restores it. With no card, only the flag and the preference change, and the
     * key holds "null".
     */
    fun setLinkVisited(linkVisited: Boolean) {
        this.linkVisited = linkVisited
        card?.let {
            updateMarkAsCompleteVisibility(it)
        }
        preferenceUtil?.putBoolean("is_card_visited_" + user?.id + "_" + card?.id, this.linkVisited)
    }

    /**
     * Clears the icon, shows a spinner in the given color with the configured radius, and blocks
     * clicks. It does nothing before binding or after unbinding.
     */
    private fun showMarkAsCompleteLoader(progressColor: Int) {
        if (::mMarkAsCompleteButton.isInitialized) {
            mMarkAsCompleteButton.icon = null
            mMarkAsCompleteButton.showProgress {
                this.progressColor = progressColor
                progressRadiusPx = mMaterialButtonProgressRadius
            }
            mMarkAsCompleteButton.setEnabled(false)
        }
    }

    /**
     * Hides the spinner and swaps in the given string resource through the attached text animator,
     * then clears the animation state. The button's style is restyled separately, by
     * updateMarkAsCompleteVisibility.
     */
    private fun setMarkAsCompleteLabel(label: Int) {
        if (::mMarkAsCompleteButton.isInitialized) {
            mMarkAsCompleteButton.hideProgress(label)
            mMarkAsCompleteButton.cleanUpTextAnimation()
        }
    }

    /**
     * A non-empty uniqueCode shows both the label and the value. A null card hides both. A
     * non-null card with an empty code leaves their visibility unchanged. Exceptions are swallowed
     * and logged only when EdDataConstant.enableFlag is set.
     */
    private fun setCustomCourseCode(
        courseCodeLabelTextView: AppCompatTextView?,
        customCourseCodeValue: AppCompatTextView?,
        cardData: Card?
    ) {
        try {
            if (cardData != null) {
                if (isNotNullOrEmpty(cardData.uniqueCode)) {
                    CommonAdapterMethods.setViewVisibility(courseCodeLabelTextView, View.VISIBLE)
                    CommonAdapterMethods.setViewVisibility(customCourseCodeValue, View.VISIBLE)
                    customCourseCodeValue?.setText(cardData.uniqueCode)
                }
            } else {
                CommonAdapterMethods.setViewVisibility(courseCodeLabelTextView, View.GONE)
                CommonAdapterMethods.setViewVisibility(customCourseCodeValue, View.GONE)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception caught in setCardCustomCourseCode ==>> %s ",
                    e.message
                )
            }
        }
    }

    /**
     * Pack cards use the card-contributor config; any other case, including a pack with that
     * config off, falls to the smartcard-contribution config. Both paths show the count, reset the
     * counter and ask the presenter to resolve each contributor.
     */
    private fun loadContributors() {
        if ("pack".equals(card?.cardType, ignoreCase = true) && OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR, organization)) {
            updateContributorsCount(card)
            contributorsAddedCount = 0
            if (hasPresenter()) mContentRatingContainerPresenter.updateUserList(card?.contributors)
        } else if (OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION, organization)) {
            updateContributorsCount(card)
            contributorsAddedCount = 0
            if (hasPresenter()) mContentRatingContainerPresenter.updateUserList(card?.contributors)
        }
    }

    /**
     * For example, 3 contributors produce the plural label followed by the bracket pattern
     * formatted with 3; exactly 1 uses the singular label. A null card or empty list hides the
     * whole collaborator group.
     */
    private fun updateContributorsCount(card: Card?) {
        card?.let {
            if (isNotNullOrEmpty(it.contributors)) {
                mGroupCollaboratorsViews.visibility = View.VISIBLE
                mTVCollaboratorsCount.text = "${if (it.contributors.size > 1) mCollaboratorsLabel else mCollaboratorLabel} ${String.format(mBracketStringBinder, it.contributors.size)}"
            } else {
                mGroupCollaboratorsViews.visibility = View.GONE
            }
        } ?: kotlin.run {
            mGroupCollaboratorsViews.visibility = View.GONE
        }
    }

    /**
     * A null result does nothing, so the button stays disabled with its spinner. Ordinary cards
     * update only when the returned id matches the stored card, ignoring case. Pathways and
     * journeys instead update the requested card object and broadcast it.
     */
    override fun showMarkAsCompleteSuccess(requestedCardData: Card?, markAsComplete: MarkAsComplete?) {
        markAsComplete?.let { completeData ->
            setMarkAsCompleteEnabled(true)

            if (!CardTypeUtil.isPathway(requestedCardData) && !CardTypeUtil.isJourney(requestedCardData)) {
                card?.let { cardData ->
                    if (cardData.id.equals(requestedCardData?.id, ignoreCase = true)) {
                        listener?.onCardMarkedComplete(completeData)
                        PresentationUtility.postAssignmentSync(completeData)
                        cardData.completionState = Assignment.TYPE_COMPLETED
                        completeData.userBadge.takeIf { it.isNotNull() }?.let { userBadge ->
                            cardData.badging = userBadge
                        }
                        // White matches the completed style's text on the brand fill that
                        // updateMarkAsCompleteVisibility applies next.
                        textAnimatorParams.setTextColor(Color.WHITE)
                        setMarkAsCompleteLabel(R.string.user_assign_completed)
                        updateMarkAsCompleteVisibility(cardData)
                        CleverTapUtil.trackCardCompletionStatus(card, true)
                    }
                }
            } else {
                // This path never touches the button. The requested card is marked fully complete,
                // and its badge fields are set from the response or cleared when there is none.
                requestedCardData?.let { cardData ->
                    cardData.completionState = Assignment.TYPE_COMPLETED
                    cardData.completedPercentage = 100

                    completeData.userBadge.takeIf { it.isNotNull() }?.let { userBadge ->
                        cardData.badging = userBadge
                        cardData.isBadgeNeedToShow = true
                    } ?: run {
                        cardData.badging = null
                        cardData.isBadgeNeedToShow = false
                    }

                    // Posts to the default EventBus, so any registered subscriber receives the
                    // updated card tagged as a completion event.
                    EventBus.getDefault().post(UpdateCardEvent().apply {
                        this.card = cardData
                        this.screenName = "text_image_detail_screen"
                        this.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                    })

                    // Completion handling for the pathway or journey itself runs after the event,
                    // using the same updated card object.
                    PathwayJourneyCommonUtils.handlePathwayJourneyCompletion(cardData, user, sessionManagerService)
                    CleverTapUtil.trackCardCompletionStatus(cardData, true)
                }
            }
        }
    }

    /**
     * Matches the stored card with a plain == on the returned completableId. It resets the state
     * to initialized, notifies the listener, animates back to the brand-colored "mark as complete"
     * label and restyles.
     */
    override fun showMarkAsIncompleteSuccess(markAsComplete: MarkAsComplete?) {
        markAsComplete?.let { completeData ->
            val completeId = completeData.completableId
            card?.let { cardData ->
                if (cardData.id == completeId) {
                    cardData.completionState = Assignment.TYPE_INITIALIZED
                    listener?.onMarkAsCompleteSaved(completeData)
                    textAnimatorParams.setTextColor(brandColor)
                    setMarkAsCompleteLabel(R.string.mark_as_complete)
                    updateMarkAsCompleteVisibility(cardData)
                    CleverTapUtil.trackCardCompletionStatus(card, false)
                }
            }
        }
    }

    /**
     * The error message is shown only while the button would be visible. The button is always
     * re-enabled and its label reset, even when the card is null.
     */
    override fun showMarkAsCompleteError(message: String?) {
        card?.let {
            if (isMarkAsCompleteVisible(it)) {
                showMessage(message)
            }
        }
        setMarkAsCompleteEnabled(true)
        setMarkAsCompleteLabel(R.string.mark_as_complete)
    }

    /**
     * Restores the completed label and then restyles from the card's state. The isInitialized
     * guard skips all view work after unbind.
     */
    override fun showMarkAsIncompleteError(message: String?) {
        showMessage(message)
        if (::mMarkAsCompleteButton.isInitialized) {
            mMarkAsCompleteButton.setEnabled(true)
            setMarkAsCompleteLabel(R.string.user_assign_completed)
            card?.let { updateMarkAsCompleteVisibility(it) }
        }
    }

    /**
     * Journey cards keep their own object and copy only the average and the full rating list.
     * Other cards are replaced by the returned object. A null response only redraws from the
     * stored card and does not notify the listener.
     */
    override fun showContentRatingSuccess(card: Card?) {
        card?.let {
            showMessage(mCardRatingSuccessLabel)
            if (CardTypeUtil.isJourney(this.card)) {
                this.card?.averageRating = it.averageRating
                this.card?.allRatings = it.allRatings
            } else {
                this.card = it
            }
            CardDetailUtil.setCardRating(activity, user, organization, mCardRatingBar, mTvCardRating, mTvCardYourRatingScore, mIvCardRatingStar, mTvCardYourRatingLabel, it)
            setRatingChangeListener()
            listener?.onCardUpdated(this.card)
        } ?: kotlin.run {
            this.card?.let {
                CardDetailUtil.setCardRating(activity, user, organization, mCardRatingBar, mTvCardRating, mTvCardYourRatingScore, mIvCardRatingStar, mTvCardYourRatingLabel, it)
                setRatingChangeListener()
            }
        }
    }

    /**
     * Redraws the rating views from the stored card and re-attaches the change listener after the
     * error message.
     */
    override fun showContentRatingError() {
        showMessage(mCardRatingErrorLabel)
        this.card?.let {
            CardDetailUtil.setCardRating(activity, user, organization, mCardRatingBar, mTvCardRating, mTvCardYourRatingScore, mIvCardRatingStar, mTvCardYourRatingLabel, it)
            setRatingChangeListener()
        }
    }

    /**
     * Uses the same config gates as loadContributors. A user arriving when neither applies is
     * dropped without advancing the counter.
     */
    override fun showContributorUser(user: User) {
        if ("pack".equals(card?.cardType, ignoreCase = true) && OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR, organization)) {
            addCollaborator(user)
        } else if (OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION, organization)) {
            addCollaborator(user)
        }
    }

    /**
     * For example, with 3 contributors the first two arrivals only replace entries. The third
     * brings the counter to 3, and the adapter is built over the card's own contributor list, now
     * holding the resolved users.
     */
    private fun addCollaborator(contributorsUser: User) {
        updateContributor(contributorsUser)
        // Show the list once every contributor has been loaded
        if (card?.contributors?.size == contributorsAddedCount) {
            card?.contributors?.let {
                val linearLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                collaboratorsAdapter = CollaboratorsListAdapter(activity, it, brandColor, user)
                collaboratorsAdapter?.setListener(object : CollaboratorsListAdapter.CollaboratorsListAdapterListener {
                    override fun onCollaboratorsSelected(collaborators: ArrayList<User>?) {
                        showCollaboratorsBottomSheet(collaborators)
                    }
                })
                mRVCollaboratorsList.layoutManager = linearLayoutManager
                mRVCollaboratorsList.adapter = collaboratorsAdapter
            }
        }
    }

    /**
     * The counter rises for every arrival, even with no matching id. The first entry with the same
     * id is replaced in place. The return inside the inlined forEachIndexed exits this method, so
     * later duplicates stay unchanged.
     */
    private fun updateContributor(user: User) {
        contributorsAddedCount++
        card?.contributors!!.forEachIndexed { index, contributor ->
            if (user.id == contributor.id) {
                card?.contributors?.set(index, user)
                return
            }
        }
    }

    /**
     * Builds a completion with the card id, its skill level and the rating truncated to an int, so
     * 3.5 becomes 3. The fromUser flag is ignored, so any rating change on the bar while this
     * listener is attached produces a rateContent request.
     */
    private fun setRatingChangeListener() {
        mCardRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            val completion = UserContentCompletion()
            completion.completableId = card?.id
            val ratings = ContentRatingItem()
            ratings.level = card?.skillLevel
            ratings.rating = rating.toInt()
            completion.contentRatingItem = ratings
            if (hasPresenter()) {
                mContentRatingContainerPresenter.rateContent(completion)
            }
        }
    }

    /**
     * Opens the attendee sheet only when there is a user, the card has both an author and training
     * details, and the training id is positive. The sheet also gets the author id, the
     * attendee-list flag and the registration count.
     */
    @OnClick(R.id.appCompatImageView_attendeeBigCardUserOne, R.id.appCompatTextView_bigCard_attendees)
    fun onAttendeesClick() {
        user?.let { userData ->
            card?.let { cardData ->
                if (cardData.author.isNotNull() && cardData.trainingDetails.isNotNull()) {
                    val id: Int = cardData.trainingDetails.id
                    if (id > 0) {
                        val fragment: AttendeesBottomSheetFragment = AttendeesBottomSheetFragment.newInstance(id, userData, cardData.author.id, CardTypeUtil.isAttendeeListEnabled(cardData), cardData.trainingDetails.registrationsCount)
                        fragment.show(childFragmentManager, fragment.tag)
                    }
                }
            }
        }
    }

    /**
     * The items getter reads card.channels when the sheet asks, not when it opens, so it reflects
     * later card replacement.
     */
    @OnClick(R.id.appCompatTextView_bigCard_channelText, R.id.appCompatImageView_channelBigCardDetail)
    fun onChannelClick() {
        card?.channels?.let {
            val cardDetailGroupBottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<Channel>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", "Channels")
            cardDetailGroupBottomSheetFragment.arguments = bundle
            cardDetailGroupBottomSheetFragment.attachListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<Channel> {
                override fun getUser(): User? = user
                override fun getItems(): List<Channel>? = card?.channels
                override fun getSourceScreen(): String? = originScreen
            })
            cardDetailGroupBottomSheetFragment.show(childFragmentManager, cardDetailGroupBottomSheetFragment.tag)
        }
    }

    /**
     * Same flow as onChannelClick, with the "Groups" type and the card's teams as items.
     */
    @OnClick(R.id.appCompatTextView_bigCard_groupText, R.id.appCompatImageView_groupBigCardDetail)
    fun onGroupClick() {
        card?.teams?.let {
            val cardDetailGroupBottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<TeamListItem>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", "Groups")
            cardDetailGroupBottomSheetFragment.arguments = bundle
            cardDetailGroupBottomSheetFragment.attachListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<TeamListItem> {
                override fun getUser(): User? = user
                override fun getItems(): List<TeamListItem>? = card?.teams
                override fun getSourceScreen(): String? = originScreen
            })
            cardDetailGroupBottomSheetFragment.show(childFragmentManager, cardDetailGroupBottomSheetFragment.tag)
        }
    }

    /**
     * The sheet type is the singular or plural collaborator label, chosen by list size. The items
     * are the exact list the adapter passed.
     */
    private fun showCollaboratorsBottomSheet(collaborators: ArrayList<User>?) {
        collaborators?.let {
            val cardDetailGroupChannelBottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle()
            val addOns = if (it.size > 1) mCollaboratorsLabel else mCollaboratorLabel
            bundle.putString("card_detail_bottom_sheet_type", addOns)
            cardDetailGroupChannelBottomSheetFragment.arguments = bundle
            cardDetailGroupChannelBottomSheetFragment.attachListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getUser(): User? = user
                override fun getItems(): List<User> = it
                override fun getSourceScreen(): String? = originScreen
            })
            cardDetailGroupChannelBottomSheetFragment.show(childFragmentManager, cardDetailGroupChannelBottomSheetFragment.tag)
        }
    }

    /**
     * Hosts implement this to supply session data, read once in onCreate, and to receive card
     * updates, completion results, language changes and the offline signal.
     */
    interface CardContentRatingContainerFragmentListener {
        fun onCardUpdated(card: Card?)
        fun onCardMarkedComplete(markAsComplete: MarkAsComplete?)
        fun onCardLanguageChanged(card: Card?)
        fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getOriginScreen(): String?
        fun onNoNetwork()
    }
}
