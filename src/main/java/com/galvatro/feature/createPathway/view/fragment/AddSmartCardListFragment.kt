/*
 * Shows the cards of a pathway being created or edited and lets the user reorder, lock, remove,
 * permanently delete or edit them, then hands the whole request to CardActionService. The
 * companion fields set by newInstance carry the pathway card and the edit and curator flags.
 * onCreateView binds views and reads the user, organization, session and post insight from the
 * host activity. onActivityCreated then injects the presenter and fills the list. Adapter
 * callbacks, bottom-sheet dialogs and EventBus events change the adapter and collect removed,
 * deleted and locked ids. After each change the empty view and publish button are refreshed, and
 * submitPathwayRequest packs the collected state into one CardActionDataEvent.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.di.components.AddSmartCardListComponent
import com.galvatro.feature.createPathway.helper.OnStartDragListener
import com.galvatro.feature.createPathway.helper.SimpleItemTouchHelperCallback
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter
import com.galvatro.feature.createPathway.view.CreatePathwayView
import com.galvatro.feature.createPathway.view.adapter.AddSmartBiteListAdapterV2
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.CardActionService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The presenter calls back through CreatePathwayView, mainly showPathwayDetail. The drag handles
 * use OnStartDragListener. The adapter reports taps, lock toggles and selections through
 * AdapterListener.
 */
class AddSmartCardListFragment : LoadDataFragment(), CreatePathwayView, OnStartDragListener, AddSmartBiteListAdapterV2.AdapterListener {

    /**
     * Recolored per organization by ActionBarUtil in setupHeader.
     */
    @BindView(R.id.sp_header_container)
    internal lateinit var mHeaderLayoutContainer: ConstraintLayout
    @BindView(R.id.screen_title)
    internal lateinit var mScreenTitle: AppCompatTextView
    @BindView(R.id.btn_publish)
    internal lateinit var mPublishButton: AppCompatButton
    @BindView(R.id.smart_card_rv)
    internal lateinit var mSmartCardRv: RecyclerView
    @BindView(R.id.empty_view_container)
    internal lateinit var mEmptyResultContainer: RelativeLayout
    @BindView(R.id.empty_view_title)
    internal lateinit var mTvEmptyResultTitleMessage: AppCompatTextView
    @BindView(R.id.empty_view_message)
    internal lateinit var mTvEmptyResultDescMessage: AppCompatTextView
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    /**
     * Bound strings are only set once ButterKnife.bind has run in onCreateView, so they must not
     * be read before that.
     */
    @BindString(R.string.cancel)
    lateinit var mCancelText: String
    @BindString(R.string.go_back)
    lateinit var mGoBackText: String
    @BindString(R.string.save_draft)
    lateinit var mDraftTitleText: String
    @BindString(R.string.pathway_add_smartcards)
    lateinit var mStringAddSmartCardsTitle: String
    @BindString(R.string.pathway_draft_message)
    lateinit var mDraftMessageText: String
    @BindString(R.string.discard_label)
    lateinit var mDiscardText: String
    @BindString(R.string.alert)
    lateinit var mStringAlertTitle: String
    @BindString(R.string.yes)
    lateinit var mStringYesMessage: String
    @BindString(R.string.no)
    lateinit var mStringNoMessage: String
    @BindString(R.string.pathway_publish_cancel_message)
    lateinit var mCancelThePublishPathwayMsg: String
    @BindString(R.string.pathway_add_smartcard_empty_title_msg)
    lateinit var mStringEmptyTitle: String
    @BindString(R.string.pathway_add_smartcard_empty_desc_msg)
    lateinit var mStringEmptyDesc: String
    @BindString(R.string.confirmation_remove_pathway_smartcard_alert)
    lateinit var mRemoveSmartCardMessage: String
    @BindString(R.string.confirmation_delete_pathway_smartcard_alert)
    lateinit var mPermanentlyDeleteSmartCardMessage: String
    @BindString(R.string.pathway_draft_share_error_msg)
    lateinit var mPathwayDraftShareErrorMessage: String
    @BindString(R.string.ok)
    lateinit var mOkLabel: String
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String
    @BindString(R.string.error_text)
    lateinit var mErrorLabel: String
    @BindString(R.string.screen_label_quiz)
    lateinit var mQuizLabel: String
    @BindString(R.string.poll)
    lateinit var mPollLabel: String
    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String
    @BindString(R.string.forbidden_content_string)
    lateinit var mForbiddenContentStr: String

    /**
     * Used by updatePublishButton for the enabled state, tinted with mThemeColor.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    /**
     * Used untinted for the disabled publish button.
     */
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.tv_add)
    internal lateinit var mSaveAsDraft: AppCompatTextView
    @BindView(R.id.iv_back)
    internal lateinit var mCancelIV: AppCompatImageView
    @BindView(R.id.skill_main_container)
    internal lateinit var mMainContainer: ConstraintLayout
    /**
     * Text color of the disabled publish button.
     */
    @BindColor(R.color.color_description)
    @JvmField
    var mGrayColor: Int = 0

    /**
     * Only usable after initComponentAndViews has injected it; onDestroyView unsubscribes it.
     */
    @Inject
    internal lateinit var mCreatePathwayPresenter: CreatePathwayPresenter
    /**
     * Injected late, which is why onStart and onDestroyView check isInitialized before touching
     * it.
     */
    @Inject
    internal lateinit var mEventBus: EventBus
    /**
     * Primary color of the organization, used for the draft label, the enabled publish button and
     * the unauthorised-content dialog.
     */
    private var mThemeColor: Int = 0
    /**
     * Result of ButterKnife.bind; released in onDestroyView.
     */
    private var mUnbinder: Unbinder? = null
    private var mAdapter: AddSmartBiteListAdapterV2? = null
    /**
     * The hosting activity, set at the start of onCreateView; it also serves as the listener and
     * the dialog context.
     */
    private var mContext: Context? = null
    /**
     * Stays null when the activity does not implement AddSmartCardListListener, and then user,
     * organization, session and post insight stay null too.
     */
    private var mListener: AddSmartCardListListener? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mSessionManager: SessionManagerService? = null
    /**
     * Ids of cards the user removed from the pathway, sent as removedCardIdList. It stays null
     * until populateViews creates it.
     */
    private var mRemovedCardIds: ArrayList<String>? = null
    /**
     * Ids of hidden cards the user chose to delete permanently, sent as
     * permanentlyDeleteCardIdList.
     */
    private var mPermanentlyDeleteCardIds: ArrayList<String>? = null
    /**
     * Set to true by the draft button just before submitting, so the service treats the request as
     * a draft.
     */
    private var mIsDraftRequest: Boolean = false
    /**
     * Becomes true once any drag starts and tells the service to call the custom order API.
     */
    private var mIsCustomOrderNeeded: Boolean = false
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mOrgPrimaryColor: Int = 0
    private var mOrganizationId: Int = 0
    val mProgressTag = "progress"
    private var mPostInsight: PostInsight? = null
    private var mCardCreationSetting: CardCreationSetting? = null
    /**
     * Last known lock state per card id; a later toggle for the same id overwrites the earlier
     * one. The whole map is sent as lockedCardIdList.
     */
    private val mLockedCardIds = HashMap<String, Boolean>()

    /**
     * Implemented by the hosting activity, which supplies the session data and handles closing and
     * navigation.
     */
    interface AddSmartCardListListener {
        fun getPostInsight(): PostInsight?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getCardCreationSetting(): CardCreationSetting?

        fun closeActivity()

        // Receives the ids of the cards now in the list, or null when the list is empty (see
        // toCardIdList).
        fun onSmartCardsAdded(cardIdCollection: ArrayList<String?>?)

        fun onSmartBitesSelected(cards: List<Card>?, selectedCardPosition: Int)
    }

    /**
     * Binding happens before anything else, because the listener block and setupHeader rely on
     * bound views and strings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = requireActivity()
        val view = inflater.inflate(R.layout.fragment_add_smartcard_list, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        // The host is only used as listener when it implements the interface; otherwise every
        // listener call below is skipped.
        if (mContext is AddSmartCardListListener) {
            mListener = mContext as AddSmartCardListListener
        }

        mListener?.let { listener ->
            mUser = listener.getUser()
            mOrganization = listener.getOrganization()
            mSessionManager = listener.getSessionManager()
            mThemeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.id ?: 0))
            mCardCreationSetting = listener.getCardCreationSetting()
            mPostInsight = listener.getPostInsight()
        }

        // This value replaces the one set inside the listener block, so the color used comes from
        // the organization id, or id 0 when no organization is known.
        mThemeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mOrganization?.id ?: 0))

        // Without a user, mOrganizationId stays 0 and is passed on as such.
        mUser?.let {
            mOrganizationId = it.organizationId
        }

        mOrgPrimaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mOrganizationId))

        showSkillLimit(mOrganizationId)

        SystemUtil.setupKeyboardDismiss(view, activity)

        // Runs after the listener values are read, since the header colors depend on mUser.
        setupHeader()
        return view
    }

    /**
     * Injection and list setup wait until here, after onCreateView has bound the views that
     * populateViews uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initComponentAndViews()
    }

    /**
     * The empty view is shown first and hidden again by updateEmptyState once cards exist. All
     * three branches set up the list, load the pathway's cards and refresh the publish button.
     * They differ only in the draft button: it is hidden when editing a published pathway and
     * visible for a draft or a new pathway.
     */
    private fun populateViews() {
        mEmptyResultContainer.visibility = View.VISIBLE
        mTvEmptyResultTitleMessage.text = mStringEmptyTitle
        mTvEmptyResultDescMessage.text = mStringEmptyDesc
        // The id lists are recreated on every call, so removals collected earlier are dropped if
        // this runs again.
        mRemovedCardIds = ArrayList()
        mPermanentlyDeleteCardIds = ArrayList()
        mSaveAsDraft.setTextColor(mThemeColor)
        if (sIsEditableCard && isNotNull(sPathwayDetailCard) && "published".equals(sPathwayDetailCard!!.state, ignoreCase = true)) {
            mSaveAsDraft.visibility = View.GONE
            setupRecyclerView()
            updateEmptyState()
            updatePublishButton()
        } else if (isNotNull(sPathwayDetailCard) && "draft".equals(sPathwayDetailCard!!.state, ignoreCase = true)) {
            mSaveAsDraft.visibility = View.VISIBLE
            setupRecyclerView()
            updateEmptyState()
            updatePublishButton()
        } else {
            mSaveAsDraft.visibility = View.VISIBLE
            setupRecyclerView()
            updateEmptyState()
            updatePublishButton()
        }
    }

    /**
     * Adds the pathway's packData to the adapter, then shows the empty view only when the adapter
     * holds no cards. Called from populateViews and again when the presenter delivers pathway
     * details.
     */
    private fun updateEmptyState() {
        if (sPathwayDetailCard != null) {
            mAdapter?.addSmartBites(sPathwayDetailCard!!.packData)
        }

        if (isNotNull(mAdapter?.smartBites) && mAdapter?.smartBites.isNotEmpty()) {
            mEmptyResultContainer.visibility = View.GONE
        } else {
            mEmptyResultContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is only built when the fragment has an activity. If it has none, mAdapter stays
     * null and every adapter call in this class does nothing.
     */
    private fun setupRecyclerView() {
        mSmartCardRv.setLayoutManager(LinearLayoutManager(mContext))
        mSmartCardRv.addItemDecoration(SimpleDividerItemDecoration(mContext))
        mAdapter = activity?.let { context ->
            AddSmartBiteListAdapterV2(context, null, ArrayList(), "create_pathway_screen", mSmartCardRv)
        }
        mAdapter?.setAdapterListener(this)
        mAdapter?.setDragListener(this)
        mSmartCardRv.setAdapter(mAdapter)
        // Stops the list from taking part in nested scrolling with its parent.
        mSmartCardRv.setNestedScrollingEnabled(false)
        // The touch helper uses the adapter as its callback, so drag reordering and swipes act
        // directly on the adapter's list.
        val callback = SimpleItemTouchHelperCallback(mAdapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(mSmartCardRv)

        // A card carried by the post insight is added through addCard after the list is set up.
        mPostInsight?.addToPathwayCard?.let { addToPathwayCard ->
            mAdapter?.addCard(addToPathwayCard)
        }
    }

    /**
     * Nothing is submitted without a post insight; mIsDraftRequest keeps whatever value it already
     * has.
     */
    @OnClick(R.id.btn_publish)
    fun onClickPublistButton() {
        if (mPostInsight != null)
            submitPathwayRequest(mPostInsight!!)
    }

    @OnClick(R.id.tv_add)
    fun draftPathwayPathwayClick() {
        // A draft can't be shared with channels, groups or users
        if (isNotNull(mPostInsight) && (mPostInsight?.channelIds.isNotEmpty() || mPostInsight?.groupIds.isNotEmpty() ||
                        mPostInsight?.usersIds.isNotEmpty())) {
            // The dialog offers a single OK action, and both buttons only dismiss it; no request
            // is sent.
            DialogBuilderUtil.showConfirmationDialog(mContext, null, mPathwayDraftShareErrorMessage, mOkLabel, null,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, true, mUser?.organizationId ?: 0)
            return
        }
        // Must be set before submitPathwayRequest, which copies it into the event.
        mIsDraftRequest = true
        if (mPostInsight != null)
            submitPathwayRequest(mPostInsight!!)
    }

    /**
     * Closing is left to the host activity.
     */
    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        mListener?.closeActivity()
    }

    /**
     * The custom order flag is set as soon as a drag begins, even if the card ends up where it
     * started.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (isNotNull(mItemTouchHelper)) {
            mIsCustomOrderNeeded = true
            if (isNotNull(viewHolder)) {
                mItemTouchHelper?.startDrag(viewHolder)
            }
        }
    }

    /**
     * Cards without an id are ignored; otherwise the latest state for that id is stored.
     */
    override fun onLockChanged(cardId: String?, locked: Boolean) {
        if (cardId != null) {
            mLockedCardIds.put(cardId, locked)
        }
    }

    override fun showPathwayCreated() {

    }

    /**
     * The card is written to the companion field, so every instance sees it, and its packData is
     * then added to the list. A null card is ignored.
     */
    override fun showPathwayDetail(pathwayDetailCard: Card?) {
        if (isNotNull(pathwayDetailCard)) {
            sPathwayDetailCard = pathwayDetailCard
            updateEmptyState()
        }
    }

    override fun showFilestack(filestack: Filestack?, fsHandler: String?) {

    }

    override fun showNoCards() {

    }

    /**
     * Passed straight to the host activity.
     */
    override fun onSmartBitesSelected(cards: List<Card>?, selectedCardPosition: Int) {
        mListener?.onSmartBitesSelected(cards, selectedCardPosition)
    }

    /**
     * Tapping a card opens the edit, remove and delete options.
     */
    override fun onSmartBiteClick(card: Card?, position: Int) {
        showRemoveCardBottomSheet(card, position)
    }

    /**
     * These getters return the values read from the listener in onCreateView, or null if there was
     * none.
     */
    override fun getUser(): User? {
        return mUser
    }

    override fun getOrganization(): Organization? {
        return mOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManager
    }

    /**
     * The order matters: injection provides the presenter, setView connects it, and only then is
     * the list built.
     */
    private fun initComponentAndViews() {

        getComponent(AddSmartCardListComponent::class.java).inject(this)

        mCreatePathwayPresenter.setView(this)

        populateViews()
    }

    @OnClick(R.id.add_card)
    fun onClickAddSmartCard() {
        // The host receives the ids of the cards currently shown, or null when there are none.
        mListener?.onSmartCardsAdded(toCardIdList(mAdapter?.smartBites))
    }

    /**
     * Builds a fresh bottom sheet per tap. The remove option is always wired, while edit and
     * permanent delete are shown only when the rules below allow them. For example, an unattempted
     * poll with template "text" made by the current user gets the edit option.
     */
    private fun showRemoveCardBottomSheet(card: Card?, position: Int) {
        try {
            if (isNotNull(card)) {
                val mBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
                val contentView = layoutInflater.inflate(R.layout.remove_smart_card_bottom_sheet, null)
                val removeCard = contentView.findViewById<AppCompatTextView>(R.id.remove_text_view)
                val permanentlyDeleteText = contentView.findViewById<AppCompatTextView>(R.id.appCompatImageView_createPathwayFragment_permanentlyDeleteText)
                val permanentlyDeleteIcon = contentView.findViewById<AppCompatImageView>(R.id.appCompatImageView_createPathwayFragment_permanentlyDeleteIcon)
                val editIcon = contentView.findViewById<AppCompatImageView>(R.id.edit_icon_view)
                val editText = contentView.findViewById<AppCompatTextView>(R.id.edit_text_view)

                // The card's author or an admin may edit the card
                val canEditCard = (isNotNull(card?.author) && isNotNull(mUser) && card?.author?.id == mUser?.id) ||
                        UserPermissionUtil.isAdminOnlyUser(mUser)

                // Only media, stream and unattempted poll or quiz cards with a supported template can be edited
                if (canEditCard && ("media".equals(card?.cardType, true) || isUnattemptedPoll(card) ||
                                isUnattemptedQuiz(card) || "video_stream".equals(card?.cardType, true)) &&
                        ("text".equals(card?.templateType, true) || "image".equals(card?.templateType, true) ||
                                "link".equals(card?.templateType, true) || "simple".equals(card?.templateType, true) ||
                                "video".equals(card?.templateType, true) || "audio".equals(card?.templateType, true))) {
                    editIcon.visibility = View.VISIBLE
                    editText.visibility = View.VISIBLE

                    // Opens the matching editor, then hides the sheet.
                    editText.setOnClickListener {
                        editPathwaySubCard(card)
                        mBottomSheetDialog.hide()
                    }
                }

                // Hidden cards can be deleted permanently
                if ((canEditCard || CardTypeUtil.isContributor(sPathwayDetailCard, mUser)) && card?.hidden == true) {
                    permanentlyDeleteText.visibility = View.VISIBLE
                    permanentlyDeleteIcon.visibility = View.VISIBLE

                    permanentlyDeleteText.setOnClickListener {
                        if (isNotNull(mBottomSheetDialog)) {
                            // Yes records the id and drops the card from the list. No rebinds the
                            // row at position so it is drawn as before. Either way the publish
                            // button is refreshed.
                            DialogBuilderUtil.showConfirmationDialog(mContext, mStringAlertTitle, mPermanentlyDeleteSmartCardMessage,
                                    mStringYesMessage, mStringNoMessage,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        card?.id?.let { id -> mPermanentlyDeleteCardIds?.add(id) }
                                        mAdapter?.removeCard(card?.id)
                                        updatePublishButton()
                                    }, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                mAdapter?.notifyItemChanged(position)
                                updatePublishButton()
                            }, true, mUser?.organizationId ?: 0)
                            // The sheet is hidden while the confirmation dialog is open.
                            mBottomSheetDialog.hide()
                        }
                    }
                }

                // Same flow as permanent delete, but the id goes to mRemovedCardIds.
                removeCard.setOnClickListener {
                    if (isNotNull(mBottomSheetDialog)) {
                        DialogBuilderUtil.showConfirmationDialog(mContext, mStringAlertTitle, mRemoveSmartCardMessage,
                                mStringYesMessage, mStringNoMessage,
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    card?.id?.let { id -> mRemovedCardIds?.add(id) }
                                    mAdapter?.removeCard(card?.id)
                                    updatePublishButton()
                                }, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            mAdapter?.notifyItemChanged(position)
                            updatePublishButton()
                        }, true, mUser?.organizationId ?: 0)
                        mBottomSheetDialog.hide()
                    }
                }

                mBottomSheetDialog.setContentView(contentView)
                // Dismissing the sheet without a choice rebinds the row and refreshes the publish
                // button.
                mBottomSheetDialog.setOnCancelListener {
                    mAdapter?.notifyItemChanged(position)
                    updatePublishButton()
                }
                mBottomSheetDialog.show()

            }
        } catch (e: Exception) {
            // Errors are only logged when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in createRemoveSmartCardBottomSheet ==>> %s", e.message)
        }
    }

    /**
     * Checks whether the card is a poll that has not been attempted
     */
    private fun isUnattemptedPoll(card: Card?) = isNotNull(card) && "poll".equals(card!!.cardType, true) &&
            !card.hasAttempted && card.attemptCount == 0

    /**
     * Checks whether the card is a quiz that has not been attempted
     */
    private fun isUnattemptedQuiz(card: Card?) = CardTypeUtil.isQuiz(card) && !card?.quiz?.hasAttempted.isTrue()

    /**
     * Header colors come from the user's organization id, or 0 without a user. The back arrow is
     * tinted with the same header text color as the title.
     */
    private fun setupHeader() {
        mScreenTitle.text = mStringAddSmartCardsTitle
        mSaveAsDraft.text = mDraftTitleText
        ActionBarUtil.setupActionBar(mContext, null, true, null, mUser?.organizationId ?: 0)

        ActionBarUtil.setHeaderBackground(mContext, mHeaderLayoutContainer, null, mUser?.organizationId ?: 0)

        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId
                ?: 0))

        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(drawable, ActionBarUtil
                .getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0)))
    }

    override fun onStart() {
        super.onStart()

        try {
            // greenrobot EventBus throws when an object registers twice, hence the isRegistered
            // check; isInitialized guards against running before injection.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onStart ==>> " + e.message)
        }

    }

    /**
     * Stops event delivery, ends the presenter's subscriptions and releases bindings. Any
     * Throwable is caught and only logged when EdDomainConstant.featureEnabledByDefault is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            mCreatePathwayPresenter.unsubscribe()
            if (mUnbinder != null)
                mUnbinder!!.unbind()
        } catch (e: Throwable) {
            if (EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in onDestroyView ==>> %s", e.message)
        }

    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread. A batch
     * with cards or labels adds the cards and treats the labels as ids to remove. For example,
     * cards [A, B] with labels ["c"] adds A and B, removes c and records "c" as removed. Without a
     * batch, the action string picks add, delete or update for a single card whose id is not the
     * forbidden-content string. When both the action and the id equal that string, the
     * unauthorised dialog is shown instead.
     */
    fun onEventMainThread(event: PathwayCardEvent?) {
        event?.action?.let { action ->
            mAdapter?.let {
                if (isNotNull(event.cards) && event.cards.isNotEmpty() ||
                        isNotNull(event.labels) && event.labels.isNotEmpty()) {
                    mAdapter?.addSmartBites(event.cards)

                    if (isNotNull(event.labels) && event.labels.isNotEmpty()) {
                        // Removals are applied only after populateViews has created
                        // mRemovedCardIds.
                        if (isNotNull(mRemovedCardIds)) {
                            event.labels?.let { removedIds ->
                                removedIds.forEach {
                                    mAdapter?.removeCard(it)
                                }
                                mRemovedCardIds?.addAll(removedIds)
                                updatePublishButton()
                            }
                        }
                    }
                } else if ("add" == action && isNotNull(event.card) &&
                        !event.card?.id.equals(mForbiddenContentStr)) {
                    mAdapter?.addCard(event.card)
                } else if ("delete" == action && isNotNull(event.card) &&
                        !event.card?.id.equals(mForbiddenContentStr)) {
                    mAdapter?.removeCard(event.card?.id)
                    updatePublishButton()
                } else if ("update" == action && isNotNull(event.card) &&
                        !event.card?.id.equals(mForbiddenContentStr)) {
                    mAdapter?.updateSmartBite(event.card)
                } else if (action.equals(mForbiddenContentStr) && event.card?.id.equals(mForbiddenContentStr)) {
                    DialogBuilderUtil.showFspEligibleInfoDialog(mContext, mErrorLabel, mUnAuthorisedContentMsg, mThemeColor) { dialog ->
                        dialog.dismiss()
                    }
                }
                if (isNotNull(mAdapter?.smartBites) && mAdapter?.smartBites.isNotEmpty()) {
                    mEmptyResultContainer.visibility = View.GONE
                } else {
                    mEmptyResultContainer.visibility = View.VISIBLE
                }

            }
        }
        // Runs even when there is no adapter or no action.
        updatePublishButton()
    }

    /**
     * Only events with status 2 update the matching card and the empty view; the publish button is
     * refreshed for every event.
     */
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        if (isNotNull(event) && event?.status == 2) {
            mAdapter?.updateSmartBite(event.card)
            when {
                isNotNull(mAdapter?.smartBites) && mAdapter?.smartBites.isNotEmpty() -> mEmptyResultContainer.visibility = View.GONE
                else -> mEmptyResultContainer.visibility = View.VISIBLE
            }
        }
        updatePublishButton()
    }

    /**
     * Enabled with the tinted theme background whenever the adapter holds at least one card;
     * otherwise gray and disabled.
     */
    private fun updatePublishButton() {
        if (isNotNull(mAdapter) && isNotNull(mAdapter?.smartBites) && mAdapter?.smartBites.isNotEmpty()) {
            mPublishButton.isEnabled = true
            mPublishButton.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mThemeColor)
            mPublishButton.setTextColor(mColorWhite)
        } else {
            mPublishButton.background = mDrawableDeavtiveButtonBackground
            mPublishButton.setTextColor(mGrayColor)
            mPublishButton.isEnabled = false
        }
    }

    /**
     * Keeps the list order and keeps null ids: cards "a" and one without an id give ["a", null].
     * It returns null rather than an empty list when isNotEmpty reports no cards.
     */
    private fun toCardIdList(smartcardCollection: List<Card?>?): ArrayList<String?>? {
        var smartcardIdCollection: ArrayList<String?>? = null
        val isNotEmpty = smartcardCollection.isNotEmpty()
        if (isNotEmpty) {
            smartcardIdCollection = ArrayList()
            smartcardCollection?.forEach { smartcard ->
                smartcardIdCollection.add(smartcard?.id)
            }
        }
        return smartcardIdCollection
    }

    /**
     * Collects everything gathered on this screen into one event and starts CardActionService with
     * an edit or create action. It then navigates home at once, without waiting for the service to
     * finish.
     */
    private fun submitPathwayRequest(postInsight: PostInsight) {

        val event = CardActionDataEvent<Any>()
        event.requestData = postInsight
        event.isEditPathwayRequest = sIsEditableCard
        event.isDraftPathwayRequest = mIsDraftRequest
        event.isNeedToCallCustomOrderCardApi = mIsCustomOrderNeeded
        event.removedCardIdList = mRemovedCardIds
        event.lockedCardIdList = mLockedCardIds
        event.permanentlyDeleteCardIdList = mPermanentlyDeleteCardIds
        event.isCuratorChannel = sIsCuratorChannel
        if (sIsEditableCard && isNotNull(sPathwayDetailCard)) {
            // For edits, the existing pathway's id is sent and its state is written onto the same
            // PostInsight object passed in.
            event.cardId = sPathwayDetailCard?.id
            (event.requestData as PostInsight).state = sPathwayDetailCard?.state
        }

        // When the list is empty, pathwaySubCardIds is left unset.
        if (isNotNull(mAdapter) && isNotNull(mAdapter?.smartBites) && mAdapter?.smartBites.isNotEmpty()) {
            event.pathwaySubCardIds = toCardIdList(mAdapter?.smartBites)
        }

        // The application context is used to build the intent.
        val service = Intent(mContext?.applicationContext, CardActionService::class.java)
        service.putExtra("card_action", if (sIsEditableCard) "card_action_type_edit" else "card_action_type_create")
        service.putExtra("request_param", event)
        mContext?.startService(service)
        openPathwayScreen()
    }

    /**
     * Does nothing without a connection or a card id. It first asks the session manager for the
     * card's progress status. True opens the editor matching the card type, with the first
     * matching branch winning; false or an error shows a generic message. For example, a pack card
     * with a known user opens pathway creation in edit mode.
     */
    private fun editPathwaySubCard(cardData: Card?) {
        cardData?.let { card ->
            if (SystemUtil.hasInternetConnection(mContext) && isNotNullOrEmpty(card.id)) {
                mSessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(cardProgressStatus: Boolean) {
                        cardProgressStatus.let { status ->
                            if (status) {
                                when {
                                    "pack".equals(card.cardType, ignoreCase = true) && isNotNull(mUser) ->
                                        CardNavigator.openCreatePathway(mContext, card.id, "edit_pathway_request", mUser)
                                    CardTypeUtil.isRolePlay(card) -> BaseNavigator.navigateToAnalyzePitch(mContext, card.id, true)
                                    CardTypeUtil.isAudioTemplate(card) -> CardNavigator.openPodcastPreview(mContext, null, false,
                                            "edit_pathway_request", card.id)
                                    // Text cards open the rich text editor when the LaunchDarkly
                                    // flag for the organization is on, and the plain smart bite
                                    // editor otherwise.
                                    CardTypeUtil.isMediaText(card) -> if (LaunchDarklyManager.isRichTextEditorEnable(mContext,
                                                    mUser?.organizationId ?: 0))
                                        CardNavigator.openTextCardCreation(mContext, card.id, null,
                                                "edit_pathway_request", null, true)
                                    else
                                        CardNavigator.openEditSmartBite(mContext, card.id, "edit_pathway_request")
                                    CardTypeUtil.isViltTemplate(card) -> CardNavigator.openCreateLiveEvent(mContext, card.id, "edit_pathway_request", true)
                                    CardTypeUtil.isMediaLink(card) || CardTypeUtil.isScorm(card)
                                            || CardTypeUtil.isCourse(card) -> CardNavigator.openLinkCardCreation(mContext, card.id, null, "edit_pathway_request", null, true)
                                    CardTypeUtil.isMediaImage(card) || CardTypeUtil.isMediaVideo(card)
                                            || CardTypeUtil.isMediaFile(card) -> CardNavigator.openUploadCardCreation(mContext, card.id, null,
                                            "edit_pathway_request", null, true, null, null, null)
                                    CardTypeUtil.isSurveyPoll(card) -> CardNavigator.openPollCreation(mContext, card.id, mPollLabel,
                                            "edit_pathway_request", null, true)
                                    CardTypeUtil.isAssessmentPoll(card) || CardTypeUtil.isQuiz(card) -> CardNavigator.openQuizCreation(mContext, card.id,
                                            mQuizLabel, "edit_pathway_request", null, true)
                                    CardTypeUtil.isUpcomingStream(card) -> VideoNavigator.navigateToSchedule(mContext, card.id,
                                            "edit_pathway_request", true)
                                    else -> CardNavigator.openEditSmartBite(mContext, card.id, "edit_pathway_request")
                                }
                            } else {
                                showMessage(mSomethingWentWrong)
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        showMessage(mSomethingWentWrong)
                        if (EdDataConstant.enableFlag)
                            Timber.e("executed onError of the editPathwaySubCardCard %s", error.message)
                    }
                }, cardData, mUser?.uid ?: 0)
            }
        }
    }

    /**
     * Navigates home for the current user.
     */
    private fun openPathwayScreen() = BaseNavigator().navigateToHomeAfterOrgSwitch(mContext, mUser, false, true)

    /**
     * These fields are shared by every instance rather than stored in fragment arguments. The
     * latest newInstance call, and any later showPathwayDetail call, decides what every instance
     * reads.
     */
    companion object {

        // Null for a new pathway; its state and packData drive the draft button, the initial list
        // and the edit request.
        private var sPathwayDetailCard: Card? = null
        private var sIsEditableCard: Boolean = false
        private var sIsCuratorChannel: Boolean = false

        fun newInstance(pathwayCard: Card?,
                        isEditableCard: Boolean, isCuratorChannel: Boolean): AddSmartCardListFragment {
            val fragment = AddSmartCardListFragment()
            sPathwayDetailCard = pathwayCard
            sIsEditableCard = isEditableCard
            sIsCuratorChannel = isCuratorChannel
            return fragment
        }
    }


}
