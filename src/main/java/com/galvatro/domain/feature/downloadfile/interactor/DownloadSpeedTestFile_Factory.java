/*
 * Builds DownloadSpeedTestFile objects for Dagger. At construction it stores a members injector
 * and providers for the download file repository, thread executor and post-execution thread. Each
 * get() takes one value from each provider, passes them to the constructor, then applies the
 * members injector to the new object and returns it. create() is the static form of the
 * constructor, and no other state is kept.
 */
package com.galvatro.domain.feature.downloadfile.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadSpeedTestFile. Every get() call constructs a new instance.
 */
public final class DownloadSpeedTestFile_Factory implements Factory<DownloadSpeedTestFile> {
    /**
     * Runs after the constructor returns, covering any field or method injection on the new
     * object.
     */
    private final MembersInjector<DownloadSpeedTestFile> membersInjector;

    private final Provider<DownloadFileRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DownloadSpeedTestFile_Factory(
            MembersInjector<DownloadSpeedTestFile> membersInjector,
            Provider<DownloadFileRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DownloadSpeedTestFile get() {
        // Order is repository, thread executor, post-execution thread, matching the
        // DownloadSpeedTestFile constructor. Sharing of instances between calls depends on how
        // each provider is scoped.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DownloadSpeedTestFile(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DownloadSpeedTestFile> create(
            MembersInjector<DownloadSpeedTestFile> membersInjector,
            Provider<DownloadFileRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DownloadSpeedTestFile_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
