/*
 * Declares the callbacks a today-learning screen implements so the presenter can drive loading,
 * list and empty-state display.
 */
package com.galvatro.feature.todayLearning.view;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.List;

public interface TodayLearningListView {
    void showLoading();
    /**
     * The presenter passes null here when loading the list fails.
     */
    void showTodayLearning(List<Card> card);
    void showListMessage(String message);
    void navigateBack();
    void showSkillLimit(int skillCount);
    void showEmptyListState();
    void hideEmptyListState();
    void hideListLoading();
    Context getViewContext();
}
