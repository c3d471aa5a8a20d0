/*
 * Display contract for a screen of insight cards: callers push card lists, single card updates,
 * completion and bookmark flags, pathway analytics, activity summaries and opened files through
 * it. They also switch its empty, loading, progress, refresh and error states and post messages
 * and toasts.
 */
package com.galvatro.feature.userProfile.common.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JciSumTotalActivityDetail;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;

import java.io.InputStream;
import java.util.List;

/**
 * Interface for Insight list view methods
 */
public interface InsightListView {
    Context getViewContext();

    void showPathwayAnalytics(Card card, PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetail, String url);

    /**
     * Each card list comes with a reset flag; how the list is merged is decided by the
     * implementation.
     */
    void showCards(List<Card> arr, boolean reset);

    void updateInsight(Insight insight, boolean hasMore);

    void showMessage(String message);

    void showInfoMessage(String message);

    void showSkillLimit(int state);

    void showCard(Card card);

    void setCardCompleted(Card card, boolean completed);

    void setCardBookmarked(Card card, boolean bookmarked);

    void navigateBack();

    void showEmptyState();

    void hideEmptyState();

    void showLoading();

    void hideLoading();

    void hideProgress();

    /**
     * The parameter is named reset but carries the refreshing state to apply.
     */
    void setRefreshing(boolean reset);

    void showError(String string);

    /**
     * Receives an already opened stream for display.
     */
    void displayFile(InputStream input);

    void showActivitySummary(JciSumTotalActivityDetail jciSumTotalActivityDetail);

    void showToast(String message);
}
