/*
 * Its single enum instance returns a new FileManager on every get().
 */
package com.galvatro.data.cache;

import dagger.internal.Factory;

public enum FileManager_Factory implements Factory<FileManager> {
  INSTANCE;

  @Override
  public FileManager get() {
    return new FileManager();
  }

  public static Factory<FileManager> create() {
    return INSTANCE;
  }
}
