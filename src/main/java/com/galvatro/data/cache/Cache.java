/*
 * Contract for a local store of cards, users, courses, comments, forum posts, card action events,
 * deeplinks and downloadable course content. Most operations return an RxJava 1 Single, so results
 * and save outcomes arrive on subscription; isEmpty, isCardCached, isCourseCached, setCurrentUser,
 * updateUser and evictEntry instead return a plain value or nothing. Keys are not uniform: some
 * methods take numeric ids and others string ids, so callers must pass the form each signature
 * declares.
 */
package com.galvatro.data.cache;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * This interface holds signature for caching
 */
public interface Cache {

    boolean isEmpty();

    Single<Boolean> clearCache();

    boolean isCardCached(int cardId);

    Single<Boolean> saveCards(List<Card> cards);

    Single<List<Card>> getCards(int courseId);

    Single<Boolean> deleteCard(Card card);

    /**
     * Sets the current user without a result, while getCurrentUser returns it through a Single.
     */
    void setCurrentUser(User currentUser);

    Single<User> getCurrentUser();

    Single<Boolean> saveUserDetails(User user);

    Single<Boolean> saveUser(User user);

    Single<User> getUser(int userId);

    void updateUser(User currentUser);

    Single<List<User>> getUsers();

    Single<Boolean> clearUsers();

    Single<Boolean> deleteUser(User user);

    /**
     * Courses are looked up here and removed in removeCourse by an int id, but deleteCourse,
     * updateCourseProgress, isCourseCached and the content methods take the id as a String.
     */
    Single<Course> getCourse(int courseId);

    Single<Boolean> saveCourse(Course course);

    Single<Boolean> deleteCourse(String courseId);

    Single<Boolean> updateCourseProgress(String courseId, String progress);

    boolean isCourseCached(String courseId);

    Single<Boolean> removeCourse(int courseId);

    Single<Card> getCard(String courseId);

    Single<PremiumContent> getPremiumContent(String courseId);

    Single<Boolean> savePremiumContent(PremiumContent premiumContent);

    Single<List<Comment>> getComments(String courseId, int pageIndex);

    Single<Boolean> saveComments(List<Comment> comments, String cardId, boolean isSync);

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<ForumPost> getForumPost(int forumPostId);

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<Boolean> saveCardState(String courseId, String courseState, String cardState);

    Single<Boolean> saveCardActionEvent(CardActionDataEvent cardActionDataEvent, String cardId);

    Single<CardActionDataEvent> getCardActionEvent(String cardId);

    Single<Boolean> deleteDownloadable(String courseId);

    Single<Boolean> saveCourseVerticals(List<CourseVertical> verticals, String courseId);

    Single<List<CourseVertical>> getCourseVerticals(String courseId);

    Single<Boolean> saveDeeplink(String userId, DeeplinkPayload object);

    Single<DeeplinkPayload> getDeeplink(String userId);

    /**
     * Stores a whole map of downloadable items for one course; getCourseContent returns the map
     * and getDownloadableContent returns one item, located by course id and offlineId.
     */
    Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> map, String courseId);

    Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId);

    void evictEntry(String key);

    Single<Boolean> deleteCourseContent(String courseId);

    Single<DownloadableCourseContentItem> getDownloadableContent(String courseId, String offlineId);

}
