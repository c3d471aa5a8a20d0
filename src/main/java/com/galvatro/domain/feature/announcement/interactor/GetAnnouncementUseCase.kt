/*
 * Pages through announcements filtered by active state and by a scope id and scope type,
 * delivering each AnnouncementDataModel to a caller's SingleSubscriber. execute gets the Single
 * from getAnnouncement and runs it on the injected executor. It observes the result on the
 * post-execution scheduler and keeps the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.announcement.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AnnouncementDataModel

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetAnnouncementUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val announcementRepository: AnnouncementRepository?
) : UseCase(mThreadExecutor,mPostExecutionThread){

    private val subscriptions = CompositeSubscription()


    override fun unsubscribe() {
        super.unsubscribe()
        // clear cancels requests in flight while keeping the composite usable afterwards.
        subscriptions.clear()
    }

    fun getAnnouncement(isActive:Boolean,scopeId:Int,scopeType:String,offset: Int, limit: Int): Single<AnnouncementDataModel>? {
        // Returns null when no repository was injected; offset comes before limit here, as in the
        // repository call.
        return announcementRepository?.getAnnouncements(isActive,scopeId,scopeType,offset, limit)
    }

    fun execute(singleSubscriber: SingleSubscriber<AnnouncementDataModel>,isActive:Boolean,scopeId:Int,scopeType:String, offset:Int, limit:Int){
        // This execute takes offset then limit, whereas JourneyPathwayAnalyticsUseCase.execute
        // takes limit then offset, so a call such as (…, 20, 10) means offset 20 and limit 10 here
        // but the reverse there.
        val observable = getAnnouncement(isActive,scopeId,scopeType,offset, limit)?.subscribeOn(Schedulers.from(mThreadExecutor))?.observeOn(mPostExecutionThread?.getScheduler())?.subscribe(singleSubscriber)
        subscriptions.add(observable)
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
