/*
 * Builds the screen for creating or editing a text card: a title field capped at 256 characters
 * with a live counter, a rich-text description editor, an optional cover thumbnail and inline
 * description images, and a Next button that sends a PostInsight to the card settings screen. Host
 * data (user, organization, card, source) is read in onCreate, while editMode and the notification
 * come from newInstance. onActivityCreated then injects dependencies, attaches the presenter and
 * wires the views in a fixed order. A picked image enters through attachFile, which starts
 * UploadService. The service's local broadcast reaches uploadReceiver, which appends to the shared
 * filestacks list and asks the presenter to upload, and onFilestackResult later copies keys back
 * into that list. buildPostInsight reads the title, the description HTML and filestacks only when
 * Next is clicked.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindColor
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class TextCardCreationV2Fragment : LoadDataFragment(), TextCardCreationView {

    /**
     * Injected in onActivityCreated only when a CardCreationComponent is found, so onStart and
     * onDestroyView check isInitialized before touching it.
     */
    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Attached to this view in onActivityCreated, given handles to upload by uploadFileLink, and
     * released in onDestroyView.
     */
    @Inject
    lateinit var mTextCardCreatePresenter: TextCardCreatePresenter

    /**
     * Set only when the host is TextCardCreationActivity. Otherwise it stays null, and picker,
     * loader and card calls are silently skipped.
     */
    private var listener: CommonCreationFragmentListener? = null

    var user: User? = null
    var organization: Organization? = null

    /**
     * The card being edited, taken from the host. buildPostInsight reads its cardType, metadata
     * and filestackCopy.
     */
    var card: Card? = null
    /**
     * Set by newInstance. A non-empty message prefills the title in prefillTitle.
     */
    var postInsightNotification: EdPostInsightNotification? = null

    @BindView(R.id.edt_cardCreationV2_titleField)
    lateinit var mEdtCardTitleView: AppCompatEditText

    @BindView(R.id.edt_cardCreationV2_descriptionField)
    lateinit var mEdtCardDescriptionView: RichEditor

    @BindView(R.id.tv_cardCreationV2_descriptionLabel)
    lateinit var mTvDescriptionLabel: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteTheThumbnail: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mThumbnailIV: AppCompatImageView

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mThumbnailContainerCardView: CardView

    @BindView(R.id.cl_cardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindString(R.string.screen_label_edit_text)
    lateinit var mEditTextLabel: String

    @BindString(R.string.create_text_label)
    lateinit var mTextLabel: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.create_card_type_label)
    lateinit var mCreateCardTypeLabel: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateForumPostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreateForumPostSuccessfulMessageForPathway: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateForumPostNotSuccessfulMessage: String

    @BindString(R.string.max_char_allow_for_card_title)
    lateinit var mMaxLimitErrorMessage: String

    /**
     * Created empty in initialize when absent, replaced by CardCreationSettingEvent, and forwarded
     * unchanged to the settings screen on Next.
     */
    private var cardCreationSetting: CardCreationSetting? = null

    @BindView(R.id.btn_cardCreationV2_next)
    lateinit var mNextCardBtn: MaterialButton

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    /**
     * Child fragment found in the layout by id. It owns the rich-text action buttons that drive
     * the description editor.
     */
    private var rtOptionsFragment: RTOptionsFragment? = null

    @BindView(R.id.cl_cardCreationV2_rTActionItemFooter)
    lateinit var mRTCItemFooterCL: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mThumbnailContainer: ConstraintLayout

    @BindView(R.id.text_card_title_count)
    lateinit var mTextCardTitleTotalCount: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescriptionLabel: AppCompatTextView

    /**
     * Used as the description editor's padding on all four sides. integerTwenty below is its
     * height.
     */
    @BindInt(R.integer.integer_5)
    @JvmField
    var integerFive: Int = 0

    @BindInt(R.integer.integer_20)
    @JvmField
    var integerTwenty: Int = 0

    @BindString(R.string.description_label)
    lateinit var mDescriptionLabel: String

    @BindString(R.string.description_star_label)
    lateinit var mDescriptionStarLabel: String

    @BindString(R.string.text_desc_placeholder)
    lateinit var mDescPlaceholderLabel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    /**
     * Must be set before onActivityCreated, because initialize and setupActionBar read it there.
     * newInstance does this.
     */
    var editMode = false

    /**
     * Holds the host activity from onCreate and stays null before that. Every utility call, the
     * receiver registration and its unregistration use it, and getContext2 returns it.
     */
    private var context: Context? = null
    /**
     * True while the title field has focus. The layout listener then keeps the rich-text footer
     * hidden even with the keyboard up, and the description's focus listener resets it to false.
     */
    private var isEditorFocused = false

    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    /**
     * Last non-empty text reported by the description editor, or the edited card's message after
     * populateEditFields.
     */
    private var html: String? = null

    /**
     * Set once a cover image file is attached. buildPostInsight then sends filestacks instead of
     * the card's own filestackCopy.
     */
    private var hasThumbnail = false

    /**
     * Which slot the next upload fills, one of the two companion constants. startUploadService
     * puts it on the intent, and the receiver clears it when the matching upload completes.
     */
    private var uploadingType: String? = null

    /**
     * Files to send with the card. Cover images are flagged isCoverImage and inline description
     * images are not. In edit mode this is replaced by the card's filestackCopy.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * The progress dialog for the latest upload. The receiver and onDestroyView close it through
     * dismissUploadingDialog.
     */
    private var uploadingDialog: AlertDialog? = null

    private lateinit var textCardCreationView: View

    /**
     * The host's attachmentUrl, passed through unchanged to the settings screen.
     */
    private var source: String? = null

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * Listens on the action registered in registerUploadReceiver. A status of "complete" takes the
     * success path, branching on the intent's uploadingType extra rather than the field. Any other
     * status closes the dialog and shows the failure message.
     */
    private val uploadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadingType = intent.getStringExtra("uploadingType")

                if ("complete".equals(status, ignoreCase = true)) {

                    val selection = intent.getParcelableExtra<Selection>("selection")
                    // The non-null cast throws when the extra is absent, and that exception ends
                    // in the catch below.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    // Inline image: the URL goes into the editor at the cursor and the filestack
                    // is kept with isCoverImage false.
                    if (DESCRIPTION_THUMBNAIL_UPLOADING.equals(uploadingType, ignoreCase = true)) {
                        this@TextCardCreationV2Fragment.uploadingType = null
                        if (isNotNull(fileLink)) {
                            // The inline image goes into the description as a plain CDN link built
                            // from the handle. It is inserted only when the 2048-character check
                            // below passes.
                            dismissUploadingDialog()
                            val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                            filestack.isCoverImage = false
                            // URLs longer than 2048 characters are not kept. The user gets a
                            // dialog, and the thumbnail and filestacks stay as they are.
                            if (filestack.url.length <= 2048) {
                                mEdtCardDescriptionView.insertImage(PresentationUtility.resolveFileStackUrl(this@TextCardCreationV2Fragment.context, "https://cdn.filestackcontent.com/" + fileLink.handle, false, true, user),
                                        "", 280)
                                filestacks.add(filestack)
                                // The presenter uploads the resolved URL for this handle and later
                                // returns a Filestack whose key onFilestackResult stores on the
                                // matching entry.
                                uploadFileLink(fileLink)
                            } else {

                                DialogBuilderUtil.showFspEligibleInfoDialog(this@TextCardCreationV2Fragment.context, mSupportOnly2048Characters, "", themeColor) { dialog ->
                                    dialog.dismiss()

                                }
                            }

                        }
                    } else if (THUMBNAIL_UPLOADING.equals(uploadingType, ignoreCase = true)) {
                        // Cover image path. Unlike the inline path, nothing is inserted into the
                        // editor, since the preview was already shown by attachFile.
                        this@TextCardCreationV2Fragment.uploadingType = null
                        if (isNotNull(fileLink)) {
                            dismissUploadingDialog()
                            val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                            filestack.isCoverImage = true

                            if (filestack.url.length <= 2048) {
                                filestacks.add(filestack)
                                uploadFileLink(fileLink)
                            } else {
                                DialogBuilderUtil.showFspEligibleInfoDialog(this@TextCardCreationV2Fragment.context, mSupportOnly2048Characters, "", themeColor) { dialog ->
                                    dialog.dismiss()

                                }
                                // Runs deleteThumbnailButtonClick, which hides the preview shown
                                // by attachFile and drops any remaining cover entry from
                                // filestacks.
                                mDeleteTheThumbnail.callOnClick()
                            }
                        }
                    }
                } else {
                    // A status other than "complete" ends the upload: the dialog closes, the user
                    // sees mUploadFailureMessage and the loader is hidden.
                    dismissUploadingDialog()
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
                }
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stored before the host check, so context is set even when the host is not
        // TextCardCreationActivity. In that case user, organization and card stay null.
        context = activity
        if (activity is TextCardCreationActivity) {
            listener = activity as CommonCreationFragmentListener
            this.user = (activity as CommonCreationFragmentListener).currentUser
            this.organization = (activity as CommonCreationFragmentListener).organization
            this.card = (activity as CommonCreationFragmentListener).card
            this.source = (activity as CommonCreationFragmentListener).attachmentUrl
            // An organization id of 0 is used when organization is null. The parsed colour tints
            // the Next button and dialogs.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }
        SystemUtil.setSoftInputAlwaysHidden(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        textCardCreationView = inflater.inflate(R.layout.fragment_text_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, textCardCreationView)
        return textCardCreationView
    }

    /**
     * The order matters. Injection must come before the presenter is attached. initViewVisibility
     * sets the default hidden preview before initialize, so edit mode's loadThumbnail can override
     * it. The title watcher must exist before prefillTitle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val component = getComponent(CardCreationComponent::class.java)
        component?.injectTextCardCreation(this)
        mTextCardCreatePresenter.attachView(this)
        initViewVisibility()
        setupRtOptions()
        registerUploadReceiver()
        setupActionBar()
        initialize()
        setupLayoutListener()
        // This runs after initialize, so the title watcher
        // is already attached and setText updates the counter and the Next button.
        prefillTitle()
    }

    /**
     * Only a non-empty message is applied. In edit mode it overwrites the title that initialize
     * loaded from the card.
     */
    private fun prefillTitle() {
        postInsightNotification?.let {
            if (isNotNullOrEmpty(it.message)) mEdtCardTitleView.setText(it.message)
        }
    }

    /**
     * Default state: the attachment area and its labels are shown with no thumbnail preview and no
     * delete icon.
     */
    private fun initViewVisibility() {
        showView(mThumbnailContainer)
        showView(mAttachmentLabelTv)
        showView(mAttachmentDescriptionLabel)
        hideView(mThumbnailContainerCardView)
        hideView(mDeleteTheThumbnail)
    }

    /**
     * Uses LocalBroadcastManager, so only in-process broadcasts reach uploadReceiver. Registration
     * is skipped when context is null, and onDestroyView unregisters it.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val filterUpload = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, filterUpload)
        }
    }

    /**
     * Hands the description editor to the options fragment so its buttons format that editor. The
     * upload action opens the attachment picker with false, where thumbnailClick passes true.
     */
    private fun setupRtOptions() {
        rtOptionsFragment = childFragmentManager.findFragmentById(R.id.fragment_cardCreationV2_rtOptionList) as RTOptionsFragment
        rtOptionsFragment?.setRichEditor(mEdtCardDescriptionView)
        rtOptionsFragment?.setThemeColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id
                ?: 0)))
        rtOptionsFragment?.setActionItemListener(object : RTActionItemListener {
            override fun actionItemClick() {
            }

            override fun uploadActionItemClick() {
                context?.let { CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                    override fun onOptionSelected(optionName: String?) {
                        listener?.openAttachmentPicker(optionName, false,false)
                    }
                }, true, false, true, false) }
            }
        })
    }

    private fun setupLayoutListener() {
        // Detects the soft keyboard by comparing the visible frame with the root height. Example:
        // root 2000 px and visible bottom 1400 px give a keypad of 600 px, above 0.15 × 2000 =
        // 300, so the footer shows unless the title field has focus.
        val layoutListener = OnGlobalLayoutListener {
            val r = Rect()
            mMainContainer.getWindowVisibleDisplayFrame(r)
            val screenHeight = mMainContainer.rootView.height

            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15 && mEdtCardDescriptionView.isFocusable && !isEditorFocused) {
                mRTCItemFooterCL.visibility = View.VISIBLE
            } else {
                mRTCItemFooterCL.visibility = View.GONE
            }
        }
        mMainContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Registers for the two onEventMainThread handlers. The isRegistered check prevents double
     * registration when onStart runs again while the view still exists.
     */
    override fun onStart() {
        super.onStart()
        try {
            if(this::mEventBus.isInitialized&&!mEventBus.isRegistered(this)){
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }

        }
    }


    /**
     * Closes the dialog, releases the presenter, stops upload broadcasts, unbinds views and leaves
     * the event bus, so no late callback touches unbound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissUploadingDialog()
        if (this::mTextCardCreatePresenter.isInitialized) {
            mTextCardCreatePresenter.releaseResources()
        }
        if (context != null) LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver)
        unbinder?.unbind()
        if(this::mEventBus.isInitialized&&mEventBus.isRegistered(this))
            mEventBus.unregister(this)
    }

    @OnClick(R.id.btn_cardCreationV2_next)
    fun createCardButtonClick() {
        // Builds the PostInsight at click time, so it reflects the current title, description and
        // filestacks.
        CardNavigator.openCardCreationSettingsWithSelection(context, "text", card, editMode, cardCreationSetting, buildPostInsight(), null, user, null, source)
    }

    /**
     * The description counts as present only when the HTML is non-empty, the trimmed HTML has text
     * by PresentationUtility.hasText, and it does not convert to empty markdown.
     */
    private fun hasDescriptionText(): Boolean {

        return isNotNullOrEmpty(mEdtCardDescriptionView.html) && PresentationUtility.hasText(mEdtCardDescriptionView.html.trim()) && !isDescriptionBlank
    }

    /**
     * Trims characters ≤ ' ' by hand, then converts to markdown and reports blank when nothing is
     * left. Example: "  ab " moves first to 2 and last to 3, giving "ab". "  \n" moves first past
     * last, giving "".
     */
    private val isDescriptionBlank: Boolean
        get() {
            var html = mEdtCardDescriptionView.getHtml()

            // trims characters <= ' ' from both ends
            var first = 0
            var last = html.length - 1

            var selectStart = false
            // first advances until a non-whitespace character flips selectStart, then last
            // retreats until it reaches one. The loop also ends once first passes last, which
            // leaves an empty result.
            while (first <= last) {
                val character = if (!selectStart) html[first] else html[last]
                val endWhiteSpace = character <= ' '

                if (!selectStart && !endWhiteSpace) {
                    selectStart = true
                } else if (!selectStart) {
                    first++
                } else {
                    if (endWhiteSpace) {
                        last--
                    } else {
                        break
                    }
                }
            }
            html = html.subSequence(first, last + 1).toString()
            html = MarkDownToHtmlUtil.HtmlToMarkDown(html)

            return html.length == 0
        }

    /**
     * Labels the description with a star when the organization makes it mandatory, so the label
     * matches the rule in isNextEnabled.
     */
    private fun setupDescriptionEditor() {
        BrowserUtility.configureWebView(context, mEdtCardDescriptionView)

        mTvDescriptionLabel.text = if(OrganizationUtil.isSmartCardTypeMandatory(organization)) mDescriptionStarLabel else mDescriptionLabel
        mEdtCardDescriptionView.setPlaceholder(mDescPlaceholderLabel)
        mEdtCardDescriptionView.setEditorHeight(integerTwenty)
        mEdtCardDescriptionView.setInputEnabled(true)
        mEdtCardDescriptionView.setPadding(integerFive, integerFive, integerFive, integerFive)
        mEdtCardDescriptionView.setEditorBackgroundColor(Color.TRANSPARENT)
        mEdtCardDescriptionView.setBackgroundColor(Color.TRANSPARENT)
        // Every change re-evaluates Next. Empty text leaves html untouched and restores the
        // placeholder.
        mEdtCardDescriptionView.setOnTextChangeListener { text ->
            if (text != null) {
                if (isNotNullOrEmpty(text)) {
                    html = text
                }

                if (text.length == 0) {
                    mEdtCardDescriptionView.setPlaceholder(mDescPlaceholderLabel)
                }

                updateNextButton(isNextEnabled())
            }
        }
        // Focusing the description clears isEditorFocused so the layout listener can show the
        // footer, and shows the footer at once.
        mEdtCardDescriptionView.setOnFocusChangeListener { view, hasFocus ->
            isEditorFocused = false
            if (hasFocus) {
                mEdtCardDescriptionView.focusEditor()
                mRTCItemFooterCL.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only events with a non-null action are handled. The card goes to the host listener, not to
     * this fragment's card field.
     */
    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        if (isNotNull(pathwayCardEvent?.action)) {
            listener?.card = pathwayCardEvent?.card
        }
    }

    private fun hasTitleText(): Boolean {
        return isNotNull(mEdtCardTitleView.text) && PresentationUtility.hasText(mEdtCardTitleView.text.toString().trim())
    }

    /**
     * Example: with a mandatory smart card type, a title alone keeps Next disabled until the
     * description passes hasDescriptionText.
     */
    private fun isNextEnabled(): Boolean {
        return if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
            hasTitleText() && hasDescriptionText()
        } else hasTitleText()
    }

    /**
     * Marks the card's metadata as HTML content, so buildPostInsight sends the description as HTML
     * instead of converting it to markdown.
     */
    private fun updateCardForEdit() {
        if (card != null && editMode) {
            CardCreateExtensionUtil.populateCreationSetting(context, card, cardCreationSetting, editMode)
            val metadata = card!!.cardMetadatum
            metadata?.isHtmlContent = true
        }
    }


    private fun buildPostInsight(): PostInsight {

        val insight = PostInsight()
        var message = ""
        insight.title = if (isNotNull(mEdtCardTitleView.text)) mEdtCardTitleView.text.toString() else ""

        // Markdown branch: a card with metadata not flagged as HTML. New cards, cards without
        // metadata and edited cards (flagged by updateCardForEdit) take the HTML branch.
        if (!isNull(card) && !isNull(card?.cardMetadatum) && !isTrue(card?.cardMetadatum?.isHtmlContent)) {
            if (isNotNull(mEdtCardDescriptionView.html)) {
                message = MarkDownToHtmlUtil.HtmlToMarkDown(mEdtCardDescriptionView.html.trim())
            }
        } else {
            if (isNotNull(mEdtCardDescriptionView.html)) {
                message = replaceFilestackUrls(mEdtCardDescriptionView.html.toString())
            }
        }

        insight.message = message

        insight.cardSubtype = "text"
        // cardType is copied from the edited card and defaults to "media" for new cards.
        // cardSubtype is always "text".
        insight.cardType = card?.cardType ?: "media"
        var filestackList: MutableList<Filestack>? = null

        // A card with a filestackCopy keeps that copy unless a cover file was attached here. In
        // every other case the local filestacks list is sent. The same list fills both filestack
        // fields.
        if (isNotNull(card?.filestackCopy)) {
            filestackList = if (hasThumbnail) {
                filestacks
            } else {
                card?.filestackCopy
            }
        } else {
            filestackList = filestacks
        }

        insight.filestack = filestackList
        insight.htmlContentFileStackArray = filestackList
        return insight
    }

    /**
     * Settings and fields are filled first, then the card's image is shown as the thumbnail, and
     * filestacks is replaced by the card's list or an empty list.
     */
    private fun loadEditCardData() {
        updateCardForEdit()
        populateEditFields(card)
        loadThumbnail(ImageUtil.getCardProfileImageUrl(card))
        // When the card has no filestackCopy ArrayList, an empty list is used.
        filestacks = card?.filestackCopy as? ArrayList<Filestack> ?: ArrayList()
    }

    /**
     * The title watcher is not attached yet when this runs from initialize, so the counter is set
     * here. A 40-character title shows "216".
     */
    private fun populateEditFields(editCardData: Card?) {
        if (editCardData != null) {
            val extensionUtil = CardCreateExtensionUtil
            html = extensionUtil.getCardMessage(editCardData)
            mEdtCardTitleView.setText(extensionUtil.getCardTitle(editCardData))
            mEdtCardDescriptionView.setHtml(html)
            mEdtCardTitleView.text?.let {
                mTextCardTitleTotalCount.text = (256 - it.length).toString()
            }
        }
    }

    /**
     * The header title depends on editMode. Header colours use the user's organization id, or 0
     * when there is no user.
     */
    private fun setupActionBar() {
        mScreenTitleTextView.text = if (!editMode) mTextLabel else mEditTextLabel
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
    }

    private fun setupTitleWatcher() {
        mEdtCardTitleView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The counter shows the characters left: "Hello" gives 251 and empty text gives "256".
            // Next is re-evaluated on every change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val curText = s.toString()
                // LengthFilter below caps input at 256, so this message appears when the field is
                // full.
                if (PresentationUtility.hasText(curText) && curText.length >= 256) {
                    showMessage(mMaxLimitErrorMessage)
                }
                if (s.isNotEmpty()) {
                    mTextCardTitleTotalCount.text = (256 - s.length).toString()
                } else {
                    mTextCardTitleTotalCount.text = "256"
                }
                updateNextButton(isNextEnabled())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        mEdtCardTitleView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))

        // Title focus sets isEditorFocused and takes focus away from the description editor,
        // hiding the rich-text footer.
        mEdtCardTitleView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            isEditorFocused = hasFocus
            if (hasFocus) {
                mEdtCardDescriptionView.clearFocus()
                mEdtCardDescriptionView.clearFocusEditor()
                mRTCItemFooterCL.visibility = View.GONE
            }
        }
    }

    private fun dismissUploadingDialog() {
        if (uploadingDialog != null) uploadingDialog!!.dismiss()
    }

    /**
     * Enabled uses the organization theme colour for stroke and fill. Disabled uses the border
     * colour with a 1 px stroke and the secondary colour fill. The text colour list is the same in
     * both states.
     */
    private fun updateNextButton(isEnable: Boolean) {
        if (isEnable) {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(themeColor)
            mNextCardBtn.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color) })
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(themeColor)
            mNextCardBtn.isEnabled = true
        } else {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(mBorderColor)
            mNextCardBtn.strokeWidth = 1
            mNextCardBtn.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color) })
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mNextCardBtn.isEnabled = false
        }
    }

    /**
     * Returns the attachment area to its default state and drops the first cover image entry from
     * filestacks.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        hideView(mThumbnailContainerCardView)
        hideView(mDeleteTheThumbnail)
        showView(mAttachmentDescriptionLabel)
        mThumbnailIV.setImageDrawable(null)
        removeCoverImage()
    }

    /**
     * Copies the uploaded key onto every filestacks entry whose handle equals fsHandler. A null
     * result changes nothing.
     */
    override fun onFilestackResult(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            for (item in filestacks) {
                if (item.handle.equals(fsHandler)) {
                    item.key = filestack.key
                }
            }
        }
    }

    /**
     * Only asks the host to hide its loader. The click does nothing when there is no listener.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.hideLoader()
    }

    /**
     * The presenter is called only when a non-empty URL can be resolved for the handle.
     */
    private fun uploadFileLink(fileLink: FileLink) {
        val path = FilestackUtil.getFileUrl(context, fileLink.handle, user)
        if (isNotNullOrEmpty(path)) {
            mTextCardCreatePresenter.uploadFileStack(path, fileLink.handle)
        }
    }

    /**
     * The setting is created only once. Edit data is loaded before the watchers are attached, and
     * Next's state is computed from whatever was loaded.
     */
    private fun initialize() {
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }

        if (editMode) {
            loadEditCardData()
        }

        setupTitleWatcher()
        setupDescriptionEditor()
        updateNextButton(isNextEnabled())

        mNextCardBtn.text = mNextLabel
    }

    // Replaces secured filestack links in the html with plain CDN links
    private fun replaceFilestackUrls(rawHtml: String): String {
        val extractedSourceUrls = CardCreateExtensionUtil.extractSrcUrls(rawHtml)
        var transFormedHtml = rawHtml
        for (url in extractedSourceUrls) {
            // Only URLs containing both "filestackcontent" and "security=p:" are rewritten.
            // Example: ".../security=p:P,s:S/H1" keeps "H1" after the last slash and becomes the
            // CDN link for H1. Every occurrence in the HTML is replaced.
            if (url.contains("filestackcontent", false)
                    && url.contains("security=p:", false)
            ) {
                val index = url.lastIndexOf("/") + 1
                val handle = url.substring(index)
                val fsUrl = "https://cdn.filestackcontent.com/" + handle
                if (isNotNull(fsUrl))
                    transFormedHtml = transFormedHtml.replace(url, fsUrl, false)
            }
        }

        return transFormedHtml
    }

    /**
     * A null URL leaves the default hidden preview unchanged.
     */
    private fun loadThumbnail(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            showView(mThumbnailContainerCardView)
            showView(mDeleteTheThumbnail)
            hideView(mAttachmentDescriptionLabel)
            ImageUtil.getInstance().loadImage(context, imageCardUrl, mThumbnailIV, false, user)
            mThumbnailIV.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Opens the attachment picker with true, where the editor's upload action passes false.
     */
    @OnClick(R.id.cl_cardCreationV2_imageAttachmentContainer)
    fun thumbnailClick() {
        context?.let { CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
            override fun onOptionSelected(optionName: String?) {
                listener?.openAttachmentPicker(optionName, true, false)
            }
        }, true, false, true, false) }
    }

    /**
     * Finds the first entry that has an image mimetype and is flagged as a cover, then removes
     * only that entry. The loop breaks before removeAt, so the list is never modified while
     * iterating. Example: [inline, cover, cover] removes index 1.
     */
    private fun removeCoverImage() {
        if (filestacks.size > 0) {
            var index = -1
            var isCoverImage = false
            for (item in filestacks) {
                index++
                if (CardTypeUtil.isImageMimeType(item.mimetype) && item.isCoverImage) {
                    isCoverImage = true
                    break
                }
            }
            if (index > -1 && isCoverImage)
                filestacks.removeAt(index)
        }
    }

    /**
     * Called by the host with a picked file path. A null path is ignored.
     */
    fun attachFile(path: String?, textCardThumbnailEnable: Boolean) {
        if (path != null) {
            // Cover path: shows the decoded bitmap at once, removes any earlier cover entry, then
            // uploads. The receiver adds the new cover entry when the upload completes.
            if (textCardThumbnailEnable) {
                showView(mThumbnailContainerCardView)
                showView(mDeleteTheThumbnail)
                hideView(mAttachmentDescriptionLabel)
                val file = File(path)
                val bitmap = BitmapFactoryInstrumentation.decodeFile(file.absolutePath)
                mThumbnailIV.setImageBitmap(bitmap)
                hasThumbnail = true
                uploadingType = THUMBNAIL_UPLOADING
                removeCoverImage()
                updateNextButton(isNextEnabled())
                startUpload(ImageUtil.getSelectionFromFile(file))
            } else {

                // Inline path: no preview here. The image enters the editor when the receiver gets
                // the completed upload.
                uploadingType = DESCRIPTION_THUMBNAIL_UPLOADING
                startUpload(ImageUtil.getSelectionFromFile(File(path)))
            }
        }
    }

    private fun startUpload(selection: Selection?) {

        if (selection != null) {
            try {
                // The upload client is initialized with the user's config before every upload.
                val uploadConfig = FilestackUtil.getConfig(context, user)
                Util.initializeClient(uploadConfig, null)

                val selectionList = ArrayList<Selection>()
                selectionList.add(selection)
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    // The dialog shows the selection's own file path and is skipped when the URI
                    // or its path is null.
                    showUploadingDialog(context, selection.uri?.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }

        }
    }

    private fun startUploadService(selections: ArrayList<Selection>) {
        val mContext = context
        if (mContext != null) {
            val intent = Intent(mContext, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            // The receiver branches on an uploadingType extra of the same name when the upload
            // finishes.
            intent.putExtra("uploadingType", uploadingType)
            mContext.startService(intent)
        }
    }

    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && isNotNull(context)) {

                // The context is cast to Activity. When that activity is finishing, no dialog is
                // shown.
                if ((context as Activity).isFinishing) {
                    return
                }
                val dialogBuilder = AlertDialog.Builder(context)
                val inflater: LayoutInflater = context.getLayoutInflater()
                val uploadingUi = inflater.inflate(R.layout.layout_uploading_ui, null)
                val imageView = uploadingUi.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val progressBar = uploadingUi.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)

                imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
                // The picked image is shown at 25% opacity behind a visible progress bar.
                imageView.setAlpha(.25f)

                progressBar.visibility = View.VISIBLE
                dialogBuilder.setView(uploadingUi)
                // The dialog cannot be cancelled by the user. It is closed only through
                // dismissUploadingDialog.
                dialogBuilder.setCancelable(false)
                uploadingDialog = dialogBuilder.create()
                uploadingDialog?.show()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog : " + e.message)
            }

        }

    }

    /**
     * Returns the activity stored in onCreate, or null before that.
     */
    fun getContext2(): Context? {
        return context
    }

    /**
     * A non-null setting replaces the current one, and the next Next click forwards it.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (isNotNull(cardCreationSettingEvent?.cardCreationSetting)) {
            cardCreationSetting = cardCreationSettingEvent?.cardCreationSetting
        }
    }

    companion object {

        /**
         * Values for uploadingType: the first marks an inline description image and the second a
         * cover thumbnail.
         */
        const val DESCRIPTION_THUMBNAIL_UPLOADING = "descriptionThumbnailUploading"
        const val THUMBNAIL_UPLOADING = "thumbnailUploading"

        const val DESCRIPTION_MAX_LENGTH = 280

        /**
         * Sets editMode and the notification directly on the new instance. Both must be in place
         * before onActivityCreated reads them.
         */
        fun newInstance(isEditMode: Boolean, postInsightNotification: EdPostInsightNotification?): TextCardCreationV2Fragment {

            val textCardCreationV2Fragment = TextCardCreationV2Fragment()
            textCardCreationV2Fragment.editMode = isEditMode
            textCardCreationV2Fragment.postInsightNotification = postInsightNotification
            return textCardCreationV2Fragment
        }
    }
}
