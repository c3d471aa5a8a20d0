package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads a page of leaderboard groups with start and end bounds, sort settings and score options.
 */
public class GetLeaderBoardGroupListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetLeaderBoardGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * This takes ten positional arguments, two of them Strings split by a boolean (start, desc,
     * end). Swapping start and end still compiles, so keep the order identical to the
     * repository's.
     */
    public Single createLeaderBoardRequest(int filterId, int pageNumber, int rowsPerPage, String start, boolean desc, String end, String sortType, boolean includeThis, boolean topScore, boolean fetchRemote) {
        return groupListRepository.searchTeamsAndIndividualsFiltered(filterId,pageNumber,rowsPerPage,start,desc,end,sortType,includeThis,topScore,fetchRemote);
    }

    /**
     * Arguments are forwarded as given. The field keeps only the latest subscription, while each
     * one goes to the composite that unsubscribe acts on.
     */
    public void subscribeLeaderBoard(SingleSubscriber resultSingleSubscriber, int filterId, int pageNumber, int rowsPerPage, String start, boolean desc, String end, String sortType, boolean includeThis, boolean topScore, boolean fetchRemote){
        this.subscription = createLeaderBoardRequest(filterId,pageNumber,rowsPerPage,start,desc,end,sortType,includeThis,topScore,fetchRemote)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
