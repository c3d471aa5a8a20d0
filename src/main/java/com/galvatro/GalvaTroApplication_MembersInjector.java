/*
 * Fills a GalvaTroApplication's injected fields from eight providers. The providers are captured
 * when the injector is built, and each is asked for its value only inside injectMembers or the
 * matching static inject method. Whether a field gets a shared or a fresh object therefore depends
 * on the scope behind each provider.
 */
package com.galvatro;

import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills GalvaTroApplication's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class GalvaTroApplication_MembersInjector implements MembersInjector<GalvaTroApplication> {
  /**
   * One provider per injected field of GalvaTroApplication, held for the injector's whole life and
   * read on every injection.
   */
  private final Provider<RemoveAllCache> removeAllCacheProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<LogoutUser> logoutUserProvider;

  private final Provider<DeepLinkService> deepLinkServiceProvider;

  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<AnalyseUseCase> analyseUseCaseProvider;

  /**
   * Only stores the providers; nothing is asked of them until injection runs.
   */
  public GalvaTroApplication_MembersInjector(
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<LogoutUser> logoutUserProvider,
      Provider<DeepLinkService> deepLinkServiceProvider,
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<AnalyseUseCase> analyseUseCaseProvider) {
    this.removeAllCacheProvider = removeAllCacheProvider;
    this.eventBusProvider = eventBusProvider;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.logoutUserProvider = logoutUserProvider;
    this.deepLinkServiceProvider = deepLinkServiceProvider;
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.analyseUseCaseProvider = analyseUseCaseProvider;
  }

  /**
   * Same as the constructor, typed as the general MembersInjector so callers depend only on that
   * interface.
   */
  public static MembersInjector<GalvaTroApplication> create(
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<LogoutUser> logoutUserProvider,
      Provider<DeepLinkService> deepLinkServiceProvider,
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<AnalyseUseCase> analyseUseCaseProvider) {
    return new GalvaTroApplication_MembersInjector(
        removeAllCacheProvider,
        eventBusProvider,
        downloadManagerServiceProvider,
        sessionManagerServiceProvider,
        logoutUserProvider,
        deepLinkServiceProvider,
        baseNavigatorProvider,
        analyseUseCaseProvider);
  }

  @Override
  public void injectMembers(GalvaTroApplication instance) {
    // A null target is refused up front with NullPointerException, before any provider is asked
    // for its value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this fixed order, one get() each. If a provider throws, the fields
    // after it stay unset while the ones before it keep their new values.
    instance.mRemoveAllCacheRequest = removeAllCacheProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    instance.mLogoutUserRequest = logoutUserProvider.get();
    instance.deepLinkService = deepLinkServiceProvider.get();
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mAnalyseUseCase = analyseUseCaseProvider.get();
  }

  /**
   * The static inject methods each fill a single field from the given provider, so a caller can
   * set or refresh that one field alone.
   */
  public static void injectRemoveAllCacheRequest(GalvaTroApplication instance, Provider<RemoveAllCache> removeAllCacheProvider) {
    instance.mRemoveAllCacheRequest = removeAllCacheProvider.get();
  }

  public static void injectEventBus(GalvaTroApplication instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectDownloadManagerService(GalvaTroApplication instance, Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  public static void injectSessionManagerService(GalvaTroApplication instance, Provider<SessionManagerService> sessionManagerServiceProvider) {
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
  }

  public static void injectLogoutUserRequest(GalvaTroApplication instance, Provider<LogoutUser> logoutUserProvider) {
    instance.mLogoutUserRequest = logoutUserProvider.get();
  }

  public static void injectDeepLinkService(GalvaTroApplication instance, Provider<DeepLinkService> deepLinkServiceProvider) {
    instance.deepLinkService = deepLinkServiceProvider.get();
  }

  public static void injectBaseNavigator(GalvaTroApplication instance, Provider<BaseNavigator> baseNavigatorProvider) {
    instance.mBaseNavigator = baseNavigatorProvider.get();
  }

  public static void injectAnalyseUseCase(GalvaTroApplication instance, Provider<AnalyseUseCase> analyseUseCaseProvider) {
    instance.mAnalyseUseCase = analyseUseCaseProvider.get();
  }
}
