/*
 * Builds the object graph that fills the fields of a family of card-detail fragments and their
 * smaller sub-views, and hands each fragment type its values through an inject method. A Builder
 * gathers an ApplicationComponent, a required ActivityModule and four card and comment modules
 * that default when left unset; the private constructor then wires every provider once, first half
 * before second half. Repositories, the ThreadExecutor and the PostExecutionThread are fetched
 * from the ApplicationComponent on each request; use cases are layered on them, presenters on the
 * use cases, and one members injector per fragment type on the presenters plus shared services.
 * Only the analytics service, the web-risk middleware, the comment-delete use case and the
 * attendees presenter are memoized, once per component instance.
 */
package com.galvatro.feature.pathwayConsumptionV2;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList_Factory;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure_Factory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase_Factory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter_Factory;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment_MembersInjector;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_EventBusFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideGroupDetailsFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter_Factory;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment_MembersInjector;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment_MembersInjector;
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter;
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter_Factory;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment_MembersInjector;
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment;
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter_Factory;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter_Factory;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment_MembersInjector;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter_Factory;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter_Factory;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment_MembersInjector;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment_MembersInjector;
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment;
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment_MembersInjector;
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment;
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment_MembersInjector;
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment;
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment_MembersInjector;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter_Factory;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every field is a provider or members injector assigned exactly once during construction and
 * never reassigned, so the inject methods only read them. Providers not wrapped in DoubleCheck get
 * no caching from this class, so repeated injections go back to the underlying factory each time.
 */
public final class DaggerPathwayJourneyConsumptionV2Component implements PathwayJourneyConsumptionV2Component {
    /**
     * Built only from the dismiss-assignment use case, and read only by the pathway fragment
     * injector in this component.
     */
    private Provider<AssignmentPresenter> assignmentPresenterProvider;

    private Provider<AssignmentRepository> assignmentRepositoryProvider;

    /**
     * BookmarkCard_Factory chain passed only to the pathway presenter. The footer presenter uses
     * the separate footerBookmarkCardProvider chain from CardFooterModule, so changing how one is
     * built leaves the other untouched.
     */
    private Provider<BookmarkCard> bookmarkCardProvider;

    private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

    private MembersInjector<CardContentRatingContainerFragment>
            cardContentRatingContainerFragmentMembersInjector;

    private Provider<CardContentRatingContainerPresenter>
            cardContentRatingContainerPresenterProvider;

    /**
     * Shared by four fragment injectors: video, text-and-image, video-stream and file card. It is
     * not memoized here, so the four screens share the wiring, not the presenter object.
     */
    private Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

    private MembersInjector<CardDetailCommentListFragment>
            cardDetailCommentListFragmentMembersInjector;

    private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

    private Provider<CardDetailGroupChannelBottomSheetPresenter>
            cardDetailGroupChannelBottomSheetPresenterProvider;

    private Provider<CardFooterPresenter> cardFooterPresenterProvider;

    /**
     * The most widely used repository provider: bookmark, like, promote, completion, rating, poll,
     * quiz, report, insight, SCORM and VILT use cases all read from it.
     */
    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<CommentsRepository> commentsRepositoryProvider;

    private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

    private Provider<CourseRepository> courseRepositoryProvider;

    private Provider<CreateInsight> createInsightProvider;

    private Provider<DeleteCard> deleteCardProvider;

    /**
     * Memoized with DoubleCheck, so one delete-comment use case object serves every comment list
     * presenter this component creates.
     */
    private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

    private Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

    private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

    private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

    /**
     * Reaches most detail-fragment injectors; the footer, comment list, rating container,
     * attendees and group-channel injectors never receive it.
     */
    private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    private Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider;

    /**
     * Not memoized in this class; whether every fragment sees the same EventBus depends only on
     * what CardDetailCommonModule returns on each call.
     */
    private Provider<EventBus> eventBusProvider;

    private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

    private Provider<FollowUser> followUserProvider;

    private MembersInjector<ArticleDetailV2Fragment> articleDetailV2FragmentMembersInjector;

    private MembersInjector<AttendeesBottomSheetFragment>
            attendeesBottomSheetFragmentMembersInjector;

    private MembersInjector<FileCardDetailV2Fragment> fileCardDetailV2FragmentMembersInjector;

    private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
            groupChannelBottomSheetWrapperMembersInjector;

    private MembersInjector<MKPCourseDetailFragment> mkpCourseDetailFragmentMembersInjector;

    private MembersInjector<MultiQuestionQuizDetailFragment>
            multiQuestionQuizDetailFragmentMembersInjector;

    private MembersInjector<PathwayDetailV2Fragment> pathwayDetailV2FragmentMembersInjector;

    private MembersInjector<PodcastDetailV2Fragment> podcastDetailV2FragmentMembersInjector;

    private MembersInjector<PollDetailV2Fragment> pollDetailV2FragmentMembersInjector;

    private MembersInjector<ProjectDetailV2Fragment> projectDetailV2FragmentMembersInjector;

    private MembersInjector<PYPDetailV2Fragment> pypDetailV2FragmentMembersInjector;

    private MembersInjector<QuizDetailV2Fragment> quizDetailV2FragmentMembersInjector;

    private MembersInjector<TextAndImageDetailV2Fragment> textAndImageDetailV2FragmentMembersInjector;

    private MembersInjector<VideoDetailV2Fragment> videoDetailV2FragmentMembersInjector;

    private MembersInjector<VideoStreamDetailV2Fragment> videoStreamDetailV2FragmentMembersInjector;

    private MembersInjector<VILTDetailV2Fragment> viltDetailV2FragmentMembersInjector;

    private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

    private Provider<GetCard> getCardProvider;

    private Provider<GetCardCommentList> getCardCommentListProvider;

    /**
     * Passed to every detail presenter built here except the pathway presenter, which takes no
     * subscription use case.
     */
    private Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

    private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

    private Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider;

    /**
     * Although it answers a group-details question, it comes from CardRatingContainerModule, and
     * only the group-channel bottom sheet presenter reads it.
     */
    private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

    private Provider<GetJciSumTotalActivityContentUseCase>
            getJciSumTotalActivityContentUseCaseProvider;

    private Provider<GetJciSumTotalActivityDetailUseCase>
            getJciSumTotalActivityDetailUseCaseProvider;

    private Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

    private Provider<GetPathwayDetail> getPathwayDetailProvider;

    /**
     * Paired with threadExecutorProvider in every use case this component builds, so replacing
     * either one changes the threading inputs of all of them at once.
     */
    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<GetProjectCardSubmissionsUseCase>
            getProjectCardSubmissionsUseCaseProvider;

    private Provider<GetProjectDetailV2MetricUseCase>
            getProjectDetailV2MetricUseCaseProvider;

    private Provider<GetProjectDetailV2UserListUseCase>
            getProjectDetailV2UserListUseCaseProvider;

    private Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider;

    private Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

    /**
     * Shared by three presenters: project detail, rating container and attendees.
     */
    private Provider<GetUser> getUserProvider;

    /**
     * Footer-only chain from CardFooterModule; no other presenter in this component reads it.
     */
    private Provider<GetUserSuggestionList> footerUserSuggestionListProvider;

    private Provider<GroupListRepository> groupListRepositoryProvider;

    private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

    /**
     * Fed into the pathway presenter, the base presenter and each specialised detail presenter, so
     * analytics wiring changes reach nearly every detail screen.
     */
    private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

    private Provider<JourneyRepository> journeyRepositoryProvider;

    /**
     * CardFooterModule chain for the footer presenter; the comment list presenter instead reads
     * likeCardProvider, built by LikeCard_Factory.
     */
    private Provider<LikeCard> footerLikeCardProvider;

    /**
     * Comes from CardRatingContainerModule and is read by three presenters: pathway,
     * multi-question quiz and rating container.
     */
    private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider;

    private Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

    private Provider<MultiQuestionQuizDetailPresenter> multiQuestionQuizDetailPresenterProvider;

    private Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider;

    private Provider<PathwayRepository> pathwayRepositoryProvider;

    private Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider;

    private Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider;

    private Provider<PostCardComment> postCardCommentProvider;

    /**
     * Module-built rating use case shared by the multi-question quiz presenter and the rating
     * container presenter.
     */
    private Provider<PostContentRating> postContentRatingProvider;

    private Provider<PostPollCardOption> postPollCardOptionProvider;

    private Provider<PostProjectCardRemark> postProjectCardRemarkProvider;

    private Provider<PostProjectCardSubmissionGradeUseCase>
            postProjectCardSubmissionGradeUseCaseProvider;

    private Provider<PostProjectCardSubmissionUseCase>
            postProjectCardSubmissionUseCaseProvider;

    private Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

    private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private Provider<PublishPathway> publishPathwayProvider;

    private Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider;

    private Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

    private Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider;

    private Provider<ResubmitProjectCardSubmissionUseCase>
            resubmitProjectCardSubmissionUseCaseProvider;

    private Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

    private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

    private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

    /**
     * Together with getPostExecutionThreadProvider, it is an input to every use case in this
     * component and must be assigned before any of them.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Pathway presenter's chain from UnBookmarkCard_Factory, distinct from the footer's
     * module-built footerUnBookmarkCardProvider of the same type.
     */
    private Provider<UnBookmarkCard> unBookmarkCardProvider;

    /**
     * Same type as unBookmarkCardProvider but produced by CardFooterModule, so the two can differ
     * if that module provides something other than the plain factory.
     */
    private Provider<UnBookmarkCard> footerUnBookmarkCardProvider;

    private Provider<UnFollowUser> unFollowUserProvider;

    /**
     * Comment list presenter's unlike chain; the footer uses footerUnLikeCardProvider from
     * CardFooterModule instead.
     */
    private Provider<UnLikeCard> unLikeCardProvider;

    private Provider<UnLikeCard> footerUnLikeCardProvider;

    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private Provider<UpdateProjectCardRemark> updateProjectCardRemarkProvider;

    private Provider<UpdateProjectCardSubmissionUseCase>
            updateProjectCardSubmissionUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Shared by the VILT detail presenter and the attendees presenter, so both list attendees
     * through the same use case wiring.
     */
    private Provider<VILTCardAttendeesUseCase> vILTCardAttendeesUseCaseProvider;

    private Provider<VILTCardRegistrationUseCase> vILTCardRegistrationUseCaseProvider;

    /**
     * Used only to build webRiskMiddlewareProvider; no inject method exposes it directly.
     */
    private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

    /**
     * Memoized, so the pathway, article, text-and-image, project and MKP fragments injected by one
     * component all hold the same middleware object.
     */
    private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

    private Provider<VILTCardStateApprovedOrDeniedUseCase>
            vILTCardStateApprovedOrDeniedUseCaseProvider;

    private Provider<WebRiskRepository> webRiskRepositoryProvider;

    private Provider<WebRiskUseCase> webRiskUseCaseProvider;

    /**
     * Memoized, so every AttendeesBottomSheetFragment injected through one component gets the same
     * presenter object, including any state it keeps between sheets.
     */
    private Provider<AttendeesPresenter> attendeesPresenterProvider;

    private Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider;

    /**
     * Comment list presenter's like chain from LikeCard_Factory; the footer uses
     * footerLikeCardProvider.
     */
    private Provider<LikeCard> likeCardProvider;

    private Provider<BookmarkCard> footerBookmarkCardProvider;

    private Provider<VILTDetailV2Presenter> viltDetailV2PresenterProvider;

    /**
     * The first half must run before the second, because the second half reads providers set in
     * the first, such as the executor, post-execution thread, user, card and analytics providers;
     * reversing the calls would pass null fields into the factories.
     */
    private DaggerPathwayJourneyConsumptionV2Component(Builder builder) {
        initializeFirstHalf(builder);
        initializeSecondHalf(builder);
    }

    /**
     * Only way to obtain a Builder, since both the Builder and this constructor are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder is final so the anonymous repository providers below can copy
     * builder.applicationComponent into their own field when each is created. Assignment order
     * inside this method matters: every provider is passed by field value, so a consumer built
     * before its dependency would receive null.
     */
    private void initializeFirstHalf(final Builder builder) {
        // Provider pattern reused for every repository: get() asks the ApplicationComponent again
        // on each call with no caching, and a null result throws NullPointerException carrying the
        // given message instead of spreading null into a use case.
        this.detailedCardRepositoryProvider =
                new Factory<DetailedCardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DetailedCardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getDetailedCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // ThreadExecutor comes from the ApplicationComponent, so every component built from the
        // same ApplicationComponent works through whatever executor it returns.
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same fetch-and-null-check pattern as the repositories, applied to the
        // PostExecutionThread that every use case receives.
        this.getPostExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The module method takes the detailed-card repository plus both threading providers;
        // getCardProvider is the first argument of nearly every detail presenter below.
        this.getCardProvider =
                CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Built from the same detailed-card repository as getCardProvider, so both read through
        // one repository source.
        this.contentAnalyticsUseCaseProvider =
                CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // User repository provider; besides user lookups it feeds the delete-card, card
        // subscription, share-badge, suggestion and follow use cases.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Card deletion is built on the user repository, not the card repository, so changes to
        // card deletion belong to UserRepository.
        this.deleteCardProvider =
                CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Card repository fetched fresh from the ApplicationComponent on each get(), like the
        // other repositories.
        this.cardRepositoryProvider =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Promote and unpromote both come from CardDetailCommonModule on the card repository, and
        // every detail presenter takes them as a pair.
        this.promoteCardUseCaseProvider =
                CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.unPromoteCardUseCaseProvider =
                CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Started-state use case built on the detailed-card repository, like getCard and content
        // analytics.
        this.cardStartedUseCaseProvider =
                CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Completion marking is provided by CardRatingContainerModule, so the pathway and quiz
        // presenters depend on that module even though they are not rating views.
        this.markUserContentCompletionsProvider =
                CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
                        builder.cardRatingContainerModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Pathway repository provider, read only by the publish and pathway-detail use cases.
        this.pathwayRepositoryProvider =
                new Factory<PathwayRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PathwayRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPathwayRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // MembersInjectors.noOp() means no field injection runs on the use case after it is
        // constructed; the same holds for every other use case created with noOp here.
        this.publishPathwayProvider =
                PublishPathway_Factory.create(
                        MembersInjectors.noOp(),
                        pathwayRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Pathway detail use case; it shares the pathway repository with publishPathwayProvider.
        this.getPathwayDetailProvider =
                GetPathwayDetail_Factory.create(
                        MembersInjectors.noOp(),
                        pathwayRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Journey repository provider, used only for the journey section detail use case.
        this.journeyRepositoryProvider =
                new Factory<JourneyRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public JourneyRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getJourneyRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Journey section detail use case, read only by the pathway presenter.
        this.getJourneySectionDetailUseCaseProvider =
                GetJourneySectionDetailUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        journeyRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // BookmarkCard_Factory is called with a noOp injector, the card repository and the
        // threading pair; the footer's bookmark provider comes from CardFooterModule instead.
        this.bookmarkCardProvider =
                BookmarkCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.unBookmarkCardProvider =
                UnBookmarkCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.assignmentRepositoryProvider =
                new Factory<AssignmentRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public AssignmentRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAssignmentRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Read by the assignment presenter and by most detail presenters, so dismissing an
        // assignment uses the same wiring wherever it starts.
        this.dismissAssignmentUseCaseProvider =
                DismissAssignmentUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        assignmentRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Content analytic repository, used only by the journey pathway analytics use case.
        this.contentAnalyticRepositoryProvider =
                new Factory<ContentAnalyticRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ContentAnalyticRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getContentAnalyticRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Its argument order is executor, post thread, repository, unlike the repository-first
        // factories above; the types differ, so a reordering mistake fails to compile rather than
        // misroutes.
        this.journeyPathwayAnalyticsUseCaseProvider =
                JourneyPathwayAnalyticsUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        contentAnalyticRepositoryProvider);

        // Fourteen providers with no leading noOp injector; unlike the other detail presenters it
        // takes pathway, journey section, bookmark and completion use cases, and no card
        // subscription use case.
        this.pathwayDetailV2PresenterProvider =
                PathwayDetailV2Presenter_Factory.create(
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        markUserContentCompletionsProvider,
                        publishPathwayProvider,
                        getPathwayDetailProvider,
                        getJourneySectionDetailUseCaseProvider,
                        bookmarkCardProvider,
                        unBookmarkCardProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider);

        // Share badge analytics runs on the user repository, so it depends on the same source as
        // the user and follow use cases.
        this.analyticsShareBadgeUseCaseProvider =
                AnalyticsShareBadgeUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        this.userRepositoryProvider);

        // Share badge presenter, read only by the pathway fragment injector.
        this.shareBadgePresenterProvider =
                ShareBadgePresenter_Factory.create(this.analyticsShareBadgeUseCaseProvider);

        // Assignment presenter from a single use case; it must follow
        // dismissAssignmentUseCaseProvider, whose field it reads when created.
        this.assignmentPresenterProvider =
                AssignmentPresenter_Factory.create(this.dismissAssignmentUseCaseProvider);

        // Web-risk repository, read only by webRiskUseCaseProvider.
        this.webRiskRepositoryProvider =
                new Factory<WebRiskRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public WebRiskRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getWebRiskRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Web-risk use case; it reaches fragments only indirectly, through the middleware.
        this.webRiskUseCaseProvider =
                WebRiskUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        webRiskRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Gives the middleware its web-risk use case; it must be created before the factory call
        // below, which reads this field.
        this.webRiskMiddlewareMembersInjector =
                WebRiskMiddleware_MembersInjector.create(this.webRiskUseCaseProvider);

        // DoubleCheck builds the middleware on the first get() and returns that object on later
        // calls, and it does so safely across threads; removing the wrapper would give each
        // fragment its own middleware.
        this.webRiskMiddlewareProvider =
                DoubleCheck.provider(
                        WebRiskMiddleware_Factory.create(this.webRiskMiddlewareMembersInjector));

        // EventBus comes straight from CardDetailCommonModule with no memoization added here.
        this.eventBusProvider =
                CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

        // Memoized per component instance. Every fragment injected by this component gets the same
        // GalvaTroAnalyticsService. A second component built from the same builder memoizes its own
        // instance, and those two instances match only if the ActivityModule hands back the same
        // object.
        this.galvaTroAnalyticsServiceProvider =
                DoubleCheck.provider(
                        ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                                builder.activityModule));

        // The pathway fragment receives six members: the assignment presenter, the memoized
        // analytics service, the EventBus, its own presenter, the share badge presenter and the
        // memoized web-risk middleware. Argument order must match
        // PathwayDetailV2Fragment_MembersInjector.create.
        this.pathwayDetailV2FragmentMembersInjector =
                PathwayDetailV2Fragment_MembersInjector.create(
                        this.assignmentPresenterProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider,
                        this.pathwayDetailV2PresenterProvider,
                        this.shareBadgePresenterProvider,
                        this.webRiskMiddlewareProvider);

        // Repository provider behind the two JciSumTotal activity use cases.
        this.jciSumTotalRepositoryProvider =
                new Factory<JciSumTotalRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public JciSumTotalRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getJciSumTotalRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Activity detail and activity content use cases share one repository provider and are
        // read only by the article presenter.
        this.getJciSumTotalActivityDetailUseCaseProvider =
                GetJciSumTotalActivityDetailUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        jciSumTotalRepositoryProvider);

        this.getJciSumTotalActivityContentUseCaseProvider =
                GetJciSumTotalActivityContentUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        jciSumTotalRepositoryProvider);

        // Course repository, used only by the simplified course structure use case.
        this.courseRepositoryProvider =
                new Factory<CourseRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CourseRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCourseRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Simplified course structure, read only by the article presenter.
        this.getSimplifiedCourseStructureProvider =
                GetSimplifiedCourseStructure_Factory.create(
                        MembersInjectors.noOp(),
                        courseRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // SCORM consumption runs on the card repository and is read only by the article presenter.
        this.scormConsumptionUseCaseProvider =
                ScormConsumptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Card subscription use case on the user repository, shared across most detail presenters.
        this.getCardSubscriptionUseCaseProvider =
                GetCardSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Article presenter: the common detail use cases plus JciSumTotal, course structure and
        // SCORM use cases, so article cards carry the widest set of non-project extras.
        this.articleDetailV2PresenterProvider =
                ArticleDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        getJciSumTotalActivityDetailUseCaseProvider,
                        getJciSumTotalActivityContentUseCaseProvider,
                        getSimplifiedCourseStructureProvider,
                        scormConsumptionUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Article fragments receive four members: presenter, analytics service, memoized web-risk
        // middleware and EventBus.
        this.articleDetailV2FragmentMembersInjector =
                ArticleDetailV2Fragment_MembersInjector.create(
                        this.articleDetailV2PresenterProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.webRiskMiddlewareProvider,
                        this.eventBusProvider);

        // Base presenter with only the nine common detail use cases; the fragments that use it
        // need nothing specific to their card type.
        this.cardDetailBasePresenterProvider =
                CardDetailBasePresenter_Factory.create(
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Video fragments get the analytics service, EventBus and base presenter; no web-risk
        // middleware.
        this.videoDetailV2FragmentMembersInjector =
                VideoDetailV2Fragment_MembersInjector.create(
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider,
                        this.cardDetailBasePresenterProvider);

        // Poll option posting on the card repository, read only by the poll presenter.
        this.postPollCardOptionProvider =
                PostPollCardOption_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Poll presenter: the poll option use case first, then the common detail use cases.
        this.pollDetailV2PresenterProvider =
                PollDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        postPollCardOptionProvider,
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Poll fragments receive EventBus, presenter and analytics service, in that order.
        this.pollDetailV2FragmentMembersInjector =
                PollDetailV2Fragment_MembersInjector.create(
                        this.eventBusProvider,
                        this.pollDetailV2PresenterProvider,
                        this.galvaTroAnalyticsServiceProvider);

        // Quiz submission and report download both take executor, post thread and card repository
        // in that order.
        this.submitQuizUseCaseProvider =
                SubmitQuizUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        this.downloadReportUseCaseProvider =
                DownloadReportUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        // Quiz presenter: submit and download-report use cases ahead of the common detail set.
        this.quizDetailV2PresenterProvider =
                QuizDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        submitQuizUseCaseProvider,
                        downloadReportUseCaseProvider,
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Quiz fragments receive presenter, EventBus and analytics service.
        this.quizDetailV2FragmentMembersInjector =
                QuizDetailV2Fragment_MembersInjector.create(
                        this.quizDetailV2PresenterProvider,
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider);

        // Text-and-image fragments share the base presenter with video, stream and file cards, but
        // unlike them also receive the web-risk middleware.
        this.textAndImageDetailV2FragmentMembersInjector =
                TextAndImageDetailV2Fragment_MembersInjector.create(
                        this.cardDetailBasePresenterProvider,
                        this.webRiskMiddlewareProvider,
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider);

        // Project detail repository, shared by all eight project submission, metric, user-list and
        // remark use cases.
        this.projectDetailV2RepositoryProvider =
                new Factory<ProjectDetailV2Repository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ProjectDetailV2Repository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getProjectDetailV2Repository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Each project use case below follows the same executor, post thread, repository argument
        // order with a noOp injector first.
        this.getProjectDetailV2MetricUseCaseProvider =
                GetProjectDetailV2MetricUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.getProjectDetailV2UserListUseCaseProvider =
                GetProjectDetailV2UserListUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.postProjectCardSubmissionUseCaseProvider =
                PostProjectCardSubmissionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.updateProjectCardSubmissionUseCaseProvider =
                UpdateProjectCardSubmissionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.resubmitProjectCardSubmissionUseCaseProvider =
                ResubmitProjectCardSubmissionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.deleteProjectCardSubmissionUseCaseProvider =
                DeleteProjectCardSubmissionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.getProjectCardSubmissionsUseCaseProvider =
                GetProjectCardSubmissionsUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.postProjectCardSubmissionGradeUseCaseProvider =
                PostProjectCardSubmissionGradeUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        // User lookup use case on the user repository, shared by the project, rating container and
        // attendees presenters.
        this.getUserProvider =
                GetUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Posting and updating project remarks are separate use cases over the same repository.
        this.postProjectCardRemarkProvider =
                PostProjectCardRemark_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        this.updateProjectCardRemarkProvider =
                UpdateProjectCardRemark_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        projectDetailV2RepositoryProvider);

        // Insight creation on the card repository, read only by the project presenter.
        this.createInsightProvider =
                CreateInsight_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Largest presenter: a noOp injector plus twenty-one providers covering card basics,
        // project metrics, users, submissions, grading, remarks, insight creation and
        // subscription. Each argument type is distinct, so wrong ordering fails to compile.
        this.projectDetailV2PresenterProvider =
                ProjectDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        getProjectDetailV2MetricUseCaseProvider,
                        getProjectDetailV2UserListUseCaseProvider,
                        cardStartedUseCaseProvider,
                        postProjectCardSubmissionUseCaseProvider,
                        updateProjectCardSubmissionUseCaseProvider,
                        resubmitProjectCardSubmissionUseCaseProvider,
                        deleteProjectCardSubmissionUseCaseProvider,
                        getProjectCardSubmissionsUseCaseProvider,
                        postProjectCardSubmissionGradeUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        getUserProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        postProjectCardRemarkProvider,
                        updateProjectCardRemarkProvider,
                        createInsightProvider,
                        getCardSubscriptionUseCaseProvider);

        // Project fragments receive presenter, EventBus, analytics service and web-risk
        // middleware.
        this.projectDetailV2FragmentMembersInjector =
                ProjectDetailV2Fragment_MembersInjector.create(
                        this.projectDetailV2PresenterProvider,
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.webRiskMiddlewareProvider);

        // VILT registration and attendee use cases both run on the card repository.
        this.vILTCardRegistrationUseCaseProvider =
                VILTCardRegistrationUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        this.vILTCardAttendeesUseCaseProvider =
                VILTCardAttendeesUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        // VILT presenter adds registration and attendees use cases to the common detail set.
        this.viltDetailV2PresenterProvider =
                VILTDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        vILTCardRegistrationUseCaseProvider,
                        vILTCardAttendeesUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // VILT fragments receive EventBus, analytics service and presenter.
        this.viltDetailV2FragmentMembersInjector =
                VILTDetailV2Fragment_MembersInjector.create(
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.viltDetailV2PresenterProvider);

        // Video-stream and file card injectors take the same three members as video: analytics
        // service, EventBus, base presenter.
        this.videoStreamDetailV2FragmentMembersInjector =
                VideoStreamDetailV2Fragment_MembersInjector.create(
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider,
                        this.cardDetailBasePresenterProvider);

        this.fileCardDetailV2FragmentMembersInjector =
                FileCardDetailV2Fragment_MembersInjector.create(
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider,
                        this.cardDetailBasePresenterProvider);

        // Podcast presenter takes only the common detail use cases, like the base presenter, but
        // through its own factory with a noOp injector.
        this.podcastDetailV2PresenterProvider =
                PodcastDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Podcast fragments receive presenter, analytics service and EventBus.
        this.podcastDetailV2FragmentMembersInjector =
                PodcastDetailV2Fragment_MembersInjector.create(
                        this.podcastDetailV2PresenterProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider);

        // PYP presenter takes the common detail set through its own factory, the same inputs as
        // the podcast presenter.
        this.pypDetailV2PresenterProvider =
                PYPDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // PYP fragments receive presenter, analytics service and EventBus.
        this.pypDetailV2FragmentMembersInjector =
                PYPDetailV2Fragment_MembersInjector.create(
                        this.pypDetailV2PresenterProvider,
                        this.galvaTroAnalyticsServiceProvider,
                        this.eventBusProvider);

        // Rating posting from CardRatingContainerModule; it must exist before the multi-question
        // quiz presenter below reads it.
        this.postContentRatingProvider =
                CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
                        builder.cardRatingContainerModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Incompletion marking from MarkUserContentInCompletions_Factory, paired with the
        // module-built completion marker in two presenters.
        this.markUserContentInCompletionsProvider =
                MarkUserContentInCompletions_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Multi-question quiz presenter: common detail use cases plus rating, completion,
        // incompletion and report download, so it can both rate and toggle completion.
        this.multiQuestionQuizDetailPresenterProvider =
                MultiQuestionQuizDetailPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        postContentRatingProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        markUserContentInCompletionsProvider,
                        markUserContentCompletionsProvider,
                        downloadReportUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Multi-question quiz fragments receive presenter, EventBus and analytics service.
        this.multiQuestionQuizDetailFragmentMembersInjector =
                MultiQuestionQuizDetailFragment_MembersInjector.create(
                        this.multiQuestionQuizDetailPresenterProvider,
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider);

        // Comments repository, read by the comment list, comment delete and post comment use
        // cases.
        this.commentsRepositoryProvider =
                new Factory<CommentsRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CommentsRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCommentsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Comment list fetching with a noOp injector on the comments repository.
        this.getCardCommentListProvider =
                GetCardCommentList_Factory.create(
                        MembersInjectors.noOp(),
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // The only use case memoized here: CommentModule's delete-comment use case is built on the
        // first get() and reused for the life of this component.
        this.deleteCardCommentUseCaseProvider =
                DoubleCheck.provider(
                        CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepositoryProvider,
                                threadExecutorProvider,
                                getPostExecutionThreadProvider));

        // Like and unlike from the plain factories, read only by the comment list presenter.
        this.likeCardProvider =
                LikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.unLikeCardProvider =
                UnLikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Comment list presenter: list, memoized delete, like and unlike.
        this.cardCommentListPresenterProvider =
                CardCommentListPresenter_Factory.create(
                        getCardCommentListProvider,
                        deleteCardCommentUseCaseProvider,
                        likeCardProvider,
                        unLikeCardProvider);

        // Comment list fragments receive just their presenter.
        this.cardDetailCommentListFragmentMembersInjector =
                CardDetailCommentListFragment_MembersInjector.create(
                        this.cardCommentListPresenterProvider);

        // All six footer inputs come from CardFooterModule, so replacing that module in the
        // Builder changes footer behaviour without touching the detail presenters.
        this.footerUserSuggestionListProvider =
                CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                        builder.cardFooterModule,
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.footerLikeCardProvider =
                CardFooterModule_ProvideLikCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.footerUnLikeCardProvider =
                CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Post comment is the footer's only comments-repository use case; the others run on user
        // or card repositories.
        this.postCardCommentProvider =
                CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
                        builder.cardFooterModule,
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.footerBookmarkCardProvider =
                CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.footerUnBookmarkCardProvider =
                CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Footer presenter: suggestions, like, unlike, post comment, bookmark and unbookmark, all
        // module-built.
        this.cardFooterPresenterProvider =
                CardFooterPresenter_Factory.create(
                        footerUserSuggestionListProvider,
                        footerLikeCardProvider,
                        footerUnLikeCardProvider,
                        postCardCommentProvider,
                        footerBookmarkCardProvider,
                        footerUnBookmarkCardProvider);

        // Footer fragments receive just their presenter.
        this.cardDetailFooterFragmentMembersInjector =
                CardDetailFooterFragment_MembersInjector.create(this.cardFooterPresenterProvider);

        // Rating container presenter: rating, completion, incompletion and user lookup.
        this.cardContentRatingContainerPresenterProvider =
                CardContentRatingContainerPresenter_Factory.create(
                        postContentRatingProvider,
                        markUserContentCompletionsProvider,
                        markUserContentInCompletionsProvider,
                        getUserProvider);

        // Rating container fragments receive just their presenter.
        this.cardContentRatingContainerFragmentMembersInjector =
                CardContentRatingContainerFragment_MembersInjector.create(
                        this.cardContentRatingContainerPresenterProvider);

        // Approve-or-deny use case on the card repository, read only by the attendees presenter.
        this.vILTCardStateApprovedOrDeniedUseCaseProvider =
                VILTCardStateApprovedOrDeniedUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        // Memoized so repeated attendees sheets share one presenter per component; without
        // DoubleCheck each injection would get its own presenter.
        this.attendeesPresenterProvider =
                DoubleCheck.provider(
                        AttendeesPresenter_Factory.create(
                                vILTCardAttendeesUseCaseProvider,
                                vILTCardStateApprovedOrDeniedUseCaseProvider,
                                getUserProvider));

        // Attendees sheets receive only the memoized presenter.
        this.attendeesBottomSheetFragmentMembersInjector =
                AttendeesBottomSheetFragment_MembersInjector.create(this.attendeesPresenterProvider);
    }

    /**
     * Runs after initializeFirstHalf and depends on the threading, user, card, detail and
     * analytics providers it set; nothing from this half is read back by the first half.
     */
    private void initializeSecondHalf(final Builder builder) {
        // Group list repository, shared by the group details and group member list use cases.
        this.groupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Group details come from CardRatingContainerModule, reusing the module instance the
        // Builder supplied or defaulted.
        this.getGroupDetailsUseCaseProvider =
                CardRatingContainerModule_ProvideGroupDetailsFactory.create(
                        builder.cardRatingContainerModule,
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Channel repository, read only by the channel info use case.
        this.channelRepositoryProvider =
                new Factory<ChannelRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ChannelRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getChannelInfoUseCaseProvider =
                GetChannelInfoUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        channelRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Member list, follow and unfollow use cases feed only the group-channel bottom sheet
        // presenter.
        this.getAllGroupMemberListUseCaseProvider =
                GetAllGroupMemberListUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.followUserProvider =
                FollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.unFollowUserProvider =
                UnFollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Group-channel presenter: group details, channel info, member list, follow and unfollow.
        this.cardDetailGroupChannelBottomSheetPresenterProvider =
                CardDetailGroupChannelBottomSheetPresenter_Factory.create(
                        getGroupDetailsUseCaseProvider,
                        getChannelInfoUseCaseProvider,
                        getAllGroupMemberListUseCaseProvider,
                        followUserProvider,
                        unFollowUserProvider);

        // Injects the nested GroupChannelBottomSheetWrapper type rather than the bottom sheet
        // fragment itself, so callers must pass the wrapper to inject.
        this.groupChannelBottomSheetWrapperMembersInjector =
                CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
                        .create(this.cardDetailGroupChannelBottomSheetPresenterProvider);

        // MKP course detail repository, shared by the four course event use cases.
        this.mkpCourseDetailRepositoryProvider =
                new Factory<MKPCourseDetailRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public MKPCourseDetailRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getMkpCourseDetailRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Schedule, enrolled, enroll and influx-event use cases each take executor, post thread
        // and repository in that order.
        this.getScheduleCourseEventUseCaseProvider =
                GetScheduleCourseEventUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        mkpCourseDetailRepositoryProvider);

        this.getEnrolledCourseEventsUseCaseProvider =
                GetEnrolledCourseEventsUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        mkpCourseDetailRepositoryProvider);

        this.enrollCourseEventUseCaseProvider =
                EnrollCourseEventUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        mkpCourseDetailRepositoryProvider);

        this.recordInfluxEventUseCaseProvider =
                RecordInfluxEventUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        mkpCourseDetailRepositoryProvider);

        // MKP presenter adds the four course event use cases to the common detail set.
        this.mkpCourseDetailPresenterProvider =
                MKPCourseDetailPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        getScheduleCourseEventUseCaseProvider,
                        getEnrolledCourseEventsUseCaseProvider,
                        enrollCourseEventUseCaseProvider,
                        recordInfluxEventUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Unlike the other detail fragment injectors, this one receives no GalvaTroAnalyticsService
        // from this component, only the presenter, the EventBus and the memoized web-risk
        // middleware.
        this.mkpCourseDetailFragmentMembersInjector =
                MKPCourseDetailFragment_MembersInjector.create(
                        this.eventBusProvider,
                        this.mkpCourseDetailPresenterProvider,
                        this.webRiskMiddlewareProvider);
    }

    /**
     * Each inject method hands its argument to the one members injector built for that type, which
     * sets the fragment's fields from the providers at that moment; calling inject again sets them
     * again.
     */
    @Override
    public void inject(
            CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
        this.groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
    }

    /**
     * Footer injection supplies only the footer presenter.
     */
    @Override
    public void inject(CardDetailFooterFragment cardDetailFooterFragment) {
        this.cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
    }

    @Override
    public void inject(CardDetailCommentListFragment cardDetailCommentListFragment) {
        this.cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
    }

    @Override
    public void inject(CardContentRatingContainerFragment cardContentRatingContainerFragment) {
        this.cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainerFragment);
    }

    /**
     * MKP injection supplies EventBus, presenter and the memoized middleware.
     */
    @Override
    public void inject(MKPCourseDetailFragment mkpCourseDetailFragment) {
        this.mkpCourseDetailFragmentMembersInjector.injectMembers(mkpCourseDetailFragment);
    }

    /**
     * Pathway injection supplies the six members wired in the first half, including the memoized
     * analytics service and middleware.
     */
    @Override
    public void inject(PathwayDetailV2Fragment pathwayDetailV2Fragment) {
        this.pathwayDetailV2FragmentMembersInjector.injectMembers(pathwayDetailV2Fragment);
    }

    @Override
    public void inject(PYPDetailV2Fragment pypDetailV2Fragment) {
        this.pypDetailV2FragmentMembersInjector.injectMembers(pypDetailV2Fragment);
    }

    @Override
    public void inject(ArticleDetailV2Fragment articleDetailV2Fragment) {
        this.articleDetailV2FragmentMembersInjector.injectMembers(articleDetailV2Fragment);
    }

    @Override
    public void inject(MultiQuestionQuizDetailFragment multiQuestionQuizDetailFragment) {
        this.multiQuestionQuizDetailFragmentMembersInjector.injectMembers(multiQuestionQuizDetailFragment);
    }

    @Override
    public void inject(VideoDetailV2Fragment videoDetailV2Fragment) {
        this.videoDetailV2FragmentMembersInjector.injectMembers(videoDetailV2Fragment);
    }

    @Override
    public void inject(QuizDetailV2Fragment quizDetailV2Fragment) {
        this.quizDetailV2FragmentMembersInjector.injectMembers(quizDetailV2Fragment);
    }

    @Override
    public void inject(PodcastDetailV2Fragment podcastDetailV2Fragment) {
        this.podcastDetailV2FragmentMembersInjector.injectMembers(podcastDetailV2Fragment);
    }

    @Override
    public void inject(VideoStreamDetailV2Fragment videoStreamDetailV2Fragment) {
        this.videoStreamDetailV2FragmentMembersInjector.injectMembers(videoStreamDetailV2Fragment);
    }

    @Override
    public void inject(FileCardDetailV2Fragment fileCardDetailV2Fragment) {
        this.fileCardDetailV2FragmentMembersInjector.injectMembers(fileCardDetailV2Fragment);
    }

    /**
     * Attendees injection hands back the memoized presenter, so two sheets injected here share it.
     */
    @Override
    public void inject(AttendeesBottomSheetFragment attendeesBottomSheetFragment) {
        this.attendeesBottomSheetFragmentMembersInjector.injectMembers(attendeesBottomSheetFragment);
    }

    @Override
    public void inject(ProjectDetailV2Fragment projectDetailV2Fragment) {
        this.projectDetailV2FragmentMembersInjector.injectMembers(projectDetailV2Fragment);
    }

    @Override
    public void inject(PollDetailV2Fragment pollDetailV2Fragment) {
        this.pollDetailV2FragmentMembersInjector.injectMembers(pollDetailV2Fragment);
    }

    @Override
    public void inject(VILTDetailV2Fragment viltDetailV2Fragment) {
        this.viltDetailV2FragmentMembersInjector.injectMembers(viltDetailV2Fragment);
    }

    @Override
    public void inject(TextAndImageDetailV2Fragment textAndImageDetailV2Fragment) {
        this.textAndImageDetailV2FragmentMembersInjector.injectMembers(textAndImageDetailV2Fragment);
    }

    /**
     * Collects the inputs for construction; the component reads these fields only while its
     * constructor runs, so later setter calls affect only components built afterwards.
     */
    public static final class Builder {
        /**
         * Required: build() throws if it is still null, because the analytics service provider
         * needs it.
         */
        private ActivityModule activityModule;

        /**
         * Required: every repository, the executor and the post-execution thread come from it.
         */
        private ApplicationComponent applicationComponent;

        private CardDetailCommonModule cardDetailCommonModule;

        private CardFooterModule cardFooterModule;

        private CardRatingContainerModule cardRatingContainerModule;

        private CommentModule commentModule;

        /**
         * Private so instances come only from the component's static builder() method.
         */
        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException instead of waiting for build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Also rejects null immediately; passing nothing at all is caught later by build().
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Fills in the four optional modules, checks the two required inputs and constructs the
         * component; each call yields a new component with its own memoized providers.
         */
        public PathwayJourneyConsumptionV2Component build() {
            // The four optional modules are created with no-argument constructors when unset, and
            // stay stored on the Builder, so a later build() reuses those same module objects.
            if (this.cardDetailCommonModule == null) {
                this.cardDetailCommonModule = new CardDetailCommonModule();
            }
            if (this.cardRatingContainerModule == null) {
                this.cardRatingContainerModule = new CardRatingContainerModule();
            }
            // A missing ActivityModule fails with IllegalStateException naming the class; by then
            // the optional defaults above have already been stored on the Builder.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.commentModule == null) {
                this.commentModule = new CommentModule();
            }
            if (this.cardFooterModule == null) {
                this.cardFooterModule = new CardFooterModule();
            }
            // Same failure for a missing ApplicationComponent, checked last, after all optional
            // defaults are filled.
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the Builder itself; the constructor copies what it needs, so the Builder can
            // build again and yield a second component sharing modules and ApplicationComponent
            // but not memoized objects.
            return new DaggerPathwayJourneyConsumptionV2Component(this);
        }

        /**
         * Optional override; when left unset, build() creates a default CardDetailCommonModule.
         */
        public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
            this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
            return this;
        }

        /**
         * Replacing the footer module swaps all six footer inputs at once.
         */
        public Builder cardFooterModule(CardFooterModule cardFooterModule) {
            this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
            return this;
        }

        /**
         * This module also supplies completion marking, rating posting and group details, so
         * overriding it affects more than the rating view.
         */
        public Builder cardRatingContainerModule(
                CardRatingContainerModule cardRatingContainerModule) {
            this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
            return this;
        }

        /**
         * Optional override for the module behind the memoized delete-comment use case.
         */
        public Builder commentModule(CommentModule commentModule) {
            this.commentModule = Preconditions.checkNotNull(commentModule);
            return this;
        }
    }
}
