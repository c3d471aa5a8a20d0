/*
 * Declares the screen contract for card creation. It lets the implementer show or hide loading and
 * the empty state, show messages and a skill limit, display a created card, a filestack, insight
 * or resource for a card type, navigate back and supply a Context.
 */
package com.galvatro.feature.createInsight.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Resource;

public interface CardCreationView {

    void updateCardStatus(Card card, boolean forceUpdate);

    void showEmptyState();

    void hideEmptyState();

    void showMessage(String message);

    void navigateBack();

    void hideLoading();

    void showLoading();

    void showSkillLimit(int plusLimit);

    void showCreatedCard(Card card);

    void showFilestack(Filestack filestack, String cardType);

    void showInsight(Insight insight, String cardType);

    void showResource(Resource resource, String cardType, String url);

    Context getContext();
}
