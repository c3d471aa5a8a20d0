/*
 * Presenter that turns screen requests into use-case calls, each paired with a new subscriber
 * whose callbacks update the attached view. Channel create, update and taxonomy loads show loading
 * before the request and hide it in both callbacks. List fetches update the view only on success.
 * Member and carousel changes only log their outcome. The screen sets view before results are
 * expected, and disposeUseCases cancels outstanding work across all nineteen injected use cases.
 */
package com.galvatro.feature.channelV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase
import com.galvatro.domain.model.CarouselsInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Creates and edits a channel: the channel itself, its curators, collaborators and trusted
 * collaborators, its default carousels and the topic tree it can be tuned with. Every callback
 * goes through the nullable view, so results that arrive after the view is cleared are dropped.
 */
@PerActivity
class CreateChannelV2Presenter @Inject constructor(
    private val createChannelUseCase: CreateChannelUseCase?,
    private val addCollaboratorsToChannelUseCase: AddCollaboratorsToChannelUseCase?,
    private val addCuratorsToChannelUseCase: AddCuratorsToChannelUseCase?,
    private val getCuratorsUseCase: GetCuratorsUseCase?,
    private val getContributorsUseCase: GetContributorsUseCase?,
    private val getTrustedCollaboratorsUseCase: GetTrustedCollaboratorsUseCase?,
    private val removeCuratorsFromChannelUseCase: RemoveCuratorsFromChannelUseCase?,
    private val removeCollaboratorsFromChannelUseCase: RemoveCollaboratorsFromChannelUseCase?,
    private val updateChannelUseCase: UpdateChannelUseCase?,
    private val getWidgetsUseCase: GetWidgetsUseCase?,
    private val updateWidgetsUseCase: UpdateWidgetsUseCase?,
    private val createWidgetsUseCase: CreateWidgetsUseCase?,
    private val getTaxonomyTreeUseCase: GetTaxonomyTreeUseCase?,
    private val getTuningTopicsUseCase: GetTuningTopicsUseCase?,
    private val updateProgrammingUseCase: UpdateProgrammingUseCase?,
    private val getLanguageCodesUseCase: GetLanguageCodesUseCase?,
    private val getSourcesContentUseCase: GetSourcesContentUseCase?,
    private val getEclSourcesUseCase: GetEclSourcesUseCase?,
    private val addCarouselsToChannelUseCase: AddCarouselsToChannelUseCase?
) {

    /**
     * Each subscriber reads this field when its callback runs, not when the request was made. A
     * view swapped in between therefore receives the result.
     */
    var view: CreateChannelView? = null

    /**
     * Cancels every request still running.
     */
    fun disposeUseCases() {
        // Each use case is nullable, so a use case injected as null is skipped and the remaining
        // ones are still unsubscribed.
        createChannelUseCase?.unsubscribe()
        addCollaboratorsToChannelUseCase?.unsubscribe()
        addCuratorsToChannelUseCase?.unsubscribe()
        getCuratorsUseCase?.unsubscribe()
        getContributorsUseCase?.unsubscribe()
        getTrustedCollaboratorsUseCase?.unsubscribe()
        removeCuratorsFromChannelUseCase?.unsubscribe()
        removeCollaboratorsFromChannelUseCase?.unsubscribe()
        updateChannelUseCase?.unsubscribe()
        getWidgetsUseCase?.unsubscribe()
        updateWidgetsUseCase?.unsubscribe()
        createWidgetsUseCase?.unsubscribe()
        getTaxonomyTreeUseCase?.unsubscribe()
        getTuningTopicsUseCase?.unsubscribe()
        updateProgrammingUseCase?.unsubscribe()
        getLanguageCodesUseCase?.unsubscribe()
        getSourcesContentUseCase?.unsubscribe()
        getEclSourcesUseCase?.unsubscribe()
        addCarouselsToChannelUseCase?.unsubscribe()
    }

    /**
     * A new CreateChannelSubscriber is built per call, so overlapping calls each report to the
     * view separately.
     */
    fun createChannel(channelParameters: CreateOrEditChannelParameters) {
        view?.showLoading()
        createChannelUseCase?.subscribeCreateChannel(CreateChannelSubscriber(), channelParameters)
    }

    /**
     * On success the saved channel goes to showChannelDetails, while a create goes to
     * showEditedChannel.
     */
    fun updateChannel(channelId: Int, channelParameters: CreateOrEditChannelParameters) {
        view?.showLoading()
        updateChannelUseCase?.updateChannel(UpdateChannelSubscriber(), channelId, channelParameters)
    }

    /**
     * page is passed through unchanged. No loading indicator is shown, and a failure only logs, so
     * the view keeps whatever list it already had.
     */
    fun getCurators(channelId: Int, page: Int) {
        getCuratorsUseCase?.subscribeGetCurators(CuratorsSubscriber(), channelId, page)
    }

    fun getContributors(channelId: Int, page: Int) {
        getContributorsUseCase?.subscribeGetContributors(ContributorsSubscriber(), channelId, page)
    }

    /**
     * Takes a limit rather than a page, passed through unchanged with the channel id.
     */
    fun getTrustedCollaborators(channelId: Int, limit: Int) {
        getTrustedCollaboratorsUseCase?.executeGetTrustedCollaborators(TrustedCollaboratorsSubscriber(), channelId, limit)
    }

    /**
     * The tag string names this request in ChannelUpdateSubscriber's log lines. Here channelId
     * comes before the payload.
     */
    fun addCarouselsToChannel(channelId: Int, carouselsInnerModel: CarouselsInnerModel) {
        addCarouselsToChannelUseCase?.subscribeAddCarousels(ChannelUpdateSubscriber("addCarouselsToChannel"), channelId, carouselsInnerModel)
    }

    fun addCuratorsToChannel(channelId: Int, curatorIds: List<Int>) {
        // ArrayList(curatorIds) copies the caller's list into a new ArrayList for the use case.
        // Unlike the carousel call, the ids are passed before channelId.
        addCuratorsToChannelUseCase?.subscribeAddCurators(ChannelUpdateSubscriber("addCuratorsToChannel"), ArrayList(curatorIds), channelId)
    }

    fun removeCuratorsFromChannel(channelId: Int, curatorIds: List<Int>) {
        removeCuratorsFromChannelUseCase?.executeRemoveCurators(ChannelUpdateSubscriber("removeCuratorsFromChannel"), ArrayList(curatorIds), channelId)
    }

    /**
     * autoSync is true for trusted collaborators, whose content joins the channel without review.
     */
    fun addCollaboratorsToChannel(channelId: Int, collaboratorIds: List<Int>, autoSync: Boolean) {
        // The ids are copied into a new ArrayList, and autoSync is passed to the use case
        // unchanged.
        addCollaboratorsToChannelUseCase?.subscribeAddCollaborators(ChannelUpdateSubscriber("addCollaboratorsToChannel"), ArrayList(collaboratorIds), channelId, autoSync)
    }

    fun removeCollaboratorsFromChannel(channelId: Int, collaboratorIds: List<Int>, isTrustedCollaborator: Boolean) {
        // isTrustedCollaborator is passed unchanged after channelId. The ids are copied into a new
        // ArrayList, as in the add call.
        removeCollaboratorsFromChannelUseCase?.executeRemoveCollaborators(ChannelUpdateSubscriber("removeCollaboratorsFromChannel"), ArrayList(collaboratorIds), channelId, isTrustedCollaborator)
    }

    /**
     * Here language comes first and the subscriber second, the reverse of the other calls in this
     * class.
     */
    fun getTaxonomyTree(language: String) {
        view?.showLoading()
        getTaxonomyTreeUseCase?.executeGetTaxonomyTree(language, TaxonomyTreeSubscriber())
    }

    /**
     * An inner class, so it can reach the presenter's current view. Loading is hidden before the
     * result is shown in both callbacks.
     */
    inner class CreateChannelSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            view?.hideLoading()
            view?.showEditedChannel(channel)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            // error and its message may be null and are passed on as they are. Logging also needs
            // EdDataConstant.enableFlag, which is read on every error.
            view?.showSubmitError(error?.message)
            if (EdDataConstant.enableFlag) Timber.e("CreateChannelSubscriber onError ==>> " + error?.message)
        }
    }

    inner class UpdateChannelSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            view?.hideLoading()
            view?.showChannelDetails(channel)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showSubmitError(error?.message)
            if (EdDataConstant.enableFlag) Timber.e("UpdateChannelSubscriber onError ==>> " + error?.message)
        }
    }

    inner class CuratorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(curators: List<User>?) {
            view?.showCurators(curators)
        }

        /**
         * A failure leaves the view untouched.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("CuratorsSubscriber onError ==>> " + error?.message)
        }
    }

    inner class ContributorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(contributors: List<User>?) {
            view?.showContributors(contributors)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("ContributorsSubscriber onError ==>> " + error?.message)
        }
    }

    inner class TrustedCollaboratorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(trustedCollaborators: List<User>?) {
            view?.showTrustedCollaborators(trustedCollaborators)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("TrustedCollaboratorsSubscriber onError ==>> " + error?.message)
        }
    }

    inner class TaxonomyTreeSubscriber : SingleSubscriber<List<TaxonomyTopics>>() {
        override fun onSuccess(topics: List<TaxonomyTopics>?) {
            // Hides the loading started by getTaxonomyTree before handing over the topics, which
            // may be null.
            view?.hideLoading()
            view?.showTopics(topics)
        }

        /**
         * On failure the view switches to its empty state rather than showing an error message.
         */
        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showEmptyState()
            if (EdDataConstant.enableFlag) Timber.e("TaxonomyTreeSubscriber onError ==>> " + error?.message)
        }
    }

    /**
     * Member and carousel changes made after the channel is saved; the screen has already moved
     * on, so a failure is only logged.
     */
    inner class ChannelUpdateSubscriber(private val request: String) : SingleSubscriber<Any>() {
        /**
         * The result is typed Any and ignored. Success logs at debug level and failure at error
         * level, and both are gated by EdDataConstant.enableFlag.
         */
        override fun onSuccess(result: Any?) {
            if (EdDataConstant.enableFlag) Timber.d("$request onSuccess")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("$request onError ==>> " + error?.message)
        }
    }
}
