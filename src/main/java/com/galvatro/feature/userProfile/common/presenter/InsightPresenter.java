/*
 * Connects one InsightListView to many injected use cases for a user's card lists, channels,
 * groups, pathway analytics and activity content. Loading methods start a use case and hand it a
 * new inner SingleSubscriber. That subscriber then hides the spinner and pushes cards, insights,
 * messages or an empty state into the view. Other methods return a built Single for the caller to
 * subscribe to, or pass a callback object on, and do not touch the view. The shared state is the
 * view field, set by attachView, so attachView must run before any call that reports back.
 * releaseSubscriptions is the teardown step, and completion changes are also broadcast on the
 * default EventBus.
 */
package com.galvatro.feature.userProfile.common.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JciSumTotalActivityDetail;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.util.CardTypeUtil;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Holds one use case per backend operation, injected by name, plus the single attached view. Most
 * request methods pair a use-case call with a fresh inner subscriber, and that subscriber reports
 * back through the view.
 */
public class InsightPresenter {

    /**
     * Some use cases are final and some are not, but no method here reassigns any of them after
     * the constructor, so each keeps its injected instance.
     */
    private final BookmarkSmartBitesList bookmarkSmartBitesList;
    private final GetUserInsightList userInsightList;
    private final GetChannelCardList channelCardList;
    private final GetTrendingContentCardList trendingContentCardList;
    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetCarouselsCardList carouselsCardList;
    private final GetSharedCardUseCase sharedCardList;
    private final GetCompletedCardUseCase completedCardList;
    private final GetPrivateCardUseCase privateCardList;
    private GetCarouselsChannelList carouselsChannelList;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private DeleteCard deleteCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private PublishPathway publishPathway;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private GetUserAssignmentList userAssignmentList;
    private JourneyPathwayAnalyticsUseCase journeyPathwayAnalytics;
    /**
     * These three are public, so outside code can reach the use cases directly as well as through
     * getJciSumTotalActivityDetail, getJciSumTotalActivityContent and getScormLaunchUrl.
     */
    public GetJciSumTotalActivityDetailUseCase jciSumTotalActivityDetail;
    public GetJciSumTotalActivityContentUseCase jciSumTotalActivityContent;
    public ScormConsumptionUseCase scormConsumption;

    private GetChannelFeaturedCardListUseCase channelFeaturedCardList;
    private GetPathwayDetail pathwayDetail;

    private final GetInProgressCardUseCase inProgressCardList;

    private UserSearchV3UseCase userSearch;
    private MyProfileGroupListUseCase myProfileGroupList;

    /**
     * Set only by attachView and null until then. Some paths check it for null first. hideLoading,
     * showLoading, notifyEmpty, showCardDetail and deleteCardSubscriber use it directly and throw
     * NullPointerException if no view is attached.
     */
    private InsightListView view;

    private GetCard cardDetail;

    private FollowChannel followChannel;
    private UnFollowChannel unFollowChannel;

    @Inject
    public InsightPresenter(@Named("getBookmarkedSmartbitesList") BookmarkSmartBitesList bookmarkSmartBitesList,
                            @Named("getUserInsightList") GetUserInsightList userInsightList,
                            @Named("likeCard") LikeCard likeCard,
                            @Named("unLikeCard") UnLikeCard  unLikeCard,
                            @Named("getCard") GetCard cardDetail,
                            @Named("getChannelCardList") GetChannelCardList channelCardList,
                            @Named("deleteCard") DeleteCard deleteCard,
                            @Named("getTrendingContent") GetTrendingContentCardList trendingContentCardList,
                            @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                            @Named("getCarouselsCardList")GetCarouselsCardList carouselsCardList,
                            @Named("bookmarkCard") BookmarkCard bookmarkCard,
                            @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard, @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                            MarkUserContentInCompletions markUserContentInCompletions,
                            @Named("postContentRating") PostContentRating postContentRating,
                            @Named("getSharedCardList") GetSharedCardUseCase sharedCardList,
                            @Named("getCompletedCardList") GetCompletedCardUseCase completedCardList,
                            @Named("getPrivateCardList") GetPrivateCardUseCase privateCardList,
                            @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList,
                            UserSearchV3UseCase userSearch, MyProfileGroupListUseCase myProfileGroupList,
                            PublishPathway publishPathway, PromoteCardUseCase promoteCard,
                            UnPromoteCardUseCase unPromoteCard,
                            @Named("getChannelsFeaturedCard") GetChannelFeaturedCardListUseCase channelFeaturedCardList,
                            GetPathwayDetail pathwayDetail,
                            GetUserAssignmentList userAssignmentList,
                            JourneyPathwayAnalyticsUseCase journeyPathwayAnalytics,
                            GetInProgressCardUseCase inProgressCardList,
                            GetJciSumTotalActivityDetailUseCase jciSumTotalActivityDetail,
                            GetJciSumTotalActivityContentUseCase jciSumTotalActivityContent,
                            @Named("followChannel")FollowChannel followChannel,
                            @Named("unFollowChannel")UnFollowChannel unFollowChannel, ScormConsumptionUseCase scormConsumption) {

        this.bookmarkSmartBitesList = bookmarkSmartBitesList;
        this.userInsightList = userInsightList;
        this.channelCardList = channelCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.trendingContentCardList = trendingContentCardList;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.markUserContentCompletions=markUserContentCompletions;
        this.markUserContentInCompletions=markUserContentInCompletions;
        this.postContentRating=postContentRating;
        this.carouselsCardList = carouselsCardList;
        this.sharedCardList = sharedCardList;
        this.completedCardList = completedCardList;
        this.privateCardList = privateCardList;
        this.carouselsChannelList = carouselsChannelList;
        this.cardDetail = cardDetail;
        this.publishPathway = publishPathway;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.channelFeaturedCardList = channelFeaturedCardList;
        this.pathwayDetail = pathwayDetail;
        this.userAssignmentList = userAssignmentList;
        this.journeyPathwayAnalytics = journeyPathwayAnalytics;
        this.inProgressCardList = inProgressCardList;
        this.jciSumTotalActivityDetail = jciSumTotalActivityDetail;
        this.jciSumTotalActivityContent = jciSumTotalActivityContent;
        this.scormConsumption = scormConsumption;
        this.userSearch = userSearch;
        this.myProfileGroupList = myProfileGroupList;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
    }

    /**
     * Both lifecycle hooks are empty. Subscriptions here are released only when
     * releaseSubscriptions is called.
     */
    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * No null check on view, so this needs attachView to have run. Each subscriber's success and
     * error paths rely on it.
     */
    private void hideLoading() {
        view.hideLoading();
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * isAppending fills showCards' second argument. The subscribers pass their own append flag
     * here.
     */
    private void renderCards(final List<Card> bookmarkedCards, boolean isAppending) {

        view.showCards(bookmarkedCards, isAppending);
    }

    /**
     * Forwards to showCards the same way renderCards does. showCards takes only the list and the
     * flag, so the tag passed in from getChannelCardListSubscriber does not reach the view.
     */
    private void renderTaggedCards(final List<Card> bookmarkedCards, boolean isAppending, String tag) {
        view.showCards(bookmarkedCards, isAppending);
    }

    /**
     * Loads the pathway as a card through cardDetail. PathwayCardInfoSubscription carries the
     * outcome to the supplied callback, not to the view, so this path does not read the view
     * field. The literal true and null go to loadCard unchanged.
     */
    public void getPathwayCardInfo(String pathwayId, int from, final PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        cardDetail.loadCard(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, from, null);
    }

    /**
     * deletable and isDelete are handed to the use case as given. deleteCardSubscriber then either
     * asks the view to refresh or shows a fixed failure message.
     */
    public void deleteCardById(String cardId, int deletable, boolean isDelete) {
        deleteCard.executeDeleteCard(new deleteCardSubscriber(), cardId, deletable, isDelete);
    }

    /**
     * Calls unsubscribe on each use case checked below and skips any that is null. followChannel
     * and unFollowChannel are not in this list. Subscribers created here call back into the view,
     * so this is the step that stops outstanding requests from doing so once the screen is done.
     */
    public void releaseSubscriptions() {
        if (userInsightList != null) {
            userInsightList.unsubscribe();
        }

        if (channelCardList != null) {
            channelCardList.unsubscribe();
        }

        if (likeCard != null) {
            likeCard.unsubscribe();
        }

        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }

        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe();
        }

        if (bookmarkSmartBitesList != null) {
            bookmarkSmartBitesList.unsubscribe();
        }
        if (markUserContentCompletions != null) {
            markUserContentCompletions.unsubscribe();
        }
        if (markUserContentInCompletions!=null)
            markUserContentInCompletions.unsubscribe();
        if (trendingContentCardList !=null)
            trendingContentCardList.unsubscribe();

        if (carouselsCardList != null)
            carouselsCardList.unsubscribe();
        if (sharedCardList != null)
            sharedCardList.unsubscribe();
        if (completedCardList != null)
            completedCardList.unsubscribe();
        if (privateCardList != null)
            privateCardList.unsubscribe();
        if (carouselsChannelList != null)
            carouselsChannelList.unsubscribe();
        if (cardDetail != null)
            cardDetail.unsubscribe();
        if (deleteCard != null)
            deleteCard.unsubscribe();
        if (bookmarkCard != null)
            bookmarkCard.unsubscribe();

        if (unBookmarkCard != null)
            unBookmarkCard.unsubscribe();

        if (postContentRating != null)
            postContentRating.unsubscribe();

        if(publishPathway != null)
            publishPathway.unsubscribe();

        if (promoteCard != null)
            promoteCard.unsubscribe();

        if (unPromoteCard != null)
            unPromoteCard.unsubscribe();

        if (channelFeaturedCardList != null)
            channelFeaturedCardList.unsubscribe();

        if (pathwayDetail != null)
            pathwayDetail.unsubscribe();

        if (userAssignmentList != null)
            userAssignmentList.unsubscribe();

        if (jciSumTotalActivityDetail != null)
            jciSumTotalActivityDetail.unsubscribe();

        if (jciSumTotalActivityContent != null)
            jciSumTotalActivityContent.unsubscribe();

        if (scormConsumption != null)
            scormConsumption.unsubscribe();

        if (userSearch != null)
            userSearch.unsubscribe();
        if (myProfileGroupList != null)
            myProfileGroupList.unsubscribe();
        if (inProgressCardList != null)
            inProgressCardList.unsubscribe();
        if (journeyPathwayAnalytics != null)
            journeyPathwayAnalytics.unsubscribe();
    }

    /**
     * Does nothing while no view is attached. Otherwise ErrorMessageFactory builds user-facing
     * text from the bundle's exception with the view's context, and the view shows that text.
     */
    private void showError(DefaultErrorBundle errorBundle) {
        if (view != null) {
            String errorMessage = ErrorMessageFactory.create(
                    view.getViewContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    /**
     * Null-checked. Its only caller, GetUserInsightSubscriber, always passes false for
     * nextPageAvailable.
     */
    private void renderInsight(Insight insight, boolean nextPageAvailable) {
            if (this.view != null) {
                this.view.updateInsight(insight, nextPageAvailable);
            }
    }

    /**
     * The value named nextPageAvailable lands in showCards' second argument, the same slot
     * renderCards fills with isAppending. GetUserInsightCardSubscriber always passes false, so the
     * list is replaced.
     */
    private void renderCardList(List<Card> cardList, boolean nextPageAvailable) {
        if (this.view != null) {
            this.view.showCards(cardList, nextPageAvailable);
        }
    }

    /**
     * Dereferences view without a check. The error paths of the channel, insight, group and
     * channel-list subscribers end here.
     */
    private void notifyEmpty() {
        view.showEmptyState();
    }

    /**
     * isBookmark picks the use case: true builds from bookmarkCard, false from unBookmarkCard,
     * both with the same cardId and actionType. Nothing here subscribes to the returned Single or
     * updates the view. The caller owns the result.
     */
    public Single bookmarkCard(String cardId, String actionType, boolean isBookmark) {

        if (isBookmark)
            return bookmarkCard.buildUseCaseSingle(cardId, actionType);
        else
            return unBookmarkCard.buildUseCaseSingle(cardId, actionType);

    }

    /**
     * Returns null instead of a Single when publishPathway is null, so callers must check the
     * result before subscribing.
     */
    public Single publishPathwayById(String pathwayId) {

        if (publishPathway != null)
            return publishPathway.buildUseCaseSingle(pathwayId);
        else return null;
    }

    /**
     * Created by getChannelCards with the request's source as the tag. On success it hides the
     * spinner and replaces the list with the channel's cards (append false). Any error ends in the
     * empty state, not an error message.
     */
    public final class getChannelCardListSubscriber extends SingleSubscriber<Channel> {

        /**
         * Public and mutable, holding the tag supplied by getChannelCards.
         */
        public String tag;

        public getChannelCardListSubscriber(String tag) {
            this.tag = tag;
        }

        @Override
        public void onSuccess(Channel insightCardList) {
            hideLoading();
            renderTaggedCards(insightCardList.cards, false, tag);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            notifyEmpty();
        }
    }

    /**
     * An error here only hides the spinner. The list keeps whatever it showed before, and no empty
     * state or message appears. The only caller passes append false.
     */
    public final class GetTrendingContentCardListSubscriber extends SingleSubscriber<List<Card>> {

        public boolean append = false;

        public GetTrendingContentCardListSubscriber(boolean append) {
            this.append = append;
        }

        @Override
        public void onSuccess(List<Card> insightCardList) {
            hideLoading();
            renderCards(insightCardList, append);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    }

    /**
     * A null model hides the spinner and leaves the list as it was. Both getContentCards and
     * getCarouselsChannelCards build this subscriber with append false.
     */
    public final class GetCarouselsCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        public boolean append = false;

        public GetCarouselsCardListSubscriber(boolean append) {
            this.append = append;
        }

        @Override
        public void onSuccess(CardInnerModel insightCardList) {
            hideLoading();
            if (insightCardList != null)
                renderCards(insightCardList.cards, append);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    }

    /**
     * Unlike the carousel subscriber, a null model still reaches renderCards, so showCards is
     * called with a null list. getChannelFeaturedCards always passes append false.
     */
    public final class GetChannelFeaturedCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        public boolean append = false;

        public GetChannelFeaturedCardListSubscriber(boolean append) {
            this.append = append;
        }

        @Override
        public void onSuccess(CardInnerModel insightCardList) {
            hideLoading();
            renderCards(insightCardList != null ? insightCardList.cards : null, append);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    }

    /**
     * Shared by getCompletedCards, getPrivateCards, getSharedCards and getUserInsightCards. Its
     * private constructor limits creation to this presenter. Success replaces the list, and any
     * failure shows the empty state instead of an error text.
     */
    public final class GetUserInsightCardSubscriber extends SingleSubscriber<List<Card>> {
        private GetUserInsightCardSubscriber() {}

        @Override
        public void onSuccess(List<Card> insightCardList) {
            hideLoading();
            renderCardList(insightCardList, false);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            notifyEmpty();
        }
    }

    /**
     * Used only by the default branch of getContentCards. It delivers a whole Insight object
     * through updateInsight rather than a bare card list.
     */
    public final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {
        private GetUserInsightSubscriber() {}

        @Override
        public void onSuccess(Insight userInsight) {
            hideLoading();
            renderInsight(userInsight, false);

        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            notifyEmpty();
        }
    }

    /**
     * The response's teams are turned into cards by CardEntityDataMapper so the same card list can
     * display groups, with an empty tag. Error logging runs only when EdDataConstant.enableFlag is
     * set. The e != null test keeps a null throwable from failing the log line before the empty
     * state is shown.
     */
    public final class GetMyGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        private GetMyGroupListSubscriber() {}

        @Override
        public void onSuccess(TeamsAndIndividuals response) {
            hideLoading();
            if (response != null)
                renderTaggedCards(CardEntityDataMapper.mapTeamsToCards(response.teams), false, "");
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMyGroupListSubscriber: " + (e != null ? e.getMessage() : null));
            notifyEmpty();
        }
    }

    /**
     * Same pattern as the group subscriber, except suggestedChannelList is mapped into cards. A
     * null response only hides the spinner.
     */
    public final class GetMyChannelsListSubscriber extends SingleSubscriber<Channel> {
        private GetMyChannelsListSubscriber() {}

        @Override
        public void onSuccess(Channel channelResponse) {
            hideLoading();
            if (channelResponse != null)
                renderTaggedCards(CardEntityDataMapper.mapChannelsToCards(channelResponse.suggestedChannelList), false, "");
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMyChannelsListSubscriber: " + (e != null ? e.getMessage() : null));
            notifyEmpty();
        }
    }

    /**
     * getBookmarkedCards always constructs this with append true. So each bookmark page is added
     * after what the view already shows instead of replacing it.
     */
    public final class RenderBookmarkCardListSubscriber extends SingleSubscriber<List<Card>> {

        public boolean append = false;

        public RenderBookmarkCardListSubscriber(boolean append) {
            this.append = append;
        }


        @Override
        public void onSuccess(List<Card> bookmarkCards) {
            hideLoading();
            renderCards(bookmarkCards, append);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    }

    /**
     * Success asks the view to refresh with setRefreshing(true) and only then hides the spinner.
     * Failure shows a fixed text instead of the exception's message. Neither path checks view for
     * null.
     */
    public final class deleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        private deleteCardSubscriber() {}

        @Override
        public void onSuccess(ResponseResult channelDetails) {
            view.setRefreshing(true);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            hideLoading();
            view.showMessage("Unable to Dismiss Card");
        }
    }

    /**
     * Replaces any earlier view. Nothing in this class sets it back to null, so the last attached
     * view keeps receiving callbacks until releaseSubscriptions runs.
     */
    public void attachView(@NonNull InsightListView insightListView) {
        view = insightListView;
    }

    /**
     * Passes the card straight to the view with no loading. It needs an attached view.
     */
    public void showCardDetail(Card card) {
        view.showCard(card);
    }

    /**
     * The spinner appears only for the first page when offline data is not skipped. For example,
     * pageNumber 0 with shouldSkipOffline false shows it, while pageNumber 2 loads silently. The
     * literal "completed" is passed after shouldSkipOffline.
     */
    public void getCompletedCards(int pageSize, int cardSortType, int searchFlag, int pageNumber,
                                  boolean shouldSkipOffline, String tag, String source) {
        if (pageNumber == 0 && !shouldSkipOffline)
            showLoading();

        completedCardList.executeGetCompletedCard(new GetUserInsightCardSubscriber(), pageSize,
                cardSortType, searchFlag, pageNumber, shouldSkipOffline, "completed", tag, source);

    }

    /**
     * Same first-page spinner rule as getCompletedCards. The request asks for
     * CardTypeUtil.getAllCardTypes() and passes two fixed false flags before tag and source.
     */
    public void getPrivateCards(String course, int pageSize, int cardSortType, int searchFlag,
                                int pageNumber, boolean shouldSkipOffline, boolean providerFilter,
                               String tag, String source, long filterProviderId) {
        if (pageNumber == 0 && !shouldSkipOffline)
            showLoading();

        privateCardList.execute(new GetUserInsightCardSubscriber(), course, pageSize,
                cardSortType, searchFlag, pageNumber, shouldSkipOffline, providerFilter,
                CardTypeUtil.getAllCardTypes(), false, false, tag, source, filterProviderId);

    }

    /**
     * The spinner test uses users and isBookmark. It shows only when users is 0 and isBookmark is
     * false, so users 1 or isBookmark true loads without it.
     */
    public void getSharedCards(int user, int users, boolean isBookmark, int pageSize, int skipCount, String cardSource, String source, String languagePreference) {
        if (users == 0 && !isBookmark)
            showLoading();

        sharedCardList.execute(new GetUserInsightCardSubscriber(), user,
                users, isBookmark, pageSize, skipCount, cardSource, source, languagePreference);

    }

    /**
     * Filters assignments to the single state "dismissed". The argument named i goes between the
     * state list and dataState. No spinner is shown, and GetDismissCardListSubscriber hides none.
     */
    public void getDismissedCards(int organizationId, int i, int dataState, boolean shouldSkipOffline, String tag, String source, boolean fetchFromServer) {
        ArrayList<String> states = new ArrayList<>();
        states.add("dismissed");
        userAssignmentList.executeUserAssignments(new GetDismissCardListSubscriber(), organizationId, states, i, dataState, shouldSkipOffline, tag, source, fetchFromServer);

    }

    /**
     * UserAssignmentEntityDataMapper flattens the assignment collection into cards, which replace
     * the view's list when a view is attached. Errors are cast to Exception, wrapped in
     * DefaultErrorBundle and shown as a message through showError.
     */
    public class GetDismissCardListSubscriber extends SingleSubscriber<AssignmentCollection> {
        private GetDismissCardListSubscriber() {}

        @Override
        public void onSuccess(AssignmentCollection assignmentCollection) {
            if (view != null) {
                view.showCards(UserAssignmentEntityDataMapper.transformAssignmentCollection(assignmentCollection), false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag) Timber.e("GetDismissCardListSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Builds the rating Single and returns it. Subscribing and any view update are up to the
     * caller.
     */
    public Single postContentRatingSingle(UserContentCompletion userContentCompletion) {
        return postContentRating.buildUseCaseSingle(userContentCompletion);
    }

    /**
     * isChecked is a boxed Boolean and is unboxed by the if, so null throws NullPointerException.
     * true follows and false unfollows, both with the same catId and channelId. The returned
     * Single is not subscribed here.
     */
    public Single<ResponseResult> toggleChannelFollow(int catId, int channelId, Boolean isChecked){
        if (isChecked)
            return followChannel.followChannel(catId, channelId);
        else
            return unFollowChannel.unfollow(catId, channelId);
    }

    /**
     * Posts an UpdateCardEvent carrying the card and its state on the default EventBus, so any
     * subscriber registered for that event receives it. A null card posts nothing.
     */
    private void postCardUpdate(final Card card, UpdateCardEvent.CardUpdateState eventType) {
        if (card != null) {
            UpdateCardEvent cardUpdateEvent = new UpdateCardEvent();
            cardUpdateEvent.card = card;
            cardUpdateEvent.cardUpdateState = eventType;
            EventBus.getDefault().post(cardUpdateEvent);
        }
    }

    /**
     * Returns the completion Single unsubscribed. Unlike markCardIncomplete, no event is posted
     * and the view is not told.
     */
    public Single markContentComplete(UserContentCompletion userContentCompletion,boolean offlineMode, String tag,String source) {
        return (markUserContentCompletions.buildUseCaseSingle(userContentCompletion, offlineMode,tag,source));
    }

    public Single markContentIncomplete(String cardId,boolean offlineMode,String tag,String source) {
        return (markUserContentInCompletions.buildUseCaseSingle(cardId,offlineMode,tag,source));
    }

    /**
     * Subscribes immediately with the card id, a literal true and two nulls. The success path then
     * resets the card, posts an event and updates the view.
     */
    public void markCardIncomplete(Card cardDetail) {
        markUserContentInCompletions.execute(new GetCardInCompleteApiSubscriber(cardDetail), cardDetail.id, true, null, null);
    }


    /**
     * Only the card id, dataState and pageSize reach the use case. The card and source are kept in
     * the subscriber so the result can be shown against them.
     */
    public void getJourneyPathwayAnalytics(Card cardDetail, String source, int dataState, int pageSize, boolean shouldSkipOffline) {
        journeyPathwayAnalytics.execute(new JourneyPathwayAnalyticSubscriber(cardDetail, source), cardDetail.id, dataState, pageSize);
    }


    /**
     * Carries the requesting card and source into showPathwayAnalytics. Errors are only logged,
     * and only when EdDataConstant.enableFlag is set, so the user sees nothing on failure.
     */
    public class JourneyPathwayAnalyticSubscriber extends SingleSubscriber<PathwayJourneyAnalyticsDetail> {

        private Card card;
        private String source;

        public JourneyPathwayAnalyticSubscriber(Card card, String source) {
            this.card = card;
            this.source = source;
        }

        @Override
        public void onSuccess(PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetail) {
            if(getView() != null) {
                getView().showPathwayAnalytics(card, pathwayJourneyAnalyticsDetail, source);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e.getMessage());
        }
    }


    /**
     * Success changes the card in place, setting completionState to Assignment.TYPE_INITIALIZED.
     * It then posts the card with CARD_COMPLETE_EVENT and calls setCardCompleted(card, false). The
     * event is posted even with no view attached, so other listeners still see the reset state.
     */
    public class GetCardInCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {

        public Card card;

        public GetCardInCompleteApiSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            card.completionState = Assignment.TYPE_INITIALIZED;
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);

           if (getView() != null)
               getView().setCardCompleted(card, false);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + e.getMessage());
        }
    }

    /**
     * Starts the request right away. PromoteCardSubscriber reports the outcome.
     */
    public void promoteCard(Card cardDetail) {
        promoteCard.execute(new PromoteCardSubscriber(cardDetail), cardDetail.id);
    }

    /**
     * Uses subscribeUnPromoteCard rather than execute. The result goes to UnPromoteCardSubscriber.
     */
    public void unPromoteCard(Card cardDetail) {
        unPromoteCard.subscribeUnPromoteCard(new UnPromoteCardSubscriber(cardDetail), cardDetail.id);
    }

    /**
     * Success calls setCardCompleted(card, true), and UnPromoteCardSubscriber calls it with false.
     * Failures go through showError after a cast to Exception.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult markAsComplete) {

            if (EdDataConstant.enableFlag)
                Timber.d("PromoteCardSubscriber onSuccess");

            if (getView() != null)
                getView().setCardCompleted(card, true);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult markAsComplete) {

            if (EdDataConstant.enableFlag)
                Timber.d("UnPromoteCardSubscriber onSuccess");

            if (getView() != null)
                getView().setCardCompleted(card, false);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }


    /**
     * Plain accessor for the view field. It can return null before attachView, which is why the
     * subscribers below check it.
     */
    private InsightListView getView() {
        return view;
    }

    /**
     * The spinner is shown only when a view is attached. The subscriber hides it only if a view is
     * still attached when the result arrives.
     */
    public void getScormLaunchUrl(String courseId, String activityId) {

        if (view != null)
            view.showLoading();
        scormConsumption.execute(new GetScormLaunchUrlSubscriber(), courseId, activityId);
    }

    /**
     * The launch URL string goes to showToast. On error the spinner is hidden and the message
     * shown only when both the view and e are non-null, so a null throwable leaves the spinner up.
     */
    public class GetScormLaunchUrlSubscriber extends SingleSubscriber<String> {
        private GetScormLaunchUrlSubscriber() {}

        @Override
        public void onSuccess(String launchUrl) {

            if (getView() != null) {
                getView().hideLoading();
                getView().showToast(launchUrl);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetScormLaunchUrlSubscriber onError ==>> " + e.getMessage());

            if (getView() != null && e != null) {
                getView().hideLoading();
                getView().showError(e.getMessage());
            }
        }
    }


    /**
     * Spinner handling matches getScormLaunchUrl. userId, courseId and activityId are passed to
     * the use case in that order.
     */
    public void getJciSumTotalActivityDetail(String userId, String courseId, String activityId) {

        if (view != null)
            view.showLoading();
        jciSumTotalActivityDetail.execute(new GetJciSumTotalActivityDetailSubscribe(), userId, courseId, activityId);

    }

    /**
     * Success hides the spinner and shows the activity summary. Errors show the raw exception
     * message via showMessage rather than showError's ErrorMessageFactory text.
     */
    public class GetJciSumTotalActivityDetailSubscribe extends SingleSubscriber<JciSumTotalActivityDetail> {
        private GetJciSumTotalActivityDetailSubscribe() {}

        @Override
        public void onSuccess(JciSumTotalActivityDetail jciSumTotalActivityDetail) {
            if (getView() != null) {
                getView().hideLoading();
                getView().showActivitySummary(jciSumTotalActivityDetail);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetJciSumTotalActivityDetailSubscribe onError ==>> " + e.getMessage());
            if (getView() != null && e != null) {
                getView().hideLoading();
                getView().showMessage(e.getMessage());
            }
        }
    }

    /**
     * Same spinner handling and argument order as getJciSumTotalActivityDetail, but the result is
     * file content instead of a summary.
     */
    public void getJciSumTotalActivityContent(String userId, String courseId, String activityId) {

        if(view != null)
            view.showLoading();
        jciSumTotalActivityContent.execute(new GetJciSumTotalActivityContentSubscriber(), userId, courseId, activityId);
    }

    /**
     * The InputStream goes to displayFile, and nothing here closes it, so the view owns the stream
     * from then on. The error path matches GetJciSumTotalActivityDetailSubscribe.
     */
    public class GetJciSumTotalActivityContentSubscriber extends SingleSubscriber<InputStream> {
        private GetJciSumTotalActivityContentSubscriber() {}

        @Override
        public void onSuccess(InputStream url) {

            if (getView() != null) {
                getView().hideLoading();
                getView().displayFile(url);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> " + e.getMessage());

            if (getView() != null && e != null) {
                getView().hideLoading();
                getView().showMessage(e.getMessage());
            }
        }
    }

    /**
     * The spinner shows only when offline is 0 and b is false. source becomes the subscriber's
     * tag. b affects only the spinner and is not passed to the use case.
     */
    public void getChannelCards(int channelId, ArrayList<String> states, int limit, int offline, boolean b, String source) {
        if(offline == 0 && !b)
            showLoading();
        channelCardList.subscribeChannelCards(new getChannelCardListSubscriber(source),channelId,
                states, limit, offline);
    }

    /**
     * offset 0 with determineTypesToApply false shows the spinner. With carouselsChannelList null
     * no request is sent. position goes in the slot where getContentCards passes user.
     */
    public void getCarouselsChannelCards(int position, int organizationId, int offset, boolean shouldSkipOffline,
                                         int limit, boolean determineTypesToApply, String status,
                                         String source, String contentType) {
        if(offset == 0&& !determineTypesToApply)
            showLoading();

        if(carouselsChannelList != null)
            carouselsChannelList.subscribeCarouselsChannels(new GetCarouselsCardListSubscriber(false), position, limit, status,
                    organizationId, offset, shouldSkipOffline, source, contentType);

    }

    /**
     * No spinner is shown here. The in-progress list replaces the view's cards through
     * GetUserInsightCardSubscriber, and course_name is not passed on.
     */
    public void getUserInsightCards(int userId, int type, int limit, int offset,
                                    boolean hideCompletedCard, String course_name,
                                    ArrayList<String> savedSortOption) {
        inProgressCardList.execute(new GetUserInsightCardSubscriber(), userId, type, limit, offset, hideCompletedCard, savedSortOption);

    }

    /**
     * Chooses one source by precedence: trending first, then a non-null carouselType, then the
     * general insight list. For example, trending true with carouselType "x" still takes the
     * trending branch.
     */
    public void getContentCards(int user, int organizationId, int offset, ArrayList<String> statuses,
                                int limit, boolean determineTypesToApply, boolean trending,
                                String carouselType, String source, String contentType,
                                boolean showDrafts, boolean shouldSkipOffline) {

        // First-page spinner rule: offset 0 with determineTypesToApply false shows it, and offset
        // 20 does not.
        if (offset == 0 && !determineTypesToApply)
            showLoading();

        if (trending) {
            trendingContentCardList.execute(new GetTrendingContentCardListSubscriber(false),
                    user, limit, organizationId, offset, shouldSkipOffline,
                    determineTypesToApply, source, contentType);
        } else if (carouselType != null) {
            // A carousel from the "discover" source, compared ignoring case, uses
            // carouselsCardList. Any other source uses carouselsChannelList, which receives no
            // determineTypesToApply argument.
            if ("discover".equalsIgnoreCase(source))
                carouselsCardList.execute(new GetCarouselsCardListSubscriber(false), user,
                        limit, carouselType, organizationId, offset, shouldSkipOffline,
                        determineTypesToApply, source, contentType);
            else
                carouselsChannelList.subscribeCarouselsChannels(new GetCarouselsCardListSubscriber(false),
                        user, limit, carouselType, organizationId, offset, shouldSkipOffline,
                        source, contentType);
        } else {
            // states stays null unless contentType is videos, pitches, pathways or journey (any
            // case). Then it is ["published"], or ["published", "draft"] when showDrafts is true.
            // For example, "Videos" with showDrafts true gives both states.
            ArrayList<String> states;
            states = null;
            if ("videos".equalsIgnoreCase(contentType) || "pitches".equalsIgnoreCase(contentType) ||
                    "pathways".equalsIgnoreCase(contentType) || "journey".equalsIgnoreCase(contentType)) {
                states = new ArrayList<>();
                states.add("published");
                if (showDrafts)
                    states.add("draft");
            }

            // Only videos and pitches narrow the card types, to "simple" and "role_play".
            // "pathways" gets states but a null type list, and any other contentType leaves both
            // null.
            ArrayList<String> cardTypes = null;
            if ("videos".equalsIgnoreCase(contentType)) {
                cardTypes = new ArrayList<>();
                cardTypes.add("simple");
            } else if ("pitches".equalsIgnoreCase(contentType)) {
                cardTypes = new ArrayList<>();
                cardTypes.add("role_play");
            }

            // The fixed false is the last argument. The result is an Insight rendered through
            // updateInsight, not a plain card list.
            userInsightList.execute(new GetUserInsightSubscriber(), user,
                    organizationId, offset, statuses, limit, determineTypesToApply, states, source, contentType,
                    cardTypes, shouldSkipOffline, false);
        }

    }

    /**
     * No spinner is shown. Both organization id arguments are passed through in order, and the
     * result always replaces the list (append false).
     */
    public void getChannelFeaturedCards(int channelId, String type, int organizationId, int organizationId1) {
        channelFeaturedCardList.subscribeFeaturedChannelCards(new GetChannelFeaturedCardListSubscriber(false), channelId, type, organizationId, organizationId1);
    }

    /**
     * Here limit takes the role of the page test: limit 0 with determineTypesToApply false shows
     * the spinner, and limit 10 does not. With userSearch null, nothing is requested.
     */
    public void getMyChannels(int organizationId, int limit, boolean determineTypesToApply) {
        if (limit == 0 && !determineTypesToApply)
            showLoading();
        if (userSearch != null)
            userSearch.loadMyChannel(new GetMyChannelsListSubscriber(), organizationId, limit);
    }

    /**
     * Same spinner rule as getMyChannels. Groups are requested only when myProfileGroupList is
     * non-null.
     */
    public void getMyGroups(int organizationId, int limit, boolean determineTypesToApply) {
        if (limit == 0 && !determineTypesToApply)
            showLoading();

        if (myProfileGroupList != null)
            myProfileGroupList.execute(new GetMyGroupListSubscriber(), organizationId, limit);
    }

    /**
     * Returns the card Single without subscribing. false and null go to getCard unchanged, unlike
     * getPathwayCardInfo, which passes true to loadCard.
     */
    public Single<Card> getCardObservable(String cardId, int providerId) {
        return cardDetail.getCard(cardId, false, providerId, null);
    }

    /**
     * Always asks for both draft and published states, while getContentCards adds draft only when
     * showDrafts is set. batchId fills the slot where getContentCards passes contentType, and the
     * card-type filter is null.
     */
    public Single getUserInsightsObservable(int user, int organizationId, int offset, ArrayList<String> statuses, int limit, boolean determineTypesToApply, String source, String batchId, boolean shouldSkipOffline) {
        ArrayList<String> states = new ArrayList<>();
        states.add("draft");
        states.add("published");

        return userInsightList.getUserInsights(user,
                organizationId, offset, statuses, limit, determineTypesToApply, states, source, batchId,
                null, shouldSkipOffline, false);
    }

    /**
     * The spinner shows when page is 0 and the flag named toString is false. A null and a literal
     * true are passed in fixed positions, and results append because the subscriber gets append
     * true.
     */
    public void getBookmarkedCards(int organizationId, int limit, int offline
            , int page, boolean toString, String source, String skipCount) {
        if(page == 0 && !toString)
            showLoading();
        bookmarkSmartBitesList.execute(new RenderBookmarkCardListSubscriber(true), organizationId, null, limit, offline,
                page, true, source, skipCount);

    }

    /**
     * The builder gets both bookmark use cases, and isBookmarked becomes isAddRequest, which tells
     * LikeAndBookmarkExecute which direction to run. The result goes to apiRequestCallback, not to
     * the view.
     */
    public void executeBookmark(String cardId, String type, boolean isBookmarked, ApiRequestCallback apiRequestCallback) {
        LikeAndBookmarkExecute likeAndBookmark = new LikeAndBookmarkExecute.Builder().bookmarkCard(bookmarkCard)
                .unBookmarkCard(unBookmarkCard)
                .cardId(cardId).cardType(type).apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarked)
                .build();
        likeAndBookmark.executeBookmark();
    }

    /**
     * Same pattern as executeBookmark with the like and unlike use cases. isLike becomes
     * isAddRequest, and the outcome is reported only to apiRequestCallback.
     */
    public void executeLike(String cardId, String type, boolean isLike, ApiRequestCallback apiRequestCallback) {
        LikeAndBookmarkExecute likeAndBookmark = new LikeAndBookmarkExecute.Builder()
                .likeCard(likeCard)
                .unLikeCard(unLikeCard)
                .cardId(cardId).cardType(type).apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLike)
                .build();
        likeAndBookmark.executeLike();
    }
}
