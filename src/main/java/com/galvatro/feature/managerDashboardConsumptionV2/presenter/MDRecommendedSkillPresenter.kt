/*
 * Sends manager-dashboard skill requests through one assigned-learning-matrix use case and passes
 * results to an attached view. Each request creates a new inner SingleSubscriber, and its
 * callbacks call the view through a null-safe call. A result that arrives before attachView is
 * therefore dropped without notice. dispose unsubscribes the use case.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase
import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateRecommendedSkill
import com.galvatro.feature.managerDashboardConsumptionV2.view.MDRecommendedSkillView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class MDRecommendedSkillPresenter @Inject constructor(
    private val assignedLearningMatrixUseCase: GetAssignedLearningMatrixUseCase?
) {
    /**
     * Stays null until attachView and is not cleared by dispose, so it keeps its view after
     * unsubscribing.
     */
    private var view: MDRecommendedSkillView? = null
    fun dispose() {

        assignedLearningMatrixUseCase?.unsubscribe()
    }

    fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill?) {
        // A null request skips the use case, so the view gets neither a result nor an error.
        updateRecommendedSkill?.let {
            assignedLearningMatrixUseCase?.executeUpdateRecommendedSkill(updateRecommendedSkill, GetUpdateRecommendedSkillSubscriber())
        }
    }

    fun loadAssignedLearningContent(userId: String?, limit: Int, offset: Int){
        // A null userId is ignored in the same way, while limit and offset reach the use case
        // unchecked.
        userId?.let {
            assignedLearningMatrixUseCase?.executeForUser(userId, limit, offset,
                    GetAssignedLearningContentByUserSubscriber())
        }
    }

    fun loadTeamSkillsUsers(skillId: String) {
        // skillId is non-null, so no guard is needed; a null use case still makes this a no-op.
        assignedLearningMatrixUseCase?.executeForSkill(skillId, GetTeamSkillsUserListSubscriber())
    }

    /**
     * onStart and onStop are empty, so dispose is the only cleanup.
     */
    fun onStart() {
    }

    fun onStop() {
    }

    fun attachView(view: MDRecommendedSkillView) {
        this.view = view
    }

    inner class GetAssignedLearningContentByUserSubscriber : SingleSubscriber<ManagerDashboardAssignedLearningMatrix>() {
        override fun onSuccess(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
            view?.showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix)
        }

        /**
         * The view gets null instead of the message; the detail reaches only the log, and only
         * when enableFlag is set.
         */
        override fun onError(error: Throwable) {
            view?.showMatrixError(null)
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in GetAssignedLearningContentByUserSubscriber %s", error.message)
        }
    }

    /**
     * On failure the update reports through showMatrixError(null), the same call the matrix load
     * uses, so the view cannot tell the two failures apart.
     */
    inner class GetUpdateRecommendedSkillSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {

            view?.showResult(responseResult)

        }

        override fun onError(error: Throwable) {
            view?.showMatrixError(null)
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in GetUpdateRecommendedSkillSubscriber %s", error.message)
        }
    }

    inner class GetTeamSkillsUserListSubscriber : SingleSubscriber<MDTeamSkillsUsers>() {
        override fun onSuccess(mdTeamSkillsUsers: MDTeamSkillsUsers?) {
            view?.showTeamSkillsUsers(mdTeamSkillsUsers)
        }

        override fun onError(error: Throwable) {
            // This is the only subscriber here that hands the view the error message, which may
            // itself be null.
            view?.showSkillsError(error.message)

            if (EdDataConstant.enableFlag) Timber.e("Exception caught in GetTeamSkillsUserListSubscriber %s", error.message)
        }
    }


}
