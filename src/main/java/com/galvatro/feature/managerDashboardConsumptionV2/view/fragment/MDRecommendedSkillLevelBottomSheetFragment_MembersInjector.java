/*
 * Supplies the recommended skill level bottom sheet fragment with its presenter through Dagger
 * member injection; the fragment calls injectMembers before using mMDRecommendedSkillPresenter.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDRecommendedSkillPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MDRecommendedSkillLevelBottomSheetFragment_MembersInjector implements MembersInjector<MDRecommendedSkillLevelBottomSheetFragment> {
  /**
   * Whether repeated injections share one presenter depends on how the binding behind this
   * provider is scoped.
   */
  private final Provider<MDRecommendedSkillPresenter> presenterProvider;

  public MDRecommendedSkillLevelBottomSheetFragment_MembersInjector(
      Provider<MDRecommendedSkillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MDRecommendedSkillLevelBottomSheetFragment> create(
      Provider<MDRecommendedSkillPresenter> presenterProvider) {
    return new MDRecommendedSkillLevelBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MDRecommendedSkillLevelBottomSheetFragment instance) {
    // A null fragment fails fast with this message rather than as a later NullPointerException on
    // the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mMDRecommendedSkillPresenter = presenterProvider.get();
  }
}
