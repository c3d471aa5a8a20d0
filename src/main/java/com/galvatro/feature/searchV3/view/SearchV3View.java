/*
 * Declares what a search screen must expose so other code can drive it: loading, empty, no-results
 * and offline-sheet states, suggestions, result lists of users, cards, teams and channels, card
 * and follow updates, and smart-search filters and parameters. Every method except getViewContext
 * returns nothing, so data flows one way, into the view, through these calls.
 */
package com.galvatro.feature.searchV3.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment;

import java.util.List;

public interface SearchV3View {
    void showLoading();

    void showEmptyState();

    void showMessage(String message);

    void showSearchSuggestions(List<String> responseSearchSuggestion);

    void hideLoading();

    void showUserResults(List<User> users);

    void showErrorMessage(String message);

    /**
     * The AdapterType argument is a type nested in SearchV3Fragment, so implementers and callers
     * of this interface depend on that fragment class.
     */
    void showCardResults(List<Card> cardList, List<String> contentTypeList, SearchV3Fragment.AdapterType adapterType);

    void showTeamItem(TeamListItem teamsList);

    void showNoResultsState();

    void showChannel(Channel channel);

    void hideEmptyState();

    void setSwipeRefresh(boolean refreshing);

    void showFollowers(Followers followers);

    void showCardList(List<Card> cards);

    void showCardByAdapter(Card card, SearchV3Fragment.AdapterType adapterType);

    void showCardAnalytics(Card card, PathwayJourneyAnalyticsDetail analyticsDetail, String source);

    void updateCardState(Card card, boolean positiveChange);

    void showCardUpdate(String message, Card card);

    void cardRatingCallback(Card card, boolean isHelpful);

    /**
     * Reports a delete outcome for one card by its id rather than a Card object, with a success
     * flag and an error message string.
     */
    void deleteCardCallback(String cardId, boolean onSuccess, String errorMsg);

    void showSkillLimit(int skillsLimit);

    void navigateBack();

    void showSmartSearchItem(SmartSearchItem smartSearchItem);

    void hideOfflineSheet();

    /**
     * The one method here that returns a value; implementations hand out an Android Context that
     * callers can use for resources or system services.
     */
    Context getViewContext();

    void showSmartSearchSuggestion(SmartSearchItem smartSearchItem);

    void showSmartSearchFilters(List<SmartSearchFilter> searchFilters, SmartSearchFilter selectedSearchFilter);

    void updateFollowStatus(boolean iFollow, int followersCount);

    /**
     * Passes one channel follow result with a status code, an error message, a ResponseResult and
     * the flags allChannels and isFollowStatusChange, leaving the implementer to decide what to
     * show.
     */
    void showChannelFollowResult(Channel channel, String errorMsg, int statusCode, boolean allChannels, boolean isFollowStatusChange, ResponseResult responseResult);

    void showSearchParameters(SmartSearchParameter searchParameter);

    void showGroupMembers(GroupMemberList groupMemberList);

    void showTeamListItemState(TeamListItem selectedTeamItem, boolean isJoinTeam, boolean isTriggeredFromFragment);

    void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

    void updateCountState(boolean takeCount, int teamListItemPosition);

    void showUser(User user);

    void showRecentSearch(RecentSearchModel recentSearch);

    void showCardForQuery(String cardId, Card card);
}
