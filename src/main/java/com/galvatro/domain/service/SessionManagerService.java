/*
 * Contract for session storage and data loading. The first methods store or clear the user,
 * organization and cache and return nothing. Most later methods take a raw RxJava SingleSubscriber
 * and deliver their outcome through its onSuccess or onError instead of returning it. The fetch
 * methods differ mainly in the key they accept (id, handle, name, range, page, offset and limit),
 * and what each key selects is left to the implementation. The raw SingleSubscriber type means the
 * emitted value's type is not checked at compile time.
 */
package com.galvatro.domain.service;

import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public interface SessionManagerService {

    /**
     * Stores all three session parts in one call; saveUser, saveOrganization and saveCache store
     * them one at a time.
     */
    void storeSession(User user, Cache cache, Organization organization);

    void saveUser(User user);

    void saveOrganization(Organization organization);
    void clearUser(User user);

    void clearKey(String key);

    void saveCache(Cache cache);

    /**
     * Takes no subscriber and returns nothing, so the pair can only affect later calls through
     * state kept by the implementation.
     */
    void setIdPair(int first, int second);

    /**
     * Also a setter without a subscriber; the SessionRequest given here can only influence later
     * calls.
     */
    void setUseCase(SessionRequest sessionRequest);

    /**
     * From here on, results come only through the subscriber's onSuccess or onError; the call
     * itself returns nothing.
     */
    void fetchSummary(SingleSubscriber singleSubscriber);

    void fetchList(SingleSubscriber singleSubscriber);

    void fetchDefault(SingleSubscriber singleSubscriber);

    void fetchAll(SingleSubscriber singleSubscriber);

    void fetchById(SingleSubscriber singleSubscriber, int id);

    void fetchByHandle(SingleSubscriber singleSubscriber, String handle);

    void fetchByValue(SingleSubscriber singleSubscriber, String value);

    void fetchByFlag(SingleSubscriber singleSubscriber, boolean flag);

    void fetchByName(SingleSubscriber singleSubscriber, String name);

    void fetchByIdAndName(SingleSubscriber singleSubscriber, int id, String name);

    void fetchByIdAndToken(SingleSubscriber singleSubscriber, int id, String token);

    /**
     * Has no subscriber, so opening a deeplink reports no result or error back to the caller.
     */
    void openDeeplink(String url, DeeplinkPayload payload);

    void fetchByIdRange(SingleSubscriber singleSubscriber, int first, int second);

    void fetchByCount(SingleSubscriber singleSubscriber, int number);

    void fetchCardProgress(SingleSubscriber singleSubscriber, Card card, int progress);

    /**
     * userCard arrives as a String next to the event object, not as a Card.
     */
    void sendCardAction(SingleSubscriber singleSubscriber, CardActionDataEvent cardActionDataEvent, String userCard);

    void fetchUserStatus(SingleSubscriber singleSubscriber, User user);

    void enrollPromotionalCourse(SingleSubscriber singleSubscriber, PromotionalCourse promotionalCourse, int position);

    void postForum(SingleSubscriber singleSubscriber, ForumPost forumPost);

    void fetchByLabel(SingleSubscriber singleSubscriber, String label);

    void fetchByType(SingleSubscriber singleSubscriber, int type);

    void fetchByPosition(SingleSubscriber singleSubscriber, int position);

    void fetchByRange(SingleSubscriber singleSubscriber, int fromPosition, int toPosition);

    void fetchByLimit(SingleSubscriber singleSubscriber, int limit);

    void fetchPremiumContent(SingleSubscriber singleSubscriber, PremiumContent premiumContent);

    void fetchUserProfile(SingleSubscriber singleSubscriber, User user);

    /**
     * Even saving goes through the subscriber, so the caller learns of success or failure only
     * there.
     */
    void saveVerticals(SingleSubscriber singleSubscriber, List<CourseVertical> courseVertical, String type);

    void fetchByPage(SingleSubscriber singleSubscriber, int page);

    void fetchByGroup(SingleSubscriber singleSubscriber, int teamId);

    void updateForumPost(SingleSubscriber singleSubscriber, ForumPost forumPost);

    void fetchByCategory(SingleSubscriber singleSubscriber, String category);

    void fetchByKeyAndRange(SingleSubscriber singleSubscriber, String key, int fromPosition, int toPosition);

    void fetchByNamePair(SingleSubscriber singleSubscriber, String suffix, String role);

    void fetchByOffsetAndLimit(SingleSubscriber singleSubscriber, int offset, int limit);

    void fetchUserDetails(SingleSubscriber singleSubscriber, User user);

    void fetchByTitle(SingleSubscriber singleSubscriber, String title);

    void fetchByQuery(SingleSubscriber singleSubscriber, String query);

    void fetchWithCache(SingleSubscriber singleSubscriber, Cache cache);

    void runScript(SingleSubscriber singleSubscriber, PYPScript pyp, int position);

    void fetchCourse(SingleSubscriber singleSubscriber, Course course);

    void fetchByCode(SingleSubscriber singleSubscriber, int role);

    void fetchByUrl(SingleSubscriber singleSubscriber, String url);

    /**
     * Takes the whole download map keyed by String plus a type string; deleteDownloadItem later
     * removes single keys from the stored map.
     */
    void saveDownloads(SingleSubscriber singleSubscriber, Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap, String type);

    void fetchByPair(SingleSubscriber singleSubscriber, String userId, String type);

    /**
     * All three parameters are Strings in the order userId, type, user, so swapping any of them
     * compiles without error.
     */
    void fetchByThreeKeys(SingleSubscriber singleSubscriber, String userId, String type, String user);

    /**
     * Both ids are ints with groupId first; passing them in the wrong order still compiles.
     */
    void fetchByPairOfIds(SingleSubscriber singleSubscriber, int groupId, int userId);

    /**
     * Removes one item (itemKey) from the stored download map kept under storeKey; emits true once
     * the map is saved again.
     */
    void deleteDownloadItem(SingleSubscriber singleSubscriber, String itemKey, String storeKey);

    /**
     * Emits whether a forum post is stored for the course (the discussion forum can open offline);
     * a missing post emits false.
     */
    void checkForumPostExists(SingleSubscriber singleSubscriber, int courseId, int userId);
}
