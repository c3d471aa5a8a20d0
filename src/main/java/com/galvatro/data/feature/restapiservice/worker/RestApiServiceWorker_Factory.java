/*
 * Supplies RestApiServiceWorker objects: each get call builds one with its no-argument constructor
 * and runs the members injector on it, so any injected fields are filled before the worker is
 * returned.
 */
package com.galvatro.data.feature.restapiservice.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RestApiServiceWorker_Factory implements Factory<RestApiServiceWorker> {
  private final MembersInjector<RestApiServiceWorker> membersInjector;

  public RestApiServiceWorker_Factory(MembersInjector<RestApiServiceWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RestApiServiceWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RestApiServiceWorker());
  }

  public static Factory<RestApiServiceWorker> create(MembersInjector<RestApiServiceWorker> membersInjector) {
    return new RestApiServiceWorker_Factory(membersInjector);
  }
}
