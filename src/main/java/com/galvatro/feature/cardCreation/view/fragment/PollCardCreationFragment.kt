/*
 * Builds a poll card draft from a title field, an adapter-held list of option rows and an optional
 * cover image, then opens the settings screen with it. onCreate takes the user, organization, card
 * and source from the host activity. onActivityCreated injects dependencies, attaches the
 * presenter, wires the views and registers the upload receiver, so it relies on the views inflated
 * in onCreateView. A picked image is shown locally and sent to UploadService; the local broadcast
 * back adds a cover Filestack to filestacks, and onFilestackResult later stores its key by handle.
 * Each title or option edit re-evaluates the Next button, and EventBus events can replace the
 * creation setting or the host's card.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.filestack.FileLink
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter
import com.galvatro.feature.cardCreation.view.PollCardCreationView
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.PollCreateCardOptionItemsAdapter
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Creates or edits a poll: a title, two to five options and an optional thumbnail. Next hands a
 * "poll" PostInsight to the card creation settings screen.
 */
class PollCardCreationFragment : LoadDataFragment(), PollCardCreationView {

    /**
     * Registered in onStart and unregistered in onDestroyView; the isInitialized checks there cope
     * with a fragment whose injection has not run.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Attached in onActivityCreated and released in onDestroyView; uploadFileStack is called with
     * the file url and handle once a thumbnail upload broadcast reports completion.
     */
    @Inject
    lateinit var mPollCardCreatePresenter: PollCardCreatePresenter

    /**
     * The view fields are lateinit, so reading any of them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMainContainer: ConstraintLayout
    lateinit var mHeaderLayoutContainer: ConstraintLayout
    lateinit var mCancelButtonTV: AppCompatTextView
    lateinit var mScreenTitleTextView: AppCompatTextView
    lateinit var mThumbnailContainer: ConstraintLayout
    lateinit var mAttachmentLabelTv: AppCompatTextView
    lateinit var mAttachmentDescLabelTv: AppCompatTextView
    lateinit var mThumbnailCardView: CardView
    lateinit var mThumbnailIV: AppCompatImageView
    lateinit var mDeleteTheThumbnail: AppCompatImageView
    lateinit var mUploadThumbnailBtn: MaterialButton
    lateinit var mNextBtn: MaterialButton
    lateinit var mEdtCardTitleView: AppCompatEditText
    lateinit var mGroupCardTitleViews: Group
    lateinit var mRVOptionList: RecyclerView
    lateinit var mAddOptionTV: AppCompatTextView

    /**
     * Stroke colour of the Next button while it is disabled.
     */
    @JvmField
    var mBorderColor: Int = 0

    @JvmField
    var mPrimaryTextColor: Int = 0

    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    /**
     * Background tint of the Next button while it is disabled.
     */
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    lateinit var mCameraOptionStr: String
    lateinit var mGalleryLabel: String
    /**
     * Shown when an uploaded file's url is longer than 2048 characters.
     */
    lateinit var mSupportOnly2048Characters: String
    /**
     * Shown when an upload broadcast of the thumbnail type has any status other than "complete".
     */
    lateinit var mUploadFailureMessage: String
    /**
     * Screen title for a new poll; mEditPollLabel is used instead in edit mode.
     */
    lateinit var mPollLabel: String
    lateinit var mEditPollLabel: String

    /**
     * Set by newInstance. It picks the title label, decides whether the card's title, options and
     * thumbnail are loaded, and is passed on to the settings screen.
     */
    var editMode = false
    /**
     * Read only outside edit mode, where a non-empty message prefills the title.
     */
    var postInsightNotification: EdPostInsightNotification? = null

    /**
     * The host activity, set only when it is a PollCreationActivity; otherwise it stays null and
     * every listener call is skipped.
     */
    private var listener: CommonCreationFragmentListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The card being edited, taken from the host. It supplies the options, title, thumbnail and
     * existing filestacks in edit mode.
     */
    private var card: Card? = null
    /**
     * The host's attachmentUrl, passed through unchanged to the settings screen.
     */
    private var source: String? = null
    /**
     * Starts as a fresh setting, is filled from the card in edit mode, can be replaced by a
     * CardCreationSettingEvent, and is handed to the settings screen.
     */
    private var cardCreationSetting: CardCreationSetting? = CardCreationSetting()
    /**
     * The host activity captured in onCreate; it stays null until then.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Organization primary colour parsed in onCreate. It stays 0 (transparent) when the host is
     * not a PollCreationActivity.
     */
    private var themeColor: Int = 0
    /**
     * Set true whenever a thumbnail is picked or deleted. Once true, buildPostInsight sends
     * filestacks instead of the card's own filestackCopy.
     */
    private var hasThumbnail = false
    /**
     * Attachments to send, with cover images flagged isCoverImage. Picking or deleting a thumbnail
     * first removes every cover-flagged entry.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()
    /**
     * Owns the live option rows; itemCount and optionList are read from it for validation and the
     * add-option limit.
     */
    private var optionAdapter: PollCreateCardOptionItemsAdapter? = null

    /**
     * Listens to local upload broadcasts and turns a completed thumbnail upload into a cover
     * Filestack.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Returns before hideLoading, so broadcasts for other upload types neither hide
                // this screen's loader nor change its attachments.
                if (!THUMBNAIL_UPLOADING.equals(intent.getStringExtra("uploadingType"), ignoreCase = true)) return
                hideLoading()
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    // When the status is complete but there is no fileLink, the loader is hidden
                    // and nothing is added or shown.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink?
                    if (fileLink != null) {
                        val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                        filestack.isCoverImage = true
                        // A url of up to 2048 characters is kept. A 2049-character url is rejected
                        // with a message and the thumbnail is cleared through
                        // deleteThumbnailButtonClick.
                        if (filestack.url.length <= 2048) {
                            filestacks.add(filestack)
                            // Uses the fragment's own context field, not the receiver's parameter;
                            // the presenter is called only when a non-empty path comes back.
                            val path = FilestackUtil.getFileUrl(this@PollCardCreationFragment.context, fileLink.handle, user)
                            if (isNotNullOrEmpty(path)) mPollCardCreatePresenter.uploadFileStack(path, fileLink.handle)
                        } else {
                            showMessage(mSupportOnly2048Characters)
                            deleteThumbnailButtonClick()
                        }
                    }
                } else {
                    // A missing status also lands here and counts as a failure.
                    showMessage(mUploadFailureMessage)
                }
            } catch (e: Exception) {
                // Any exception in handling is swallowed and logged only when the flag is on.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in uploadReceiver : %s", e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // With any other host, the user, organization, card and source stay null and the screen
        // behaves as a new poll.
        if (activity is PollCreationActivity) {
            listener = activity as CommonCreationFragmentListener
            user = listener?.currentUser
            organization = listener?.organization
            card = listener?.card
            source = listener?.attachmentUrl
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_poll_card_creation, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first, because attachView reads the lateinit presenter.
        getComponent(CardCreationComponent::class.java)?.injectPollCardCreation(this)
        mPollCardCreatePresenter.attachView(this)
        setupActionBar()
        setupTitle()
        // The option adapter must exist before updateNextButton runs below, since validation reads
        // it.
        setupOptions()
        registerUploadReceiver()
        if (editMode && card != null) {
            CardCreateExtensionUtil.populateCreationSetting(context, card, cardCreationSetting, editMode)
            mEdtCardTitleView.setText(CardCreateExtensionUtil.getCardTitle(card))
            // A new list, so removing cover entries from filestacks leaves the card's
            // filestackCopy list as it is.
            card?.filestackCopy?.let { filestacks = ArrayList(it) }
            // A null image url hides the thumbnail views instead.
            loadThumbnail(ImageUtil.getCardProfileImageUrl(card))
        } else {
            postInsightNotification?.let { if (isNotNullOrEmpty(it.message)) mEdtCardTitleView.setText(it.message) }
        }
        // Sets the Next state after any prefilled text; setText above also fires the title
        // watcher.
        updateNextButton()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) mEventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mPollCardCreatePresenter.isInitialized) mPollCardCreatePresenter.releaseResources()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        unbinder?.unbind()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) mEventBus.unregister(this)
    }

    /**
     * Header colours come from the user's organizationId, not from the organization read in
     * onCreate; with no user, 0 is used.
     */
    private fun setupActionBar() {
        val organizationId = user?.organizationId ?: 0
        mScreenTitleTextView.text = if (editMode) mEditPollLabel else mPollLabel
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, organizationId)
        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organizationId))
        mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organizationId))
    }

    private fun setupTitle() {
        // The title is capped at 256 characters.
        mEdtCardTitleView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        mEdtCardTitleView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * In edit mode the card's options are shown; a new poll starts with two empty ones.
     */
    private fun setupOptions() {
        // For example, an edited card with three options shows three rows, while a new poll, or a
        // card with one option, is padded with blank rows up to two.
        val options: MutableList<PollOption> = ArrayList()
        val cardOptions = card?.options
        if (editMode && cardOptions != null) options.addAll(cardOptions)
        while (options.size < 2) options.add(PollOption())
        optionAdapter = PollCreateCardOptionItemsAdapter(context, options, object : OnPollQuizAdapterCallbackListener {
            // Adding or removing rows changes the count, so both Next and the add-option link are
            // refreshed.
            override fun onOptionsChanged(options: List<PollOption>) {
                updateNextButton()
                updateAddOptionVisibility()
            }

            // Removal needs no extra work here; the count change is handled by onOptionsChanged.
            override fun onOptionRemoved(option: PollOption) {
            }

            override fun onOptionEdited() {
                updateNextButton()
            }
        })
        mRVOptionList.layoutManager = LinearLayoutManager(context)
        mRVOptionList.adapter = optionAdapter
        updateAddOptionVisibility()
    }

    private fun updateAddOptionVisibility() {
        // With 4 rows the link is visible; with 5 (MAX_OPTIONS) it is hidden.
        mAddOptionTV.visibility = if ((optionAdapter?.itemCount ?: 0) < MAX_OPTIONS) View.VISIBLE else View.GONE
    }

    private fun registerUploadReceiver() {
        context?.let {
            // The receiver only hears broadcasts with this action.
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, IntentFilter("com.filestack.android.BROADCAST_UPLOAD"))
        }
    }

    private fun filledOptions(): List<PollOption> {
        // Rows whose label fails PresentationUtility.hasText are dropped, so the result can be
        // shorter than itemCount.
        return optionAdapter?.optionList?.filter { PresentationUtility.hasText(it.label) } ?: emptyList()
    }

    private fun isNextEnabled(): Boolean {
        // Next needs a trimmed title that passes hasText and at least two filled options. For
        // example, a title of spaces with three rows filled gives false.
        return PresentationUtility.hasText(mEdtCardTitleView.text?.toString()?.trim()) && filledOptions().size >= 2
    }

    private fun updateNextButton() {
        val enabled = isNextEnabled()
        mNextBtn.isEnabled = enabled
        // When enabled, fill and stroke both use the organization theme colour; when disabled,
        // they use the default secondary and border colours.
        mNextBtn.backgroundTintList = ColorStateList.valueOf(if (enabled) themeColor else mThemeDefaultSecondaryColor)
        mNextBtn.strokeColor = ColorStateList.valueOf(if (enabled) themeColor else mBorderColor)
    }

    private fun loadThumbnail(imageUrl: String?) {
        if (imageUrl != null) {
            mThumbnailCardView.visibility = View.VISIBLE
            mDeleteTheThumbnail.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(context, imageUrl, mThumbnailIV, false, user)
            mThumbnailIV.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            mThumbnailCardView.visibility = View.GONE
            mDeleteTheThumbnail.visibility = View.GONE
        }
    }

    /**
     * Only asks the host to hide its loader; this method does not navigate.
     */
    fun headerCancelViewClick() {
        listener?.hideLoader()
    }

    fun thumbnailClick() {
        context?.let {
            // The chosen option name is forwarded to the host's attachment picker.
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    listener?.openAttachmentPicker(optionName, true, false)
                }
            }, true, false, true, false)
        }
    }

    fun deleteThumbnailButtonClick() {
        mThumbnailIV.setImageDrawable(null as Drawable?)
        mThumbnailCardView.visibility = View.GONE
        mDeleteTheThumbnail.visibility = View.GONE
        // Removes every cover entry, including a cover copied from the edited card.
        filestacks.removeAll { it.isCoverImage }
        // Marks the thumbnail as changed, so buildPostInsight sends filestacks even though it now
        // has no cover.
        hasThumbnail = true
    }

    fun addOptionClick() {
        // Checked again so a click that arrives with five rows adds nothing.
        if ((optionAdapter?.itemCount ?: 0) < MAX_OPTIONS) {
            optionAdapter?.addOption(PollOption())
        }
        updateAddOptionVisibility()
        updateNextButton()
    }

    /**
     * The cropped picture the host picked: shown at once, then uploaded as the cover image.
     */
    fun onImageSelected(path: String?) {
        if (path == null) return
        val file = File(path)
        mThumbnailCardView.visibility = View.VISIBLE
        mDeleteTheThumbnail.visibility = View.VISIBLE
        // The file is decoded synchronously at its stored size before the upload starts.
        mThumbnailIV.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.absolutePath))
        // The old cover is dropped now; the new one is added by uploadReceiver when the upload
        // completes.
        filestacks.removeAll { it.isCoverImage }
        hasThumbnail = true
        // A null selection makes startUpload return without showing the loader.
        startUpload(ImageUtil.getSelectionFromFile(file))
    }

    private fun startUpload(selection: Selection?) {
        val mContext = context ?: return
        if (selection == null) return
        try {
            // The upload client is initialised with the user's config before each upload.
            Util.initializeClient(FilestackUtil.getConfig(mContext, user), null)
            val selections = ArrayList<Selection>()
            selections.add(selection)
            val intent = Intent(mContext, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            // This tag lets uploadReceiver recognise the broadcast as its own.
            intent.putExtra("uploadingType", THUMBNAIL_UPLOADING)
            mContext.startService(intent)
            // Reached only if starting the service did not throw; the loader is hidden by the next
            // broadcast of this upload type, whatever its status.
            showLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startUpload : %s", e.message)
        }
    }

    /**
     * Every filestack entry whose handle matches gets the returned key; with no match, or a null
     * result, nothing changes.
     */
    override fun onFilestackResult(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            for (item in filestacks) {
                if (item.handle == fsHandler) item.key = filestack.key
            }
        }
    }

    fun createCardButtonClick() {
        // Ignores the click unless the title and options currently pass validation.
        if (!isNextEnabled()) return
        CardNavigator.openCardCreationSettingsWithSelection(context, "poll", card, editMode, cardCreationSetting, buildPostInsight(), null, user, null, source)
    }

    private fun buildPostInsight(): PostInsight {
        val insight = PostInsight()
        // The trimmed title is also used as the message.
        insight.title = mEdtCardTitleView.text?.toString()?.trim() ?: ""
        insight.message = insight.title
        insight.cardType = "poll"
        // Only filled options are sent, so blank rows never reach the settings screen.
        insight.options = filledOptions()
        // An edited card with filestacks and an untouched thumbnail sends the card's own copy.
        // After a pick or delete, or for a new card, filestacks is sent.
        val filestackList: MutableList<Filestack>? = if (card?.filestackCopy != null && !hasThumbnail) card?.filestackCopy else filestacks
        insight.filestack = filestackList
        return insight
    }

    /**
     * Replaces the setting only when the event carries one; otherwise the current setting stays.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (isNotNull(cardCreationSettingEvent?.cardCreationSetting)) {
            cardCreationSetting = cardCreationSettingEvent?.cardCreationSetting
        }
    }

    /**
     * Hands the event's card to the host when an action is set; this fragment's own card field is
     * not changed.
     */
    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        if (isNotNull(pathwayCardEvent?.action)) {
            listener?.card = pathwayCardEvent?.card
        }
    }

    companion object {
        /**
         * Value of the "uploadingType" extra that marks thumbnail uploads from this screen.
         */
        const val THUMBNAIL_UPLOADING = "thumbnailUploading"
        /**
         * Upper bound on option rows.
         */
        const val MAX_OPTIONS = 5

        /**
         * Sets the fields directly on the new instance; onActivityCreated reads them.
         */
        fun newInstance(isEditMode: Boolean, postInsightNotification: EdPostInsightNotification?): PollCardCreationFragment {
            val fragment = PollCardCreationFragment()
            fragment.editMode = isEditMode
            fragment.postInsightNotification = postInsightNotification
            return fragment
        }
    }
}
