/*
 * Makes a CourseWorker with its no-argument constructor, then runs the members injector on it so
 * any injected fields are set after construction. Each get() returns a new object.
 */
package com.galvatro.data.feature.course.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CourseWorker_Factory implements Factory<CourseWorker> {
  private final MembersInjector<CourseWorker> membersInjector;

  public CourseWorker_Factory(MembersInjector<CourseWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CourseWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CourseWorker());
  }

  public static Factory<CourseWorker> create(MembersInjector<CourseWorker> membersInjector) {
    return new CourseWorker_Factory(membersInjector);
  }
}
