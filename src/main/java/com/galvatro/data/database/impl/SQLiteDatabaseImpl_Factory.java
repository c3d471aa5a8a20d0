/*
 * Dagger factory that builds a SQLiteDatabaseImpl from the context its provider hands out. It
 * keeps the provider rather than a context, so each get() call asks it again and returns a new
 * instance.
 */
package com.galvatro.data.database.impl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SQLiteDatabaseImpl_Factory implements Factory<SQLiteDatabaseImpl> {
  private final Provider<Context> contextProvider;

  public SQLiteDatabaseImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabaseImpl get() {
    return new SQLiteDatabaseImpl(contextProvider.get());
  }

  public static Factory<SQLiteDatabaseImpl> create(Provider<Context> contextProvider) {
    return new SQLiteDatabaseImpl_Factory(contextProvider);
  }
}
