/*
 * Fills the four injectable fields of a UserProfileV2Fragment from Dagger providers. The
 * constructor, or the static create factory, stores one provider per dependency. injectMembers
 * then calls each provider's get and writes the result into the matching fragment field. It must
 * run before the fragment reads mEventBus, either presenter or the analytics service, because
 * those fields are assigned only here.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class UserProfileV2Fragment_MembersInjector
    implements MembersInjector<UserProfileV2Fragment> {

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserProfileV2Presenter> userProfileV2PresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public UserProfileV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2Presenter> userProfileV2PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userProfileV2PresenterProvider = userProfileV2PresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<UserProfileV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2Presenter> userProfileV2PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new UserProfileV2Fragment_MembersInjector(eventBusProvider, userProfileV2PresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserProfileV2Fragment instance) {
    // A null fragment fails fast with a NullPointerException, before any provider is asked for a
    // value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection asks the providers again, so whether two fragments share an instance depends
    // on the scoping behind each provider, not on this class.
    instance.mEventBus = eventBusProvider.get();
    instance.mUserProfileV2Presenter = userProfileV2PresenterProvider.get();
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
