/*
 * Creates GetCoursePresenter by passing six use case values to its constructor in a fixed order:
 * get last accessed item, set last accessed item, enroll promotional course, get simplified course
 * structure, set block status, and get progress status. DaggerCourseComponent wraps this factory
 * in DoubleCheck, so within one component get() runs once and every detail fragment shares the
 * result.
 */
package com.galvatro.feature.detailedCourse.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetCoursePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class GetCoursePresenter_Factory implements Factory<GetCoursePresenter> {
  /**
   * Each provider is held and only called inside get(); in DaggerCourseComponent each is itself
   * DoubleCheck-cached, so repeated get() calls would still pass the same use case objects.
   */
  private final Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider;

  private final Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider;

  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  private final Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  private final Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider;

  private final Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider;

  /**
   * Stores the providers without resolving them; the component passes its cached providers here
   * through create().
   */
  public GetCoursePresenter_Factory(
      Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider,
      Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
      Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider,
      Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
    this.getLastAccessedCourseItemProvider = getLastAccessedCourseItemProvider;
    this.setLastAccessedCourseItemProvider = setLastAccessedCourseItemProvider;
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
    this.getSimplifiedCourseStructureProvider = getSimplifiedCourseStructureProvider;
    this.setCourseBlockStatusUseCaseProvider = setCourseBlockStatusUseCaseProvider;
    this.getCourseProgressStatusUseCaseProvider = getCourseProgressStatusUseCaseProvider;
  }

  @Override
  public GetCoursePresenter get() {
    // Fetches all six dependencies in order, then constructs. No null check is applied to the
    // result, since a constructor cannot return null, but any provider that throws ends this call
    // before the presenter exists.
    return new GetCoursePresenter(getLastAccessedCourseItemProvider.get(), setLastAccessedCourseItemProvider.get(), enrollPromotionalCourseProvider.get(), getSimplifiedCourseStructureProvider.get(), setCourseBlockStatusUseCaseProvider.get(), getCourseProgressStatusUseCaseProvider.get());
  }

  /**
   * Static entry point the component uses; equivalent to calling the constructor.
   */
  public static Factory<GetCoursePresenter> create(
      Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider,
      Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
      Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider,
      Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
    return new GetCoursePresenter_Factory(
        getLastAccessedCourseItemProvider,
        setLastAccessedCourseItemProvider,
        enrollPromotionalCourseProvider,
        getSimplifiedCourseStructureProvider,
        setCourseBlockStatusUseCaseProvider,
        getCourseProgressStatusUseCaseProvider);
  }
}
