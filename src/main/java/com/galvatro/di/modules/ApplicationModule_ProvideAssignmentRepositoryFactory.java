/*
 * Turns ApplicationModule.provideAssignmentRepository into a Factory for the domain
 * AssignmentRepository interface, supplying it the AssignmentDataRepository from another provider.
 * It keeps only its two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAssignmentRepositoryFactory
        implements Factory<AssignmentRepository> {
    private final ApplicationModule module;

    /**
     * Queried again on every get, so reuse of one data repository is decided by this provider.
     */
    private final Provider<AssignmentDataRepository> repositoryProvider;

    public ApplicationModule_ProvideAssignmentRepositoryFactory(ApplicationModule module,
                                                                Provider<AssignmentDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AssignmentRepository get() {
        // The data repository is fetched before the module is called; a null result from the
        // module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideAssignmentRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same two arguments.
     */
    public static Factory<AssignmentRepository> create(ApplicationModule module,
                                                       Provider<AssignmentDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideAssignmentRepositoryFactory(module, repositoryProvider);
    }
}
