/*
 * Drives the skill tab of a user profile by starting requests through four injected use cases and
 * sending each result to the attached UserProfileSkillTabView through an inner SingleSubscriber.
 * setView should come before any request, because every view call is null-safe and a result that
 * arrives with no view attached is dropped. loadCard shows the loading indicator, and both the
 * card and the credential subscribers hide it on success and on failure. User and profile-update
 * results do not touch the indicator. release calls unsubscribe on each use case that was
 * injected.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.userProfileV2.UserProfileSkillTabView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class UserProfileV2SkillTabPresenter @Inject
/**
 * Every use case is nullable, and the method that relies on a null one does nothing and reports
 * nothing to the view.
 */
constructor(private val mGetSkillsPassportCredentialListUseCase: GetSkillsPassportCredentialListUseCase?,
            private val mUpdateProfileInfoUseCase: UpdateProfileInfo?,
            private val mGetCardUseCase: GetCard?,
            private val mGetUserUseCase: GetUser?) {

    private var view: UserProfileSkillTabView? = null

    fun release() {
        mGetSkillsPassportCredentialListUseCase?.unsubscribe()
        mUpdateProfileInfoUseCase?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mGetUserUseCase?.unsubscribe()
    }

    fun loadCard(card: Card?, uid: Int) {
        // Returns without showing the indicator when the card or its id is null, so no showLoading
        // is left without a matching hide.
        if (card?.id != null) {
            showLoading()
            mGetCardUseCase?.loadCard(CardSubscriber(), card.id, false, uid, null)
        }
    }

    fun loadUser(userId: Int, profileVisited : Boolean) {
        // GetUser takes the id as a String, so the Int is converted here.
        mGetUserUseCase?.execute(GetUserSubscriber(), userId.toString(), profileVisited)
    }

    // This method does not call showLoading, yet the subscriber hides the indicator, so a caller
    // that wants one must show it first. limit and offset are passed through unchanged.
    fun loadSkillsPassportCredentials(userId: Int, credentialType: String?, limit: Int, offset: Int) {
        mGetSkillsPassportCredentialListUseCase?.execute(GetUserSkillsPassportCredentialSubscriber(),
                userId,
                credentialType,
                limit,
                offset)
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun setView(view: UserProfileSkillTabView) {
        // Only one view is kept, and replacing it sends every later result, including those from
        // requests already started, to the new view.
        this.view = view
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun updateProfile(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?) {
        // The result reaches the view through showUser, not showUserProfile, which is what
        // loadUser uses.
        mUpdateProfileInfoUseCase?.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(),
                userId,
                organizationId,
                profileParameters)
    }

    fun onStart() {
    }

    fun onStop() {
    }

    // Success and failure both end in showUser. A null user tells the view the update
    // failed.
    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            // Logging happens only while EdDataConstant.enableFlag is true, and the same check
            // guards every log call in these subscribers.
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            }

            view?.showUser(user)

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            }

            view?.showUser(null)
        }
    }

    // On failure this subscriber only logs, so the view gets no error state and keeps what it
    // showed before.
    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            view?.showUserProfile(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught GetUserSubscriber ==>> %s", e.message)
            }
        }
    }

    inner class CardSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            hideLoading()
            // A null card still hides the indicator but leaves the view unchanged, unlike onError,
            // which calls showCard(null, false).
            card?.let { view?.showCard(it, true) }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("CardSubscriber onError ==>> %s", e.message)
            hideLoading()
            view?.showCard(null, false)
        }
    }

    inner class GetUserSkillsPassportCredentialSubscriber : SingleSubscriber<SkillsPassportCredentialModel>() {

        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel) {
            hideLoading()
            view?.showSkillsPassport(skillsPassportCredentialItem)
        }

        override fun onError(error: Throwable?) {
            hideLoading()
            // The message may be null, either because the Throwable is null or because it has no
            // message, and showSkillError receives it as it is.
            view?.showSkillError(error?.message)
            if (EdDataConstant.enableFlag)
                Timber.e("GetUserSkillsPassportCredentialSubscriber onError ==>> %s", error?.message)
        }

    }

}
