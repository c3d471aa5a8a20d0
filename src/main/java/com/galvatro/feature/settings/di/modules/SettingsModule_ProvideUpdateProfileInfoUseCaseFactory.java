/*
 * Supplies UpdateProfileInfo instances to the dependency graph by delegating to
 * SettingsModule.provideUpdateProfileInfoUseCase. The constructor or the static create method
 * captures the module and three providers. Each get call then resolves the UserRepository,
 * ThreadExecutor and PostExecutionThread providers in argument order, passes them to the module
 * method, and rejects a null result.
 */
package com.galvatro.feature.settings.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideUpdateProfileInfoUseCaseFactory implements Factory<UpdateProfileInfo> {

    /**
     * Module instance whose provideUpdateProfileInfoUseCase method builds the use case. Each get
     * call invokes it again.
     */
    private final SettingsModule module;

    private final javax.inject.Provider<UserRepository> userRepositoryProvider;

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public SettingsModule_ProvideUpdateProfileInfoUseCaseFactory(SettingsModule module,
                                                                 javax.inject.Provider<UserRepository> userRepositoryProvider,
                                                                 javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                                                 javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateProfileInfo get() {
        // No instance is cached here, so each call resolves all three providers afresh and runs
        // the module method again. If the module returns null, this fails at once with the given
        // message, so consumers never receive a null use case.
        return Preconditions.checkNotNull(
            module.provideUpdateProfileInfoUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor. It returns the object typed only as Factory, so
     * callers depend on nothing but get.
     */
    public static Factory<UpdateProfileInfo> create(SettingsModule module,
                                                    javax.inject.Provider<UserRepository> userRepositoryProvider,
                                                    javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                                    javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SettingsModule_ProvideUpdateProfileInfoUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider,
            postExecutionThreadProvider);
    }
}
