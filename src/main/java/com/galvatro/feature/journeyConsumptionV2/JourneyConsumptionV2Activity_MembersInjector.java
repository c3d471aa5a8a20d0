/*
 * Fills the injectable fields of a JourneyConsumptionV2Activity from seventeen providers. The
 * constructor and the static create only store the providers. injectMembers then calls each
 * provider once per injection, in a fixed order, and writes each result straight into a field of
 * the activity. Because the fields are assigned directly, they must stay visible from this
 * package. Any field renamed on the activity needs the matching assignment changed here.
 */
package com.galvatro.feature.journeyConsumptionV2;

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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each injection asks the providers again. Whether two injections receive the same navigator,
 * service or presenter depends only on the provider passed in, not on this class.
 */
public final class JourneyConsumptionV2Activity_MembersInjector implements MembersInjector<JourneyConsumptionV2Activity> {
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

  private final Provider<GetAccessToken> accessTokenProvider;

  private final Provider<PDFViewerService> pdfViewerServiceProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider;

  private final Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JourneyConsumptionV2Presenter> presenterProvider;

  /**
   * No argument is checked for null here. A null provider shows up only on the first injectMembers
   * call, as a NullPointerException on its get.
   */
  public JourneyConsumptionV2Activity_MembersInjector(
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
      Provider<GetAccessToken> accessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JourneyConsumptionV2Presenter> presenterProvider) {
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
    this.accessTokenProvider = accessTokenProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.onBoardingInitialDataProvider = onBoardingInitialDataProvider;
    this.searchResultPresenterProvider = searchResultPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The arguments must follow the same order as the constructor. Swapping two providers of
   * different types does not compile, but this method is the single place where the order is
   * fixed.
   */
  public static MembersInjector<JourneyConsumptionV2Activity> create(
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
      Provider<GetAccessToken> accessTokenProvider,
      Provider<PDFViewerService> pdfViewerServiceProvider,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetInitialSearchResultPresenter> searchResultPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JourneyConsumptionV2Presenter> presenterProvider) {
    return new JourneyConsumptionV2Activity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, accessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, onBoardingInitialDataProvider, searchResultPresenterProvider, eventBusProvider, presenterProvider);
  }

  /**
   * A null activity is rejected before any provider is touched, so no dependency is created for a
   * failed call.
   */
  @Override
  public void injectMembers(JourneyConsumptionV2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in this order. If one throws, the fields above it are already set
    // and the fields below it keep their old values, so the activity can be left partly injected.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // Several field names differ from their provider names. For example, sessionRequestProvider
    // fills mSessionUseCase and accessTokenProvider fills mGetAccessTokenUseCase, so match them by
    // type, not by name.
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = accessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = onBoardingInitialDataProvider.get();
    instance.mGetInitialSearchResultPresenter = searchResultPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    // The presenter is fetched last, after every navigator and service has been assigned.
    instance.mJourneyConsumptionV2Presenter = presenterProvider.get();
  }
}
