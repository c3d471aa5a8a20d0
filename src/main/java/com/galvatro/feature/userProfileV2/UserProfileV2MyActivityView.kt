/*
 * Declares callbacks for the activity list: a team activity list, an error, and a card action.
 */
package com.galvatro.feature.userProfileV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.TeamActivityItem

interface UserProfileV2MyActivityView {
    fun showTeamActivity(teamActivityItem: List<TeamActivityItem>?)
    fun showActivityError(error: String?)
    fun showCardAction(card: Card?, type: String?)
}
