/*
 * Fills eighteen fields of an ImageViewerActivity from Dagger providers. Each provider is handed
 * in once, through create or the constructor, and stored in a final field. injectMembers then
 * pulls one value from each provider and writes it into the matching activity field. Whether each
 * get returns a shared or a fresh object depends on the provider passed in, not on this class. The
 * injector keeps no per-activity state, so one instance can inject many activities.
 */
package com.galvatro.feature.imageViewer.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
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

public final class ImageViewerActivity_MembersInjector implements MembersInjector<ImageViewerActivity> {
    /**
     * Fields are declared alphabetically, while the constructor takes them in the order
     * injectMembers assigns them. Every parameter type is distinct, so a provider passed in the
     * wrong position fails to compile rather than injecting the wrong object.
     */
    private final Provider<BaseNavigator> baseNavigatorProvider;
    private final Provider<CardNavigator> cardNavigatorProvider;
    private final Provider<CourseNavigator> courseNavigatorProvider;
    private final Provider<DiscoverNavigator> discoverNavigatorProvider;
    private final Provider<DownloadManagerService> downloadManagerServiceProvider;
    private final Provider<GetAccessToken> getAccessTokenProvider;
    private final Provider<GetFileResource> getFileResourceProvider;
    private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;
    private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;
    private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;
    private final Provider<PDFViewerService> pdfViewerServiceProvider;
    private final Provider<ProfileNavigator> profileNavigatorProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    private final Provider<SessionManagerService> sessionManagerServiceProvider;
    private final Provider<SessionRequest> sessionRequestProvider;
    private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
    private final Provider<UploadImageFile> uploadImageFileProvider;
    private final Provider<VideoNavigator> videoNavigatorProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until
     * injectMembers runs.
     */
    public ImageViewerActivity_MembersInjector(Provider<BaseNavigator> provider, Provider<OnBoardingNavigator> provider2, Provider<ProfileNavigator> provider3, Provider<VideoNavigator> provider4, Provider<CardNavigator> provider5, Provider<CourseNavigator> provider6, Provider<DiscoverNavigator> provider7, Provider<SessionManagerService> provider8, Provider<SessionRequest> provider9, Provider<RestApiServiceRequest> provider10, Provider<GetAccessToken> provider11, Provider<PDFViewerService> provider12, Provider<DownloadManagerService> provider13, Provider<GetOnBoardingInitialData> provider14, Provider<GetInitialSearchResultPresenter> provider15, Provider<UpdateProfileInfo> provider16, Provider<UploadImageFile> provider17, Provider<GetFileResource> provider18) {
        this.baseNavigatorProvider = provider;
        this.onBoardingNavigatorProvider = provider2;
        this.profileNavigatorProvider = provider3;
        this.videoNavigatorProvider = provider4;
        this.cardNavigatorProvider = provider5;
        this.courseNavigatorProvider = provider6;
        this.discoverNavigatorProvider = provider7;
        this.sessionManagerServiceProvider = provider8;
        this.sessionRequestProvider = provider9;
        this.restApiServiceRequestProvider = provider10;
        this.getAccessTokenProvider = provider11;
        this.pdfViewerServiceProvider = provider12;
        this.downloadManagerServiceProvider = provider13;
        this.getOnBoardingInitialDataProvider = provider14;
        this.getInitialSearchResultPresenterProvider = provider15;
        this.updateProfileInfoProvider = provider16;
        this.uploadImageFileProvider = provider17;
        this.getFileResourceProvider = provider18;
    }

    /**
     * Static factory with the same parameter order as the constructor. It adds no checks, so a
     * null provider is accepted here and fails only when injectMembers calls get on it.
     */
    public static MembersInjector<ImageViewerActivity> create(Provider<BaseNavigator> provider, Provider<OnBoardingNavigator> provider2, Provider<ProfileNavigator> provider3, Provider<VideoNavigator> provider4, Provider<CardNavigator> provider5, Provider<CourseNavigator> provider6, Provider<DiscoverNavigator> provider7, Provider<SessionManagerService> provider8, Provider<SessionRequest> provider9, Provider<RestApiServiceRequest> provider10, Provider<GetAccessToken> provider11, Provider<PDFViewerService> provider12, Provider<DownloadManagerService> provider13, Provider<GetOnBoardingInitialData> provider14, Provider<GetInitialSearchResultPresenter> provider15, Provider<UpdateProfileInfo> provider16, Provider<UploadImageFile> provider17, Provider<GetFileResource> provider18) {
        return new ImageViewerActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    @Override
    public void injectMembers(ImageViewerActivity imageViewerActivity) {
        // Fails fast with a NullPointerException carrying this message, before any provider is
        // asked for a value.
        Objects.requireNonNull(imageViewerActivity, "Cannot inject members into a null reference");
        // Providers are called in constructor order; if one throws, the fields assigned above it
        // stay set and those below are left untouched.
        imageViewerActivity.mBaseNavigator = this.baseNavigatorProvider.get();
        imageViewerActivity.mOnBoardingNavigator = this.onBoardingNavigatorProvider.get();
        imageViewerActivity.mProfileNavigator = this.profileNavigatorProvider.get();
        imageViewerActivity.mVideoNavigator = this.videoNavigatorProvider.get();
        imageViewerActivity.mCardNavigator = this.cardNavigatorProvider.get();
        imageViewerActivity.mCourseNavigator = this.courseNavigatorProvider.get();
        imageViewerActivity.mDiscoverNavigator = this.discoverNavigatorProvider.get();
        imageViewerActivity.mSessionManagerService = this.sessionManagerServiceProvider.get();
        // The SessionRequest value goes into mSessionUseCase, and the next two lines follow the
        // same pattern, so check the type rather than the field name when changing an assignment.
        imageViewerActivity.mSessionUseCase = this.sessionRequestProvider.get();
        imageViewerActivity.mRestApiServiceRequestUseCase = this.restApiServiceRequestProvider.get();
        imageViewerActivity.mGetAccessTokenUseCase = this.getAccessTokenProvider.get();
        imageViewerActivity.mPDFViewerService = this.pdfViewerServiceProvider.get();
        imageViewerActivity.mDownloadManagerService = this.downloadManagerServiceProvider.get();
        imageViewerActivity.mGetOnBoardingInitialDataRequest = this.getOnBoardingInitialDataProvider.get();
        // Each call to injectMembers asks every provider again, so injecting the same activity a
        // second time replaces all eighteen references.
        imageViewerActivity.mGetInitialSearchResultPresenter = this.getInitialSearchResultPresenterProvider.get();
        imageViewerActivity.mUpdateProfileInfo = this.updateProfileInfoProvider.get();
        imageViewerActivity.mUploadImageFile = this.uploadImageFileProvider.get();
        imageViewerActivity.mGetFileResourceUseCase = this.getFileResourceProvider.get();
    }
}
