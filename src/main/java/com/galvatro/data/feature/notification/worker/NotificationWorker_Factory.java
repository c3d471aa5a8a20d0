/*
 * Supplies NotificationWorker objects to Dagger. Each get() makes a new worker with the
 * no-argument constructor and runs the stored members injector on it, so its injected members are
 * filled before it is returned.
 */
package com.galvatro.data.feature.notification.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationWorker_Factory implements Factory<NotificationWorker> {
  private final MembersInjector<NotificationWorker> membersInjector;

  public NotificationWorker_Factory(MembersInjector<NotificationWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NotificationWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new NotificationWorker());
  }

  public static Factory<NotificationWorker> create(MembersInjector<NotificationWorker> membersInjector) {
    return new NotificationWorker_Factory(membersInjector);
  }
}
