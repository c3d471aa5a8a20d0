/*
 * Supplies a skill-tab fragment with its skill presenter, event bus and badge-sharing presenter
 * through Dagger's MembersInjector. The three providers are stored at construction, either
 * directly or through create. Each injectMembers call asks every provider for a value and writes
 * it into the matching fragment field, in the order skill presenter, event bus, share-badge
 * presenter.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2SkillTabPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class UserProfileV2SkillTabFragment_MembersInjector implements MembersInjector<UserProfileV2SkillTabFragment> {
  private final Provider<UserProfileV2SkillTabPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  public UserProfileV2SkillTabFragment_MembersInjector(
      Provider<UserProfileV2SkillTabPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
  }

  /**
   * Static factory that returns the injector as its MembersInjector interface; it does the same
   * thing as calling the constructor.
   */
  public static MembersInjector<UserProfileV2SkillTabFragment> create(
      Provider<UserProfileV2SkillTabPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    return new UserProfileV2SkillTabFragment_MembersInjector(presenterProvider, eventBusProvider, shareBadgePresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileV2SkillTabFragment instance) {
    // Rejects a null fragment with NullPointerException before any provider is called, so a failed
    // injection triggers no provider work.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mUserProfileV2SkillTabPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
  }
}
