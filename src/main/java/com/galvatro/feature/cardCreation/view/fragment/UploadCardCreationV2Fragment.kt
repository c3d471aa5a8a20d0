/*
 * Runs a screen for creating or editing an upload card: a title, a rich-text description and one
 * attachment (image, video or file), plus an optional separate thumbnail image. A picked
 * attachment is wrapped in a Selection and sent to UploadService in an Intent. The service's
 * result comes back as a local broadcast to uploadReceiver, which adds a Filestack to filestacks
 * and hands its URL to the presenter. When an attachment is replaced, the older entries in
 * filestacks and card.filestack are removed by MIME type. Every field change re-evaluates
 * isFormValid to enable Next. Next builds postCard and opens the card settings screen. The
 * lifecycle sets things up in order: onCreate pulls user, organization and card from the host
 * activity, onCreateView binds views and the player, and onActivityCreated injects dependencies,
 * registers the receiver, fills the views and then loads the attachment passed to newInstance.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindDrawable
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
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.UploadCardCreationView
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity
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
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.isViewVisible
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements UploadCardCreationView, so getViewContext, onFileUploaded and showUploadError are the
 * entry points the presenter has into this screen.
 */
@Instrumented
class UploadCardCreationV2Fragment : LoadDataFragment(), UploadCardCreationView {

    @BindView(R.id.cl_uploadCardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_uploadThumbnailContainer)
    lateinit var mUploadThumbnailViewContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.video_player_container_view)
    lateinit var mVideoPlayerView: PlayerView

    @BindView(R.id.container)
    lateinit var mVideoPlayerViewContainer: RelativeLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    /**
     * Shown only when the card holds a video. Its visibility picks "video" in templateType, and
     * tapping it starts playVideoPreview.
     */
    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    /**
     * Holds the separate thumbnail preview that video and file cards use; the main preview
     * container for the attachment itself is a different view.
     */
    @BindView(R.id.cardView_cardCreationV2_uploadThumbnailImageContainer)
    lateinit var mUTThumbnailContainerCardView: CardView

    @BindView(R.id.iv_cardCreationV2_uploadThumbnailImage)
    lateinit var mUTThumbnailImageView: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_deleteUploadThumbnail)
    lateinit var mDeleteUploadThumbnail: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_uploadThumbnailAttachmentLabel)
    lateinit var mUTAttachmentLabelTV: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_uploadThumbnailAttachmentDescLabel)
    lateinit var mUTAttachmentDescLabelTV: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    @BindView(R.id.btn_cardCreationV2_uploadThumbnail)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindView(R.id.edt_uploadCardCreationV2_titleField)
    lateinit var mEdtTitleFieldView: AppCompatEditText

    @BindView(R.id.edt_cardCreationV2_descriptionField)
    lateinit var mEdtCardDescriptionView: RichEditor

    @BindView(R.id.tv_cardCreationV2_descriptionLabel)
    lateinit var mTvDescriptionLabel: AppCompatTextView

    @BindView(R.id.btn_cardCreationV2_upload)
    lateinit var mUploadBtn: MaterialButton

    @BindView(R.id.btn_uploadCardCreationV2_next)
    lateinit var mNextBtn: AppCompatButton

    @BindView(R.id.tv_uploadCardCreationV2_titleLabel)
    lateinit var mTitleLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_fileNameUploadThumbnail)
    lateinit var mFileNameUploadThumbnail: AppCompatTextView

    /**
     * Footer holding the rich-text option list; registerKeyboardListener and the two focus
     * handlers switch it between VISIBLE and GONE.
     */
    @BindView(R.id.cl_cardCreationV2_rTActionItemFooter)
    lateinit var mRTCItemFooterCL: ConstraintLayout

    /**
     * Main attachment preview image. Its container mCardViewImageContainer being visible is one of
     * the two ways isFormFilled accepts an attachment.
     */
    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.iv_fileTypeCardCreationV2_fileImage)
    lateinit var mFileTypeImageView: AppCompatImageView

    /**
     * Row for a non-media file attachment. If it is visible, templateType gives "file" and
     * isFormFilled counts an attachment as present.
     */
    @BindView(R.id.cl_fileTypeCardCreationV2_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    @BindView(R.id.tv_fileTypeCardCreationV2_fileName)
    lateinit var mFileTypeNameTV: AppCompatTextView

    @BindView(R.id.iv_fileTypeCardCreationV2_remove)
    lateinit var mRemoveFileViewIcon: AppCompatImageView

    /**
     * Text color of Next while it is enabled; mCreateButtonUnselectedColor is used while it is
     * disabled, both chosen in setNextButtonEnabled.
     */
    @BindColor(R.color.white)
    @JvmField
    var mCreateButtonSelectedColor: Int = 0

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mCreateButtonUnselectedColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    /**
     * Resource integers; setupDescriptionEditor uses integerFive for all four editor paddings and
     * integerTwenty for the editor height.
     */
    @BindInt(R.integer.integer_5)
    @JvmField
    var integerFive: Int = 0

    @BindInt(R.integer.integer_20)
    @JvmField
    var integerTwenty: Int = 0

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.text_desc_placeholder)
    lateinit var mDescPlaceholderLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    /**
     * Format string applied to mAttachmentlabelStr in updateAttachmentLabel to mark the attachment
     * as a required field.
     */
    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.screen_label_edit_upload)
    lateinit var mEditUploadLabel: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.attachment_label)
    lateinit var mAttachmentlabelStr: String

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.description_star_label)
    lateinit var mDescriptionStarLabel: String

    @BindString(R.string.description_label)
    lateinit var mDescriptionLabel: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.upload_thumbnail)
    lateinit var mUploadThumbnailLabel: String

    @BindString(R.string.replace_thumbnail)
    lateinit var mReplaceThumbnailLabel: String

    @BindString(R.string.post_insight_upload_option)
    lateinit var mUploadLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindDrawable(R.drawable.blue_white_bg)
    lateinit var mCreateButtonDefaultDrawable: Drawable

    @BindDrawable(R.drawable.create_button_corner_bg_unselected)
    lateinit var mCreateButtonUnselectedDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_file_placeholder)
    lateinit var mFileDefaultDrawable: Drawable

    @Inject
    lateinit var mUploadCardCreatePresenter: UploadCardCreatePresenter

    @Inject
    lateinit var mEventBus: EventBus

    private lateinit var uploadCardCreationView: View
    /**
     * Set to true when playVideoPreview starts or when the player reports PLAYING, and set back to
     * false only in resetVideoPlayer. onPause and stopMediaPlayback touch the controller only
     * while it is true.
     */
    var isPlaying: Boolean = false
        private set
    /**
     * Assigned the host activity in onCreate and used as the context everywhere in this class.
     * showUploadingDialog casts it to Activity.
     */
    private var context: Context? = null
    /**
     * bundleImagePath and bundleUri come from newInstance and are read once by loadAttachment in
     * onActivityCreated.
     */
    private var bundleImagePath: String? = null
    /**
     * Set to true after an option is picked from the main upload button. The next
     * handleImageSelected then drops any video selection and clears the flag; picking a thumbnail
     * sets it to false.
     */
    private var attachmentChanged: Boolean = false
    private var bundleUri: Uri? = null
    private var uploadingDialog: AlertDialog? = null
    private var descriptionHtml: String? = null
    private var isDescriptionFocused: Boolean = false
    private var isEditMode: Boolean = false
    private var card: Card? = null
    private var unbinder: Unbinder? = null
    /**
     * Travels with each upload Intent as "uploadingType" and comes back in the broadcast, where
     * "provider_image_attachment" takes a separate branch. deleteImageClick sets it to null;
     * tapOnFileItemRemoveIcon sets it to an empty string.
     */
    private var uploadingType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var mediaController: MediaController? = null
    var listener: CommonCreationFragmentListener? = null
    private var source: String? = null
    private var videoSelection: Selection? = null
    private var videoFilestack: Filestack? = null
    /**
     * Set from videoTypeFile in newInstance. When true and bundleUri is present, loadAttachment
     * treats the URI as a video instead of an image path.
     */
    private var isVideoPending: Boolean = false
    private var rtOptionsFragment: RTOptionsFragment? = null
    /**
     * Set to true by the thumbnail button, so the next picked image goes to showLocalImage as a
     * thumbnail. showLocalImage sets it back to false.
     */
    private var keepCurrentImage: Boolean = false
    private var cardCreationSetting: CardCreationSetting? = null
    /**
     * Stays -1 unless the edited card's first file resource has a non-empty URL; then it holds
     * that resource's id.
     */
    private var fileResourceId: Int = -1
    private var pendingSelection: Selection? = null
    /**
     * Uploaded files that postCard sends as the card's filestack. Edit mode swaps in the card's
     * filestackCopy list, and replacing an attachment removes entries from this list by MIME type.
     */
    private var filestacks = ArrayList<Filestack>()

    /**
     * Player listener that only reacts to the PLAYING state, by setting isPlaying; every other
     * callback is a no-op.
     */
    private val mediaPlayerListener =
        object : MediaPlayerEventListener {
            override fun onError(message: String?) {
            }

            override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {
            }

            override fun onDurationChanged(totalLength: Long) {
            }

            override fun onPositionChanged(position: Long) {
            }

            override fun onMediaListChanged(mediaList: List<Media>?, currentIndex: Int) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onMediaStateChanged(mediaState: Media.MediaState?, media: Media?) {
                if (Media.MediaState.PLAYING == mediaState) {
                    isPlaying = true
                }
            }

            override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {
            }
        }

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView. Each broadcast describes
     * one finished or failed upload started by startUploadService.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadingType = intent.getStringExtra("uploadingType")
                // Any status other than "complete", compared ignoring case and including a missing
                // extra, goes to the failure branch below.
                if ("complete".equals(status, ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    // If the fileLink extra is missing or of another type, this cast throws, and
                    // the catch at the end only logs the exception.
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink

                    // A provider image upload only clears pendingSelection: no Filestack is added
                    // and the uploading dialog is not dismissed here.
                    if ("provider_image_attachment".equals(uploadingType, ignoreCase = true)) {
                        pendingSelection = null
                    } else if (fileLink.isNotNull) {
                        dismissUploadDialog()
                        // Every file built here is flagged as a cover image. In edit mode postCard
                        // later re-flags the first entry and borrows the second entry's URL as its
                        // thumbnail.
                        val file = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                        file.isCoverImage = true

                        // Only files whose URL is at most 2048 characters are kept. For example, a
                        // 1900-character URL is added and sent to the presenter, while a
                        // 2100-character one is rejected through the dialog below.
                        if (file.url.length <= 2048) {
                            filestacks.add(file)

                            // Resolves the handle into a URL for this user. The presenter gets the
                            // URL together with the handle, and onFileUploaded later matches that
                            // handle to store the file's key.
                            val url = FilestackUtil.getFileUrl(
                                this@UploadCardCreationV2Fragment.context,
                                fileLink.handle,
                                user
                            )
                            if (url.isNotNullOrEmpty) {
                                mUploadCardCreatePresenter.uploadFileStack(url, fileLink.handle)
                            }
                        } else {
                            DialogBuilderUtil.showFspEligibleInfoDialog(
                                this@UploadCardCreationV2Fragment.context,
                                mSupportOnly2048Characters,
                                "",
                                Color.parseColor(
                                    PresentationUtility.getOrgPrimaryColorString(
                                        this@UploadCardCreationV2Fragment.context,
                                        organization?.id ?: 0
                                    )
                                )
                            ) { dismissDialog(it) }

                            // Clicking both delete icons resets the main attachment and the
                            // thumbnail views, so the rejected file stays off screen as well as
                            // out of filestacks.
                            mDeleteThumbnail.callOnClick()
                            mDeleteUploadThumbnail.callOnClick()
                        }
                    }
                } else {
                    // On failure the dialog and loader are cleared and Next is turned back on
                    // unconditionally, without consulting isFormValid.
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                    dismissUploadDialog()
                    setNextButtonEnabled(true)
                }
            } catch (e: Exception) {
                // Exceptions are always swallowed; they are only logged when
                // EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : ${e.message}")
                }
            }
        }

        private fun dismissDialog(it: Dialog) {
            it.dismiss()
        }
    }

    /**
     * A null selection does nothing. Each call initializes the upload client with the current
     * user's config and then starts the service before showing the progress dialog, so the dialog
     * appears even though the upload runs in the background.
     */
    private fun uploadSelection(selection: Selection?) {
        selection?.let {
            try {
                val config = FilestackUtil.getFilestackConfig(context, user)
                Util.initializeClient(config, null)
                val selectionList = ArrayList<Selection>().apply { add(selection) }

                if (selectionList.isNotEmpty()) {
                    startUploadService(selectionList)
                    showUploadingDialog(context, selection.uri?.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in uploadItem : %s", e.message)
            }
        }
    }

    /**
     * Without a context no service starts and no broadcast will ever arrive. The current
     * uploadingType is copied into the Intent, so changing the field later does not affect this
     * upload.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        context?.let {
            val intent = Intent(it, UploadService::class.java)
            intent.putExtra("selectionList", selectionList)
            intent.putExtra("uploadingType", uploadingType)
            it.startService(intent)
        }
    }

    /**
     * Shown only for a non-null path and an Activity context that is not finishing. The image at
     * the path is decoded as a faded (alpha 0.25) preview under a spinner.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context.isNotNull) {
                if (!(context as Activity).isFinishing) {
                    val dialogBuilder = AlertDialog.Builder(context)
                    val inflater = context.layoutInflater
                    val dialogView = inflater.inflate(R.layout.layout_uploading_ui, null)
                    val ivUploadingUiUserImage =
                        dialogView.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                    val pbUploadingUiUserImageProgress =
                        dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                    ivUploadingUiUserImage.setImageBitmap(
                        BitmapFactoryInstrumentation.decodeFile(
                            imagePath
                        )
                    )
                    ivUploadingUiUserImage.alpha = 0.25f
                    pbUploadingUiUserImageProgress.visibility = View.VISIBLE
                    dialogBuilder.setView(dialogView)
                    // The dialog cannot be cancelled by the user; only dismissUploadDialog (on a
                    // broadcast) and onDestroyView close it.
                    dialogBuilder.setCancelable(false)
                    uploadingDialog = dialogBuilder.create()
                    uploadingDialog?.show()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog ==>> ${e.message}")
            }
        }
    }

    /**
     * Builds the Next background as a state list: the default drawable tinted with the
     * organization's primary color, paired with the unselected drawable. An organization without
     * an id uses 0 for the color lookup.
     */
    private fun createButtonBackground(): StateListDrawable {
        val colorvalue =
            PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)
        return DrawableUtil.getStateListDrawable(
            DrawableUtil.tintDrawable(
                mCreateButtonDefaultDrawable,
                Color.parseColor(colorvalue)
            ), mCreateButtonUnselectedDrawable
        )
    }

    private fun hideVideoPlayer() {
        mVideoPlayerViewContainer.visibility = View.GONE
    }

    private fun showVideoPlayer() {
        mVideoPlayerViewContainer.visibility = View.VISIBLE
    }

    /**
     * Resets the attachment area to its empty state: required label, description and upload button
     * shown, preview and delete icon hidden. Because the preview is hidden, isFormFilled then
     * fails unless the file row is visible.
     */
    private fun updateAttachmentLabel() {
        mAttachmentLabelTv.text = String.format(mMandatoryFieldConverter, mAttachmentlabelStr)
        mUploadImageInfoContainer.showView()
        mAttachmentLabelTv.showView()
        mAttachmentDescLabelTv.showView()
        mCardViewImageContainer.hideView()
        mDeleteThumbnail.hideView()
        mUploadBtn.showView()
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * uploadReceiver. Without a context the receiver is not registered.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, filter)
        }
    }

    /**
     * Passed to the attachment options. When editing, images are offered only for image or video
     * cards; when creating, only while no video has been selected.
     */
    private val isImageAllowed: Boolean
        get() {
            return if (isEditMode) {
                CardTypeUtil.isImageCard(card) || CardTypeUtil.isVideoCard(card)
            } else
                videoSelection.isNull
        }

    /**
     * Valid only when the HTML is non-empty, passes PresentationUtility.isValidText after
     * trimming, and is not empty after markdown conversion.
     */
    private val isDescriptionValid: Boolean
        get() = (mEdtCardDescriptionView.getHtml().isNotNullOrEmpty &&
                PresentationUtility.isValidText(mEdtCardDescriptionView.html.trim())
                && !isDescriptionEmpty)

    // Trims characters up to ' ' from both ends before converting to markdown
    private val isDescriptionEmpty: Boolean
        get() {
            val html = mEdtCardDescriptionView.html

            // Walks i forward past leading characters <= ' ', then walks len back past trailing
            // ones. For "   " (length 3), i reaches 3 while len stays 2, so the substring is
            // empty. For "  <p></p> ", i stops at 2 and len stops at 8, giving "<p></p>".
            var i = 0
            var len = html.length - 1
            var foundStart = false

            while (i <= len) {
                val c = if (!foundStart) html[i] else html[len]
                val isWhiteSpace = c <= ' '

                if (!foundStart) {
                    if (!isWhiteSpace) {
                        foundStart = true
                    } else {
                        i++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else {
                        len--
                    }
                }
            }

            val trimmedHtml = html.subSequence(i, len + 1).toString()
            // The result is empty only if the markdown conversion yields an empty string, so
            // markup that converts to nothing also counts as an empty description.
            val text = MarkDownToHtmlUtil.HtmlToMarkDown(trimmedHtml)
            return text.isEmpty()
        }

    /**
     * When editing, only video cards allow a video; when creating, a video is always allowed.
     */
    private val isVideoAllowed: Boolean
        get() {
            return if (isEditMode) {
                CardTypeUtil.isVideoCard(card)
            } else true
        }

    /**
     * Requires a title that is non-blank after trimming, plus a visible image/video preview or a
     * visible file row. The video state shows the preview container, so a video counts too.
     */
    private val isFormFilled: Boolean
        get() {
            return mEdtTitleFieldView.text.isNotNull && PresentationUtility.isValidText(mEdtTitleFieldView.text.toString().trim()) && (mCardViewImageContainer.isViewVisible() || mFileTypeItemContainer.isViewVisible())
        }

    /**
     * The description is required only when the organization makes smart card type mandatory,
     * which matches the starred label set in setupDescriptionEditor.
     */
    private val isFormValid: Boolean
        get() {
            return if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
                isFormFilled && isDescriptionValid
            } else
                isFormFilled
        }

    /**
     * Prefers the local video selection, resolved to a file path, over the remote filestack URL.
     * Each call builds a one-item media list with a fresh time-based id and attaches it to the
     * existing controller.
     */
    private fun playVideoPreview() {
        if (videoSelection.isNotNull || videoFilestack.isNotNull) {
            showVideoPlayer()
            val media = Media()
            val mediaLists = ArrayList<Media>()
            media.id = System.currentTimeMillis().toString()
            val url: String? = if (videoSelection.isNotNull) {
                ImageUtil.getPathFromUri(context, videoSelection?.uri)
            } else {
                PresentationUtility.resolveFileStackUrl(context, videoFilestack?.url, false, true, user)
            }
            media.url = url
            media.urlType = 1
            media.type = 1
            mediaLists.add(media)

            mediaController?.let {
                it.addMediaPlayerEventListener(mediaPlayerListener)
                it.initPlayer()
                it.setMediaList(mediaLists, true)
                it.setPlayerView(mVideoPlayerView)
            }
            // isPlaying becomes true as soon as the player is configured, before any PLAYING state
            // is reported.
            isPlaying = true
        } else {
            hideVideoPlayer()
        }
    }


    /**
     * Rebuilt from the current views on every read, so navigateToCardCreation sends a snapshot
     * taken at tap time.
     */
    private val postCard: PostInsight
        get() {
            val postInsight = PostInsight()
            // A card whose metadata is not flagged as HTML content gets its description as
            // markdown. New cards and HTML-flagged cards keep the HTML, with secured filestack
            // links rewritten by replaceFilestackUrls.
            val description = when {
                !card.isNull && !card?.cardMetadatum.isNull && !card?.cardMetadatum?.isHtmlContent.isTrue ->
                    if (mEdtCardDescriptionView.getHtml().isNotNull) MarkDownToHtmlUtil.HtmlToMarkDown(
                        mEdtCardDescriptionView.html.trim()
                    ) else ""
                else ->
                    if (mEdtCardDescriptionView.getHtml().isNotNull) replaceFilestackUrls(mEdtCardDescriptionView.html.toString()) else ""
            }

            postInsight.apply {
                // The title field's escaped text goes into title (sent as is), the description into message.
                title = HtmlUtils.escapeHtml(if (mEdtTitleFieldView.text.isNotNull) mEdtTitleFieldView.text.toString().trim() else "")
                sendTitleAsPlainText = true
                message = description
                // When editing, the card's own templateType is kept; a new card takes "file",
                // "video" or "image" from the templateType getter, which reads view visibility.
                cardSubtype = if (card.isNotNull) card?.templateType else this@UploadCardCreationV2Fragment.templateType
                cardType = card?.cardType ?: "media"
                cardMetadatumAttributes = buildCardLevel()
                // A card that already has filestacks keeps them unless new uploads exist, in which
                // case the new uploads replace them. A new card always sends the prioritized local
                // list, which may be empty.
                filestack = when {
                    card?.filestack.isNotNull -> if (filestacks.isNotEmpty()) CardCreateExtensionUtil.prioritizeVideoFilestack(filestacks) else card?.filestack
                    else -> CardCreateExtensionUtil.prioritizeVideoFilestack(filestacks)
                }
            }

            // With two or more entries when editing, the first becomes the cover and takes its
            // thumbnail URL and key from the second. For example, [video, image] gives the video
            // the image's URL as its thumbnail.
            if (isEditMode && postInsight.filestack.isNotNull && postInsight.filestack.size > 1) {
                postInsight.apply {
                    filestack.get(0).isCoverImage = true
                    filestack.get(0).thumbnailUrl = filestack.get(1).url
                    filestack.get(0).thumbnailKey = filestack.get(1).key
                }
            }
            return postInsight
        }


    /**
     * Stops and releases the controller only while isPlaying is true; resetVideoPlayer is the one
     * that also clears the flag.
     */
    private fun stopMediaPlayback() {
        if (isPlaying && mediaController.isNotNull) {
            mediaController?.stop()
            mediaController?.release()
        }
    }

    /**
     * Removes only the first image-typed entry, first from filestacks and then from
     * card.filestack. For [pdf, image, image] that is index 1. If no entry matches, the found flag
     * stays false and nothing is removed even though the index has advanced.
     */
    private fun removeThumbnailFilestacks() {
        if (filestacks.isNotEmpty()) {
            var mFileStackIndex = -1
            var isThumbnailFound = false

            for (item in filestacks) {
                mFileStackIndex++
                if (CardTypeUtil.isImageMimeType(item.mimetype)) {
                    isThumbnailFound = true
                    break
                }
            }

            if (mFileStackIndex > -1 && isThumbnailFound) {
                filestacks.removeAt(mFileStackIndex)
            }
        }

        if (card?.filestack != null && card?.filestack?.isNotEmpty() == true) {
            var mFileStackIndex = -1
            var isThumbnailFound = false

            for (item in card?.filestack!!) {
                mFileStackIndex++
                if (CardTypeUtil.isImageMimeType(item.mimetype)) {
                    isThumbnailFound = true
                    break
                }
            }

            if (mFileStackIndex > -1 && isThumbnailFound) {
                card?.filestack?.removeAt(mFileStackIndex)
            }
        }
    }

    private fun dismissUploadDialog() {
        uploadingDialog?.dismiss()
    }


    /**
     * The Next tap goes straight to navigateToCardCreation, which does nothing when the network is
     * unavailable.
     */
    @OnClick(R.id.btn_uploadCardCreationV2_next)
    fun createCardButtonClick() {
        navigateToCardCreation()
    }

    /**
     * Clears the main attachment view and uploadingType, then re-evaluates Next; with the preview
     * hidden, Next turns off unless a file row remains.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteImageClick() {

        updateAttachmentLabel()
        uploadingType = null
        setNextButtonEnabled(isFormValid)
    }

    /**
     * Hides the thumbnail preview and removes the first image filestack from both lists. Next is
     * re-evaluated first, which is fine because isFormValid does not depend on filestacks.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteUploadThumbnail)
    fun deleteThumbnailClick() {
        mUTThumbnailContainerCardView.hideView()
        mDeleteUploadThumbnail.hideView()
        mFileNameUploadThumbnail.hideView()
        setNextButtonEnabled(isFormValid)
        removeThumbnailFilestacks()
    }

    /**
     * Only asks the host to hide its loader; nothing on this screen is reset.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.hideLoader()
    }

    /**
     * A null error still hides the loader but shows no message.
     */
    override fun showUploadError(error: String?) {
        hideLoading()
        error?.let {
            showMessage(error)
        }
    }

    /**
     * Copies the returned key onto every filestacks entry whose handle equals fsHandle; a null
     * file or a handle with no match changes nothing.
     */
    override fun onFileUploaded(file: Filestack?, fsHandle: String?) {
        file?.let { file ->
            filestacks.forEach {
                if (it.handle == fsHandle)
                    it.key = file.key
            }
        }
    }


    /**
     * Treats the keyboard as open when the hidden part of the root view exceeds 15% of its height.
     * For example, a height of 2000 with a visible bottom of 1200 leaves 800, above 300. The
     * footer then shows if the editor is focusable and isDescriptionFocused, which
     * handleTitleFocus sets from the title's focus, is false.
     */
    private fun registerKeyboardListener() {
        mMainContainer.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            mMainContainer.getWindowVisibleDisplayFrame(r)
            val screenHeight = mMainContainer.rootView.height
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15 && mEdtCardDescriptionView.isFocusable && !isDescriptionFocused) {
                mRTCItemFooterCL.visibility = View.VISIBLE
            } else {
                mRTCItemFooterCL.visibility = View.GONE
            }
        }
    }

    /**
     * Routes the next picked image to the thumbnail path. keepCurrentImage makes
     * handleImageSelected call showLocalImage, and attachmentChanged = false keeps any current
     * video.
     */
    @OnClick(R.id.btn_cardCreationV2_uploadThumbnail)
    fun onThumbnailClick() {
        context?.let { it ->
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    keepCurrentImage = true
                    attachmentChanged = false
                    listener?.openAttachmentPicker(optionName, false, true)
                }
            }, true, false, true, false)
        }

    }

    override fun getViewContext(): Context? {
        return context
    }

    /**
     * Called by EventBus by method name after onStart registers this fragment. Any event with a
     * non-null action passes its card to the host listener.
     */
    fun onEventMainThread(event: PathwayCardEvent?) {
        if (event?.action.isNotNull) {
            listener?.card = event?.card
        }
    }


    /**
     * Offers options limited by isImageAllowed and isVideoAllowed, tells the picker whether the
     * current card is a video or image card, and marks attachmentChanged so an image picked next
     * replaces any video.
     */
    @OnClick(R.id.btn_cardCreationV2_upload)
    fun tapOnAttachment() {
        context?.let { it ->
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    listener?.openAttachmentPicker(
                        optionName,
                        CardTypeUtil.isMediaVideo(card),
                        CardTypeUtil.isImageCard(card)
                    )
                    attachmentChanged = true
                }
            }, isImageAllowed, isVideoAllowed, true, true)
        }
    }


    /**
     * The view is always reset. Only when creating are the uploaded list, video selection and
     * filestack dropped; an edited card keeps its files in filestacks.
     */
    @OnClick(R.id.iv_fileTypeCardCreationV2_remove)
    fun tapOnFileItemRemoveIcon() {
        try {
            updateAttachmentLabel()
            mFileTypeItemContainer.hideView()
            if (!isEditMode) {
                filestacks = ArrayList()
                videoSelection = null
                videoFilestack = null
                uploadingType = ""
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in tapOnFileItemRemoveIcon ==>> %s",
                e.message
            )
        }
    }

    /**
     * Public reset for callers: stops the player if it is running, clears isPlaying and hides the
     * player.
     */
    fun resetVideoPlayer() {
        stopMediaPlayback()
        isPlaying = false
        mVideoPlayerViewContainer.visibility = View.GONE
    }

    /**
     * Keeps the most recent non-null setting from EventBus; null settings are ignored.
     */
    fun onEventMainThread(event: CardCreationSettingEvent?) {
        if (event?.cardCreationSetting.isNotNull) {
            cardCreationSetting = event?.cardCreationSetting
        }
    }

    /**
     * Injection must come first because the presenter and EventBus are lateinit. The receiver is
     * registered before loadAttachment may start an upload, so the result broadcast has a
     * listener. setupViews runs before loadAttachment so the attachment state overrides the empty
     * state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mComponent = getComponent(CardCreationComponent::class.java)
        if (mComponent != null) {
            mComponent.injectUploadCardCreation(this)
        }
        mUploadCardCreatePresenter.attachView(this)
        registerUploadReceiver()
        setupRtOptionsFragment()
        setupActionBar()
        setupViews()
        loadAttachment()
        registerKeyboardListener()
    }

    /**
     * The listener, user, organization, card and attachment URL are read only when the host is
     * UploadCardCreationActivity; in any other host they stay null. The host must also implement
     * CommonCreationFragmentListener, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity()
        context = activity
        if (activity is UploadCardCreationActivity) {
            listener = activity as CommonCreationFragmentListener
            user = listener?.currentUser
            organization = listener?.organization
            card = listener?.card
            source = listener?.attachmentUrl
        }
        SystemUtil.hideSoftKeyboard(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are bound before setupVideoPlayer, which reads several bound views.
        uploadCardCreationView =
                inflater.inflate(R.layout.fragment_upload_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, uploadCardCreationView)
        setupVideoPlayer()
        return uploadCardCreationView
    }

    /**
     * Releases in order: presenter resources, the dialog, playback, the broadcast receiver, the
     * view bindings, and finally EventBus. The isInitialized check covers a fragment whose
     * injection never happened.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mUploadCardCreatePresenter.releaseResources()
        uploadingDialog?.dismiss()
        stopMediaPlayback()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
        }
        unbinder?.unbind()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Only pauses playback; the controller is released in onDestroyView through stopMediaPlayback.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying && mediaController.isNotNull) {
            mediaController?.pause()
        }
    }


    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check keeps repeated onStart calls from registering the same
            // subscriber twice.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> ${e.message}")
        }
    }

    /**
     * The controller is built with the activity stored in onCreate, which runs before
     * onCreateView. Fast-forward and rewind steps are 10000 ms (10 s), the fullscreen button is
     * hidden, the video icon starts playback, and the close button releases the player.
     */
    private fun setupVideoPlayer() {
        mediaController = MediaController(context)
        mVideoPlayerViewContainer.visibility = View.GONE
        mVideoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)

        // hide fullScreen icon
        val mediaControlView: PlayerControlView =
            mVideoPlayerView.findViewById(R.id.exo_controller)
        mediaControlView.setFastForwardIncrementMs(10000)
        mediaControlView.setRewindIncrementMs(10000)
        val fullScreenButton: AppCompatImageView = mediaControlView.findViewById(R.id.exo_full_screen)
        fullScreenButton.visibility = View.GONE
        mVideoIconIv.setOnClickListener{ handlePlayClick(it) }
        val closeVideoButton: ImageButton = mediaControlView.findViewById(R.id.exo_close)
        closeVideoButton.setOnClickListener{ handleCloseClick(it) }
    }

    /**
     * Starts the video path only when a video was flagged and a URI is present; otherwise it tries
     * bundleImagePath, which does nothing when that is null.
     */
    private fun loadAttachment() {
        if (isVideoPending && bundleUri.isNotNull) {
            videoSelection = ImageUtil.getSelectionFromUri(context, bundleUri)
            handleUriSelected(bundleUri)
        } else {
            handleImageSelected(bundleImagePath)
        }
    }

    private fun handlePlayClick(it: View?) {
        playVideoPreview()
    }

    /**
     * Releases the controller and hides the player without changing isPlaying.
     */
    private fun handleCloseClick(it: View?) {
        mediaController?.release()
        mVideoPlayerViewContainer.visibility = View.GONE
    }


    /**
     * Passes the edit state, the latest cardCreationSetting, a freshly built postCard and any
     * local videoSelection to the settings screen. Without network the tap is ignored silently.
     */
    private fun navigateToCardCreation() {
        if (SystemUtil.isNetworkAvailable(context)) {
            CardNavigator.openCardCreationSettingsWithSelection(
                context,
                templateType,
                card,
                isEditMode,
                cardCreationSetting,
                postCard,
                null,
                user,
                videoSelection,
                source
            )
        }
    }

    /**
     * Shows the file row instead of the image preview and opens the thumbnail area so a file card
     * can also carry a thumbnail. The remove icon is hidden when editing.
     */
    private fun showFileAttachmentState() {
        mUploadImageInfoContainer.hideView()
        mCardViewImageContainer.hideView()
        mVideoIconIv.hideView()
        mDeleteThumbnail.hideView()
        mFileTypeItemContainer.showView()
        setViewVisibility(mRemoveFileViewIcon, if (isEditMode) View.GONE else View.VISIBLE)
        mUploadThumbnailViewContainer.showView()
    }

    /**
     * Sets the file name and the generic file icon on the file row.
     */
    private fun showFileInfo(fileName: String, size: Long) {
        mFileTypeNameTV.text = fileName
        mFileTypeImageView.setImageDrawable(mFileDefaultDrawable)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /**
     * A null URI or path does nothing. A video selection or filestack is cleared first. A file
     * under the size limit replaces the first PDF and first MP4 entries in both lists, then
     * uploads with uploadingType "file_attachment". A file over the limit or without a selection
     * hides the file row.
     */
    fun handleFileSelected(fileUri: Uri?) {
        fileUri?.let {
            uploadingType = "file_attachment"
            setViewVisibility(mVideoIconIv, View.GONE)
            videoSelection = null
            videoFilestack = null
            val path = fileUri.path
            if (path != null) {
                val documentFile = File(path)
                // files must stay under 10 MB
                if (documentFile.length() < 10485760L) {
                    val selection = ImageUtil.getSelectionFromUri(context, fileUri)
                    if (selection != null) {
                        selection.name?.let {
                            showFileInfo(
                                it,
                                selection.index.toLong()
                            )
                        }
                        removeFilestacksByMimeType("application/pdf")
                        removeFilestacksByMimeType("video/mp4")
                        uploadSelection(selection)
                        showFileAttachmentState()
                        mUploadThumbnailViewContainer.showView()
                    } else {
                        mRemoveFileViewIcon.hideView()
                        mFileTypeItemContainer.hideView()
                    }
                    setNextButtonEnabled(isFormValid)
                } else {
                    showMessage(mMaxSizeCrossedMessage)

                    mRemoveFileViewIcon.hideView()
                    mFileTypeItemContainer.hideView()
                }
            }
        }
    }

    /**
     * The same picked image can go two ways. It becomes a thumbnail when a video is present or the
     * thumbnail button was used; otherwise it becomes the card's main image. With a video present,
     * tapping the main upload button sets attachmentChanged, which clears the video first, so the
     * image becomes the main image.
     */
    fun handleImageSelected(imagePath: String?) {
        if (imagePath != null) {
            if (attachmentChanged) {
                setViewVisibility(mVideoIconIv, View.GONE)
                videoSelection = null
                videoFilestack = null
                attachmentChanged = false
            }

            if (videoSelection.isNotNull || videoFilestack.isNotNull || keepCurrentImage) {
                showLocalImage(imagePath)
            } else {
                uploadingType = "image_attachment"
                // Decodes the image at its absolute path for the preview; the same file is then
                // uploaded through uploadSelection below.
                val decodeFile = imagePath.let { File(it).absolutePath }.let {
                    BitmapFactoryInstrumentation.decodeFile(
                        it
                    )
                }
                mCardViewImageContainer.showView()
                mDeleteThumbnail.showView()
                mAttachmentDescLabelTv.hideView()
                mCardImageView.setImageBitmap(decodeFile)
                // Drops the first earlier image entry before the new upload, so a replaced image
                // leaves one image entry instead of two.
                removeImageFilestacks()
                setNextButtonEnabled(isFormValid)
                val selection =
                    ImageUtil.getSelectionFromFile(
                        imagePath.let { File(it) })
                uploadSelection(selection)
                mUploadImageInfoContainer.showView()
                mVideoIconIv.hideView()
                // An image card hides the separate thumbnail area, since the image itself serves
                // as the preview.
                mUploadThumbnailViewContainer.hideView()
            }
        }
    }

    /**
     * Finds the option list fragment declared in the layout, wires it to the description editor
     * and tints it with the organization color. Its upload item opens the same picker options as
     * the thumbnail button but leaves keepCurrentImage unchanged.
     */
    private fun setupRtOptionsFragment() {
        rtOptionsFragment =
            childFragmentManager
                .findFragmentById(R.id.fragment_cardCreationV2_rtOptionList) as RTOptionsFragment
        rtOptionsFragment?.setRichEditor(mEdtCardDescriptionView)
        rtOptionsFragment?.setThemeColor(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )
            )
        )
        rtOptionsFragment?.setActionItemListener(object : RTActionItemListener {
            override fun uploadActionItemClick() {
                context?.let {
                    CardCreateExtensionUtil.showAttachmentOptions(
                        it,
                        object : AttachmentActionCallback {
                            override fun onOptionSelected(optionName: String?) {
                                listener?.openAttachmentPicker(optionName, false, true)
                            }
                        },
                        true,
                        false,
                        true,
                        false
                    )
                }

            }

            override fun actionItemClick() {
            }
        })
    }

    /**
     * Checks the file row first and the video icon second. If both are visible the result is
     * "file"; if neither is, it is "image".
     */
    private val templateType: String
        get() {
            return when {
                mFileTypeItemContainer.visibility == View.VISIBLE -> "file"
                mVideoIconIv.visibility == View.VISIBLE -> "video"
                else -> "image"
            }
        }

    /**
     * Non-empty text is stored in descriptionHtml; empty text puts the placeholder back. Next is
     * re-evaluated on every change.
     */
    private fun handleDescriptionChange(text: String?) {
        if (text != null) {
            if (text.isNotNullOrEmpty)
                descriptionHtml = text
            if (text.isEmpty()) {
                mEdtCardDescriptionView.setPlaceholder(mDescPlaceholderLabel)
            }

            setNextButtonEnabled(isFormValid)
        }
    }

    /**
     * Sets isDescriptionFocused to false whenever the editor's focus changes, so the keyboard
     * listener can show the footer. Gaining focus also shows the footer right away.
     */
    private fun handleDescriptionFocus(v: View, hasFocus: Boolean) {
        isDescriptionFocused = false
        if (hasFocus) {
            mEdtCardDescriptionView.focusEditor()
            mRTCItemFooterCL.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the preview with the video icon and the thumbnail area and hides the file row;
     * templateType therefore reports "video", and isFormFilled counts the visible preview.
     */
    private fun showVideoState() {
        mUploadImageInfoContainer.showView()
        mCardViewImageContainer.showView()
        mAttachmentLabelTv.showView()
        mAttachmentDescLabelTv.hideView()
        mDeleteThumbnail.showView()
        mVideoIconIv.showView()
        mUploadThumbnailViewContainer.showView()
        mFileTypeItemContainer.hideView()
    }

    // Rewrites secured filestack links to plain CDN links keeping only the last path segment
    private fun replaceFilestackUrls(description: String): String {
        var description = description
        val descriptionUrls = CardCreateExtensionUtil.extractSrcUrls(description)
        for (url in descriptionUrls) {
            if (url.contains("filestackcontent") && url.contains(
                    "security=p:"
                )
            ) {
                // Keeps everything after the last slash. For example, ".../security=p:a,s:b/ABC"
                // becomes the CDN base plus "ABC". String.replace then rewrites every occurrence
                // of that URL in the description.
                val index = url.lastIndexOf("/") + 1
                val stackUrl = url.substring(index)
                val s = "https://cdn.filestackcontent.com/" + stackUrl
                if (s.isNotNull) {
                    description = description.replace(url, s)
                }

            }
        }
        return description
    }

    /**
     * The description label gets a star exactly when isFormValid requires a description, so the
     * label matches the validation.
     */
    private fun setupDescriptionEditor() {
        BrowserUtility.configureWebView(context, mEdtCardDescriptionView)
        mTvDescriptionLabel.text = if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
            mDescriptionStarLabel
        } else {
            mDescriptionLabel
        }
        mEdtCardDescriptionView.setPlaceholder(mDescPlaceholderLabel)
        mEdtCardDescriptionView.setEditorHeight(integerTwenty)
        mEdtCardDescriptionView.setInputEnabled(true)
        mEdtCardDescriptionView.setPadding(
            integerFive,
            integerFive,
            integerFive,
            integerFive
        )
        // A transparent editor shows the layout's background.
        mEdtCardDescriptionView.setEditorBackgroundColor(Color.TRANSPARENT)
        mEdtCardDescriptionView.setBackgroundColor(Color.TRANSPARENT)
        mEdtCardDescriptionView.setOnTextChangeListener { handleDescriptionChange(it) }
        mEdtCardDescriptionView.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            handleDescriptionFocus(
                v,
                hasFocus
            )
        }
    }

    /**
     * The text color is always refreshed, but enabled and clickable are written only when enabled
     * differs. For example, calling with true while the button is disabled flips both; calling
     * with true again changes only the color.
     */
    private fun setNextButtonEnabled(isEnable: Boolean) {
        mNextBtn.setTextColor(if (isEnable) mCreateButtonSelectedColor else mCreateButtonUnselectedColor)
        if (mNextBtn.isEnabled == !isEnable) {
            mNextBtn.isEnabled = isEnable
            mNextBtn.isClickable = isEnable
        }
    }

    /**
     * Does anything only when there is a card and the screen is in edit mode; the card and the
     * current cardCreationSetting are passed to populateCreationSetting.
     */
    private fun applyEditCardSettings() {
        card?.let { card ->
            if (isEditMode) {
                CardCreateExtensionUtil.populateCreationSetting(
                    context,
                    card,
                    cardCreationSetting,
                    isEditMode
                )
            }
        }
    }

    /**
     * Creates a default setting when no event has supplied one, so handleUriSelected can mark
     * mIsVideoFileEdited. It then fills either the edited card or a blank form, attaches the
     * watchers, and sets the initial Next state and background.
     */
    private fun setupViews() {
        updateAttachmentLabel()
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        if (isEditMode) {
            populateEditCard()
        } else {
            mVideoIconIv.visibility = View.GONE
        }
        setupTitleWatcher()
        setupDescriptionEditor()
        setNextButtonEnabled(isFormValid)
        mNextBtn.text = mNextLabel
        mNextBtn.background = createButtonBackground()

    }

    /**
     * A null URL hides the attachment info; otherwise the preview is shown and the remote image is
     * loaded for this user.
     */
    private fun showImageCard(imageCardUrl: String?) {
        if (imageCardUrl == null) {
            mUploadImageInfoContainer.hideView()
            mVideoIconIv.hideView()
        } else {
            mUploadImageInfoContainer.showView()
            mCardViewImageContainer.showView()
            mVideoIconIv.hideView()
            mDeleteThumbnail.showView()
            mAttachmentDescLabelTv.hideView()
            ImageUtil.getInstance()
                .loadImage(context, imageCardUrl, mCardImageView, false, user)
        }
    }

    private fun populateEditCard() {
        card?.let { editCardData ->
            applyEditCardSettings()
            // In edit mode, filestacks starts from the card's filestackCopy (an empty list when it
            // has none). Later removals then act on this list alongside card.filestack.
            filestacks = editCardData.filestackCopy as? ArrayList<Filestack> ?: ArrayList()
            setTitleFromCard(editCardData)
            setDescriptionFromCard(editCardData)

            // Card types are compared ignoring case. An audio media card also takes the file
            // layout, and an unmatched type leaves the empty attachment state from
            // updateAttachmentLabel.
            when {
                "video".equals(editCardData.templateType, true) -> {
                    showVideoCard(editCardData)
                }
                "image".equals(editCardData.templateType, true) -> {
                    showImageCard(ImageUtil.getCardProfileImageUrl(editCardData))
                }
                "file".equals(editCardData.templateType, true) || CardTypeUtil.isMediaAudio(editCardData) -> {
                    showFileAttachment()
                }
            }

            // Only the first file resource is considered, and only when its URL is non-empty.
            if (editCardData.fileResources.isNotEmpty() && editCardData.fileResources.get(0).fileUrl.isNotNullOrEmpty) {
                fileResourceId = editCardData.fileResources[0].id
            }
        }
    }

    /**
     * Stores the card's message as descriptionHtml and loads it into the editor, which fires
     * handleDescriptionChange and so re-evaluates Next.
     */
    private fun setDescriptionFromCard(editCardData: Card?) {
        if (editCardData != null) {
            descriptionHtml =
                CardCreateExtensionUtil.getCardMessage(editCardData)
            mEdtCardDescriptionView.setHtml(descriptionHtml)
        }
    }

    private fun setupTitleWatcher() {
        // Each keystroke in the title re-evaluates isFormValid; the other two callbacks do
        // nothing.
        mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setNextButtonEnabled(isFormValid)
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
        })

        mEdtTitleFieldView.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            handleTitleFocus(
                view,
                hasFocus
            )
        }
    }


    /**
     * Stores the title's focus in isDescriptionFocused. When the title gains focus, the editor
     * loses focus and the footer is hidden, which stops the keyboard listener from re-showing it.
     */
    private fun handleTitleFocus(v: View, hasFocus: Boolean) {
        isDescriptionFocused = hasFocus
        if (hasFocus) {
            mEdtCardDescriptionView.clearFocus()
            mEdtCardDescriptionView.clearFocusEditor()
            mRTCItemFooterCL.visibility = View.GONE
        }
    }


    private fun setTitleFromCard(editCardData: Card?) {
        if (editCardData != null) {
            mEdtTitleFieldView.setText(CardCreateExtensionUtil.getCardTitle(editCardData))
        }
    }

    /**
     * Returns null for new cards or cards without metadata. For edits it copies the metadata id
     * and plan and the card's skill level, and always marks the content as HTML.
     */
    private fun buildCardLevel(): CardLevel? {

        if (isEditMode && card.isNotNull && card?.cardMetadatum.isNotNull) {
            val cardLevel = CardLevel()
            card?.let { card ->
                val cardMetadatum = card.cardMetadatum
                cardLevel.apply {
                    id = cardMetadatum.id
                    level = card.skillLevel
                    plan = cardMetadatum.plan
                }
            }
            cardLevel.isHtmlContent = true

            return cardLevel
        }

        return null
    }

    /**
     * Picks the create or edit title and styles the header and cancel text with the colors for the
     * user's organization id, using 0 when there is no user.
     */
    private fun setupActionBar() {
        mScreenTitleTextView.text = if (!isEditMode) mUploadLabel else mEditUploadLabel
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitleTextView.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
        mCancelButtonTV.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
    }

    /**
     * mIsVideoFileEdited is computed before videoSelection is overwritten, so it is true only when
     * a video was already present. The upload starts only when source is "create_pathway_screen";
     * otherwise the selection reaches the settings screen through navigateToCardCreation.
     */
    fun handleUriSelected(videoUri: Uri?) {
        videoUri?.let {
            uploadingType = "video_attachment"
            cardCreationSetting?.mIsVideoFileEdited = videoSelection.isNotNull || videoFilestack.isNotNull
            videoSelection = ImageUtil.getSelectionFromUri(context, videoUri)
            // CENTER_CROP fills the preview frame with the video's first frame loaded from the
            // URI.
            mCardImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageUtil.getInstance().loadImageFromUri(context, videoUri, mCardImageView, false)
            removeFilestacksByMimeType("application/pdf")
            removeFilestacksByMimeType("video/mp4")
            if ("create_pathway_screen".equals(
                    source,
                    ignoreCase = true
                )
            ) {

                uploadSelection(videoSelection)
            }
            showVideoState()
            setNextButtonEnabled(isFormValid)

        }
    }

    /**
     * A video filestack fills the main preview from its thumbnailUrl. An image filestack fills the
     * thumbnail area with a "replace" label and no delete icon; without one, the empty thumbnail
     * area is still shown so a thumbnail can be added.
     */
    private fun showVideoCard(card: Card?) {
        card?.let { card ->
            videoFilestack = ImageUtil.getFileStackObjectByMIMEType(card, EdDataConstant.filestackVideoObjectType)
            val file = ImageUtil.getFileStackObjectByMIMEType(card, EdDataConstant.filestackImageObjectType)
            if (videoFilestack.isNotNull) {
                mUploadImageInfoContainer.showView()
                mCardViewImageContainer.showView()
                mVideoIconIv.showView()
                mAttachmentDescLabelTv.hideView()
                ImageUtil.getInstance()
                    .loadImage(context, videoFilestack?.thumbnailUrl, mCardImageView, false, user)
            }

            if (file.isNotNull) {
                mUploadThumbnailViewContainer.showView()
                mFileNameUploadThumbnail.showView()
                mUTThumbnailImageView.showView()
                mUTThumbnailContainerCardView.showView()
                mFileNameUploadThumbnail.text = file?.filename
                mDeleteUploadThumbnail.hideView()
                mUploadThumbnailBtn.text = mReplaceThumbnailLabel
                ImageUtil.getInstance()
                    .loadImage(context, file?.url, mUTThumbnailImageView, false, user)
            } else {
                mUploadThumbnailViewContainer.showView()
            }
        }
    }

    /**
     * Thumbnail route for a picked image: shows it with its file name, clears keepCurrentImage,
     * removes the first earlier image entry and uploads the new one as "image_attachment".
     */
    private fun showLocalImage(imagePath: String?) {
        if (imagePath != null) {
            uploadingType = "image_attachment"
            val decodeFile = BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
            mUTThumbnailImageView.setImageBitmap(decodeFile)
            val selection = ImageUtil.getSelectionFromFile(File(imagePath))
            mFileNameUploadThumbnail.text = selection?.name
            mFileNameUploadThumbnail.showView()
            mUploadThumbnailViewContainer.showView()
            mUTThumbnailContainerCardView.showView()
            mUploadThumbnailBtn.text = mReplaceThumbnailLabel
            mDeleteUploadThumbnail.hideView()
            mFileNameUploadThumbnail.showView()
            keepCurrentImage = false
            removeImageFilestacks()
            setNextButtonEnabled(isFormValid)
            val uploadSelection = ImageUtil.getSelectionFromFile(File(imagePath))
            uploadSelection(uploadSelection)
        }

    }

    /**
     * Removes only the first image entry from filestacks; unlike removeThumbnailFilestacks,
     * card.filestack is left as it is.
     */
    private fun removeImageFilestacks() {
        if (filestacks.size > 0) {
            var mFileStackIndex = -1
            var isThumbnailFound = false

            for (item in filestacks) {
                mFileStackIndex++
                if (CardTypeUtil.isImageMimeType(item.mimetype)) {
                    isThumbnailFound = true
                    break
                }
            }

            if (mFileStackIndex > -1 && isThumbnailFound) {
                filestacks.removeAt(mFileStackIndex)

            }
        }
    }

    /**
     * Does anything only for a card with a non-empty filestackCopy. The cast assigns that same
     * list to filestacks, so later removals also change the card's filestackCopy. A thumbnail
     * image fills the thumbnail area; without one the area is hidden.
     */
    private fun showFileAttachment() {
        mUploadImageInfoContainer.hideView()
        if (card != null && card?.filestackCopy.isNotEmpty()) {
            val fileImage = ImageUtil.getFileStackObjectByMIMEType(card!!, EdDataConstant.filestackDocObjectType)
            val fileThumbnail = ImageUtil.getFileStackObjectByMIMEType(card!!, EdDataConstant.filestackImageObjectType)
            filestacks = card!!.filestackCopy as ArrayList<Filestack>
            mFileTypeItemContainer.visibility = View.VISIBLE
            showFileInfo(fileImage!!.filename, fileImage.size)
            fileThumbnail?.let {
                mUploadThumbnailViewContainer.showView()
                mUTThumbnailContainerCardView.showView()
                mUTThumbnailImageView.showView()
                mDeleteUploadThumbnail.hideView()
                mUploadThumbnailBtn.text = mReplaceThumbnailLabel
                mFileNameUploadThumbnail.showView()
                mFileNameUploadThumbnail.text = fileThumbnail.filename
                ImageUtil.getInstance()
                    .loadImage(context, fileThumbnail.url, mUTThumbnailImageView, false, user)
            } ?: run {
                mUploadThumbnailViewContainer.hideView()
                mUTThumbnailContainerCardView.hideView()
                mDeleteUploadThumbnail.hideView()
                mFileNameUploadThumbnail.hideView()


            }
        }
    }

    /**
     * Matches the whole MIME type ignoring case, so "VIDEO/MP4" matches "video/mp4". Only the
     * first match is removed from filestacks and, separately, the first from card.filestack.
     */
    private fun removeFilestacksByMimeType(mimeType: String) {

        if (filestacks.isNotEmpty()) {
            var mFileStackIndex = -1
            var isMimeTypeFound = false

            for (item in filestacks) {
                mFileStackIndex++
                if (mimeType.equals(item.mimetype, ignoreCase = true)) {
                    isMimeTypeFound = true
                    break
                }
            }

            if (mFileStackIndex > -1 && isMimeTypeFound) {
                filestacks.removeAt(mFileStackIndex)

            }
        }

        if (card?.filestack != null && card?.filestack?.isNotEmpty() == true) {
            var mFileStackIndex = -1
            var isMimeTypeFound = false

            for (item in card!!.filestack) {
                mFileStackIndex++
                if (mimeType.equals(item.mimetype, ignoreCase = true)) {
                    isMimeTypeFound = true
                    break
                }
            }

            if (mFileStackIndex > -1 && isMimeTypeFound) {
                card!!.filestack.removeAt(mFileStackIndex)
            }
        }
    }

    companion object {

        /**
         * Sets the fields directly on the new instance. onActivityCreated reads them: isEditMode
         * chooses the edit or create layout and title, and videoTypeFile with bundleUri or
         * bundleImagePath decides what loadAttachment shows first.
         */
        fun newInstance(
            isEditMode: Boolean,
            bundleImagePath: String?,
            bundleUri: Uri?,
            videoTypeFile: Boolean
        ): UploadCardCreationV2Fragment {
            val fragment = UploadCardCreationV2Fragment()
            fragment.isEditMode = isEditMode
            fragment.bundleImagePath = bundleImagePath
            fragment.bundleUri = bundleUri
            fragment.isVideoPending = videoTypeFile

            return fragment
        }
    }
}
