/*
 * Lets the user change a live stream card's title and cover picture. onCreate takes the user,
 * organization, card and attachment url from the host's listener. onActivityCreated injects the
 * bus and presenter, prefills the screen from the card in edit mode, and uploads a picture passed
 * in. A picked picture shows at once and goes to UploadService, whose local broadcast reaches
 * uploadReceiver; the receiver adds a cover Filestack and asks the presenter for its key, which
 * comes back through onFilestackResult. Next is enabled only while the trimmed title has text, and
 * a tap builds the PostInsight from the title and the chosen filestack list.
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
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.filestack.FileLink
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.feature.cardCreation.presenter.EditLiveStreamPresenter
import com.galvatro.feature.cardCreation.view.EditLiveStreamView
import com.galvatro.feature.cardCreation.view.activity.EditLiveStreamActivity
import com.google.android.exoplayer2.ui.PlayerView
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
 * Edits a live stream card: its title and its picture. Next hands a "video_stream" PostInsight to
 * the card creation settings screen.
 */
class EditLiveStreamV2Fragment : LoadDataFragment(), EditLiveStreamView {

    /**
     * Injected in onActivityCreated, so only usable from then on; onStart and onDestroyView check
     * isInitialized before touching it.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Injected together with the bus, attached to this view in onActivityCreated and released in
     * onDestroyView.
     */
    @Inject
    lateinit var mEditLiveStreamPresenter: EditLiveStreamPresenter

    /**
     * Never assigned in this class; they must be set before onActivityCreated reads them, or
     * lateinit access throws.
     */
    lateinit var mHeaderLayoutContainer: ConstraintLayout
    lateinit var mCancelButtonTV: AppCompatTextView
    lateinit var mScreenTitleTextView: AppCompatTextView
    lateinit var mMainContainer: ConstraintLayout
    lateinit var mTitleLabelTv: AppCompatTextView
    lateinit var mEdtTitleFieldView: AppCompatEditText
    lateinit var mUploadImageInfoContainer: ConstraintLayout
    lateinit var mAttachmentLabelTv: AppCompatTextView
    lateinit var mAttachmentDescLabelTv: AppCompatTextView
    lateinit var mCardViewImageContainer: CardView
    lateinit var mCardImageView: AppCompatImageView
    lateinit var mVideoIconIv: AppCompatImageView
    lateinit var mUploadBtn: MaterialButton
    lateinit var mDeleteThumbnail: AppCompatImageView
    lateinit var mFileTypeItemContainer: ConstraintLayout
    lateinit var mFileTypeImageView: AppCompatImageView
    lateinit var mFileTypeNameTV: AppCompatTextView
    lateinit var mRemoveFileViewIcon: AppCompatImageView
    lateinit var mVideoPlayerViewContainer: RelativeLayout
    lateinit var mVideoPlayerView: PlayerView
    lateinit var mUploadThumbnailViewContainer: ConstraintLayout
    lateinit var mUTAttachmentLabelTV: AppCompatTextView
    lateinit var mUTAttachmentDescLabelTV: AppCompatTextView
    lateinit var mUTThumbnailContainerCardView: CardView
    lateinit var mUTThumbnailImageView: AppCompatImageView
    lateinit var mDeleteUploadThumbnail: AppCompatImageView
    lateinit var mUploadThumbnailBtn: MaterialButton
    lateinit var mNextBtn: AppCompatButton

    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    /**
     * Text colours for Next when disabled and when enabled, applied by updateNextButton.
     */
    @JvmField
    var mCreateButtonUnselectedColor: Int = 0

    @JvmField
    var mCreateButtonSelectedColor: Int = 0

    /**
     * Like the views, these drawables and strings are read here but never assigned.
     */
    lateinit var mDrawableCustomPlaceHolder: Drawable
    lateinit var mFileDefaultDrawable: Drawable
    lateinit var mCreateButtonDefaultDrawable: Drawable
    lateinit var mCreateButtonUnselectedDrawable: Drawable
    lateinit var mEditLiveStreamLabel: String
    lateinit var mUploadThumbnailLabel: String
    lateinit var mCameraOptionStr: String
    lateinit var mGalleryLabel: String
    lateinit var mUploadFailureMessage: String
    lateinit var mValidationMsg: String
    lateinit var mTagsLabel: String
    lateinit var mContentTypeLabel: String
    lateinit var mDurationLabel: String
    lateinit var mMaxSizeCrossedMessage: String
    lateinit var mNextLabel: String
    lateinit var mUpdateLabel: String
    lateinit var mSupportOnly2048Characters: String

    /**
     * Set only by newInstance before the fragment is added. editMode chooses the Update label and
     * the prefill from card, and imagePath is uploaded once the view is ready.
     */
    var editMode = false
    var imagePath: String? = null

    private var listener: CommonCreationFragmentListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var source: String? = null
    /**
     * Starts non-null so populateCreationSetting has an object to fill; a CardCreationSettingEvent
     * replaces it.
     */
    private var cardCreationSetting: CardCreationSetting? = CardCreationSetting()
    /**
     * Shadows the Fragment context property; it holds the host activity from onCreate on and is
     * null before that.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    /**
     * True once a picture has been picked or deleted; buildPostInsight then sends filestacks
     * instead of the card's stored copy.
     */
    private var hasThumbnail = false
    /**
     * The filestacks for the insight; cover entries are removed before each pick and on each
     * delete.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Broadcasts of other upload types, or with no type, return here without hiding
                // the loader.
                if (!THUMBNAIL_UPLOADING.equals(intent.getStringExtra("uploadingType"), ignoreCase = true)) return
                hideLoading()
                // Any status other than complete, including none, shows the failure message and
                // clears the picture.
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    // A complete status without a FileLink only hides the loader.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink?
                    if (fileLink != null) {
                        val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                        // Flagged as cover so that later picks and deletes can find and drop it.
                        filestack.isCoverImage = true
                        // A url of 2048 characters is kept. At 2049 the upload is refused, a
                        // message is shown and the picture is cleared.
                        if (filestack.url.length <= 2048) {
                            filestacks.add(filestack)
                            val path = FilestackUtil.getFileUrl(this@EditLiveStreamV2Fragment.context, fileLink.handle, user)
                            // An empty path skips the presenter, so this entry gets no key.
                            if (isNotNullOrEmpty(path)) mEditLiveStreamPresenter.uploadFileStack(path, fileLink.handle)
                        } else {
                            showMessage(mSupportOnly2048Characters)
                            deleteImageClick()
                        }
                    }
                } else {
                    showMessage(mUploadFailureMessage)
                    deleteImageClick()
                }
            } catch (e: Exception) {
                // Errors are swallowed and logged only when enableFlag is set.
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in uploadReceiver : %s", e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // With any other host, the listener, user, card and source stay null and themeColor stays
        // 0.
        if (activity is EditLiveStreamActivity) {
            // Throws ClassCastException if the host does not implement
            // CommonCreationFragmentListener.
            listener = activity as CommonCreationFragmentListener
            user = listener?.currentUser
            organization = listener?.organization
            card = listener?.card
            source = listener?.attachmentUrl
            // The organization id falls back to 0, and Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_live_stream_v2, container, false)
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs only here, after the view exists, so the bus and presenter cannot be used
        // earlier in the lifecycle.
        getComponent(CardCreationComponent::class.java)?.injectEditLiveStream(this)
        mEditLiveStreamPresenter.attachView(this)
        setupActionBar()
        setupTitle()
        // Only the cover picture area stays visible; the file item, video player, video icon and
        // upload-thumbnail section start hidden.
        mFileTypeItemContainer.visibility = View.GONE
        mVideoPlayerViewContainer.visibility = View.GONE
        mVideoIconIv.visibility = View.GONE
        mUploadThumbnailViewContainer.visibility = View.GONE
        // Registered before the imagePath upload below starts, so that upload's broadcast has a
        // receiver.
        registerUploadReceiver()
        if (editMode && card != null) {
            CardCreateExtensionUtil.populateCreationSetting(context, card, cardCreationSetting, editMode)
            mEdtTitleFieldView.setText(PresentationUtility.getCardTitle(card))
            // A fresh list holds the card's filestacks, so removing a cover from it leaves the
            // card's own list unchanged.
            card?.filestackCopy?.let { filestacks = ArrayList(it) }
            loadThumbnail(ImageUtil.getCardProfileImageUrl(card))
        }
        // A picture handed in by the caller is treated as if it had just been picked.
        if (imagePath != null) onImageSelected(imagePath)
        // Sets Next's first state from the prefilled title; the text watcher keeps it current
        // after that.
        updateNextButton()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again after a stop.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) mEventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded in case the view is destroyed before injection has run.
        if (this::mEditLiveStreamPresenter.isInitialized) mEditLiveStreamPresenter.releaseResources()
        // Uses the same context instance the receiver was registered with.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        // Bound views must not be used after this call.
        unbinder?.unbind()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) mEventBus.unregister(this)
    }

    private fun setupActionBar() {
        // Header colours use organization id 0 when no user is known.
        val organizationId = user?.organizationId ?: 0
        mScreenTitleTextView.text = mEditLiveStreamLabel
        mNextBtn.text = if (editMode) mUpdateLabel else mNextLabel
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, organizationId)
        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organizationId))
        mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organizationId))
    }

    private fun setupTitle() {
        // Text past 256 characters is cut off by the filter, and each change re-checks Next.
        mEdtTitleFieldView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun registerUploadReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, IntentFilter("com.filestack.android.BROADCAST_UPLOAD"))
        }
    }

    private fun isNextEnabled(): Boolean {
        // The title is trimmed first, so a title of only spaces reaches hasText as an empty
        // string.
        return PresentationUtility.hasText(mEdtTitleFieldView.text?.toString()?.trim())
    }

    private fun updateNextButton() {
        val enabled = isNextEnabled()
        mNextBtn.isEnabled = enabled
        // Background and text colour follow the enabled state, so a disabled Next also looks
        // disabled.
        mNextBtn.background = if (enabled) mCreateButtonDefaultDrawable else mCreateButtonUnselectedDrawable
        mNextBtn.setTextColor(if (enabled) mCreateButtonSelectedColor else mCreateButtonUnselectedColor)
    }

    private fun loadThumbnail(imageUrl: String?) {
        // A null url hides the thumbnail and its delete icon; FIT_XY stretches the picture to the
        // image view's bounds.
        if (imageUrl != null) {
            mCardViewImageContainer.visibility = View.VISIBLE
            mDeleteThumbnail.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(context, imageUrl, mCardImageView, false, user)
            mCardImageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            mCardViewImageContainer.visibility = View.GONE
            mDeleteThumbnail.visibility = View.GONE
        }
    }

    fun headerCancelViewClick() {
        // Cancel only asks the host to hide its loader.
        listener?.hideLoader()
    }

    fun tapOnAttachment() {
        // The chosen option name goes straight to the host's picker; the host's onImagePicked
        // later brings the picked path to onImageSelected.
        context?.let {
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    listener?.openAttachmentPicker(optionName, true, false)
                }
            }, true, false, true, false)
        }
    }

    fun deleteImageClick() {
        mCardImageView.setImageDrawable(null as Drawable?)
        mCardViewImageContainer.visibility = View.GONE
        mDeleteThumbnail.visibility = View.GONE
        // Removing cover entries and setting hasThumbnail makes buildPostInsight send filestacks,
        // so in edit mode the card's stored picture is dropped from the insight.
        filestacks.removeAll { it.isCoverImage }
        hasThumbnail = true
    }

    fun onThumbnailClick() {
        tapOnAttachment()
    }

    fun deleteThumbnailClick() {
        deleteImageClick()
    }

    fun tapOnFileItemRemoveIcon() {
        // Only hides the file row; filestacks are left as they are.
        mFileTypeItemContainer.visibility = View.GONE
    }

    override fun showError(error: String?) {
        showMessage(error)
    }

    /**
     * The cropped picture the host picked: shown at once, then uploaded as the cover image.
     */
    fun onImageSelected(path: String?) {
        // A null path is ignored and nothing on screen changes.
        if (path == null) return
        val file = File(path)
        mCardViewImageContainer.visibility = View.VISIBLE
        mDeleteThumbnail.visibility = View.VISIBLE
        // decodeFile returns null for a file it cannot decode, which leaves the image empty while
        // the upload still goes ahead.
        mCardImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.absolutePath))
        // The previous cover is dropped before the new one uploads.
        filestacks.removeAll { it.isCoverImage }
        hasThumbnail = true
        // A null Selection makes startUpload do nothing, so no loader shows.
        startUpload(ImageUtil.getSelectionFromFile(file))
    }

    private fun startUpload(selection: Selection?) {
        // Before onCreate sets context, nothing is uploaded.
        val mContext = context ?: return
        if (selection == null) return
        try {
            // The client is set up with the user's Filestack config before each upload.
            Util.initializeClient(FilestackUtil.getConfig(mContext, user), null)
            val selections = ArrayList<Selection>()
            selections.add(selection)
            val intent = Intent(mContext, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            // uploadReceiver matches this tag to accept the result.
            intent.putExtra("uploadingType", THUMBNAIL_UPLOADING)
            mContext.startService(intent)
            // The loader shows only if the service started, and uploadReceiver hides it again.
            showLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startUpload : %s", e.message)
        }
    }

    override fun onFilestackResult(filestack: Filestack?, fsHandler: String?) {
        // Every entry whose handle equals fsHandler gets the key; a null result changes nothing.
        if (filestack != null) {
            for (item in filestacks) {
                if (item.handle == fsHandler) item.key = filestack.key
            }
        }
    }

    fun createCardButtonClick() {
        // Checked again here so that a tap cannot skip the title rule.
        if (!isNextEnabled()) {
            showMessage(mValidationMsg)
            return
        }
        // The settings screen gets the type video_stream and the built insight, together with the
        // current settings and the source url.
        CardNavigator.openCardCreationSettingsWithSelection(context, "video_stream", card, editMode, cardCreationSetting, buildPostInsight(), null, user, null, source)
    }

    private fun buildPostInsight(): PostInsight {
        val insight = PostInsight()
        // A null title becomes an empty string, and the message repeats the title.
        insight.title = mEdtTitleFieldView.text?.toString()?.trim() ?: ""
        insight.message = insight.title
        // An edited card keeps its own type and subtype; a new one is typed video_stream.
        insight.cardType = card?.cardType ?: "video_stream"
        insight.cardSubtype = card?.templateType
        // Only the stream's start time is carried over.
        if (card?.videoStream != null) {
            val videoStream = CreateStreamParameter()
            videoStream.startTime = card?.videoStream?.startTime
            insight.videoStream = videoStream
        }
        // Example: editing a card with a stored filestack copy and no picture change sends that
        // copy. After a pick or a delete, or with no stored copy, filestacks is sent instead.
        val filestackList: MutableList<Filestack>? = if (card?.filestackCopy != null && !hasThumbnail) card?.filestackCopy else filestacks
        insight.filestack = filestackList
        return insight
    }

    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        // A null event or setting leaves the current settings in place.
        if (isNotNull(cardCreationSettingEvent?.cardCreationSetting)) {
            cardCreationSetting = cardCreationSettingEvent?.cardCreationSetting
        }
    }

    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        // Only the host's card is replaced; this fragment's card field keeps its value.
        if (isNotNull(pathwayCardEvent?.action)) {
            listener?.card = pathwayCardEvent?.card
        }
    }

    companion object {
        /**
         * Shared by the upload intent and by the receiver's check on uploadingType.
         */
        const val THUMBNAIL_UPLOADING = "thumbnailUploading"

        fun newInstance(isEditMode: Boolean, imagePath: String?): EditLiveStreamV2Fragment {
            // Mode and path are stored as fields before the fragment is attached.
            val fragment = EditLiveStreamV2Fragment()
            fragment.editMode = isEditMode
            fragment.imagePath = imagePath
            return fragment
        }
    }
}
