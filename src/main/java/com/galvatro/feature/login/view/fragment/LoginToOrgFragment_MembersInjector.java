/*
 * Injects a download manager service and a LoginToOrgPresenter into an existing LoginToOrgFragment
 * by reading each of two providers once per injectMembers() call. The static inject methods set
 * each field on its own from a provider passed in, reading it at call time.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginToOrgFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LoginToOrgFragment_MembersInjector implements MembersInjector<LoginToOrgFragment> {
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<LoginToOrgPresenter> loginToOrgPresenterProvider;

  public LoginToOrgFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<LoginToOrgPresenter> loginToOrgPresenterProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.loginToOrgPresenterProvider = loginToOrgPresenterProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order.
   */
  public static MembersInjector<LoginToOrgFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<LoginToOrgPresenter> loginToOrgPresenterProvider) {
    return new LoginToOrgFragment_MembersInjector(
        downloadManagerServiceProvider,
        loginToOrgPresenterProvider);
  }

  @Override
  public void injectMembers(LoginToOrgFragment instance) {
    // Null is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The download manager is assigned before the presenter; each get() result goes straight into
    // a field that must be visible from this package.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mLoginToOrgPresenter = loginToOrgPresenterProvider.get();
  }

  /**
   * Sets only this field, so calling it alone leaves mLoginToOrgPresenter unchanged; the presenter
   * method mirrors it.
   */
  public static void injectDownloadManagerService(LoginToOrgFragment instance, Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  public static void injectLoginToOrgPresenter(LoginToOrgFragment instance, Provider<LoginToOrgPresenter> loginToOrgPresenterProvider) {
    instance.mLoginToOrgPresenter = loginToOrgPresenterProvider.get();
  }
}
