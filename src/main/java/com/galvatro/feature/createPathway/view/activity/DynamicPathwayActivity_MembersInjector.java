/*
 * Fills the dependency fields of a DynamicPathwayActivity that already exists, using fifteen
 * providers captured at construction. The constructor and the static create method only keep the
 * providers. injectMembers asks each provider for one value per call and writes it straight into
 * the matching field, so those fields must not be private. Android builds the activity instance
 * itself, which is why dependencies come in through fields and not through a constructor. The
 * navigators, session, REST and token use cases, the PDF and download services and the
 * initial-search presenter all pass through this single method.
 */
package com.galvatro.feature.createPathway.view.activity;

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

import java.util.Objects;

import javax.inject.Provider;

public final class DynamicPathwayActivity_MembersInjector implements MembersInjector<DynamicPathwayActivity> {
    /**
     * None of these providers is called until injectMembers runs, so building this injector has no
     * side effects and never fails because a dependency is unavailable.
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

    public DynamicPathwayActivity_MembersInjector(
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
        // There are no null checks on the providers here. A null provider leads to a
        // NullPointerException only at its get call during injection, after the fields before it
        // have been written.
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

    @Override
    public void injectMembers(DynamicPathwayActivity instance) {
        // Fails fast with a NullPointerException and this message when the activity is null,
        // before any provider is asked for a value.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Assignments run top to bottom, one provider call per field. An exception from any
        // provider stops the sequence, leaving earlier fields filled and later ones as they were.
        // A second call replaces every field with fresh provider values.
        instance.mBaseNavigator = baseNavigatorProvider.get();
        instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
        instance.mProfileNavigator = profileNavigatorProvider.get();
        instance.mVideoNavigator = videoNavigatorProvider.get();
        instance.mCardNavigator = cardNavigatorProvider.get();
        instance.mCourseNavigator = courseNavigatorProvider.get();
        instance.mDiscoverNavigator = discoverNavigatorProvider.get();
        instance.mSessionManagerService = sessionManagerServiceProvider.get();
        // Here the field names stop matching the providers: SessionRequest fills mSessionUseCase,
        // RestApiServiceRequest fills mRestApiServiceRequestUseCase and GetAccessToken fills
        // mGetAccessTokenUseCase.
        instance.mSessionUseCase = sessionRequestProvider.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
        instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
        instance.mPDFViewerService = pdfViewerServiceProvider.get();
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        // The onboarding use case is stored under mGetOnBoardingInitialDataRequest. Use that field
        // name when tracing it through the activity.
        instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
        instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
    }

    /**
     * Returns the injector as its MembersInjector interface with no extra work. The fifteen
     * arguments are forwarded by position in the constructor's order. All provider types differ,
     * so a reordering mistake is caught at compile time instead of silently crossing two
     * dependencies.
     */
    public static MembersInjector<DynamicPathwayActivity> create(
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
        return new DynamicPathwayActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    }
}
