/*
 * Copies one object from each of three providers into a BadgeListFragment's presenter, share
 * presenter and event bus fields. The providers are kept from construction, either through
 * create() or the constructor, and injectMembers() fills all three fields in one call. Each static
 * inject method instead sets a single field from a provider passed in at call time. The fields are
 * assigned directly, so they must be visible to this package.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills BadgeListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class BadgeListFragment_MembersInjector implements MembersInjector<BadgeListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public BadgeListFragment_MembersInjector(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface so callers need
   * not name this class.
   */
  public static MembersInjector<BadgeListFragment> create(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new BadgeListFragment_MembersInjector(
        skillsListPresenterProvider,
        shareBadgePresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(BadgeListFragment instance) {
    // A null fragment is rejected before any provider is asked, so no get() runs for a call that
    // cannot finish.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if one provider's get() throws, the fields after it are
    // left unset.
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * This method has no null check. A null instance still runs the provider's get() before the
   * assignment throws NullPointerException, because Java evaluates the right-hand side first.
   */
  public static void injectSkillsListPresenter(BadgeListFragment instance, Provider<SkillsListPresenter> skillsListPresenterProvider) {
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
  }

  public static void injectShareBadgePresenter(BadgeListFragment instance, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
  }

  public static void injectEventBus(BadgeListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
