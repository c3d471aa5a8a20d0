/*
 * Supplies a GroupCustomTabV3Fragment with a presenter and the analytics service. The static
 * create() and the constructor only store the two providers. injectMembers then asks each provider
 * for a value and writes it straight into the fragment's fields, presenter first. Those fields
 * must be reachable from this package for the direct assignment to compile.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import com.galvatro.feature.groupDetailsCardV3.presenter.GroupCustomTabV3Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCustomTabV3Fragment_MembersInjector
    implements MembersInjector<GroupCustomTabV3Fragment> {
  private final Provider<GroupCustomTabV3Presenter> groupCustomTabV3PresenterProvider;

  /**
   * Kept as its own provider, so the analytics service is obtained independently of the presenter
   * on each injection.
   */
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public GroupCustomTabV3Fragment_MembersInjector(
      Provider<GroupCustomTabV3Presenter> groupCustomTabV3PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.groupCustomTabV3PresenterProvider = groupCustomTabV3PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<GroupCustomTabV3Fragment> create(
      Provider<GroupCustomTabV3Presenter> groupCustomTabV3PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new GroupCustomTabV3Fragment_MembersInjector(
        groupCustomTabV3PresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupCustomTabV3Fragment instance) {
    // Null is refused before either provider is asked, so nothing is created for a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGroupCustomTabV3Presenter = groupCustomTabV3PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
