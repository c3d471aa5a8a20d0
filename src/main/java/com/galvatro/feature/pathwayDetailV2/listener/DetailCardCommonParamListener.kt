/*
 * Declares a shared contract for detail card screens: nullable getters for user, organization,
 * session service, attachment URL and card, plus refresh and card-selection callbacks.
 */
package com.galvatro.feature.pathwayDetailV2.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface DetailCardCommonParamListener {
    fun getCurrentUser(): User?
    fun getOrganization(): Organization?
    fun getSessionManagerService(): SessionManagerService?
    fun getAttachmentUrl(): String?
    fun getCard(): Card?
    fun onRefresh()
    fun onCardSelected(card: Card?)
}
