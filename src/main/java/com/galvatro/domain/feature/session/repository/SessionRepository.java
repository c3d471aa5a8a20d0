/*
 * Declares the data contract for session-level features: users and the current session, cards,
 * bookmarks and likes, courses and their downloadable content, forum posts, organizations, caches,
 * deeplinks, premium and promotional content, and tokens. Every method returns an RxJava 1 Single,
 * so a call only describes the work. Nothing runs until a caller subscribes, and then the single
 * result or an error arrives once through that subscription. The contract names no threads, so the
 * subscriber chooses scheduling.
 */
package com.galvatro.domain.feature.session.repository;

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

import rx.Single;

/**
 * Interface to represent a Session Repository for this app.
 */
public interface SessionRepository {
    /**
     * Like every save, remove and update method in this interface, this reports through a Boolean
     * Single rather than the stored object, so a caller that needs the saved state must read it
     * back with a getter such as getUser.
     */
    Single<Boolean> saveUser(User user);

    Single<Boolean> removeBookmark(int bookmarkCardId, int cardId);

    Single<Boolean> logout();

    Single<Boolean> handleDeeplink(String url, DeeplinkPayload deeplinkPayload);

    Single<Boolean> removeDownload(String id);

    Single<Boolean> recordView(int userId, int cardId);

    Single<Card> getCard(String id);

    Single<List<CourseVertical>> getCourseVerticals(String courseId);

    /**
     * Declared as a raw Single, so the emitted type is unchecked and subscribers must cast what
     * they receive. The two int arguments have no names that fix their meaning, so keep the order
     * the implementation expects.
     */
    Single getCardPage(int first, int second);

    Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> data, String id);

    Single<User> getUser(int id);

    Single<Boolean> submitForumPost(ForumPost forumPost);

    Single<Boolean> hasSession();

    Single<DeeplinkPayload> getDeeplinkPayload(String url);

    Single<Integer> getCount(int id);

    Single<Boolean> purchasePremiumContent(PremiumContent premiumContent);

    Single<Boolean> sendMessage(String user, String subject, String messageText);

    Single<Course> getCourse(int id);

    Single<Boolean> saveCourse(Course course);

    Single<ForumPost> getForumPost(int forumPostCardId);

    Single<User> getUserById(int userId);

    /**
     * Emits the same String-keyed map type that saveCourseContent accepts, keyed by the same kind
     * of String id.
     */
    Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId);

    Single<Boolean> cancelDownload(String id);

    Single<CardActionDataEvent> getCardActionData(String id);

    Single<DownloadableCourseContentItem> getDownloadableItem(String card, String itemId);

    Single<Boolean> validateToken(String token);

    Single<Boolean> updateCourseVerticals(List<CourseVertical> verticals, String courseId);

    Single<Boolean> isEnrolled(int first, int second);

    Single<Boolean> saveCache(Cache cache);

    Single<Boolean> saveOrganization(Organization organization);

    Single<Boolean> saveLike(int first, int second);

    Single<Boolean> rateCard(Card card, int rating);

    Single<User> getCurrentUser();

    Single<List<User>> getUsers(boolean isValid);

    Single<Boolean> enrollPromotion(PromotionalCourse promotionalCourse, int id);

    Single<Cache> fetchCache(Cache remoteCache);

    Single<Organization> getOrganization(int organizationId);

    Single<Boolean> savePypScript(PYPScript script, int id);

    Single<List<PYPScript>> getPypScripts(int id);

    /**
     * Selects one script by an int id together with a String configuration id, whereas
     * getPypScripts takes only the int id and emits a list.
     */
    Single<PYPScript> getPypScript(int id, String configurationId);

    Single<List<Card>> getBookmarkedCards(int id);

    Single<Boolean> createUser(User user);

    Single<PremiumContent> getPremiumContent(String id);

    Single<Boolean> verifyToken(int userId, String accessToken);

    Single<Boolean> updateUser(User user);

    Single<Boolean> submitAnswer(String questionId, int userId, int answerId);

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<Boolean> linkAccount(String userId, String configKey);

    Single<List<Integer>> getBookmarkedCardIds();

    Single<User> getCurrentUserProfile();

    Single<Boolean> trackCardAction(CardActionDataEvent event, String cardId);

    Single<Boolean> updateUserProfile(User user);
}
