/*
 * Dagger factory with no dependencies, so its single enum instance builds a new JobExecutor on
 * each get() call.
 */
package com.galvatro.data.executor;

import dagger.internal.Factory;

public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
