/*
 * Supplies UploadImageFile instances to Dagger. get() pulls a file resource repository, a thread
 * executor and a post-execution thread from the stored providers, passes them to the use case's
 * constructor, then runs the members injector on the new object before returning it. The four
 * collaborators are fixed at construction and read only inside get().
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
 * Dagger factory for UploadImageFile. Every get() call constructs a new instance.
 */
public final class UploadImageFile_Factory implements Factory<UploadImageFile> {
    /**
     * Applied to each fresh instance after its constructor runs, so any injected fields or methods
     * are set before get() returns it.
     */
    private final MembersInjector<UploadImageFile> membersInjector;

    private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores the references; no provider is called until get().
     */
    public UploadImageFile_Factory(
            MembersInjector<UploadImageFile> membersInjector,
            Provider<FileResourceRepository> fileResourceRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UploadImageFile get() {
        // Java evaluates the arguments left to right, so the providers are asked in the order
        // repository, executor, post-execution thread, once each per call.
        // MembersInjectors.injectMembers then returns the same object it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UploadImageFile(
                        fileResourceRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UploadImageFile> create(
            MembersInjector<UploadImageFile> membersInjector,
            Provider<FileResourceRepository> fileResourceRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UploadImageFile_Factory(
                membersInjector, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
