/*
 * Fills fifteen dependency fields on a CreateChannelV2Activity that already exists and is handed
 * to injectMembers afterwards. The constructor and the static create only store the providers.
 * injectMembers then pulls one instance from each provider and writes it straight into the
 * matching field. Those writes are direct field assignments from another class in the same
 * package, so the target fields cannot be private. Every call of injectMembers repeats all fifteen
 * assignments and overwrites whatever the fields held before.
 */
package com.galvatro.feature.channelV2.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.PDFViewerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector keeps nothing but provider references, so one injector can serve many activity
 * instances, one injectMembers call each.
 */
public final class CreateChannelV2Activity_MembersInjector implements MembersInjector<CreateChannelV2Activity> {
  /**
   * Provider fields are read only inside injectMembers. Each injected activity therefore gets what
   * its binding yields at injection time, not at injector construction.
   */
  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> profileNavigatorProvider;

  private final Provider<VideoNavigator> videoNavigatorProvider;

  private final Provider<CardNavigator> cardNavigatorProvider;

  private final Provider<CourseNavigator> courseNavigatorProvider;

  private final Provider<DiscoverNavigator> discoverNavigatorProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<PDFViewerService> pdfViewerServiceProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

  /**
   * No argument is validated; a null provider only fails with a NullPointerException once
   * injectMembers reaches that provider.
   */
  public CreateChannelV2Activity_MembersInjector(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.onBoardingNavigatorProvider = onBoardingNavigatorProvider;
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.videoNavigatorProvider = videoNavigatorProvider;
    this.cardNavigatorProvider = cardNavigatorProvider;
    this.courseNavigatorProvider = courseNavigatorProvider;
    this.discoverNavigatorProvider = discoverNavigatorProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getInitialSearchResultPresenterProvider = getInitialSearchResultPresenterProvider;
  }

  /**
   * This forwards to the constructor with identical arguments and exposes only the MembersInjector
   * interface to callers.
   */
  public static MembersInjector<CreateChannelV2Activity> create(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
    return new CreateChannelV2Activity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
  }

  @Override
  public void injectMembers(CreateChannelV2Activity instance) {
    // The null check comes before any provider is touched. A null instance therefore creates no
    // dependencies and fails at once with a NullPointerException carrying this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run top to bottom. If a provider throws partway, the fields above it are
    // already set and the rest keep their previous values, leaving the activity partly injected.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // Four field names differ from their provider names: sessionRequestProvider fills
    // mSessionUseCase, restApiServiceRequestProvider fills mRestApiServiceRequestUseCase,
    // getAccessTokenProvider fills mGetAccessTokenUseCase, and getOnBoardingInitialDataProvider
    // fills mGetOnBoardingInitialDataRequest. Renames must keep these pairs.
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
    instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
  }
}
