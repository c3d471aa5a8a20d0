package com.galvatro.feature.programRegistration.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet asking where a picture comes from: the camera or the gallery. The choice is only
 * forwarded to the listener; closing the sheet is left to the caller through dismiss().
 */
class ImageChooserBottomSheet(
    private val context: Context?,
    private val listener: ImageChooserBottomSheetListener?
) {

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Each call builds a fresh sheet. Nothing is shown without a context.
     */
    fun show() {
        val hostContext = context ?: return
        val view = View.inflate(hostContext, R.layout.bottom_sheet_image_chooser, null)
        view.findViewById<AppCompatTextView>(R.id.tv_imageChooser_camera).setOnClickListener {
            listener?.onClickCameraOption()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_imageChooser_gallery).setOnClickListener {
            listener?.onClickGalleryOption()
        }
        bottomSheetDialog = BottomSheetDialog(hostContext, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.window?.let {
            val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        bottomSheetDialog?.show()
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    interface ImageChooserBottomSheetListener {
        fun onClickCameraOption()
        fun onClickGalleryOption()
    }
}
