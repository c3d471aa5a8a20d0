/*
 * Turns UserModule.provideGetLearningTranscriptUseCase into a Factory that resolves its three
 * dependencies on each get() and rejects a null result. create() is the static way to build the
 * factory, and the proxy method calls the module directly with values already in hand. This
 * factory keeps no instance between calls, so the @PerActivity scope on the module method takes
 * effect only when a component wraps it in DoubleCheck.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideGetLearningTranscriptUseCaseFactory implements Factory<GetLearningTranscriptUseCase> {
    private final UserModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Keeps the module and the providers without calling them. A provider that fails therefore
     * surfaces only on the first get().
     */
    public UserModule_ProvideGetLearningTranscriptUseCaseFactory(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetLearningTranscriptUseCase get() {
        // Resolves the repository, the executor and the post-execution thread in that order on
        // each call. The module then builds the use case, placing the repository last in the
        // constructor.
        GetLearningTranscriptUseCase provided = module.provideGetLearningTranscriptUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Enforces the non-null contract of the provides method by throwing NullPointerException
        // instead of returning null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GetLearningTranscriptUseCase> create(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UserModule_ProvideGetLearningTranscriptUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Proxies {@link UserModule#provideGetLearningTranscriptUseCase(UserRepository, ThreadExecutor, PostExecutionThread)}
     */
    public static GetLearningTranscriptUseCase proxyProvideGetLearningTranscriptUseCase(UserModule instance, UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Bypasses the providers and the null check entirely. Whatever the module returns,
        // including null, reaches the caller unchanged.
        return instance.provideGetLearningTranscriptUseCase(userRepository, threadExecutor, postExecutionThread);
    }
}
