/*
 * Callback contract through which a host screen gives the insight list its media sheet layout,
 * signed-in user, organization, session service and starting position, and receives card actions
 * such as playing, opening, sharing, option menus, clicks and document opening.
 */
package com.galvatro.feature.userProfile.common.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface InsightListListener {

    ConstraintLayout getContainerLayout();

    User getUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    int getStartingPosition();

    void playVideoStream(Card card);

    void openCard(Card card, String tabTitle);

    void shareCard(Card card);

    void showCardOptions(Card card, String source, String comment);

    void onCardClicked(Card card, int position);

    void openDocument(String url, String type, boolean external, String filename);

    String getScreenType();
}
