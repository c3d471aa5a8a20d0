package com.galvatro.feature.skillsPassport.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.view.SkillsListView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Pages through a user's skills passport credentials of one type (skill, certificate, assessment,
 * badge), loads the owner's profile and the card a badge was earned on. Results that arrive with no
 * view attached are dropped.
 */
@PerActivity
class SkillsListPresenter @Inject constructor(
    private val credentialListUseCase: GetSkillsPassportCredentialListUseCase?,
    private val getUserUseCase: GetUser?,
    private val getCardUseCase: GetCard?
) {

    private var view: SkillsListView? = null

    fun attachView(view: SkillsListView) {
        this.view = view
    }

    fun detachView() {
        credentialListUseCase?.unsubscribe()
        getUserUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        view = null
    }

    /**
     * One page of the user's credentials of this type, limit rows after the first offset.
     */
    fun loadCredentials(userId: Int, credentialType: String, limit: Int, offset: Int) {
        credentialListUseCase?.execute(CredentialListSubscriber(), userId, credentialType, limit, offset)
    }

    fun loadUser(userId: Int, isProfileComplete: Boolean) {
        getUserUseCase?.execute(UserSubscriber(), userId.toString(), isProfileComplete)
    }

    /**
     * Loads the full card the owner's badge belongs to, then hands it to the view to open.
     */
    fun openCard(card: Card, ownerId: Int) {
        if (EdDataConstant.enableFlag) Timber.d("openCard " + card.id + " of user " + ownerId)
        view?.showLoading()
        getCardUseCase?.loadCard(CardSubscriber(), card.id, false, 0, null)
    }

    inner class CredentialListSubscriber : SingleSubscriber<SkillsPassportCredentialModel>() {
        override fun onSuccess(credentialModel: SkillsPassportCredentialModel?) {
            view?.hideLoading()
            view?.showSkillCredential(credentialModel)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showServerError()
            if (EdDataConstant.enableFlag)
                Timber.e("CredentialListSubscriber onError ==>> " + error?.message)
        }
    }

    inner class UserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUser(user)
        }

        override fun onError(error: Throwable?) {
            view?.showUser(null)
            if (EdDataConstant.enableFlag)
                Timber.e("UserSubscriber onError ==>> " + error?.message)
        }
    }

    inner class CardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            view?.showCardDetails(card, true)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showCardDetails(null, false)
            if (EdDataConstant.enableFlag)
                Timber.e("CardSubscriber onError ==>> " + error?.message)
        }
    }
}
