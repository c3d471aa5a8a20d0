/*
 * Fills a BaseActivity's dependency fields from fifteen javax.inject Providers captured at
 * construction. create forwards its arguments to the constructor in the same order. injectMembers
 * rejects a null activity, then calls get() once on every provider, in declaration order, and
 * writes each result straight into a field of the activity. The fields are assigned directly, so
 * BaseActivity must keep them reachable from this package. Renaming or adding one means changing
 * the constructor, create, the field list and injectMembers together.
 */
package com.galvatro.view;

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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    /**
     * There is one provider per injected field. Each is kept as given and asked for a value only
     * inside injectMembers, never at construction, so each call may yield a new object or a shared
     * one depending on how it was bound.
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
     * Stores the providers without calling them or checking them for null. A null provider shows
     * up only as a NullPointerException when injectMembers reaches its field.
     */
    public BaseActivity_MembersInjector(Provider<BaseNavigator> baseNavigatorProvider,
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
     * Static factory that returns the interface type. Arguments are passed by position, and
     * because each Provider has a distinct type argument, a swapped pair fails to compile instead
     * of crossing fields.
     */
    public static MembersInjector<BaseActivity> create(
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
        return new BaseActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider,
                profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider,
                courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider,
                sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider,
                pdfViewerServiceProvider, downloadManagerServiceProvider,
                getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    }

    /**
     * Fetches each dependency at call time, so the activity gets whatever the providers return at
     * that moment. Calling it twice replaces every field with fresh get() results.
     */
    @Override
    public void injectMembers(BaseActivity instance) {
        // This check runs before any provider is touched, so a null target leaves every provider
        // uncalled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignments run in order. If one get() throws, the fields above it are already set
        // and those below keep their previous values.
        instance.mBaseNavigator = baseNavigatorProvider.get();
        instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
        instance.mProfileNavigator = profileNavigatorProvider.get();
        instance.mVideoNavigator = videoNavigatorProvider.get();
        instance.mCardNavigator = cardNavigatorProvider.get();
        instance.mCourseNavigator = courseNavigatorProvider.get();
        instance.mDiscoverNavigator = discoverNavigatorProvider.get();
        instance.mSessionManagerService = sessionManagerServiceProvider.get();
        // From here on, field names do not follow provider names: SessionRequest goes into
        // mSessionUseCase, RestApiServiceRequest into mRestApiServiceRequestUseCase and
        // GetAccessToken into mGetAccessTokenUseCase.
        instance.mSessionUseCase = sessionRequestProvider.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
        instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
        instance.mPDFViewerService = pdfViewerServiceProvider.get();
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        // GetOnBoardingInitialData is stored as mGetOnBoardingInitialDataRequest. The presenter
        // below is the last field set, so every other field is filled before it.
        instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
        instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
    }
}
