/*
 * Defines the callbacks a search-options screen implements so callers can push teams and
 * individuals, reporters, users, a channel and selection changes to it, show an empty state and
 * hide its loader; every method returns nothing.
 */
package com.galvatro.feature.searchV3.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Reporters;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;

import java.util.List;

public interface SearchOptionView {

    void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

    void showReporters(Reporters reporters);

    void showUser(User user);

    void showChannel(Channel channelsList);

    void showSelectedTeamsAndIndividuals(TeamsAndIndividuals selectedTeamsAndIndividuals);

    void showRemovedTeamsAndIndividuals(TeamsAndIndividuals updateSelectedTeamsAndIndividuals);

    void showUsers(List<User> userList);

    void showEmptyResults();

    void hideLoader();
}
