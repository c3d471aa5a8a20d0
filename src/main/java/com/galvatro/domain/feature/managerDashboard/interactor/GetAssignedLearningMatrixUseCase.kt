/*
 * Exposes several manager dashboard queries and one update as RxJava Singles from the repository:
 * a searched assigned-learning matrix, a paged matrix for one user, the users tied to a skill, and
 * a recommended-skill update. Every execute variant follows the same path: build the Single,
 * subscribe it on the injected thread executor, observe it on the post-execution scheduler, and
 * add the subscription to one shared composite. Because all variants share that composite,
 * unsubscribe cancels pending requests of every kind at once.
 */
package com.galvatro.domain.feature.managerDashboard.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateRecommendedSkill
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetAssignedLearningMatrixUseCase @Inject constructor(
    mThreadExecutor: ThreadExecutor?,
    mPostExecutionThread: PostExecutionThread?,
    mManagerDashboardRepository: ManagerDashboardRepository?
) :
    UseCase(mThreadExecutor, mPostExecutionThread) {

    private val threadExecutor = mThreadExecutor
    private val postExecutionThread = mPostExecutionThread
    private val repository = mManagerDashboardRepository
    /**
     * Overwritten by each execute variant, so it refers to whichever request started last.
     */
    private var subscription = Subscriptions.empty()
    private val compositeSubscription = CompositeSubscription()

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() rather than unsubscribe() keeps the composite reusable after cancellation; a
        // closed composite would unsubscribe anything added later right away.
        compositeSubscription.clear()
    }

    fun execute(
        searchQuery: String?,
        limit: Int,
        offset: Int,
        subscriber: SingleSubscriber<ManagerDashboardAssignedLearningMatrix>?
    ) {
        // limit and offset pass through unchanged: execute(q, 20, 40, s) calls
        // searchAssignedLearning(q, 20, 40), so any paging arithmetic lives outside this class.
        subscription = searchLearningMatrix(searchQuery, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    fun executeForUser(
        userId: String,
        limit: Int,
        offset: Int,
        subscriber: SingleSubscriber<ManagerDashboardAssignedLearningMatrix>?
    ) {
        // userId is non-null here although getLearningMatrixForUser accepts null, so callers of
        // this entry point must supply an id.
        subscription = getLearningMatrixForUser(userId, limit, offset)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    fun executeForSkill(
        skillId: String,
        subscriber: SingleSubscriber<MDTeamSkillsUsers>?
    ) {
        subscription = getTeamSkillUsers(skillId)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    fun executeUpdateRecommendedSkill(
        updateRecommendedSkill: UpdateRecommendedSkill,
        subscriber: SingleSubscriber<ResponseResult>?
    ) {
        // The this qualifier makes the call resolve to the private method rather than read as the
        // parameter of the same name.
        subscription = this.updateRecommendedSkill(updateRecommendedSkill)
            ?.subscribeOn(Schedulers.from(threadExecutor))
            ?.observeOn(postExecutionThread?.getScheduler())
            ?.subscribe(subscriber)
        compositeSubscription.add(subscription)
    }

    private fun getTeamSkillUsers(skillId: String): Single<MDTeamSkillsUsers>? =
        repository?.getTeamSkillUsers(skillId)

    /**
     * Returns the repository Single with no schedulers attached and without tracking; subscribing
     * to it directly bypasses this class's threading and its unsubscribe.
     */
    fun searchLearningMatrix(
        searchQuery: String?,
        limit: Int,
        offset: Int
    ): Single<ManagerDashboardAssignedLearningMatrix>? =
        repository?.searchAssignedLearning(searchQuery, limit, offset)

    fun getLearningMatrixForUser(
        userId: String?,
        limit: Int,
        offset: Int
    ): Single<ManagerDashboardAssignedLearningMatrix>? =
        repository?.getPagedUserAssignedLearning(userId, limit, offset)

    private fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill): Single<ResponseResult>? =
        repository?.updateRecommendedSkill(updateRecommendedSkill)
}
