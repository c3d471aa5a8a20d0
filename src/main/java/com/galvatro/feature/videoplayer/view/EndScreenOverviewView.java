/*
 * Declares what an implementing screen renders (card, user, title, skill limit, message), toggles
 * (loading and empty states) and supplies (a Context and back navigation).
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

public interface EndScreenOverviewView {

    void showCard(Card card);

    void showUser(User user);

    void showTitle(String name);

    void showSkillLimit(int size);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void hideEmptyState();

    Context getViewContext();

    void navigateBack();

    void showMessage(String message);
}
