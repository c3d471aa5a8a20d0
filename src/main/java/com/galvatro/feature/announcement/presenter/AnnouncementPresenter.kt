/*
 * Presenter that asks GetAnnouncementUseCase for a page of announcements and hands the outcome to
 * an attached AnnouncementView. Call attachView before results arrive, or they are dropped.
 * dispose unsubscribes the use case.
 */
package com.galvatro.feature.announcement.presenter

import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.feature.announcement.view.AnnouncementView
import javax.inject.Inject
import rx.SingleSubscriber

class AnnouncementPresenter @Inject
constructor(private val useCase: GetAnnouncementUseCase?) {

    // Stays null until attachView is called. The subscriber reads it only when a callback fires.
    private var view: AnnouncementView? = null

    fun start() {

    }

    fun stop() {

    }

    fun dispose() {
        useCase?.unsubscribe()
    }

    fun fetchAnnouncements(isActive: Boolean, scopeId: Int, scopeType: String, offset: Int, limit: Int) {
        // Does nothing if no use case was injected. Each call creates a fresh subscriber.
        useCase?.execute(GetAnnouncementListSubscriber(), isActive, scopeId, scopeType, offset, limit)
    }

    fun attachView(announcementView: AnnouncementView) {
        view = announcementView
    }

    inner class GetAnnouncementListSubscriber : SingleSubscriber<AnnouncementDataModel>() {
        override fun onSuccess(announcementDataModel: AnnouncementDataModel) {
            view?.showAnnouncements(announcementDataModel)
        }

        override fun onError(e: Throwable) {
            // A failure reaches the view as a null model, so the view must treat null as a failed
            // fetch.
            view?.showAnnouncements(null)
        }

    }
}
