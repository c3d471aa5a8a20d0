/*
 * Presenter for the team activity list screen. It runs two use cases, one fetching a page of team
 * activity items and one fetching a single card, and forwards their results to the attached
 * TeamActivityView. Each request gets a new inner subscriber whose callbacks use the presenter's
 * view field, so attachView must run before loadCard or loadTeamActivities. Failures from either
 * path go through handleError.
 */
package com.galvatro.feature.teamActvityList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class TeamActivityPresenter {

    public static final String UPCOMING = "upcoming";
    public static final String PAST = "past";
    public static final String LIVE = "live";

    private final GetTeamActivityList getTeamActivityList;
    private final GetCard getCard;
    /**
     * This field is neither final nor set by the constructor, so it stays null until attachView is
     * called.
     */
    private TeamActivityView view;

    @Inject
    public TeamActivityPresenter(@Named("getTeamActivityList") GetTeamActivityList getTeamActivityList,
                                 @Named("getCard") GetCard getCardUseCase) {
        this.getTeamActivityList = getTeamActivityList;
        this.getCard = getCardUseCase;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Calls unsubscribe on each use case that is present. resume and pause do nothing.
     */
    public void destroy() {
        if (getTeamActivityList != null) {
            getTeamActivityList.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
    }

    /**
     * Loading is shown before the request starts. The card id is passed as a string, so 42 becomes
     * "42", and false and null fill the use case's other arguments.
     */
    public void loadCard(int cardId, int cardType) {
        view.showLoading();
        getCard.loadCard(new CardSubscriber(), String.valueOf(cardId), false, cardType, null);
    }

    /**
     * Unlike loadCard, this method does not call showLoading itself, yet both subscriber callbacks
     * call hideLoading through showActivityItems.
     */
    public void loadTeamActivities(int type, int offset, int limit, boolean needClearCache) {
        getTeamActivityList.execute(new GetTeamActivityListSubscriber(), type, offset, limit, needClearCache, false);
    }

    public void attachView(@NonNull TeamActivityView teamActivityView) {
        view = teamActivityView;
    }

    /**
     * An offline failure shows the empty state and no message. Any other exception is turned into
     * text using the view's context.
     */
    public void handleError(ErrorBundle errorBundle) {
        String errorMessage;
        Exception exception;
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showEmptyState();
        } else {
            exception = errorBundle.getException();
            errorMessage = ErrorMessageFactory.create(view.getContext(), exception);
            view.showMessage(errorMessage);
        }
    }

    private void showActivityItems(List<TeamActivityItem> teamActivityItemList) {
        view.showItems(teamActivityItemList);
        view.hideLoading();
    }

    public final class GetTeamActivityListSubscriber extends SingleSubscriber<List<TeamActivityItem>> {
        private GetTeamActivityListSubscriber() {

        }

        @Override
        public void onSuccess(List<TeamActivityItem> teamActivityItemList) {
            showActivityItems(teamActivityItemList);
        }

        @Override
        public void onError(Throwable e) {
            // The list is set to null, loading is hidden and the error is routed to handleError.
            showActivityItems(null);
            // A Throwable that is not an Exception is wrapped in a new Exception so that
            // DefaultErrorBundle can hold it.
            handleError(new DefaultErrorBundle(e instanceof Exception ? (Exception) e : new Exception(e)));
        }
    }

    @Instrumented
    public final class CardSubscriber extends SingleSubscriber<Card> {
        private CardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            // The pretty-printed JSON dump of the card is logged only when
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(card));
            }
            // The view null check stops a result from reaching a view that was never attached.
            if (view != null) {
                view.hideLoading();
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.hideLoading();
                handleError(new DefaultErrorBundle((Exception)e));
            }
        }
    }

}
