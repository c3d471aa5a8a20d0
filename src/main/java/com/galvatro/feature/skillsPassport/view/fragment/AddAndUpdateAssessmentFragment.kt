/*
 * Screen flow: onAttach takes the host listener and any credential to edit, and onCreateView wires
 * and pre-fills the form. onActivityCreated injects and attaches the presenter and registers the
 * upload receiver; onDestroyView undoes both. A picked file travels from the host through
 * handleImageSelected or handlePdfSelected into upload, which starts UploadService. The upload
 * broadcast then sets the attachment and asks the presenter for its details. save builds a post
 * model and picks update or post by whether a credential was handed in. Presenter callbacks either
 * close the screen or re-enable the button.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.filestack.FileLink
import com.galvatro.R
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import java.io.File
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Adds an assessment to the user's skills passport, or updates the one the host hands in: its
 * name, provider, date, score and an attached file (picked through the host, uploaded to Filestack).
 * Saving goes through the same presenter as the other credentials; success is announced with a
 * SkillsPassportEvent and the screen closes.
 */
class AddAndUpdateAssessmentFragment : LoadDataFragment(), AddAndUpdateSkillsView {

    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter

    /**
     * Null when the host does not implement the interface. Cancel and close then do nothing, user
     * lookups return null, and no credential is loaded, so the form starts in add mode.
     */
    private var listener: AddAndUpdateAssessmentListener? = null
    /**
     * Non-null means edit mode: save sends updateCredential with this credential's id instead of
     * postCredential.
     */
    private var credential: SkillsPassportCredentialDataModel? = null
    /**
     * Starts as the edited credential's file. A completed upload replaces it and a failed upload
     * clears it. save sends it as a one-element list when present.
     */
    private var attachment: Filestack? = null

    private var nameView: AppCompatEditText? = null
    private var providerView: AppCompatEditText? = null
    private var dateView: AppCompatEditText? = null
    private var scoreView: AppCompatEditText? = null
    private var attachmentView: AppCompatTextView? = null
    private var saveButton: MaterialButton? = null

    interface AddAndUpdateAssessmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
        fun getCredentialDataModel(): SkillsPassportCredentialDataModel?
        fun onOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement the listener.
        listener = context as? AddAndUpdateAssessmentListener
        credential = listener?.getCredentialDataModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_update_assessment, container, false)
        nameView = view.findViewById(R.id.et_addAssessment_name)
        providerView = view.findViewById(R.id.et_addAssessment_provider)
        dateView = view.findViewById(R.id.et_addAssessment_date)
        scoreView = view.findViewById(R.id.et_addAssessment_score)
        attachmentView = view.findViewById(R.id.tv_addAssessment_attachment)
        saveButton = view.findViewById(R.id.btn_addAssessment_save)
        dateView?.setOnClickListener { pickDate() }
        attachmentView?.setOnClickListener { chooseAttachmentSource() }
        saveButton?.setOnClickListener { save() }
        view.findViewById<MaterialButton>(R.id.btn_addAssessment_cancel).setOnClickListener { listener?.closeActivity() }
        // Pre-fill prefers assessmentName over credentialName and assessmentDate over issueDate.
        // save writes them back as credentialName and issueDate.
        credential?.let {
            nameView?.setText(it.assessmentName ?: it.credentialName)
            providerView?.setText(it.issuer)
            dateView?.setText(it.assessmentDate ?: it.issueDate)
            scoreView?.setText(it.score.toString())
            // The existing file becomes the current attachment, so saving an edit without a new
            // upload keeps it.
            it.credential?.let { file -> attachment = file; attachmentView?.text = file.filename }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If no component is found, the presenter stays uninitialized. This is why each presenter
        // use below checks isInitialized.
        getComponent(AddAndUpdateSkillsComponent::class.java)?.inject(this)
        if (::mAddAndUpdateSkillsPresenter.isInitialized) {
            mAddAndUpdateSkillsPresenter.attachView(this)
        }
        // The property initializer has already created uploadReceiver at construction. It is
        // registered here and unregistered in onDestroyView, so each view lifetime registers it
        // once.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(uploadReceiver, IntentFilter("com.filestack.android.BROADCAST_UPLOAD"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(uploadReceiver)
        if (::mAddAndUpdateSkillsPresenter.isInitialized) {
            mAddAndUpdateSkillsPresenter.detachView()
        }
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance()
        // The picker reports zero-based months, hence month + 1. Locale.US keeps ASCII digits, so
        // month 0 and day 7 become "-01-07" after the four-digit year.
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            dateView?.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * The host picks the file (camera, gallery or files, by these labels) and hands it back
     * through handleImageSelected / handlePdfSelected.
     */
    private fun chooseAttachmentSource() {
        val options = arrayOf(getString(R.string.post_insight_camera_option), getString(R.string.post_insight_gallery),
            getString(R.string.post_insight_files))
        AlertDialog.Builder(requireContext())
            .setItems(options) { dialog, which ->
                dialog.dismiss()
                // The host receives the chosen label text itself, not an index. It gets true for
                // isNeedToHideVideoFromGallery and false for isSelectVideoFromGallery.
                listener?.onOptionSelected(options[which], true, false)
            }
            .show()
    }

    fun handleImageSelected(imagePath: String?) {
        // A null path ends the flow with no upload and no loading indicator.
        imagePath ?: return
        upload(ImageUtil.getSelectionFromFile(File(imagePath)))
    }

    fun handlePdfSelected(pdfFilePath: String?, data: Uri?) {
        // Builds the selection from the content Uri. If no selection comes back, upload returns
        // before starting anything.
        upload(ImageUtil.getSelectionFromUri(context, data))
    }

    private fun upload(selection: Selection?) {
        selection ?: return
        // The file name is shown before the upload finishes. The receiver resets this text if the
        // upload fails.
        attachmentView?.text = selection.name
        // The Filestack client is initialized with a config built for the current user before each
        // service start.
        Util.initializeClient(FilestackUtil.getConfig(context, listener?.getUser()), null)
        val serviceIntent = Intent(context, UploadService::class.java)
        // The service gets a one-element list under "selectionList".
        serviceIntent.putExtra("selectionList", arrayListOf(selection))
        context?.startService(serviceIntent)
        // Loading stays visible until uploadReceiver fires. It hides the indicator on both success
        // and failure.
        showLoading()
    }

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            super@AddAndUpdateAssessmentFragment.hideLoading()
            // The context parameter shadows the fragment's own, so getFileUrl below gets the
            // broadcast's context.
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            // Success needs status "complete" in any letter case, for example "COMPLETE", plus a
            // FileLink. A missing status or link takes the failure branch.
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true) && fileLink != null) {
                attachment = CardCreateExtensionUtil.buildFilestack(intent.getParcelableExtra("selection"), fileLink)
                val fileUrl = FilestackUtil.getFileUrl(context, fileLink.handle, listener?.getUser())
                if (::mAddAndUpdateSkillsPresenter.isInitialized) {
                    // The details result comes back through showFilestackUploaded.
                    mAddAndUpdateSkillsPresenter.fetchFilestackDetails(fileUrl)
                }
            } else {
                // Failure drops any earlier attachment, including one loaded from the edited
                // credential.
                attachment = null
                attachmentView?.setText(R.string.assessment_attach)
                showServerError()
            }
        }
    }

    private fun save() {
        val name = nameView?.text?.toString()?.trim()
        // The name is trimmed first, so a whitespace-only name counts as empty and blocks saving.
        if (name.isNullOrEmpty()) {
            showMessage(getString(R.string.assessment_name_required))
            return
        }
        val postData = PostSkillsPassportCredentialDataModel().apply {
            credentialName = name
            issuer = providerView?.text?.toString()?.trim()
            issueDate = dateView?.text?.toString()
            // A score that is not a whole number, such as "" or "7.5", is saved as 0. "85" is
            // saved as 85.
            score = scoreView?.text?.toString()?.toIntOrNull() ?: 0
            attachment?.let { credential = arrayListOf(it) }
        }
        // Validation still runs without a presenter, but save then returns without sending.
        if (!::mAddAndUpdateSkillsPresenter.isInitialized) {
            return
        }
        // Disabled to stop a second submit. The error callbacks re-enable it; success closes the
        // screen instead.
        saveButton?.isEnabled = false
        val existing = credential
        if (existing != null) {
            mAddAndUpdateSkillsPresenter.updateCredential(existing.id, postData)
        } else {
            mAddAndUpdateSkillsPresenter.postCredential(postData)
        }
    }

    /**
     * Every success callback ends here: the message is shown, a SkillsPassportEvent with status
     * "Success" is posted, then the host is asked to close.
     */
    private fun announceAndClose(message: String) {
        showMessage(message)
        EventBus.getDefault().post(SkillsPassportEvent().apply { status = "Success" })
        listener?.closeActivity()
    }

    override fun showTopics(topics: List<Topic>?) {
    }

    override fun showTopicsError(message: String?) {
    }

    override fun showResponseResult(responseResult: ResponseResult?) {
        // Shows the assessment_deleted text, unlike the post and update success paths.
        announceAndClose(getString(R.string.assessment_deleted))
    }

    override fun showFilestackUploaded(filestack: Filestack?) {
        // Copies the key from the fetched details onto the current attachment. Nothing happens
        // when there is no attachment.
        filestack?.let { attachment?.key = it.key }
    }

    override fun showPostSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        announceAndClose(getString(R.string.assessment_saved))
    }

    override fun showPostError(message: String?) {
        // Re-enables save so the user can retry after a failed post.
        saveButton?.isEnabled = true
        message?.let { showMessage(it) }
    }

    /**
     * Nothing to reset: a saved assessment closes the screen.
     */
    override fun clearForm() {
    }

    override fun showUpdateSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        announceAndClose(getString(R.string.assessment_saved))
    }

    override fun showUpdateError(message: String?) {
        saveButton?.isEnabled = true
        message?.let { showMessage(it) }
    }

    override fun onUploadStarted() {
    }

    override fun showNetworkError() {
        showMessage(getString(R.string.exception_message_no_connection))
    }

    override fun showServerError() {
        showMessage(getString(R.string.something_went_wrong_error_message))
    }

    override fun showError(messageResId: Int) {
        showMessage(getString(messageResId))
    }

    override fun onSessionExpired() {
        EventBus.getDefault().post(SessionExpiredEvent())
    }

    companion object {
        fun newInstance(): AddAndUpdateAssessmentFragment {
            return AddAndUpdateAssessmentFragment()
        }
    }
}
