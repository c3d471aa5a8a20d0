/*
 * Declares callbacks for the subscription tab, each with an empty default body so an implementer
 * overrides only what it handles; results and errors arrive through separate methods for the
 * current item, history, plans and updates.
 */
package com.galvatro.feature.userProfileV2

import com.galvatro.domain.model.SubscriptionData
import com.galvatro.domain.model.SubscriptionUserHistoryList
import com.galvatro.domain.model.UserSubscriptionItem

interface UserProfileMySubscriptionTabView {
    fun showSubscriptionItem(subscription: UserSubscriptionItem?) {}
    fun showSubscriptionHistory(subscriptionList: SubscriptionUserHistoryList?) {}
    fun showSubscriptionError(errorMessage: String?) {}

    /**
     * Plan data, the updated subscription and the history, plan and update failures each have
     * their own method, so a screen can tell which request failed.
     */
    fun showSubscriptionData(subscription: SubscriptionData?) {}
    fun showUpdatedSubscription(subscription: UserSubscriptionItem?) {}
    fun showHistoryError(errorMessage: String?) {}
    fun showPlanError(errorMessage: String?) {}
    fun showUpdateError(errorMessage: String?) {}
}
