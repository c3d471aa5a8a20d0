/*
 * Callbacks a link-card creation screen implements, so the presenter can report errors, messages,
 * uploaded files, fetched resources and insights.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Resource

interface LinkCardCreationView {
    fun showErrorMessage(errorMessage: String?)
    fun onFileUploaded(filestack: Filestack?, fsHandler: String?)
    fun showResource(resource: Resource?)
    fun showMessage(message: String?)
    fun showInsight(insight: Insight?, url: String?)
}
