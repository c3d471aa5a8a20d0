/*
 * Declares the pathway and card data operations. Each returns an RxJava Single, so fetching is
 * left to implementations and threading to the callers.
 */
package com.galvatro.domain.feature.pathways.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface PathwayRepository {

  Single<List<Card>> getCards(int pageSize, int startIndex, String sortOrder, int filterLevel, int topicFilter, boolean filterCompleted, boolean filterBookmarked, String startDate, String endDate);

  /**
   * GetAddablePathwayListUseCase passes its seven arguments to this method unchanged and in this
   * same order.
   */
  Single<List<Card>> getAddablePathways(String cardId, int limit, int offset, String sort, String sortOrder, boolean newResponse, String query);

  Single<Card> getCardById(String cardId);

  Single<ResponseResult> markCardComplete(String cardId);

    Single<List<Card>> getPathways(int userId, int uid, String cardType, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType);

    Single<ResponseResult> publishPathway(String pathwayId);
}
