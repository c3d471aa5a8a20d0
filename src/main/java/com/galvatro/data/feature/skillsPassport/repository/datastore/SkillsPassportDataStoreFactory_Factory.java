/*
 * Builds SkillsPassportDataStoreFactory instances for Dagger. get() pulls a Context, a Cloud and a
 * Database from their providers and passes them to the constructor. It then lets
 * MembersInjectors.injectMembers apply the members injector to the new object before returning it.
 * Each get() call constructs a new factory, and create is a static shortcut to the constructor
 * with the same four arguments.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SkillsPassportDataStoreFactory_Factory implements Factory<SkillsPassportDataStoreFactory> {
    private final MembersInjector<SkillsPassportDataStoreFactory> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Cloud> cloudProvider;
    private final Provider<Database> databaseProvider;

    public SkillsPassportDataStoreFactory_Factory(MembersInjector<SkillsPassportDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.cloudProvider = cloudProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SkillsPassportDataStoreFactory get() {
        // The providers are read left to right, context then cloud then database, which matches
        // the constructor's parameter order.
        return MembersInjectors.injectMembers(this.membersInjector, new SkillsPassportDataStoreFactory(this.contextProvider.get(), this.cloudProvider.get(), this.databaseProvider.get()));
    }

    public static Factory<SkillsPassportDataStoreFactory> create(MembersInjector<SkillsPassportDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider) {
        return new SkillsPassportDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider);
    }
}
