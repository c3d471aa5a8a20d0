/*
 * Screen contract that the team activity presenter drives: loading, item list, empty state,
 * messages and card display, plus the Context it uses to build error text.
 */
package com.galvatro.feature.teamActvityList.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

public interface TeamActivityView {

	void showEmptyState();

	void hideEmptyState();

	void showItems(List<TeamActivityItem> items);

	Context getContext();

	void showMessage(String errorMessage);

	void showLoading();

	void hideLoading();

	void showSkillLimit(int errorLimit);

    void showCard(Card card);

    void navigateBack();

}
