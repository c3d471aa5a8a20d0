/*
 * Fills the five injected fields of an OrganizationSwitcherFragment from providers handed in by
 * create(), typically by the organization component. The providers are held, not their values, so
 * each injectMembers call asks every provider again; scoped providers then return shared instances
 * while unscoped ones may build new objects.
 */
package com.galvatro.feature.organization.view.fragment;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OrganizationSwitcherFragment_MembersInjector
    implements MembersInjector<OrganizationSwitcherFragment> {
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<OrganizationPresenter> organizationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public OrganizationSwitcherFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.organizationPresenterProvider = organizationPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Thin static wrapper over the constructor; the providers are stored as given and not checked
   * for null here.
   */
  public static MembersInjector<OrganizationSwitcherFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OrganizationSwitcherFragment_MembersInjector(
        downloadManagerServiceProvider,
        restApiServiceRequestProvider,
        sessionRequestProvider,
        organizationPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(OrganizationSwitcherFragment instance) {
    // Fails fast on a null fragment, before any provider is called, so no dependency is created
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, and a provider that throws leaves the fields after it unset
    // while earlier ones stay assigned.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mSessionRequest = sessionRequestProvider.get();
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
