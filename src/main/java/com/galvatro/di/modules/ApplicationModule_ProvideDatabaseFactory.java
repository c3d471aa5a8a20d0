/*
 * Provides the Database binding by giving the SQLiteDatabaseImpl from its provider to the module's
 * provideDatabase. Code that asks for Database therefore receives whatever that method returns for
 * the SQLite implementation.
 */
package com.galvatro.di.modules;

import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseFactory
    implements Factory<Database> {
  private final ApplicationModule module;

  private final Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider;

  public ApplicationModule_ProvideDatabaseFactory(
      ApplicationModule module,
      Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider) {
    this.module = module;
    this.sqliteDatabaseImplProvider = sqliteDatabaseImplProvider;
  }

  @Override
  public Database get() {
    // Called on each get(). A null from provideDatabase throws NullPointerException with the fixed
    // message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideDatabase(sqliteDatabaseImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(
      ApplicationModule module,
      Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider) {
    return new ApplicationModule_ProvideDatabaseFactory(
        module, sqliteDatabaseImplProvider);
  }
}
