/*
 * Declares what a host offers a home tab fragment: nullable getters for the title, session
 * service, organization, user, score and credits, a call to refresh the tabs, and a team-item
 * click hook. Each getter may return null, so callers must check before use.
 */
package com.galvatro.feature.homeV2.interfaces

import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface HomeTabFragmentListener {
    fun getTabTitle(): String?
    fun getSessionManagerService(): SessionManagerService?
    fun getOrganization(): Organization?
    fun getUser(): User?
    fun getSmartBiteScore(): SmartBiteScore?
    fun getContinuousLearningCredits(): ContinuousLearningCredits?
    fun refreshTabs()
    /**
     * The item is nullable, so implementers must handle a click that carries no item.
     */
    fun onTeamItemClicked(teamListItem : TeamListItem?)
}
