/*
 * Declares the calls a presenter makes on the smart card search screen: loading, empty, no-result
 * and refreshing states, messages and toasts, card lists split by adapter type, single card
 * additions, going back or into a search item, and a skill limit value. getContext gives the
 * caller an Android Context.
 */
package com.galvatro.feature.searchSmartCard.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment;

import java.util.List;

public interface SearchSmartCardPicassoUIView {
    void showSmartSearchItem(SmartSearchItem smartSearchItem);

    void showCardList(List<Card> cardList, List<String> omittedIds, SearchSmartCardPicassoUIFragment.AdapterType adapterType);

    void showLoading();

    void hideLoading();

    void navigateBack();

    void showEmptyState();

    void showMessage(String message);

    void hideEmptyState();

    void hideRefreshing();

    void showNoResults();

    void addCardToAdapter(SearchSmartCardPicassoUIFragment.AdapterType adapterType, String cardId, Card card);

    Context getContext();

    void openSearchItem(SmartSearchItem smartSearchItem);

    void showSkillLimit(int limit);

    void showMessageToast(String errorMsg);
}
