/*
 * Sets a CertificateListFragment's event bus and presenter fields from two providers held since
 * construction. injectMembers() fills both fields after a null check, while each static inject
 * method fills one field from a provider passed in at call time. Fields are written directly, so
 * they must be visible to this package.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills CertificateListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CertificateListFragment_MembersInjector implements MembersInjector<CertificateListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  public CertificateListFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<SkillsListPresenter> skillsListPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.skillsListPresenterProvider = skillsListPresenterProvider;
  }

  public static MembersInjector<CertificateListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SkillsListPresenter> skillsListPresenterProvider) {
    // Returns the interface type, so a caller depends only on MembersInjector and not on this
    // class.
    return new CertificateListFragment_MembersInjector(eventBusProvider, skillsListPresenterProvider);
  }

  @Override
  public void injectMembers(CertificateListFragment instance) {
    // Null is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus is fetched before the presenter; if a get() throws, the fields after it stay unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
  }

  /**
   * There is no null check here. For a null instance, the provider's get() still runs before the
   * assignment throws NullPointerException.
   */
  public static void injectEventBus(CertificateListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectSkillsListPresenter(CertificateListFragment instance, Provider<SkillsListPresenter> skillsListPresenterProvider) {
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
  }
}
