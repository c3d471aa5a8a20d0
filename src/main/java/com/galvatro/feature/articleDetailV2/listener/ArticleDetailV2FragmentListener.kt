/*
 * Defines the callbacks the article detail fragment uses to reach its host. It repeats the shared
 * detail-card members and adds openLink, which passes a link, the card title and a flag for
 * whether the target is a PDF.
 */
package com.galvatro.feature.articleDetailV2.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener

interface ArticleDetailV2FragmentListener : DetailCardCommonParamListener {
    override fun onRefresh()

    override fun onCardSelected(card: Card?)

    fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)

    override fun getCurrentUser(): User?

    override fun getOrganization(): Organization?

    override fun getSessionManagerService(): SessionManagerService?

    override fun getAttachmentUrl(): String?

    override fun getCard(): Card?
}
