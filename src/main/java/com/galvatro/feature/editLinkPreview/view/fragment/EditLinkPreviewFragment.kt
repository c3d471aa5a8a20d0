/*
 * Lets the user edit a link resource's title, description and cover image, then hands the changed
 * resource back to the hosting activity. In onCreate, the user, organization, resource and session
 * service are read from the host, and the button colours are derived. In onActivityCreated, the
 * presenter is injected and the form is filled. On update, the typed text is written into the
 * resource. If a new image was picked, an uploading dialog is shown, a local broadcast receiver is
 * registered and UploadService is started. The receiver's completion leads to a presenter metadata
 * fetch, then an image update, and finally showLinkImageUpdate returns the resource to the host.
 */
package com.galvatro.feature.editLinkPreview.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.editLinkPreview.di.components.EditLinkPreviewComponents
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter
import com.galvatro.feature.editLinkPreview.view.EditLinkPreviewView
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.net.URLConnection

import javax.inject.Inject

import timber.log.Timber

@Instrumented
class EditLinkPreviewFragment : LoadDataFragment(), EditLinkPreviewView {

    /**
     * Contract the host must fulfil. onCreate casts the activity to EditLinkPreviewActivity and
     * stores it as this listener, so that activity type must implement this interface.
     */
    interface EditLinkPreviewFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getResource(): Resource?

        fun onResourceUpdated(resource: Resource?)

        /**
         * changeImageClick always calls this with showOnlyVideo false and showOnlyImage true.
         */
        fun showAttachmentOptions(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean)

    }

    companion object {
        /**
         * Takes no arguments, because every piece of data is pulled from the host in onCreate.
         */
        @JvmStatic
        fun newInstance(): EditLinkPreviewFragment {
            return EditLinkPreviewFragment()
        }
    }

    private var unbinder: Unbinder? = null
    /**
     * Holds the host activity captured in onCreate. The `context!!` uses further down assume
     * onCreate has already run.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var listener: EditLinkPreviewFragmentListener? = null
    /**
     * Both colours stay 0 until onCreate computes them from the organization's primary colour.
     */
    private var primaryColor: Int = 0
    private var textColor: Int = 0
    private var resource: Resource? = null
    /**
     * Kept so that the success, error and no-network paths can all close the same dialog through
     * dismissDialog.
     */
    private var uploadDialog: AlertDialog? = null

    @BindString(R.string.description_required_label)
    lateinit var mDescriptionRequiredLabel: String

    /**
     * Shown when an uploaded file's URL is longer than 2048 characters.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String


    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mLinkBlurImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mLinkImageView: AppCompatImageView


    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.cl_editLinkPreview_imageContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.edt_editLinkPreview_titleField)
    lateinit var mLinkTitleField: AppCompatEditText

    @BindView(R.id.edt_editLinkPreview_descriptionField)
    lateinit var mLinkDescriptionField: AppCompatEditText

    @BindView(R.id.mb_editLinkPreview_updateButton)
    lateinit var mUpdateButton: MaterialButton

    @Inject
    lateinit var mEditLinkPreviewPresenter: EditLinkPreviewPresenter

    /**
     * Only showSelectedImage sets this, together with imagePath. That pairing is why
     * updateButtonClick can use `imagePath!!` once this flag is true.
     */
    private var imageSelected = false

    private var imagePath: String?=null

    /**
     * setupView runs here, after onCreateView has bound the views, because it styles the button
     * and fills the text fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupView()
    }

    private fun setupView() {
        // Injection must happen before setView, because the presenter field is lateinit and would
        // throw if read first.
        getComponent(EditLinkPreviewComponents::class.java).inject(this)
        mEditLinkPreviewPresenter.setView(this)

        applyButtonStyle()

        // Passes the resource taken from the host in onCreate; populateResource stores it back
        // into the same field.
        populateResource(resource)
    }


    /**
     * The host data is read before super.onCreate, so the fields are ready for setupView. For a
     * light primary colour the button text becomes black; for a dark one it becomes white.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context = activity
        listener = activity as EditLinkPreviewActivity
        user = listener?.getUser()
        organization = listener?.getOrganization()
        resource = listener?.getResource()
        sessionManagerService = listener?.getSessionManagerService()

        context?.let {
            // When there is no organization, id 0 is used to look up the colour string.
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id?:0))
            textColor = if (ActionBarUtil.isLightColor(primaryColor)) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.edit_link_preview_fragment, container, false)
        // Binds the annotated views, strings and drawable. The Unbinder is kept so onDestroyView
        // can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter and drops the upload receiver before unbinding, so later
        // callbacks do not reach views that are being torn down.
        mEditLinkPreviewPresenter.release()
        unregisterUploadReceiver()
        unbinder?.unbind()
    }

    @OnClick(R.id.iv_editLinkPreview_changeImage)
    fun changeImageClick() {
        context?.run {
            // Opens the attachment chooser. The chosen option name is forwarded to the host, which
            // is told to offer images only.
            CardCreateExtensionUtil.showAttachmentOptions(this, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    listener?.run {
                        listener?.showAttachmentOptions(optionName, false, true)
                    }
                }
            }, true, false, true, false)
        }
    }

    @OnClick(R.id.mb_editLinkPreview_updateButton)
    fun updateButtonClick() {
        // A non-blank description is required only when the organization makes the smart card type
        // mandatory.
        if (OrganizationUtil.isSmartCardTypeMandatory(organization) && !isDescriptionValid()){
            showMessageToast(mDescriptionRequiredLabel)
            return
        }
        // Title and description are written into the resource before any upload starts. They
        // therefore reach the host even when the image update fails.
        resource?.run {
            title = mLinkTitleField.text.toString()
            description = mLinkDescriptionField.text.toString()
            // With a new image, the host is notified only after the upload chain finishes. Without
            // one, it is notified at once.
            if (imageSelected){
                showUploadingDialog(context, imagePath!!)
                uploadToFilestack()
            }else {
                listener?.onResourceUpdated(resource)
            }
        }

    }

    /**
     * Called by the presenter after the image update, and by the receiver with (null, false) when
     * the URL is too long. The resource is returned in both cases; imageUrl changes only on
     * success with a non-null URL.
     */
    override fun showLinkImageUpdate(imageUrl: String?, isSuccess: Boolean) {
        unregisterUploadReceiver()
        dismissDialog()

        if (imageUrl != null && isSuccess){
            resource?.imageUrl = imageUrl
        }
        listener?.onResourceUpdated(resource)
    }

    /**
     * Handles broadcasts from UploadService. A "complete" status, matched regardless of case,
     * carries the selection and file link; any other status is treated as a failure.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), true)) {
                val selection = intent.getParcelableExtra<Selection>("selection")
                val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                if (isNotNull(fileLink)) {
                    dismissDialog()
                    // Builds a Filestack model from the original selection and the uploaded link,
                    // and marks it as a cover image.
                    val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)

                    filestack?.run {
                        isCoverImage = true

                        // Filestack URLs longer than 2048 characters are refused with an info
                        // dialog; its OK ends the update with the resource image unchanged.
                        if (filestack.url.length > 2048) {
                            DialogBuilderUtil.showFspEligibleInfoDialog(this@EditLinkPreviewFragment.context, mSupportOnly2048Characters, "",
                                    primaryColor)  {
                                it.dismiss()
                                this@EditLinkPreviewFragment.showLinkImageUpdate(null, false)
                            }
                        } else {
                            // Builds an access URL from the handle and user. The metadata fetch's
                            // result arrives in showFileStackMetaData. When the URL is empty, no
                            // further step runs.
                            val fsUrl = FilestackUtil.getFileUrl(this@EditLinkPreviewFragment.context, fileLink.handle, user)
                            if (isNotNullOrEmpty(fsUrl)){

                                mEditLinkPreviewPresenter.fetchFileStackMetaData(fsUrl, fileLink.handle)
                            }
                        }
                    }
                }
            } else {
                // Failure path: stops listening, tells the user, and closes the uploading dialog.
                unregisterUploadReceiver()
                showMessageToast(mSomethingWentWrong)
                dismissDialog()
            }
        }
    }

    private fun applyButtonStyle() {
        // Tints the button with the organization colour and uses the contrasting text colour
        // chosen in onCreate.
        mUpdateButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
        mUpdateButton.setTextColor(textColor)
    }

    private fun unregisterUploadReceiver() {
        // Uses the same LocalBroadcastManager instance as registerUploadReceiver, so the same
        // receiver object is removed.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver)
    }

    private fun registerUploadReceiver() {
        // The filter action must match the action UploadService broadcasts, or onReceive never
        // fires.
        val iF = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, iF)
    }

    private fun startUpload(selections: ArrayList<Selection>?) {
        // A non-empty list starts the service with the selections under "selectionList". An empty
        // list, for example when createSelection failed, takes the same failure path as an error
        // broadcast.
        if (selections != null && selections.size > 0) {
            val serviceIntent = Intent(context, UploadService::class.java)
            serviceIntent.putExtra("selectionList", selections)
            context!!.startService(serviceIntent)
        } else {
            unregisterUploadReceiver()
            showMessageToast(mSomethingWentWrong)
            dismissDialog()
        }
    }

    private fun isDescriptionValid(): Boolean {
        // Trims before checking, so a description made only of spaces counts as missing.
        return isNotNull(mLinkDescriptionField.text) && PresentationUtility.hasText(mLinkDescriptionField.text.toString().trim())
    }

    /**
     * The receiver is registered before the service starts, so that a fast completion broadcast is
     * not lost. Without a connection, the dialog is closed and a no-connection message is shown
     * instead.
     */
    private fun uploadToFilestack() {
        try {
            if (imagePath == null){
                return
            }
            if (SystemUtil.hasInternetConnection(context)) {
                registerUploadReceiver()
                val profileUploadFile = File(imagePath)
                val selections = ArrayList<Selection>()
                val selection = createSelection(profileUploadFile)
                if (selection != null) {
                    selections.add(selection)
                }

                // The Filestack client is configured for this user before the service is started.
                Util.initializeClient(FilestackUtil.getFilestackConfig(context, user), null)
                startUpload(selections)

            } else {
                dismissDialog()

                showMessageToast(mShowNoInternetMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside Exception file uploadToFileStack selections : %s", e.message)
            }
        }

    }


    /**
     * Wraps a local file as a "device" selection with its URI, size truncated to Int, and a MIME
     * type guessed from the extension, for example "photo.jpg" gives "image/jpeg". Returns null
     * for a null file or on any exception.
     */
    fun createSelection(file: File?): Selection? {

        var selection: Selection


        try {
            if (file != null) {
                val fileName = file.name
                val fileSize = file.length().toInt()
                val mimeType = URLConnection.guessContentTypeFromName(fileName)
                selection = Selection("device", Uri.fromFile(file), fileSize, mimeType, fileName)
                return selection
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Shows the chosen image at 25% opacity under a visible progress bar. The dialog cannot be
     * cancelled, so only dismissDialog closes it. Nothing is shown unless the context is an
     * Activity that is not finishing.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String) {
        try {
            if (context != null && !(context as Activity).isFinishing) {
                val builder = AlertDialog.Builder(context)
                val inflater = (context as Activity).layoutInflater
                val dialogView = inflater.inflate(R.layout.layout_uploading_ui, null)
                val userImage = dialogView.findViewById<View>(R.id.iv_uploadingUi_userImage) as AppCompatImageView
                val uploadProgressBar = dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)

                val bmp = BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
                userImage.setImageBitmap(bmp)
                userImage.alpha = 0.25f
                uploadProgressBar.visibility = View.VISIBLE
                builder.setView(dialogView)
                builder.setCancelable(false)
                uploadDialog = builder.create()
                uploadDialog?.run { show() }

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog ==>> " + e.message)
            }
        }
    }

    private fun dismissDialog(){
        // Does nothing when no dialog was ever created.
        uploadDialog?.run {
            dismiss()
        }
    }

    /**
     * Shows the picked image in the preview and remembers it for upload.
     */
    fun showSelectedImage(path: String?) {
        // An unsupported media type leaves the preview and both selection fields unchanged, so any
        // earlier pick still stands.
        path?.run {
            if (OrganizationUtil.isSupportedMediaType(context, path, organization)) {
                val bitmap = BitmapFactoryInstrumentation.decodeFile(File(path).absolutePath)
                mLinkImageView?.setImageBitmap(bitmap)
                // Uses the same decoded bitmap for the blurred backdrop behind the sharp preview.
                ImageUtil.getInstance().loadBlurBitmap(context, bitmap, mLinkBlurImageView)
                imageSelected = true
                imagePath = path
            }
        }
    }

    private fun loadPreviewImage(imageCardUrl: String?) {
      // Loads the sharp image and a blurred copy. The blurred view falls back to the white button
      // drawable when loading fails.
      imageCardUrl?.run {
            ImageUtil.getInstance().loadImage(context, imageCardUrl, mLinkImageView, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageCardUrl, mLinkBlurImageView, user, mDrawableCustomPlaceHolder)
        }
    }

    override fun showFileStackMetaData(fileStack: Filestack?, fsHandler: String?) {
        fileStack?.run {
            // Appends the upload handle to the Filestack CDN base to form the image URL. The
            // metadata's key is stored alongside it.
            val imgUrl = "https://cdn.filestackcontent.com/${fsHandler}"
            val fsImageKey = fileStack.key
            saveResourceImage(imgUrl, fsImageKey)
        }

    }

    private fun saveResourceImage(url: String, fsImageKey: String) {
        resource?.run {
            // Only resources with a positive id get an image update request; for any other id,
            // this method makes no call.
            if (id > 0) {
                mEditLinkPreviewPresenter.updateLinkImage(id, url, fsImageKey)
            }
        }
    }

    private fun populateResource(resource: Resource?) {
        // Stores the resource first, then copies its image, title and description into the preview
        // and fields, skipping any that are missing.
        this.resource = resource

        resource?.run {
            if (isNotNullOrEmpty(resource.imageUrl)) {
                loadPreviewImage(resource.imageUrl)
            }
            if (isNotNull(resource.title)) {
                mLinkTitleField.setText(resource.title)
            }

            if (isNotNull(resource.description)) {
                mLinkDescriptionField.setText(resource.description)
            }

        }
    }
}
