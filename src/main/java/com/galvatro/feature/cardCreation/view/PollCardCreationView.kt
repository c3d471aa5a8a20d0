/*
 * Callback contract for receiving a Filestack result with its handler string.
 */
package com.galvatro.feature.cardCreation.view

import com.galvatro.domain.model.Filestack

interface PollCardCreationView {


    fun onFilestackResult(filestack: Filestack?, fsHandler: String?)

}
