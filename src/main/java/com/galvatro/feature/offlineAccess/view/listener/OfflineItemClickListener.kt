/*
 * Callbacks an offline item list uses for clicks, user and organization lookup, messages, card
 * removal and download start.
 */
package com.galvatro.feature.offlineAccess.view.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface OfflineItemClickListener {
    fun onItemClicked(card: Card?)
    fun onItemPositionClicked(card: Card?, position: Int)
    fun getUser(): User?
    fun getOrganization(): Organization?
    fun showMessage(message: String?)
    fun onCardRemoved(card: Card?)
    fun onDownloadStarted(card: Card?)
}
