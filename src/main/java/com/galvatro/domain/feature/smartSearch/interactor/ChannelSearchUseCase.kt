/*
 * Searches channels with optional filters and returns a Channel result through a SingleSubscriber.
 * execute forwards the query, the paging values, the aggregation flag and the collaborator and
 * curator lists unchanged to getChannelWithFilters on the smart search repository. It subscribes
 * on the executor-backed scheduler and observes on the post-execution scheduler. Subscriptions are
 * collected in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * This class is in charge to search channels and get back the response.
 *
 * @property mSmartSearchRepository  search data source
 * @property mThreadExecutor   work thread
 * @property mPostExecutionThread  UI thread
 */
class ChannelSearchUseCase @Inject constructor(private val mSmartSearchRepository: SmartSearchRepository,
                                               private val mThreadExecutor: ThreadExecutor, private val mPostExecutionThread: PostExecutionThread) :
        UseCase(mThreadExecutor, mPostExecutionThread) {


    private var mSubscription: Subscription? = Subscriptions.empty()
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * isPrivate is nullable and travels with a separate needToSendIsPrivate flag; both reach the
     * repository as given, so this class does not decide whether isPrivate is sent.
     */
    private fun searchChannels(query: String?, limit: Int, offset: Int, skipAggs: Boolean, isPrivate: Boolean?, collaborators: ArrayList<String>?, curators: ArrayList<String>?, needToSendIsPrivate: Boolean): Single<Channel> =
            mSmartSearchRepository.getChannelWithFilters(query, limit, offset, skipAggs, isPrivate, collaborators, curators, needToSendIsPrivate)


    override fun buildUseCaseObservable(): Observable<*>? = null


    /**
     * Clears only the composite and does not call the base class unsubscribe.
     */
    override fun unsubscribe() = subscriptions.clear()

    fun execute(useCaseSubscriber: SingleSubscriber<Channel>?, query: String?, limit: Int, offset: Int, skipAggs: Boolean, isPrivate: Boolean?,
                collaborators: ArrayList<String>?, curators: ArrayList<String>?, isNeedToSendIsPrivate: Boolean) {
        // isNeedToSendIsPrivate becomes the private method's needToSendIsPrivate; the arguments
        // are positional and several are Booleans, so their order must match exactly.
        mSubscription = searchChannels(query, limit, offset, skipAggs, isPrivate, collaborators, curators, isNeedToSendIsPrivate)
                .subscribeOn(Schedulers.from(mThreadExecutor))
                .observeOn(mPostExecutionThread.scheduler)
                .subscribe(useCaseSubscriber)
        subscriptions.add(mSubscription)
    }

}
