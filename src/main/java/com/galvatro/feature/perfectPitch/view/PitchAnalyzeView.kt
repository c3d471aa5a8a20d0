/*
 * Callback contract a presenter uses to tell a screen how file conversion, upload and card
 * deletion turned out.
 */
package com.galvatro.feature.perfectPitch.view

import java.io.File

interface PitchAnalyzeView {
    fun onFileConverted(convertedFile: File?)
    fun onUploadResult(status: Boolean, fileGCSUrl: String?)
    fun onCardDeleteResult(status: Boolean, isForRecordNewPitch: Boolean)
    fun onFileConversionFailed()
}
