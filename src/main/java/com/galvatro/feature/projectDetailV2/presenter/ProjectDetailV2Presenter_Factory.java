/*
 * Builds ProjectDetailV2Presenter objects in two stages. First it injects twenty-one dependencies
 * through the constructor, taking one value from each provider. Then it runs member injection
 * through a MembersInjector. The providers are only stored at construction and are first called
 * inside get(), so the factory can exist before any use case does. Each get() yields a new
 * presenter built from whatever the providers return at that moment. Several parameter types here,
 * such as the metric, user-list and submission use cases, match the outputs of the
 * ProjectDetailV2Module factories in this package.
 */
package com.galvatro.feature.projectDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Factory so the graph can treat it like any other Provider of the presenter. It keeps
 * no presenter between calls, so each get() constructs a separate instance.
 */
public final class ProjectDetailV2Presenter_Factory implements Factory<ProjectDetailV2Presenter> {
    /**
     * Applied only after construction; it fills whatever injectable fields or methods the
     * presenter declares beyond its constructor arguments.
     */
    private final MembersInjector<ProjectDetailV2Presenter> membersInjector;

    /**
     * The twenty-one providers below map one to one, in declaration order, onto the presenter's
     * constructor parameters. A new dependency needs a field here, a parameter in both the
     * constructor and create, and an argument at the matching position in get().
     */
    private final Provider<GetCard> getCardProvider;

    private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private final Provider<GetProjectDetailV2MetricUseCase> projectDetailV2MetricUseCaseProvider;

    private final Provider<GetProjectDetailV2UserListUseCase> projectDetailV2UserListUseCaseProvider;

    private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

    private final Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider;

    private final Provider<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseProvider;

    private final Provider<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseProvider;

    private final Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

    private final Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider;

    private final Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider;

    private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

    private final Provider<GetUser> getUserProvider;

    private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

    private final Provider<PostProjectCardRemark> postProjectCardRemarkProvider;

    private final Provider<UpdateProjectCardRemark> updateProjectCardRemarkProvider;

    private final Provider<CreateInsight> createInsightProvider;

    private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

    /**
     * Stores the membersInjector and all providers without calling them or checking them for null.
     * Nothing is resolved here, so a missing or broken binding shows up only when a presenter is
     * first requested through get().
     */
    public ProjectDetailV2Presenter_Factory(MembersInjector<ProjectDetailV2Presenter> membersInjector,
                                            Provider<GetCard> getCardProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider, Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetProjectDetailV2MetricUseCase> projectDetailV2MetricUseCaseProvider, Provider<GetProjectDetailV2UserListUseCase> projectDetailV2UserListUseCaseProvider, Provider<CardStartedUseCase> cardStartedUseCaseProvider, Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider, Provider<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseProvider, Provider<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseProvider, Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider, Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider, Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider, Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider, Provider<GetUser> getUserProvider, Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider, Provider<PostProjectCardRemark> postProjectCardRemarkProvider, Provider<UpdateProjectCardRemark> updateProjectCardRemarkProvider, Provider<CreateInsight> createInsightProvider, Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
        // The order of these assignments has no effect. Only the argument order in get() has to
        // match the presenter constructor's parameter list.
        this.membersInjector = membersInjector;
        this.getCardProvider = getCardProvider;
        this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        this.projectDetailV2MetricUseCaseProvider = projectDetailV2MetricUseCaseProvider;
        this.projectDetailV2UserListUseCaseProvider = projectDetailV2UserListUseCaseProvider;
        this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
        this.postProjectCardSubmissionUseCaseProvider = postProjectCardSubmissionUseCaseProvider;
        this.updateProjectCardSubmissionUseCaseProvider = updateProjectCardSubmissionUseCaseProvider;
        this.resubmitProjectCardSubmissionUseCaseProvider = resubmitProjectCardSubmissionUseCaseProvider;
        this.deleteProjectCardSubmissionUseCaseProvider = deleteProjectCardSubmissionUseCaseProvider;
        this.getProjectCardSubmissionsUseCaseProvider = getProjectCardSubmissionsUseCaseProvider;
        this.postProjectCardSubmissionGradeUseCaseProvider = postProjectCardSubmissionGradeUseCaseProvider;
        this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
        this.getUserProvider = getUserProvider;
        this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
        this.postProjectCardRemarkProvider = postProjectCardRemarkProvider;
        this.updateProjectCardRemarkProvider = updateProjectCardRemarkProvider;
        this.createInsightProvider = createInsightProvider;
        this.getCardSubscriptionUseCaseProvider = getCardSubscriptionUseCaseProvider;
    }

    /**
     * Static counterpart of the constructor with an identical parameter list. Returning the
     * Factory interface keeps the concrete class out of callers' types.
     */
    public static Factory<ProjectDetailV2Presenter> create(
            MembersInjector<ProjectDetailV2Presenter> membersInjector,
            Provider<GetCard> getCardProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider, Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetProjectDetailV2MetricUseCase> projectDetailV2MetricUseCaseProvider, Provider<GetProjectDetailV2UserListUseCase> projectDetailV2UserListUseCaseProvider, Provider<CardStartedUseCase> cardStartedUseCaseProvider, Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider, Provider<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseProvider, Provider<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseProvider, Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider, Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider, Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider, Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider, Provider<GetUser> getUserProvider, Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider, Provider<PostProjectCardRemark> postProjectCardRemarkProvider, Provider<UpdateProjectCardRemark> updateProjectCardRemarkProvider, Provider<CreateInsight> createInsightProvider, Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
        // Arguments are forwarded positionally, so the parameter order of create and the
        // constructor must stay in step. Each parameter type is distinct, so a swap fails to
        // compile rather than silently miswiring two fields.
        return new ProjectDetailV2Presenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, projectDetailV2MetricUseCaseProvider, projectDetailV2UserListUseCaseProvider, cardStartedUseCaseProvider, postProjectCardSubmissionUseCaseProvider, updateProjectCardSubmissionUseCaseProvider, resubmitProjectCardSubmissionUseCaseProvider, deleteProjectCardSubmissionUseCaseProvider, getProjectCardSubmissionsUseCaseProvider, postProjectCardSubmissionGradeUseCaseProvider, dismissAssignmentUseCaseProvider, getUserProvider, journeyPathwayAnalyticsUseCaseProvider, postProjectCardRemarkProvider, updateProjectCardRemarkProvider, createInsightProvider, getCardSubscriptionUseCaseProvider);
    }

    @Override
    public ProjectDetailV2Presenter get() {
        // Each provider's get() runs once per call, left to right in argument order. A provider
        // that builds a new object on every call, like the module factories in this package, gives
        // this presenter its own instance rather than one shared with another presenter. If any
        // provider throws, the exception leaves get() before the presenter exists, and member
        // injection never starts.
        ProjectDetailV2Presenter instance = new ProjectDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), projectDetailV2MetricUseCaseProvider.get(), projectDetailV2UserListUseCaseProvider.get(), cardStartedUseCaseProvider.get(), postProjectCardSubmissionUseCaseProvider.get(), updateProjectCardSubmissionUseCaseProvider.get(), resubmitProjectCardSubmissionUseCaseProvider.get(), deleteProjectCardSubmissionUseCaseProvider.get(), getProjectCardSubmissionsUseCaseProvider.get(), postProjectCardSubmissionGradeUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), getUserProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), postProjectCardRemarkProvider.get(), updateProjectCardRemarkProvider.get(), createInsightProvider.get(), getCardSubscriptionUseCaseProvider.get());
        // Member injection must follow construction because it works on the finished object.
        // MembersInjectors.injectMembers hands the presenter to membersInjector and returns that
        // same object, so the caller receives a presenter that has been through both stages.
        return MembersInjectors.injectMembers(membersInjector, instance);
    }
}
