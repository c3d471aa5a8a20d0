/*
 * Sets the presenter field of an AnnouncementFragment from a provider. injectMembers() checks the
 * instance and then assigns it, while the static injectAnnouncementPresenter() does the same
 * assignment without the null check.
 */
package com.galvatro.feature.announcement.view.fragment;

import com.galvatro.feature.announcement.presenter.AnnouncementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AnnouncementFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AnnouncementFragment_MembersInjector implements MembersInjector<AnnouncementFragment> {
  private final Provider<AnnouncementPresenter> announcementPresenterProvider;

  public AnnouncementFragment_MembersInjector(
      Provider<AnnouncementPresenter> announcementPresenterProvider) {
    this.announcementPresenterProvider = announcementPresenterProvider;
  }

  public static MembersInjector<AnnouncementFragment> create(
      Provider<AnnouncementPresenter> announcementPresenterProvider) {
    return new AnnouncementFragment_MembersInjector(announcementPresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementFragment instance) {
    if (instance == null) {
      // Rejects a null instance up front with a clear message instead of failing at the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnnouncementPresenter = announcementPresenterProvider.get();
  }

  public static void injectAnnouncementPresenter(AnnouncementFragment instance, Provider<AnnouncementPresenter> announcementPresenterProvider) {
    // No null check here: a null instance fails with a NullPointerException at the field write,
    // and the provider is asked once per call.
    instance.mAnnouncementPresenter = announcementPresenterProvider.get();
  }
}
