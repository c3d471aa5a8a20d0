/*
 * Requests a CardInnerModel for a page of a group's cards and delivers it to a caller's
 * subscriber. Only subscribeGroupCards is open to callers. It builds the request through the
 * private factory method, subscribes on a scheduler over the thread executor, and observes on the
 * post-execution thread's scheduler. It stores the subscription in a composite that unsubscribe
 * clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads a page of cards of one type for one group, with a language filter and a refresh flag; all
 * are passed through unchanged.
 */
public class GetGroupCardListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetGroupCardListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.compositeSubscription = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Private, so callers cannot compose the Single themselves and must go through
     * subscribeGroupCards.
     */
    private Single<CardInnerModel> createGroupCardRequest(int groupId, String type, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh) {
        return groupListRepository.getCardInnerModel(groupId,type,limit,offset,isFilterByLanguage,pullToRefresh);
    }

    /**
     * isFilterByLanguage comes before pullToRefresh both here and in the repository call; as
     * adjacent booleans, swapping them compiles without warning.
     */
    public void subscribeGroupCards(SingleSubscriber resultSingleSubscriber, int groupId, String type, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh){
        // Building the request calls the repository method on the caller's thread; the work done
        // on subscribe moves to the executor.
        this.subscription = createGroupCardRequest(groupId,type,limit,offset,isFilterByLanguage,pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
