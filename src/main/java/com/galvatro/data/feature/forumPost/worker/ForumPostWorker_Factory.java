/*
 * Dagger Factory for ForumPostWorker. The worker is built with its no-argument constructor and
 * then handed to the members injector, so any injected fields are set only after construction.
 * Each get() returns a new worker.
 */
package com.galvatro.data.feature.forumPost.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForumPostWorker_Factory implements Factory<ForumPostWorker> {
  private final MembersInjector<ForumPostWorker> membersInjector;

  public ForumPostWorker_Factory(MembersInjector<ForumPostWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ForumPostWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ForumPostWorker());
  }

  public static Factory<ForumPostWorker> create(MembersInjector<ForumPostWorker> membersInjector) {
    return new ForumPostWorker_Factory(membersInjector);
  }
}
