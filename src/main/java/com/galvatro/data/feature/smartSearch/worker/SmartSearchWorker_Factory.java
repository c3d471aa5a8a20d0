/*
 * Supplies SmartSearchWorker objects: each get call builds one with the no-argument constructor
 * and passes it through the members injector, so injected fields are set before it is returned.
 */
package com.galvatro.data.feature.smartSearch.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SmartSearchWorker_Factory implements Factory<SmartSearchWorker> {
  private final MembersInjector<SmartSearchWorker> membersInjector;

  public SmartSearchWorker_Factory(MembersInjector<SmartSearchWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SmartSearchWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SmartSearchWorker());
  }

  public static Factory<SmartSearchWorker> create(MembersInjector<SmartSearchWorker> membersInjector) {
    return new SmartSearchWorker_Factory(membersInjector);
  }
}
