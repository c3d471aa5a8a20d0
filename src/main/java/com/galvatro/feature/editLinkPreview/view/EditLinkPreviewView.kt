package com.galvatro.feature.editLinkPreview.view

import com.galvatro.domain.model.Filestack

/**
 * The link preview editor: receives the stored details of an uploaded image (with the handle it
 * was uploaded under), and the outcome of saving a new preview image for the link.
 */
interface EditLinkPreviewView {
    fun showFileStackMetaData(fileStack: Filestack?, fsHandler: String?)
    fun showLinkImageUpdate(imageUrl: String?, isSuccess: Boolean)
}
