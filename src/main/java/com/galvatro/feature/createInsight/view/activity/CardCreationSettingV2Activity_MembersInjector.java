/*
 * Fills the dependency fields of a CardCreationSettingV2Activity from sixteen providers. The
 * providers are handed in once, through the constructor or the static create factory, and kept in
 * final fields. Each injectMembers call then asks every provider for a value and writes it into
 * the matching field of the given activity. The provider decides whether that value is new or
 * shared, not this class. The static injectCardCreationSettingPresenter sets only the presenter
 * field, from a provider passed in on each call.
 */
package com.galvatro.feature.createInsight.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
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

public final class CardCreationSettingV2Activity_MembersInjector implements MembersInjector<CardCreationSettingV2Activity> {
  /**
   * One provider per injected activity field. None is read until injectMembers runs, so building
   * the injector resolves no dependencies.
   */
  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> profileNavigatorProvider;

  private final Provider<VideoNavigator> videoNavigatorProvider;

  private final Provider<CardNavigator> cardNavigatorProvider;

  private final Provider<CourseNavigator> courseNavigatorProvider;

  private final Provider<DiscoverNavigator> discoverNavigatorProvider;

  private final Provider<SessionManagerService> mSessionManagerServiceProvider;

  private final Provider<SessionRequest> mSessionUseCaseProvider;

  private final Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider;

  private final Provider<GetAccessToken> mGetAccessTokenUseCaseProvider;

  private final Provider<PDFViewerService> mPDFViewerServiceProvider;

  private final Provider<DownloadManagerService> mDownloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider;

  private final Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider;

  private final Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only when
   * injectMembers calls get on it.
   */
  public CardCreationSettingV2Activity_MembersInjector(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenUseCaseProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider,
      Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider) {
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.onBoardingNavigatorProvider = onBoardingNavigatorProvider;
    this.profileNavigatorProvider = profileNavigatorProvider;
    this.videoNavigatorProvider = videoNavigatorProvider;
    this.cardNavigatorProvider = cardNavigatorProvider;
    this.courseNavigatorProvider = courseNavigatorProvider;
    this.discoverNavigatorProvider = discoverNavigatorProvider;
    this.mSessionManagerServiceProvider = mSessionManagerServiceProvider;
    this.mSessionUseCaseProvider = mSessionUseCaseProvider;
    this.mRestApiServiceRequestUseCaseProvider = mRestApiServiceRequestUseCaseProvider;
    this.mGetAccessTokenUseCaseProvider = mGetAccessTokenUseCaseProvider;
    this.mPDFViewerServiceProvider = mPDFViewerServiceProvider;
    this.mDownloadManagerServiceProvider = mDownloadManagerServiceProvider;
    this.mGetOnBoardingInitialDataRequestProvider = mGetOnBoardingInitialDataRequestProvider;
    this.mGetInitialSearchResultPresenterProvider = mGetInitialSearchResultPresenterProvider;
    this.cardCreationSettingPresenterProvider = cardCreationSettingPresenterProvider;
  }

  /**
   * Only forwards its sixteen arguments to the constructor. Each parameter has a distinct Provider
   * type, so passing them in the wrong order fails to compile rather than mixing up fields.
   */
  public static MembersInjector<CardCreationSettingV2Activity> create(
      Provider<BaseNavigator> baseNavigatorProvider,
      Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
      Provider<ProfileNavigator> profileNavigatorProvider,
      Provider<VideoNavigator> videoNavigatorProvider,
      Provider<CardNavigator> cardNavigatorProvider,
      Provider<CourseNavigator> courseNavigatorProvider,
      Provider<DiscoverNavigator> discoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenUseCaseProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider,
      Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider) {
    return new CardCreationSettingV2Activity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, mSessionManagerServiceProvider, mSessionUseCaseProvider, mRestApiServiceRequestUseCaseProvider, mGetAccessTokenUseCaseProvider, mPDFViewerServiceProvider, mDownloadManagerServiceProvider, mGetOnBoardingInitialDataRequestProvider, mGetInitialSearchResultPresenterProvider, cardCreationSettingPresenterProvider);
  }

  /**
   * Each call pulls a value from every provider again. Injecting the same activity twice
   * overwrites all sixteen fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CardCreationSettingV2Activity instance) {
    // A null target is rejected before any provider is touched, so no get call happens on that
    // path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws, the fields before it are already
    // assigned and the ones after it keep their earlier values.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = mSessionManagerServiceProvider.get();
    instance.mSessionUseCase = mSessionUseCaseProvider.get();
    instance.mRestApiServiceRequestUseCase = mRestApiServiceRequestUseCaseProvider.get();
    instance.mGetAccessTokenUseCase = mGetAccessTokenUseCaseProvider.get();
    instance.mPDFViewerService = mPDFViewerServiceProvider.get();
    instance.mDownloadManagerService = mDownloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = mGetOnBoardingInitialDataRequestProvider.get();
    instance.mGetInitialSearchResultPresenter = mGetInitialSearchResultPresenterProvider.get();
    instance.mCardCreationSettingPresenter = cardCreationSettingPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, calling get once on the provider passed in. It does not check
   * instance, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectCardCreationSettingPresenter(CardCreationSettingV2Activity instance,
      Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider) {
    instance.mCardCreationSettingPresenter = cardCreationSettingPresenterProvider.get();
  }
}
