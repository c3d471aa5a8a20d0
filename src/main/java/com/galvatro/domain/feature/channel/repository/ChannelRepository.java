/*
 * Declares the channel data operations that the interactors call: paging and filtering channels,
 * reading, listing and searching channel cards, following, unfollowing and pinning, follower
 * lists, visibility, card removal and cache clearing. Most methods return an RxJava Single, which
 * yields one value or one error, and leave scheduling to the caller. getFollowers returns an
 * Observable, which may emit more than once. updateChannelPosition returns void and so gives no
 * completion or failure signal.
 */
package com.galvatro.domain.feature.channel.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public interface ChannelRepository {
  Single<List<String>> getChannelIds(int uid, boolean pullToRefresh);

  /**
   * Takes limit before offset, the same order as getWritableChannels and getChannelCardList.
   */
  Single<List<Channel>> getChannelsPage(int uid, int limit, int offset, boolean pullToRefresh,
                                        String orderBy, String sortBy);

  Single<Channel> getChannelBySlug(String slug, boolean keepLabels);

  /**
   * channelIds must be an ArrayList, not just a List, and page, pageSize and count are all int, so
   * their order is not checked by the compiler.
   */
  Single<Channel> createChannelFromIds(int page, ArrayList<String> channelIds, int pageSize, int count);

  /**
   * Returns void, so a caller has nothing to wait on and no way to learn of a failure from this
   * method.
   */
  void updateChannelPosition(Channel channel, int position);

  /**
   * Takes offset before limit, the reverse of getChannelsPage; both are int, so a swap compiles
   * silently.
   */
  Observable<Followers> getFollowers(List<Integer> channelIds, int offset, int limit);

  /**
   * Called by RemoveAllCache; the Boolean is passed to its subscriber untouched.
   */
  Single<Boolean> clearCache();

  Single<CardInnerModel> getChannelCardsByName(int channelId, String cardType,
                                               int limit, int offset);

  /**
   * isFollowing and isSuggested are primitives and cannot be left unset, unlike the boxed flags of
   * getChannelsFiltered.
   */
  Single<List<Channel>> getChannelsByFilter(int uid, int limit, int offset,
                                           boolean pullToRefresh, boolean isFollowing, boolean isSuggested, String orderBy, String sortBy);

  /**
   * Called by GetWritableChannelUseCase with limit and offset in this order.
   */
  Single<List<Channel>> getWritableChannels(int limit, int offset);

  Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean isPinned);

  /**
   * Offset again precedes limit here, as in getFollowers.
   */
  Single<Followers> getFollowersPage(int channelId, int offset, int limit);

  Single<ResponseResult> toggleChannelVisibility(int cardId, boolean visible);

  Single<ResponseResult> removeChannelCards(int channelId, List<String> cardIds);

  /**
   * expertView is an int rather than a boolean, while filterPublic is a boolean.
   */
  Single<CardInnerModel> getChannelCardsFiltered(int cardId, int page, String type,
                                                 int pageSize, int expertView, boolean filterPublic,
                                                 String includeFields, String excludeFields);

  /**
   * Takes the same parameters as getChannelCards but yields a plain list of Card instead of a
   * CardInnerModel.
   */
  Single<List<Card>> getChannelCardList(int channelId, ArrayList<String> cardTypes, ArrayList<String> states,
                                  int limit, int offset, boolean isFilterByLanguage);

  /**
   * isCollaborator and isCurator are boxed, so each one can be null as well as true or
   * false. Callers should not treat null as false.
   */
  Single<List<Channel>> getChannelsFiltered(int uid,
                                            int limit, int offset, boolean pullToRefresh,
                                            Boolean isCollaborator, Boolean isCurator,
                                            String orderBy,
                                            String sortBy);

  /**
   * channelId comes before userId, the same order as unfollowChannel.
   */
  Single<ResponseResult> followChannel(int channelId, int userId);


  Single<CardInnerModel> getChannelCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> states,
                                         int limit, int offset, boolean isFilterByLanguage);

  /**
   * authorIds is a List<Long>, while the other lists here hold Strings.
   */
  Single<SearchChannelCardItem> searchChannelCards(int channelId, String query, int offset,
                                                   int limit,
                                                   List<String> cardTypes,
                                                   List<String> cardSubTypes, List<Long> authorIds,
                                                   List<String> sourceDisplayNames, List<String> fromDates,
                                                   List<String> endDates, boolean isFilterByLanguage);

  Single<CardInnerModel> getChannelCardsByQuery(int channelId, String cardType, int limit,
                                                int offset, boolean isFilterByLanguage);

  Single<CardInnerModel> getChannelCardsPaged(int channelId, String sort, int limit, int offset, boolean isFilterByLanguage);

  /**
   * The result is a map of maps, keyed by String at both levels, with Card values.
   */
  Single<Map<String, Map<String, Card>>> getCardsByKeys(List<String> cardKeys, boolean skipMigration);

  /**
   * Called by UnFollowChannel with channelId first, then userId.
   */
  Single<ResponseResult> unfollowChannel(int channelId, int userId);

    /**
     * userId and uid are both int and sit side by side, so the compiler cannot catch a swap.
     */
    Single<CardInnerModel> getCarouselsChannels(int userId, int uid, String carouselId, int limit, int offset, boolean isFilterByLanguage, String source, String carouselType);
}
