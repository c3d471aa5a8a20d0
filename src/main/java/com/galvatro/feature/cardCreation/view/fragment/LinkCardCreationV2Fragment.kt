/*
 * Runs the screen where a user enters a web link, sees its title, description and thumbnail, and
 * then moves on to card creation settings. onCreate reads the user, organization and card from the
 * hosting activity, and onActivityCreated injects the presenter, registers the upload receiver and
 * wires up the views. A URL from the done key, a paste or a notification goes through
 * processLinkUrl. That either runs a paged duplicate check, whose results arrive in showInsight,
 * or fetches metadata, which arrives in showResource and setResourceData. A picked thumbnail goes
 * through UploadService, uploadReceiver, the presenter and onFileUploaded. Every text change
 * recomputes the Next button from isFormValid.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.LinkCardCreationView
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.DuplicateLinkListAdapter
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CutCopyPasteEditText
import com.galvatro.util.kotlinExtensions.addAfterTextChangedListener
import com.galvatro.util.kotlinExtensions.getTextLength
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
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
class LinkCardCreationV2Fragment : LoadDataFragment(), LinkCardCreationView {
    // Running offset for the paged duplicate-link lookup
    private var loadedCount: Int = 0
    /**
     * Set only by newInstance; applyNotificationMessage puts its message into the link field.
     */
    private var postInsightNotification: EdPostInsightNotification? = null
    /**
     * Passed to populateCreationSetting and to the navigator. It gets a default in setupViews and
     * is replaced whenever a CardCreationSettingEvent carries a setting.
     */
    private var cardCreationSetting: CardCreationSetting? = null
    private lateinit var rootView: View
    /**
     * Holds the hosting activity, set in onCreate. Several methods cast it to Activity, so it must
     * be an Activity whenever it is non-null.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only when the host is a LinkCardCreationActivity; otherwise every listener call is
     * skipped.
     */
    private var listener: CommonCreationFragmentListener? = null
    var user: User? = null
    var organization: Organization? = null
    var card: Card? = null
    /**
     * Set by newInstance. It decides whether the card's data is loaded into the fields and which
     * screen title is shown.
     */
    var isEditMode: Boolean = false
    /**
     * In buildPostInsight, when the card has a filestack, this picks between the card's list and
     * the filestacks field.
     */
    private var useOriginalFilestacks: Boolean = false
    /**
     * Raw text of the link field, updated on every keystroke; ensureHttpsUrl is applied to it only
     * when it is sent out.
     */
    private var linkUrl: String? = null
    /**
     * The listener's attachmentUrl, passed unchanged to the card creation navigator.
     */
    private var linkSource: String? = null
    /**
     * Part of isLinkUrlValid. It becomes true once metadata is loaded or an edited card has an
     * original URL, and false when the URL is cleared or a null resource arrives.
     */
    private var descriptionValid: Boolean = false
    /**
     * Link metadata. Edits in the title and description previews are written into it, and an id
     * above zero means buildPostInsight and attachThumbnailToResource treat it as an existing
     * resource.
     */
    var resource: Resource? = null
    /**
     * Sent with the upload intent; the receiver only acts on broadcasts whose uploadingType is
     * "image_attachment".
     */
    private var uploadingType: String? = null
    private var uploadingDialog: AlertDialog? = null
    /**
     * The organization's primary color, parsed in onCreate. It stays 0 when the host is not a
     * LinkCardCreationActivity.
     */
    private var themeColor: Int = 0
    /**
     * Allows onLoadMore to request further pages only while the last page returned cards.
     */
    private var hasDuplicates: Boolean = false
    /**
     * -1 means no file resource; any other value is sent as the only entry of fileResourceIds.
     */
    private var fileResourceId = -1
    private var duplicateAdapter: DuplicateLinkListAdapter? = null
    /**
     * Cards per duplicate page; together with loadedCount it forms the offset, so after two full
     * pages the next request starts at 20.
     */
    private var pageSize = 10
    /**
     * The edit card's filestack list, used by buildPostInsight for UGC cards.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    /**
     * Custom edit text that reports paste events; its listener is set in setupLinkFields.
     */
    @BindView(R.id.edt_linkCardCreationV2_linkField)
    lateinit var mEdtLinkFieldView: CutCopyPasteEditText

    /**
     * Shared by several messages: the check-for-duplicates action (right-aligned and clickable),
     * the invalid-URL and duplicate notices, and presenter messages.
     */
    @BindView(R.id.tv_linkCardCreationV2_errorMessage)
    lateinit var mLinkErrorMessageTv: AppCompatTextView

    @BindView(R.id.cl_linkCardCreationV2_linkInfoContainer)
    lateinit var mLinkInfoMainContainerView: ConstraintLayout

    @BindView(R.id.edt_linkCardCreationV2_linkTitleField)
    lateinit var mLinkTitlePreview: AppCompatEditText

    /**
     * Shown whenever link data is loaded, in edit mode or from fetched metadata.
     */
    @BindView(R.id.group_linkCardCreationV2_descriptionIds)
    lateinit var mGroupLinkTitlesIds: Group

    @BindView(R.id.tv_linkCardCreationV2_linkTitleLabel)
    lateinit var mLinkMetaDataTitleTV: AppCompatTextView

    @BindView(R.id.tv_linkCardCreationV2_linkDescLabel)
    lateinit var mLinkMetaDataDescTV: AppCompatTextView

    @BindView(R.id.edt_linkCardCreationV2_linkDescField)
    lateinit var mLinkDescriptionPreview: AppCompatEditText

    /**
     * Shows "length/limit" through updateDescriptionCounter.
     */
    @BindView(R.id.tv_linkCardCreationV2_linkDescCounterLabel)
    lateinit var mLinkDescWordCounterTV: AppCompatTextView

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.edt_linkCardCreationV2_titleField)
    lateinit var mEdtTitleFieldView: AppCompatEditText

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mImageAttachmentContainer: ConstraintLayout

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mLinkImageView: AppCompatImageView

    @BindView(R.id.btn_linkCardCreationV2_next)
    lateinit var mNextStepBtn: MaterialButton

    /**
     * Hidden on every link edit and shown again only when showInsight receives a non-empty page.
     */
    @BindView(R.id.rv_linkCardCreationV2_linkList)
    lateinit var mDuplicateLinkListRV: RecyclerView

    /**
     * Shown or hidden together with the link info container.
     */
    @BindView(R.id.btn_linkCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.link_title)
    lateinit var mLinkTitleLabel: String

    @BindString(R.string.description_label)
    lateinit var mLinkDescriptionLabel: String

    /**
     * Format string taking one label, used to mark the link title and description labels as
     * required.
     */
    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFiledConvertor: String

    @BindString(R.string.valid_url_msg)
    lateinit var mValidUrlMsg: String

    @BindString(R.string.content_image)
    lateinit var mContentImageLabel: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * Stroke color of the disabled Next button.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mCreateButtonSelectedColor: Int = 0

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mCreateButtonUnselectedColor: Int = 0

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryColor: Int = 0

    @BindColor(R.color.button_background_color_disabled)
    @JvmField
    var mDisableColor: Int = 0

    @BindColor(R.color.primaryColorDark)
    @JvmField
    var mPrimaryBlueColor: Int = 0

    @BindString(R.string.Oh_label)
    lateinit var mOhLabel: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    /**
     * Registered in onStart and unregistered in onDestroyView; both checks guard against injection
     * not having run.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Attached in onActivityCreated and released in onDestroyView; its results come back through
     * the LinkCardCreationView overrides.
     */
    @Inject
    lateinit var mLinkCardCreatePresenter: LinkCardCreatePresenter

    @BindString(R.string.check_for_duplicates)
    lateinit var mCheckForDuplicateLabel: String

    @BindString(R.string.duplicate_smartCard_message)
    lateinit var mDuplicateSmartCardMessage: String

    @BindString(R.string.duplicate_smartCard_alert_message)
    lateinit var mDuplicateSmartCardAlertMessage: String

    /**
     * Shown by checkLinkUrl when the URL is plain http rather than https.
     */
    @BindString(R.string.url_start_http)
    lateinit var mNotSecuredUrlErrorMessage: String

    @BindString(R.string.screen_label_edit_article)
    lateinit var mEditArticleLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindColor(R.color.linkDefaultColor)
    @JvmField
    var mRedColor: Int = 0

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mTextSecondaryColor: Int = 0

    /**
     * Background tint of the disabled Next button.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindString(R.string.link_url_title_validation_label)
    lateinit var mLinkTitleValidation: String

    @BindString(R.string.link_url_description_validation_label)
    lateinit var mLinkDescriptionValidation: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.invalid_article_url)
    lateinit var mLinkErrorMsgValidation: String

    @BindString(R.string.screen_label_article)
    lateinit var mArticleLabel: String

    // Receives thumbnail upload results broadcast by UploadService
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only a "complete" status with the "image_attachment" type starts the next step. Any
        // other status, including a missing one, is handled as a failure, and a complete broadcast
        // of another type is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadType = intent.getStringExtra("uploadingType")
                if ("complete".equals(status, ignoreCase = true)) {
                    if ("image_attachment".equals(
                            uploadType,
                            ignoreCase = true
                        )
                    ) {
                        // A missing fileLink extra makes the cast below throw; the catch block
                        // only logs it, so the uploading dialog stays open.
                        val selection = intent.getParcelableExtra<Selection>("selection")
                        val fileLink: FileLink =
                            intent.getSerializableExtra("fileLink") as FileLink

                        if (isNotNull(fileLink)) {
                            dismissProgressDialog()
                            val filestack: Filestack =
                                CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                            // Marks the upload as a cover image before its URL length is checked.
                            filestack.isCoverImage = true
                            // URLs longer than 2048 characters are not sent; a 2049-character URL
                            // shows the info dialog instead and uploads nothing.
                            if (filestack.url.length <= 2048) {
                                // Builds the file URL from the upload handle and the user; an
                                // empty result skips the presenter call.
                                val imageUrl = FilestackUtil.getFileUrl(
                                    this@LinkCardCreationV2Fragment.context,
                                    fileLink.handle,
                                    user
                                )
                                if (imageUrl.isNotNullOrEmpty()) {
                                    // Hands the URL and handle to the presenter; onFileUploaded is
                                    // the view callback that attaches an uploaded Filestack to the
                                    // resource.
                                    mLinkCardCreatePresenter.uploadFileStack(imageUrl, fileLink.handle)
                                }
                            } else {
                                DialogBuilderUtil.showFspEligibleInfoDialog(
                                    this@LinkCardCreationV2Fragment.context,
                                    mSupportOnly2048Characters,
                                    "",
                                    themeColor
                                ) { dialog: Dialog -> dialog.dismiss() }
                            }
                        }
                    }
                } else {
                    // Closes the dialog, shows the generic failure text through the base class's
                    // showMessage rather than this class's override, and hides the loader.
                    dismissProgressDialog()
                    super@LinkCardCreationV2Fragment.showMessage(mUploadFailureMessage)
                    hideLoading()
                }
            } catch (ex: Exception) {
                // Exceptions are logged only when EdDataConstant.enableFlag is set, and never
                // reach the caller.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + ex.message)
                }
            }
        }
    }

    /**
     * Both states use the same text color list. Enabled uses the theme color for stroke and tint;
     * disabled uses the border color and the secondary theme color. Only the disabled branch sets
     * strokeWidth, so enabling keeps whatever width was last set.
     */
    private fun setNextButtonState(enable: Boolean) {
        if (enable) {
            mNextStepBtn.run {
                strokeColor = ColorStateList.valueOf(themeColor)
                this.setTextColor(this@LinkCardCreationV2Fragment.context?.let {
                    ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
                })
                backgroundTintList = ColorStateList.valueOf(themeColor)
                isEnabled = true
            }
        } else {
            mNextStepBtn.run {
                strokeColor = ColorStateList.valueOf(mBorderColor)
                strokeWidth = 1
                this.setTextColor(this@LinkCardCreationV2Fragment.context?.let {
                    ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
                })
                backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
                isEnabled = false
            }

        }
    }


    /**
     * The adapter starts empty. Its load-more callback adds a progress row and asks for the next
     * page at offset loadedCount, but only while hasDuplicates is true; showInsight removes the
     * progress row.
     */
    private fun setupDuplicateList() {
        mDuplicateLinkListRV.layoutManager = LinearLayoutManager(context)
        duplicateAdapter = DuplicateLinkListAdapter(
            context,
            ArrayList(),
            mDuplicateLinkListRV,
            object : DuplicateLinkListAdapter.DuplicateLinkListAdapterListener {
                override fun onLoadMore() {
                    if (hasDuplicates) {
                        duplicateAdapter?.addProgressItem()
                        mLinkCardCreatePresenter.checkDuplicateLink(
                            PresentationUtility.ensureHttpsUrl(linkUrl),
                            pageSize,
                            loadedCount
                        )
                    }
                }
            })
        mDuplicateLinkListRV.adapter = duplicateAdapter
    }

    /**
     * Only runs when a card is present. The order is creation settings, then title and URL,
     * thumbnail, link previews and finally the ids that buildPostInsight sends.
     */
    private fun loadEditCardData() {
        val editCard = card
        if (editCard != null) {
            applyCardMetadata()
            fillEditFields(editCard)
            loadThumbnail(ImageUtil.getCardProfileImageUrl(editCard))
            fillLinkFields(editCard)
            // Keeps the card's own list in filestacks.
            filestacks = editCard.filestack as ArrayList<Filestack>
            // Only the first file resource is looked at, and only when it has a non-empty fileUrl.
            if (isNotEmpty(editCard.fileResources) && editCard.fileResources[0].fileUrl.isNotNullOrEmpty()) {
                fileResourceId = editCard.fileResources[0].id
            }

            // Builds a Resource from the card's link so the preview edit listeners have an object
            // to write into, and so buildPostInsight can send the link id.
            if (isNotNull(editCard.link)) {
                resource = Resource()
                resource?.id = editCard.link.id
                resource?.title = CardCreateExtensionUtil.getLinkTitle(editCard)
                resource?.description = CardCreateExtensionUtil.getLinkDescription(editCard)
                resource?.imageUrl = ImageUtil.getCardProfileImageUrl(editCard)
            }
        }
    }

    /**
     * Only runs in edit mode. cardCreationSetting is passed along, and setupViews gives it a
     * default before this runs.
     */
    private fun applyCardMetadata() {
        val editCard = card
        if (editCard != null && isEditMode) {
            CardCreateExtensionUtil.populateCreationSetting(
                context,
                editCard,
                cardCreationSetting,
                isEditMode
            )
            // Marks the card's metadata as HTML content whenever it has metadata.
            editCard.cardMetadatum?.isHtmlContent = true
        }
    }

    /**
     * The link field can be edited, clicked and long-clicked only for UGC content, and its text
     * color shows which of these applies.
     */
    private fun setupLinkFields() {
        val editable = PresentationUtility.isUgcContent(card)
        mEdtLinkFieldView.isEnabled = editable
        mEdtLinkFieldView.isClickable = editable
        mEdtLinkFieldView.isLongClickable = editable

        if (editable) {
            mEdtLinkFieldView.setTextColor(mTextPrimaryColor)
        } else {
            mEdtLinkFieldView.setTextColor(mDisableColor)
        }

        mEdtLinkFieldView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke refreshes linkUrl and the Next button before any other check.
                linkUrl = s.toString()
                setNextButtonState(isFormValid())

                // Clearing the URL also clears the card title, marks the link invalid and hides
                // the preview. For example, deleting all text disables Next.
                if (isTrue(linkUrl?.isEmpty()) == true) {
                    descriptionValid = false
                    mEdtTitleFieldView.setText("")
                    mLinkInfoMainContainerView.visibility = View.GONE
                }

                // When the organization has no automatic duplicate check and the text forms a web
                // URL, the error line becomes a right-aligned "check for duplicates" action.
                // loadedCount is not reset here, unlike processLinkUrl.
                if (!OrganizationUtil.isDuplicateCheckEnabled(organization) && PresentationUtility.isWebUrl(
                        PresentationUtility.ensureHttpsUrl(
                            linkUrl
                        )
                    )
                ) {
                    mLinkErrorMessageTv.visibility = (View.VISIBLE)
                    mLinkErrorMessageTv.text = (mCheckForDuplicateLabel)
                    mLinkErrorMessageTv.gravity = (Gravity.END)
                    mLinkErrorMessageTv.setOnClickListener {
                        showLoading()
                        mLinkCardCreatePresenter.checkDuplicateLink(
                            PresentationUtility.ensureHttpsUrl(linkUrl),
                            pageSize,
                            loadedCount
                        )
                    }
                } else {
                    // Removing the click listener keeps a hidden line from starting a duplicate
                    // check.
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.visibility = (View.GONE)
                }

                // Any edit hides the duplicate list from the previous URL.
                mDuplicateLinkListRV.visibility = (View.GONE)
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        // Only the done action is handled and consumed; other actions return false, so the
        // keyboard's default handling runs.
        mEdtLinkFieldView.setOnEditorActionListener(TextView.OnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                linkUrl = mEdtLinkFieldView.text.toString()
                SystemUtil.hideEditTextKeyboard(context, mEdtLinkFieldView)

                // A string that is not a web URL shows the invalid-article message. A web URL is
                // processed only if it also has text and URLUtil accepts its https form.
                if (PresentationUtility.isWebUrl(PresentationUtility.ensureHttpsUrl(linkUrl))) {
                    if (PresentationUtility.hasText(linkUrl) && URLUtil.isValidUrl(
                            PresentationUtility.ensureHttpsUrl(
                                linkUrl
                            )
                        )
                    ) {
                        processLinkUrl(linkUrl)
                    }
                } else {
                    mLinkErrorMessageTv.visibility = View.VISIBLE
                    mLinkErrorMessageTv.text = mLinkErrorMsgValidation
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.gravity = (Gravity.START)
                }
                return@OnEditorActionListener true
            }
            false
        })

        mEdtLinkFieldView.setOnCutCopyPasteListener(object : CutCopyPasteEditText.OnCutCopyPasteListener {
            override fun onCut() {}
            override fun onCopy() {}
            // Reads linkUrl as last set by the text watcher and processes it under the same rules
            // as the done action.
            override fun onPaste() {
                if (PresentationUtility.hasText(linkUrl) &&
                    URLUtil.isValidUrl(PresentationUtility.ensureHttpsUrl(linkUrl))
                ) {
                    processLinkUrl(linkUrl)
                }
            }
        })

        // Description edits go into the resource, refresh the counter and re-check the form.
        mLinkDescriptionPreview.addAfterTextChangedListener { text: String ->
            resource?.description = (text)
            updateDescriptionCounter()
            setNextButtonState(isFormValid())
        }

        // Link title edits go into the resource and re-check the form.
        mLinkTitlePreview.addAfterTextChangedListener { s: String ->
            resource?.title = (s)
            setNextButtonState(isFormValid())
        }

    }

    /**
     * Typing in the card title only re-checks the Next button state.
     */
    private fun setupTitleWatcher() {
        mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setNextButtonState(isFormValid())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The edit card's data is filled in before the listeners are added, and the button state is
     * computed after both, so it reflects the prefilled fields.
     */
    private fun setupViews() {
        // This default has to exist before loadEditCardData, which passes it to
        // populateCreationSetting.
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }

        if (isEditMode) {
            loadEditCardData()
        }

        setupLinkFields()
        setupTitleWatcher()
        setNextButtonState(isFormValid())
        mNextStepBtn.text = mNextLabel
        mAttachmentLabelTv.text = mContentImageLabel
        // Both labels go through the mandatory-field format, so they show as required.
        mLinkMetaDataTitleTV.text =
            String.format(mMandatoryFiledConvertor, mLinkTitleLabel)
        mLinkMetaDataDescTV.text =
            String.format(mMandatoryFiledConvertor, mLinkDescriptionLabel)
        updateDescriptionCounter()
    }

    /**
     * setText fires the link watcher, which was added in setupViews, so linkUrl already holds the
     * message when the check below reads it.
     */
    private fun applyNotificationMessage() {
        val notification = postInsightNotification

        if (notification != null && notification.message.isNotNullOrEmpty()) {
            mEdtLinkFieldView.setText(notification.message)

            if (PresentationUtility.hasText(linkUrl) &&
                URLUtil.isValidUrl(PresentationUtility.ensureHttpsUrl(linkUrl))
            ) {
                processLinkUrl(linkUrl)
            }
        }
    }

    /**
     * For example, a 37-character description shows "37/1000". The limit is only displayed here.
     */
    private fun updateDescriptionCounter() {
        val length: Int = mLinkDescriptionPreview.getTextLength()
        mLinkDescWordCounterTV.text = "$length/$DESCRIPTION_MAX_LENGTH"
    }

    /**
     * Initializes the Filestack client with the user's config, starts UploadService with a
     * one-item list and shows the preview dialog. Any exception is only logged, and a null
     * selection does nothing.
     */
    private fun uploadSelection(selection: Selection?) {
        if (selection != null) {
            try {
                val config = FilestackUtil.getFilestackConfig(context, user)
                Util.initializeClient(config, null)

                val selections: ArrayList<Selection> = ArrayList()
                selections.add(selection)

                if (selections.size > 0) {
                    startUploadService(selections)
                    showUploadingDialog(context, selection.uri?.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }

        }
    }

    /**
     * Does nothing without a context; the uploadingType extra is what the receiver matches against
     * later.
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
     * Shows a non-cancelable dialog with the local image faded to 25% opacity and a spinner.
     * dismissProgressDialog closes it on a complete or failed upload and in onDestroyView. It is
     * skipped for a null path or a finishing activity.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && isNotNull(context)) {
                if (!(context as Activity).isFinishing) {
                    val builder = AlertDialog.Builder(context)
                    val inflater = context.layoutInflater
                    val layout: View = inflater.inflate(R.layout.layout_uploading_ui, null)
                    val userImage: AppCompatImageView =
                        layout.findViewById(R.id.iv_uploadingUi_userImage)
                    val progressBar =
                        layout.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)

                    val imageBitmap =
                        BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
                    userImage.setImageBitmap(imageBitmap)
                    userImage.alpha = 0.25f
                    progressBar.visibility = View.VISIBLE
                    builder.setView(layout)
                    builder.setCancelable(false)
                    uploadingDialog = builder.create()
                    uploadingDialog?.show()
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception caught in uploadingDialog ==>> %s",
                    e.message
                )
            }
        }
    }

    /**
     * The title is set before the link field, and setting the link fires the link watcher, which
     * updates linkUrl and the Next button.
     */
    private fun fillEditFields(editCardData: Card?) {
        if (editCardData != null) {
            mEdtTitleFieldView.setText(CardCreateExtensionUtil.getDisplayTitle(editCardData))
            mEdtLinkFieldView.setText(CardCreateExtensionUtil.getLinkOriginalUrl(editCardData))
            mGroupLinkTitlesIds.showView()

            // An edited card with a non-empty original URL counts as already having loaded
            // metadata.
            if (PresentationUtility.hasText(CardCreateExtensionUtil.getLinkOriginalUrl(editCardData))) {
                descriptionValid = true
            }
        }
    }

    /**
     * A null URL leaves the container and image as they are.
     */
    private fun loadThumbnail(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            mImageAttachmentContainer.showView()
            ImageUtil.getInstance().loadImage(
                context,
                imageCardUrl,
                mLinkImageView,
                false,
                user
            )
        }
    }

    /**
     * The preview and upload button are shown only when the card has a link; otherwise both are
     * hidden.
     */
    private fun fillLinkFields(editCardData: Card?) {
        var displayLinkInfo = false

        if (editCardData != null && editCardData.link != null) {
            mLinkInfoMainContainerView.showView()
            mUploadThumbnailBtn.showView()
            mLinkTitlePreview.setText(CardCreateExtensionUtil.getLinkTitle(editCardData))
            mLinkDescriptionPreview.setText(CardCreateExtensionUtil.getLinkDescription(editCardData))
            updateDescriptionCounter()
            displayLinkInfo = true
        }

        if (!displayLinkInfo) {
            mLinkInfoMainContainerView.hideView()
            mUploadThumbnailBtn.hideView()
        }
    }

    /**
     * Does nothing when there is no internet connection. Otherwise it opens the settings screen
     * with the "link" type and the PostInsight built from the current fields.
     */
    private fun navigateToCardCreation() {
        if (SystemUtil.hasInternetConnection(context)) {
            CardNavigator.openCardCreationSettingsWithSelection(
                context,
                "link",
                card,
                isEditMode,
                cardCreationSetting,
                buildPostInsight(),
                null,
                user,
                null,
                linkSource
            )
        }
    }

    /**
     * A plain http URL is rejected inline through showMessage. Any other URL shows the loader and
     * fetches metadata for its https form, with the organization's custom-image region flag.
     */
    private fun checkLinkUrl(linkUrl: String?) {
        if (PresentationUtility.isHttpUrl(linkUrl)) {
            showMessage(mNotSecuredUrlErrorMessage)
        } else {
            showLoading()
            mLinkCardCreatePresenter.fetchLinkMetaData(
                PresentationUtility.ensureHttpsUrl(linkUrl),
                null,
                PresentationUtility.isCustomImagesRegionEnabled(context, user, organization)
            )
        }
    }

    /**
     * Only dismisses; the dialog reference is kept.
     */
    private fun dismissProgressDialog() {
        if (uploadingDialog != null) {
            uploadingDialog!!.dismiss()
        }
    }

    /**
     * Listens on the local upload broadcast action; onDestroyView unregisters the same receiver.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(uploadReceiver, intentFilter)
        }
    }

    /**
     * Trimming means a description of only spaces does not count as valid.
     */
    private fun isLinkDescriptionValid(): Boolean {
        return isNotNull(mLinkDescriptionPreview.text)
                && PresentationUtility.hasText(mLinkDescriptionPreview.text.toString().trim())
    }

    private fun isLinkUrlValid(): Boolean {
        return (isNotNull(mEdtLinkFieldView.text)
                && PresentationUtility.hasText(mEdtLinkFieldView.text.toString().trim()) && descriptionValid
                && !PresentationUtility.isHttpUrl(mEdtLinkFieldView.text.toString().trim()))
    }

    private fun isLinkTitleValid(): Boolean {
        return isNotNull(mLinkTitlePreview.text)
                && PresentationUtility.hasText(mLinkTitlePreview.text.toString().trim())
    }

    /**
     * Drives the Next button; all four fields must pass.
     */
    private fun isFormValid(): Boolean {
        return isLinkUrlValid() &&
                isCardTitleValid() &&
                isLinkTitleValid() &&
                isLinkDescriptionValid()
    }

    /**
     * Blank or whitespace-only card titles fail.
     */
    private fun isCardTitleValid(): Boolean {
        return isNotNull(mEdtTitleFieldView.text)
                && PresentationUtility.hasText(mEdtTitleFieldView.text.toString().trim())
    }

    /**
     * The card title goes into message as HTML, and title is left empty. Card type, subtype and
     * filestack are set only for UGC content and are null otherwise.
     */
    private fun buildPostInsight(): PostInsight {
        val insight = PostInsight()
        insight.title = ("")
        insight.message = (HtmlUtils.toHtml(
            if (isNotNull(
                    mEdtTitleFieldView.text
                )
            ) mEdtTitleFieldView.text.toString() else ""
        ))

        if (PresentationUtility.isUgcContent(card)) {
            insight.cardSubtype =
                (if (isNotNull(this.card)) this.card?.templateType else "link")
            insight.cardType = (this.card?.cardType ?: "media")

            // When the card has a filestack, useOriginalFilestacks picks filestacks over the
            // card's list; without one, filestacks is used.
            insight.filestack =
                (if (isNotNull(
                        card?.filestack
                    )
                ) if (useOriginalFilestacks) filestacks else card?.filestack
                else filestacks)
        } else {
            insight.cardSubtype = (null)
            insight.cardType = (null)
        }

        val currentResource = resource
        if (currentResource != null) {
            // A resource id above zero sends the id plus the resource itself, with any edited
            // title and description. Otherwise the card's link id is used when the card has a
            // link.
            val id: Int = currentResource.id
            if (id > 0) {
                insight.resourceId = (id.toString())
                insight.resourceAttributes = (currentResource)
            } else if (isNotNull(card?.link)) {
                insight.resourceId = (card?.link?.id.toString())
            }
        }
        // -1 leaves fileResourceIds unset.
        if (fileResourceId != -1)
            insight.fileResourceIds = (arrayListOf(fileResourceId))
        return insight
    }

    /**
     * Needs a resource with an id above zero; otherwise the uploaded image is not attached
     * anywhere.
     */
    private fun attachThumbnailToResource(imageUrl: String?, fileHandle: String?) {
        val currentResource = resource
        if (currentResource != null && currentResource.id > 0) {
            mLinkCardCreatePresenter.updateLinkImage(currentResource.id, imageUrl, fileHandle)
        }
    }

    /**
     * A null URL is ignored. With automatic duplicate check on, it checks duplicates from the
     * first page; otherwise it goes straight to the metadata fetch.
     */
    private fun processLinkUrl(linkUrl: String?) {
        linkUrl?.let {
            if (OrganizationUtil.isDuplicateCheckEnabled(organization)) {
                showLoading()
                // Stop any running duplicate check before starting one for the new URL, from its
                // first page.
                mLinkCardCreatePresenter.stopDuplicateCheck()
                loadedCount = 0
                mLinkCardCreatePresenter.checkDuplicateLink(it, pageSize, loadedCount)
            } else {
                checkLinkUrl(it)
            }
        }
    }

    /**
     * The title depends on edit mode, and every header style call uses the user's organization id,
     * or 0 when there is no user.
     */
    private fun setupActionBar() {
        mScreenTitleTextView.text = (if (!isEditMode) mArticleLabel else mEditArticleLabel)

        ActionBarUtil.setupActionBar(
            context, null, true, null,
            user?.organizationId ?: 0
        )
        ActionBarUtil.setHeaderBackground(
            context, mHeaderLayoutContainer, null,
            user?.organizationId ?: 0
        )
        mScreenTitleTextView.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context,
                null, user?.organizationId ?: 0
            )
        )
        mCancelButtonTV.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context,
                null, user?.organizationId ?: 0
            )
        )
    }

    /**
     * Always hides the loader. A null message, a missing context or a finishing activity stops
     * there; a blank message falls back to the valid-URL text.
     */
    override fun showErrorMessage(errorMessage: String?) {
        hideLoading()

        if (errorMessage != null && isNotNull(context)
            && !(context as Activity).isFinishing
        ) {
            DialogBuilderUtil.showAlertDialog(
                context, mOhLabel,
                if (PresentationUtility.hasText(errorMessage))
                    errorMessage
                else
                    mValidUrlMsg, mOkayStr,
                null,
                { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                },
                null,
                true,
                organization?.id ?: 0

            )
        }
    }

    /**
     * Shows the local bitmap at once, tags the upload as "image_attachment" and starts it; a null
     * path does nothing.
     */
    fun onImageSelected(path: String?) {
        if (path != null) {
            val imageBitmap = BitmapFactoryInstrumentation.decodeFile(File(path).absolutePath)
            mLinkImageView.setImageBitmap(imageBitmap)
            val file = File(path)
            uploadingType = "image_attachment"
            uploadSelection(ImageUtil.getSelectionFromFile(file))
        }
    }

    /**
     * The CDN URL is built from fsHandler and the file handle from the Filestack key; a null
     * Filestack is ignored.
     */
    override fun onFileUploaded(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            val imageUrl = "https://cdn.filestackcontent.com/" + fsHandler
            val fileHandle = filestack.key
            attachThumbnailToResource(imageUrl, fileHandle)
        }
    }

    /**
     * Always hides the loader, but only fills the form for a resource with an id above zero.
     */
    override fun showResource(resource: Resource?) {
        hideLoading()

        if (resource != null && resource.id > 0) {
            setResourceData(resource)
        }
    }

    /**
     * Only forwards to the listener's hideLoader.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.hideLoader()
    }

    /**
     * Opens the attachment options; the chosen option goes to the listener's picker.
     */
    @OnClick(R.id.btn_linkCardCreationV2_upload)
    fun changeImageClick() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    listener?.openAttachmentPicker(optionName, true, false)
                }
            }, true, false, true, false)
        }
    }

    /**
     * Checks the link title first, then the description, and shows the matching inline message.
     * URL and card title are not checked here, because setNextButtonState keeps Next disabled
     * unless isFormValid passes.
     */
    @OnClick(R.id.btn_linkCardCreationV2_next)
    fun createCardButtonClick() {
        if (isLinkTitleValid() && isLinkDescriptionValid()) {
            navigateToCardCreation()
        } else if (!isLinkTitleValid()) {
            super@LinkCardCreationV2Fragment.showMessage(mLinkTitleValidation)
        } else {
            super@LinkCardCreationV2Fragment.showMessage(mLinkDescriptionValidation)
        }
    }

    /**
     * Returns the activity stored in onCreate, not Fragment.getContext.
     */
    fun getContext2(): Context? {
        return context
    }

    /**
     * Injection must come before any presenter call. setupViews adds the link watcher before
     * applyNotificationMessage fills the field, and the duplicate adapter exists before that call
     * can start a duplicate check.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val component = getComponent(CardCreationComponent::class.java)
        component?.injectLinkCardCreation(this)
        mLinkCardCreatePresenter.attachView(this)
        registerUploadReceiver()
        setupActionBar()
        setupViews()
        setupDuplicateList()
        applyNotificationMessage()
    }

    /**
     * Host data is read only from a LinkCardCreationActivity; any other host leaves user,
     * organization and card null and themeColor 0. Color.parseColor throws on a malformed color
     * string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity

        if (context is LinkCardCreationActivity) {
            listener = activity as CommonCreationFragmentListener
            user = listener?.currentUser
            organization = listener?.organization
            card = listener?.card
            linkSource = listener?.attachmentUrl
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )
            )
        }
        SystemUtil.setSoftInputAlwaysHidden(activity)
    }

    /**
     * The unbinder is kept so onDestroyView can release the bound views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_link_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Closes the dialog, releases the presenter, unregisters the receiver and event bus, and
     * unbinds the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgressDialog()
        mLinkCardCreatePresenter.releaseResources()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(uploadReceiver)
        }
        if (unbinder != null) {
            unbinder?.unbind()
        }

        // If the component was null, nothing was injected and mEventBus is uninitialized; this
        // check avoids touching it.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * EventBus calls onEventMainThread on the main thread. A card is forwarded to the listener
     * only when the event's action is non-empty.
     */
    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        if (isNotNull(pathwayCardEvent) && pathwayCardEvent?.action.isNotNullOrEmpty()) {
            listener?.card = (pathwayCardEvent?.card)
        }
    }

    /**
     * Registration is skipped if injection never ran or the fragment is already registered;
     * failures are only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    /**
     * Shows presenter messages inline in the error line. The unauthorised text, compared ignoring
     * case, is swapped for the display version, and a null message hides the line.
     */
    override fun showMessage(message: String?) {
        hideLoading()
        val errorMessageTV = when {
            message != null -> {
                val unauthorisedMessage =
                    context?.resources?.getString(R.string.create_link_unauthorised_error_msg)
                if (message
                        .equals(
                            unauthorisedMessage,
                            ignoreCase = true
                        )
                ) {
                    mLinkErrorMessageTv.showView()
                    mLinkErrorMessageTv.text = (mUnAuthorisedContentMsg)
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.gravity = (Gravity.START)
                } else {
                    mLinkErrorMessageTv.showView()
                    mLinkErrorMessageTv.text = (message)
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.gravity = (Gravity.START)
                }
                mLinkErrorMessageTv
            }
            else -> null
        }
        if (errorMessageTV == null) {
            mLinkErrorMessageTv.visibility = (View.GONE)
        }
    }

    /**
     * An empty page means no duplicates, so the metadata fetch starts; this also happens when a
     * later page comes back empty. A non-empty page adds its size to loadedCount, so a first page
     * of 10 makes the next request start at 10, and its cards are appended to the list.
     */
    override fun showInsight(insight: Insight?, url: String?) {
        hideLoading()
        var handled = false

        insight?.cardList?.let { cardList ->
            duplicateAdapter?.removeProgressItem()
            if (cardList.isEmpty()) {
                hasDuplicates = false
                mLinkErrorMessageTv.visibility = View.GONE
                checkLinkUrl(url)
                hasDuplicates = false
                handled = true
            } else {
                loadedCount = loadedCount + cardList.size
                mLinkErrorMessageTv.visibility = View.VISIBLE
                // With automatic duplicate check on, the stronger alert wording is shown.
                if (OrganizationUtil.isDuplicateCheckEnabled(organization)) {
                    mLinkErrorMessageTv.text = mDuplicateSmartCardAlertMessage
                } else {
                    mLinkErrorMessageTv.text = mDuplicateSmartCardMessage
                }
                mLinkErrorMessageTv.setOnClickListener(null)
                mLinkErrorMessageTv.gravity = Gravity.START

                if (cardList.size > 0) {
                    hasDuplicates = true
                    duplicateAdapter?.finishLoading()
                    duplicateAdapter?.let {
                        mDuplicateLinkListRV.visibility = View.VISIBLE
                        it.addCards(cardList as ArrayList<Card>)
                        handled = true
                    }
                } else {
                    hasDuplicates = false
                    mDuplicateLinkListRV.visibility = View.GONE
                    handled = true
                }
            }
        }

        // A null insight or card list hides the message and stops paging.
        if (!handled) {
            hasDuplicates = false
            mLinkErrorMessageTv.visibility = View.GONE
        }
    }

    /**
     * Null resets the link state and hides its views. Otherwise the thumbnail, previews and title
     * are filled, the link counts as valid, and the button is re-checked.
     */
    fun setResourceData(resource: Resource?) {
        this.resource = resource

        if (resource == null) {
            descriptionValid = false
            mLinkInfoMainContainerView.hideView()
            mUploadThumbnailBtn.hideView()
            mLinkErrorMessageTv.hideView()
        } else {
            if (resource.imageUrl.isNotNullOrEmpty()) {
                loadThumbnail(resource.imageUrl)
            }

            mGroupLinkTitlesIds.showView()
            mUploadThumbnailBtn.showView()
            mLinkInfoMainContainerView.showView()
            mUploadThumbnailBtn.showView()

            // The card title is prefilled from the resource only when empty, so a title already
            // typed is kept.
            if (mEdtTitleFieldView.text.toString().isEmpty()) {
                mEdtTitleFieldView.setText(resource.title)
            }

            mLinkTitlePreview.setText(resource.title)

            if (isNotNull(resource.description)) {
                mLinkDescriptionPreview.setText(resource.description)
            }

            descriptionValid = true
            setNextButtonState(isFormValid())
        }
    }

    /**
     * Replaces the stored setting only when the event carries one.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (isNotNull(cardCreationSettingEvent) &&
            isNotNull(cardCreationSettingEvent?.cardCreationSetting)
        ) {
            cardCreationSetting = cardCreationSettingEvent?.cardCreationSetting
        }
    }

    companion object {
        /**
         * Only displayed by the description counter; no code shown here enforces it.
         */
        const val DESCRIPTION_MAX_LENGTH = 1000

        /**
         * Only edit mode and the notification are set here; user, organization and card come from
         * the host in onCreate.
         */
        fun newInstance(
            isEditMode: Boolean,
            edPostInsightNotification: EdPostInsightNotification?
        ): LinkCardCreationV2Fragment {
            val fragment = LinkCardCreationV2Fragment()
            fragment.isEditMode = isEditMode
            fragment.postInsightNotification = edPostInsightNotification
            return fragment
        }
    }
}
