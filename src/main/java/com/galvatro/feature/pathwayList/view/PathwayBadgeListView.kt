/*
 * Callbacks a presenter uses to drive a pathway badge screen: loading and empty states, one badge,
 * the user's badges with a card-loaded flag, a count, and errors.
 */
package com.galvatro.feature.pathwayList.view

import android.content.Context
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.UserBadges

/**
 * This interface contains all the possible callbacks for pathway badges.
 */

interface PathwayBadgeListView {

    fun showBadge(badge: Badge?)

    fun showEmptyBadges()

    fun hideEmptyBadges()

    fun showUserBadges(userBadges: UserBadges?, isCardLoaded: Boolean)

    fun showBadgeCount(badgeCount: Int)

    fun showError(errorMessage: String)

    fun showLoading()

    fun hideLoading()

    /**
     * Nullable, so callers must handle a missing context.
     */
    fun getContext(): Context?

    fun hideBadges()
}
