/*
 * Callbacks for an upload screen: an upload error or the stored file.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.domain.model.Filestack

interface UploadCardCreationView {
    fun showUploadError(error: String?)
    fun onFileUploaded(filestack: Filestack?, fsHandler: String?)
}
