/*
 * Keeps one picked file per open sheet, along with the views that show it. showDialog inflates a
 * new layout and dialog on every call and starts them empty. The host's image, file and camera
 * results all pass through onSelected, which fills the file row, enables Submit and requests an
 * upload. The selection field is shared by every path: clearSelection and a successful Submit
 * reset it, and isUploadInProgress reads it together with whether the dialog is showing. The view
 * fields stay null until the first showDialog, so a pick before then changes no views but still
 * reaches the listener.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.filestack.Selection
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.io.File

/**
 * Bottom sheet for submitting a file to a project card. Tapping the attachment area asks the
 * listener to open the picker; the picked file comes back through onImagePicked, onFilePicked or
 * onCameraImageCaptured, is handed to the listener for upload, and Submit submits it.
 */
class PostProjectAttachmentBottomSheetDialog(
    private val context: Context?,
    private val user: User?,
    private val primaryColor: Int,
    private val card: Card?,
    private val submissionDetails: ProjectSubmissionDetails?,
    private val listener: PostProjectAttachmentBottomSheetDialogListener?
) {
    /**
     * Null until showDialog runs, so before then dismissDialog does nothing and isUploadInProgress
     * is false.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * The file last handed to the listener for upload; Submit does nothing while this is null.
     */
    private var selection: Selection? = null
    private var selectionContainer: LinearLayout? = null
    private var tvFileName: AppCompatTextView? = null
    private var submitButton: MaterialButton? = null

    /**
     * Each call builds a fresh view and dialog; a previous selection is cleared.
     */
    fun showDialog() {
        val view: View = View.inflate(context, R.layout.post_project_attachment_bottom_sheet_layout, null)
        view.findViewById<AppCompatTextView>(R.id.tv_postAttachment_cancel).setOnClickListener { dismissDialog() }
        // Falls back to the card's message when the card has no title; with no card the title is
        // null.
        view.findViewById<AppCompatTextView>(R.id.tv_postAttachment_title).text = card?.title ?: card?.message
        view.findViewById<AppCompatTextView>(R.id.tv_postAttachment_tapOnAttachment).setOnClickListener {
            listener?.tapOnAttachment()
        }
        selectionContainer = view.findViewById(R.id.ll_postAttachment_selectionContainer)
        tvFileName = view.findViewById(R.id.tv_postAttachment_fileName)
        view.findViewById<AppCompatImageView>(R.id.iv_postAttachment_removeSelection).setOnClickListener { clearSelection() }
        submitButton = view.findViewById(R.id.materialButton_postAttachment_submit)
        submitButton?.let {
            it.strokeColor = ColorStateList.valueOf(primaryColor)
            it.setTextColor(ColorStateList.valueOf(Color.WHITE))
            it.backgroundTintList = ColorStateList.valueOf(primaryColor)
            it.setOnClickListener {
                // Submit is ignored when no file is picked, so the listener never gets a submit
                // without a preceding upload request.
                if (selection != null) {
                    listener?.submitAttachment()
                    // Cleared before dismissing, so a later check does not count the submitted
                    // file as pending.
                    selection = null
                    dismissDialog()
                }
            }
        }
        // Runs after the views are found, so the new sheet opens with the file row hidden and
        // Submit disabled.
        clearSelection()
        // Throws if the context is null.
        dialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        dialog?.setContentView(view)
        // Gives the Material sheet container the rounded-corner background; if the container id is
        // not found, this step is skipped.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(
            R.drawable.share_assign_bottom_sheet_rounded_corner
        )
        dialog?.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Drops the picked file, so nothing is submitted until another file is picked.
     */
    fun clearSelection() {
        selection = null
        tvFileName?.text = ""
        selectionContainer?.hideView()
        submitButton?.isEnabled = false
    }

    /**
     * True while the sheet is open with a picked file that was not yet submitted.
     */
    fun isUploadInProgress(): Boolean {
        return dialog?.isShowing == true && selection != null
    }

    /**
     * A host that is finishing takes the sheet down with it.
     */
    fun onPause() {
        // Only an Activity context is checked; any other context, or null, leaves the sheet open.
        if ((context as? Activity)?.isFinishing == true) {
            dismissDialog()
        }
    }

    fun onImagePicked(data: Uri?) {
        // Image and file picks resolve the Uri the same way; a null Selection ends in the error
        // branch of onSelected.
        onSelected(ImageUtil.getSelectionFromUri(context, data))
    }

    fun onFilePicked(data: Uri?) {
        onSelected(ImageUtil.getSelectionFromUri(context, data))
    }

    fun onCameraImageCaptured(path: String?) {
        // A null path is passed on as a null File.
        onSelected(ImageUtil.getSelectionFromFile(path?.let { File(it) }))
    }

    private fun onSelected(picked: Selection?) {
        if (picked == null) {
            // A failed pick reports a generic error and leaves any earlier selection in place;
            // with no context the message is empty.
            listener?.showErrorMessage(context?.getString(R.string.some_thing_wrong_message) ?: "")
            return
        }
        selection = picked
        tvFileName?.text = picked.name
        selectionContainer?.showView()
        submitButton?.isEnabled = true
        // Picks the upload type from the MIME type held in subtitle, with image checked before
        // video; a subtitle that the image check rejects but the video check accepts gives
        // video_attachment, and one that both reject gives file_attachment.
        val uploadingType = when {
            CardTypeUtil.isImageMimeType(picked.subtitle) -> "image_attachment"
            CardTypeUtil.isVideoMimeType(picked.subtitle) -> "video_attachment"
            else -> "file_attachment"
        }
        // The upload is requested as soon as a file is picked, before Submit is pressed.
        listener?.uploadItem(uploadingType, picked)
    }

    interface PostProjectAttachmentBottomSheetDialogListener {
        fun submitAttachment()
        fun tapOnAttachment()
        fun uploadItem(uploadingType: String?, selection: Selection?)
        /**
         * Receives the error text built in onSelected.
         */
        fun showErrorMessage(url: String)
    }
}
