/*
 * Loads one user's skills-passport credentials through a single use case and delivers the result
 * to a view set by attachView. The inner subscriber reaches the view through a null-safe call, so
 * results before attachView are lost. dispose only unsubscribes the use case and leaves the view
 * in place.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.feature.managerDashboardConsumptionV2.view.MDSkillPassportView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class MDSkillPassportPresenter @Inject constructor(
        private val credentialListUseCase: GetSkillsPassportCredentialListUseCase?) {

    private var view: MDSkillPassportView? = null
    fun dispose() {
        credentialListUseCase?.unsubscribe()
    }

    /**
     * The subscriber is passed first, and credentialType, limit and offset go through unchecked; a
     * null use case makes this call a no-op.
     */
    fun loadUserCredentials(userId: Int, credentialType: String?, limit: Int, offset: Int){
        credentialListUseCase?.execute(GetUserSkillsPassportCredentialSubscriber(), userId, credentialType,
                limit, offset)
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun attachView(view: MDSkillPassportView) {
        this.view = view
    }

    /**
     * Its type argument is nullable, so onSuccess may forward null to
     * showSkillsPassportCredential.
     */
    inner class GetUserSkillsPassportCredentialSubscriber : SingleSubscriber<SkillsPassportCredentialModel?>() {
        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
            view?.showSkillsPassportCredential(skillsPassportCredentialItem)
        }

        /**
         * The view gets null rather than the error message; the cause is logged only when
         * enableFlag is set.
         */
        override fun onError(error: Throwable) {
            view?.showSkillsPassportError(null)
            if(EdDataConstant.enableFlag) Timber.e("Exception caught in GetUserSkillsPassportCredentialSubscriber %s", error.message)
        }
    }


}
