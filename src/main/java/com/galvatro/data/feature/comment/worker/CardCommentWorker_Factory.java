/*
 * Builds CardCommentWorker objects with the no-argument constructor and passes each one to the
 * members injector. Anything the worker needs beyond construction therefore arrives through field
 * injection.
 */
package com.galvatro.data.feature.comment.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardCommentWorker_Factory implements Factory<CardCommentWorker> {
  private final MembersInjector<CardCommentWorker> membersInjector;

  public CardCommentWorker_Factory(MembersInjector<CardCommentWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CardCommentWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CardCommentWorker());
  }

  public static Factory<CardCommentWorker> create(MembersInjector<CardCommentWorker> membersInjector) {
    return new CardCommentWorker_Factory(membersInjector);
  }
}
