/*
 * Builds GetFileResource objects for Dagger. get() asks three providers for a
 * FileResourceRepository, a ThreadExecutor and a PostExecutionThread and passes them to the
 * constructor in that order. It then applies the members injector and returns the same object. The
 * providers and the injector are stored once by the constructor and read, never replaced, by every
 * get() call.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetFileResource. Every get() call constructs a new instance.
 */
public final class GetFileResource_Factory implements Factory<GetFileResource> {
    /**
     * Runs on each new GetFileResource after its constructor returns. injectMembers returns that
     * instance unchanged.
     */
    private final MembersInjector<GetFileResource> membersInjector;

    /**
     * Called once per get(). Whether successive use cases share one repository depends on this
     * provider's binding.
     */
    private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFileResource_Factory(
            MembersInjector<GetFileResource> membersInjector,
            Provider<FileResourceRepository> fileResourceRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only assignments happen here. A provider is first called in get(), so a failing binding
        // appears there.
        this.membersInjector = membersInjector;
        this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFileResource get() {
        // Java evaluates the provider calls left to right before construction. An exception from
        // any of them ends get() before an object exists.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFileResource(
                        fileResourceRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFileResource> create(
            MembersInjector<GetFileResource> membersInjector,
            Provider<FileResourceRepository> fileResourceRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetFileResource_Factory(
                membersInjector, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
