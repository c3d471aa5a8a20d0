/*
 * Builds ChannelWorker objects for Dagger using the worker's no-argument constructor. get then
 * applies the members injector to fill any injected fields after construction. Every get call
 * returns a new worker.
 */
package com.galvatro.data.feature.channel.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChannelWorker_Factory implements Factory<ChannelWorker> {
  private final MembersInjector<ChannelWorker> membersInjector;

  public ChannelWorker_Factory(MembersInjector<ChannelWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelWorker());
  }

  public static Factory<ChannelWorker> create(MembersInjector<ChannelWorker> membersInjector) {
    return new ChannelWorker_Factory(membersInjector);
  }
}
