/*
 * Builds GetHomeCustomTabItemList objects for Dagger from three providers and a members injector.
 * get() asks each provider for a value at call time and passes the values to the constructor in
 * its parameter order: repository, thread executor, post-execution thread. It then hands the new
 * object to MembersInjectors.injectMembers, which returns that same object after member injection.
 * create is the static entry that wires the same four dependencies into a factory.
 */
package com.galvatro.domain.feature.homeCustomTab.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetHomeCustomTabItemList. Every get() call constructs a new instance.
 */
public final class GetHomeCustomTabItemList_Factory implements Factory<GetHomeCustomTabItemList> {
    /**
     * Applied to every new object after its constructor has run; it covers members injected
     * outside the constructor.
     */
    private final MembersInjector<GetHomeCustomTabItemList> membersInjector;

    /**
     * Providers are queried on each get(), so whether two use cases share one repository or
     * executor depends on how each provider is scoped, not on this factory.
     */
    private final Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetHomeCustomTabItemList_Factory(
            MembersInjector<GetHomeCustomTabItemList> membersInjector,
            Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.homeCustomTabRepositoryProvider = homeCustomTabRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetHomeCustomTabItemList get() {
        // Construction comes first, so member injection runs on an object whose final fields are
        // already set.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetHomeCustomTabItemList(
                        homeCustomTabRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetHomeCustomTabItemList> create(
            MembersInjector<GetHomeCustomTabItemList> membersInjector,
            Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // No use case is built yet; construction waits until get() is called on the returned
        // factory.
        return new GetHomeCustomTabItemList_Factory(
                membersInjector, homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
