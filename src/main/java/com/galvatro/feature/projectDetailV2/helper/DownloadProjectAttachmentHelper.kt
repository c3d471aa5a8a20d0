package com.galvatro.feature.projectDetailV2.helper

import com.galvatro.domain.model.Filestack

/**
 * Decides whether a project card offers "download attachment": the download opens the project's
 * first file, so there must be one with an address.
 */
object DownloadProjectAttachmentHelper {

    @JvmStatic
    fun hasDownloadableAttachment(filestack: List<Filestack>?): Boolean {
        return !filestack?.firstOrNull()?.url.isNullOrBlank()
    }
}
