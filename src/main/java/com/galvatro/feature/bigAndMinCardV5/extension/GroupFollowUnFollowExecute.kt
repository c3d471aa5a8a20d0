/*
 * Joins or leaves a group through JoinLeaveGroupUseCase, and the outcome reaches an
 * ApiRequestCallback through CommonFollowUnFollowSubscription. The nested Builder gathers the use
 * case, group id, direction flag and callback. build() copies them into a new instance, and
 * execute() then starts the request.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

class GroupFollowUnFollowExecute(
    private var joinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
    var groupId: Int,
    var isPositiveAction: Boolean?,
    var apiRequestCallback: ApiRequestCallback?
) {

    fun execute() {
        // If the flag or the use case was never set, execute() does nothing and the callback is
        // never called.
        if (isPositiveAction != null && joinLeaveGroupUseCase != null) {
            // The !! assertions are needed because these are mutable properties, so the null check
            // above cannot smart-cast them.
            joinLeaveGroupUseCase!!.executeJoinOrLeaveGroup(
                CommonFollowUnFollowSubscription(isPositiveAction!!, apiRequestCallback),
                groupId, isPositiveAction!!
            )
        }
    }

    class Builder {
        private var joinLeaveGroupUseCase: JoinLeaveGroupUseCase? = null
        private var isPositiveAction: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null
        /**
         * Stays 0 when groupId() is never called.
         */
        private var groupId: Int = 0

        fun build(): GroupFollowUnFollowExecute {
            return GroupFollowUnFollowExecute(
                joinLeaveGroupUseCase,
                groupId,
                isPositiveAction,
                apiRequestCallback
            )
        }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?): Builder {
            this.apiRequestCallback = apiRequestCallback
            return this
        }

        fun joinLeaveGroupUseCase(followUnFollowGroupUseCase: JoinLeaveGroupUseCase?): Builder {
            this.joinLeaveGroupUseCase = followUnFollowGroupUseCase
            return this
        }

        fun groupId(groupId: Int): Builder {
            this.groupId = groupId
            return this
        }

        fun isPositiveAction(isPositiveAction: Boolean): Builder {
            this.isPositiveAction = isPositiveAction
            return this
        }
    }
}
