/*
 * Adapts UserModule.provideClcsFilterDataUseCase to Dagger's Factory interface. It stores the
 * module and three providers; each get() pulls a value from every provider, passes them to the
 * module and rejects a null result. Nothing is cached here, so every get() builds a new use case
 * unless a caller wraps this factory in DoubleCheck.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ClcsFilterDataUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideClcsFilterDataUseCaseFactory implements Factory<ClcsFilterDataUseCase> {
    private final UserModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores references, with no null checks. No provider is called until get().
     */
    public UserModule_ProvideClcsFilterDataUseCaseFactory(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ClcsFilterDataUseCase get() {
        // Calls the three providers in the order repository, thread executor, post-execution
        // thread, then hands their values to the module method.
        ClcsFilterDataUseCase provided = module.provideClcsFilterDataUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // A null from the module method becomes a NullPointerException here, so it is never passed
        // to a consumer.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ClcsFilterDataUseCase> create(UserModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UserModule_ProvideClcsFilterDataUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Proxies {@link UserModule#provideClcsFilterDataUseCase(UserRepository, ThreadExecutor, PostExecutionThread)}
     */
    public static ClcsFilterDataUseCase proxyProvideClcsFilterDataUseCase(UserModule instance, UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Skips both the providers and the null check. The caller must supply ready values and
        // handle a null result itself.
        return instance.provideClcsFilterDataUseCase(userRepository, threadExecutor, postExecutionThread);
    }
}
