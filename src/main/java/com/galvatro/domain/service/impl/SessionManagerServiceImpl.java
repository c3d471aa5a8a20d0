package com.galvatro.domain.service.impl;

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
import com.galvatro.domain.service.SessionManagerService;

import rx.SingleSubscriber;

/**
 * The app's session manager: every request goes to the SessionRequest use case handed over with
 * setUseCase, whose execute methods run it on the job executor and deliver the result on the main
 * thread. The save and clear calls have no caller waiting, so their results are dropped. Until a
 * use case is set, requests that have a subscriber fail with IllegalStateException and the others
 * do nothing.
 */
public class SessionManagerServiceImpl implements SessionManagerService {

    private SessionRequest sessionRequest;

    public SessionManagerServiceImpl() {
    }

    private static void noUseCase(SingleSubscriber singleSubscriber) {
        if (singleSubscriber != null) {
            singleSubscriber.onError(new IllegalStateException("No session use case set"));
        }
    }

    /**
     * Subscriber for requests whose result nobody waits for.
     */
    private static class IgnoringSubscriber extends SingleSubscriber<Object> {
        @Override
        public void onSuccess(Object value) {
        }

        @Override
        public void onError(Throwable error) {
        }
    }

    @Override
    public void storeSession(User user, Cache cache, Organization organization) {
        // The session stored is the one just signed in to: its user becomes the current one, kept under its
        // session's uid (the stored accounts are told apart by it).
        if (user != null) {
            user.current = 1;
            if (cache != null) user.uid = cache.uid;
            // The accounts stored before (another account added through the switcher) stop being the current one.
            fetchByFlag(new SingleSubscriber<List<User>>() {
                @Override
                public void onSuccess(List<User> users) {
                    for (User other : users) {
                        if (other.id != user.id && other.current == 1) {
                            other.current = 0;
                            fetchUserStatus(new IgnoringSubscriber(), other);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // No account stored before.
                }
            }, true);
        }
        saveUser(user);
        saveCache(cache);
        saveOrganization(organization);
    }

    @Override
    public void saveUser(User user) {
        if (sessionRequest != null) {
            sessionRequest.executeSaveUser(new IgnoringSubscriber(), user);
        }
    }

    @Override
    public void saveOrganization(Organization organization) {
        if (sessionRequest != null) {
            sessionRequest.executeAddOrganization(new IgnoringSubscriber(), organization);
        }
    }

    @Override
    public void clearUser(User user) {
        if (sessionRequest != null) {
            sessionRequest.executeDeleteUser(new IgnoringSubscriber(), user);
        }
    }

    @Override
    public void clearKey(String key) {
        if (sessionRequest != null) {
            sessionRequest.executeDeleteSession(new IgnoringSubscriber(), key);
        }
    }

    @Override
    public void saveCache(Cache cache) {
        if (sessionRequest != null) {
            sessionRequest.executeAddCache(new IgnoringSubscriber(), cache);
        }
    }

    @Override
    public void setIdPair(int first, int second) {
        if (sessionRequest != null) {
            sessionRequest.executeCountSessionsPage(new IgnoringSubscriber(), first, second);
        }
    }

    @Override
    public void setUseCase(SessionRequest sessionRequest) {
        this.sessionRequest = sessionRequest;
    }

    @Override
    public void fetchSummary(SingleSubscriber singleSubscriber) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionStatus(singleSubscriber);
    }

    @Override
    public void fetchList(SingleSubscriber singleSubscriber) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCurrentSession(singleSubscriber);
    }

    @Override
    public void fetchDefault(SingleSubscriber singleSubscriber) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetAllSessions(singleSubscriber);
    }

    @Override
    public void fetchAll(SingleSubscriber singleSubscriber) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetPendingSession(singleSubscriber);
    }

    @Override
    public void fetchById(SingleSubscriber singleSubscriber, int id) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCourse(singleSubscriber, id);
    }

    @Override
    public void fetchByHandle(SingleSubscriber singleSubscriber, String handle) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCard(singleSubscriber, handle);
    }

    @Override
    public void fetchByValue(SingleSubscriber singleSubscriber, String value) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSession(singleSubscriber, value);
    }

    @Override
    public void fetchByFlag(SingleSubscriber singleSubscriber, boolean flag) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeIsSessionReady(singleSubscriber, flag);
    }

    @Override
    public void fetchByName(SingleSubscriber singleSubscriber, String name) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetTopic(singleSubscriber, name);
    }

    @Override
    public void fetchByIdAndName(SingleSubscriber singleSubscriber, int id, String name) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCardAtIndex(singleSubscriber, id, name);
    }

    @Override
    public void fetchByIdAndToken(SingleSubscriber singleSubscriber, int id, String token) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionVersion(singleSubscriber, id, token);
    }

    @Override
    public void openDeeplink(String url, DeeplinkPayload payload) {
        if (sessionRequest != null) {
            sessionRequest.executeDeeplinkSession(new IgnoringSubscriber(), url, payload);
        }
    }

    @Override
    public void fetchByIdRange(SingleSubscriber singleSubscriber, int first, int second) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeFetchSessions(singleSubscriber, first, second);
    }

    @Override
    public void fetchByCount(SingleSubscriber singleSubscriber, int number) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetLesson(singleSubscriber, number);
    }

    @Override
    public void fetchCardProgress(SingleSubscriber singleSubscriber, Card card, int progress) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeUpdateCard(singleSubscriber, card, progress);
    }

    @Override
    public void sendCardAction(SingleSubscriber singleSubscriber, CardActionDataEvent cardActionDataEvent, String userCard) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeCheckCardAction(singleSubscriber, cardActionDataEvent, userCard);
    }

    @Override
    public void fetchUserStatus(SingleSubscriber singleSubscriber, User user) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeDeleteUser(singleSubscriber, user);
    }

    @Override
    public void enrollPromotionalCourse(SingleSubscriber singleSubscriber, PromotionalCourse promotionalCourse, int position) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeAddPromotionalCourse(singleSubscriber, promotionalCourse, position);
    }

    @Override
    public void postForum(SingleSubscriber singleSubscriber, ForumPost forumPost) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeSubmitForumPost(singleSubscriber, forumPost);
    }

    @Override
    public void fetchByLabel(SingleSubscriber singleSubscriber, String label) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionByTag(singleSubscriber, label);
    }

    @Override
    public void fetchByType(SingleSubscriber singleSubscriber, int type) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetPathwayProgress(singleSubscriber, type);
    }

    @Override
    public void fetchByPosition(SingleSubscriber singleSubscriber, int position) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetUserById(singleSubscriber, position);
    }

    @Override
    public void fetchByRange(SingleSubscriber singleSubscriber, int fromPosition, int toPosition) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionRange(singleSubscriber, fromPosition, toPosition);
    }

    @Override
    public void fetchByLimit(SingleSubscriber singleSubscriber, int limit) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionSummary(singleSubscriber, limit);
    }

    @Override
    public void fetchPremiumContent(SingleSubscriber singleSubscriber, PremiumContent premiumContent) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeAddPremiumContent(singleSubscriber, premiumContent);
    }

    @Override
    public void fetchUserProfile(SingleSubscriber singleSubscriber, User user) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetUserSessions(singleSubscriber, user);
    }

    @Override
    public void saveVerticals(SingleSubscriber singleSubscriber, List<CourseVertical> courseVertical, String type) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeAddCourseVerticals(singleSubscriber, courseVertical, type);
    }

    @Override
    public void fetchByPage(SingleSubscriber singleSubscriber, int page) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSuggestedPathways(singleSubscriber, page);
    }

    @Override
    public void fetchByGroup(SingleSubscriber singleSubscriber, int teamId) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionList(singleSubscriber, teamId);
    }

    @Override
    public void updateForumPost(SingleSubscriber singleSubscriber, ForumPost forumPost) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeCreateForumPost(singleSubscriber, forumPost);
    }

    @Override
    public void fetchByCategory(SingleSubscriber singleSubscriber, String category) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCardActions(singleSubscriber, category);
    }

    @Override
    public void fetchByKeyAndRange(SingleSubscriber singleSubscriber, String key, int fromPosition, int toPosition) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeSearchSessions(singleSubscriber, key, fromPosition, toPosition);
    }

    @Override
    public void fetchByNamePair(SingleSubscriber singleSubscriber, String suffix, String role) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionForUser(singleSubscriber, suffix, role);
    }

    @Override
    public void fetchByOffsetAndLimit(SingleSubscriber singleSubscriber, int offset, int limit) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeCountUserSessions(singleSubscriber, offset, limit);
    }

    @Override
    public void fetchUserDetails(SingleSubscriber singleSubscriber, User user) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeUpdateUser(singleSubscriber, user);
    }

    @Override
    public void fetchByTitle(SingleSubscriber singleSubscriber, String title) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionByName(singleSubscriber, title);
    }

    @Override
    public void fetchByQuery(SingleSubscriber singleSubscriber, String query) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeCancelSession(singleSubscriber, query);
    }

    @Override
    public void fetchWithCache(SingleSubscriber singleSubscriber, Cache cache) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeSaveCache(singleSubscriber, cache);
    }

    @Override
    public void runScript(SingleSubscriber singleSubscriber, PYPScript pyp, int position) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeSubmitScript(singleSubscriber, pyp, position);
    }

    @Override
    public void fetchCourse(SingleSubscriber singleSubscriber, Course course) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeAddCourse(singleSubscriber, course);
    }

    @Override
    public void fetchByCode(SingleSubscriber singleSubscriber, int role) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetGroupSession(singleSubscriber, role);
    }

    @Override
    public void fetchByUrl(SingleSubscriber singleSubscriber, String url) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetCourseSummary(singleSubscriber, url);
    }

    @Override
    public void saveDownloads(SingleSubscriber singleSubscriber, Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap, String type) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeSaveDownloadableContent(singleSubscriber, downloadableCourseContentItemMap, type);
    }

    @Override
    public void fetchByPair(SingleSubscriber singleSubscriber, String userId, String type) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeUpdateSession(singleSubscriber, userId, type);
    }

    @Override
    public void fetchByThreeKeys(SingleSubscriber singleSubscriber, String userId, String type, String user) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeCreateSessionNote(singleSubscriber, userId, type, user);
    }

    @Override
    public void fetchByPairOfIds(SingleSubscriber singleSubscriber, int groupId, int userId) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeGetSessionPage(singleSubscriber, groupId, userId);
    }

    @Override
    public void deleteDownloadItem(SingleSubscriber singleSubscriber, String itemKey, String storeKey) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeDeleteDownloadableItem(singleSubscriber, itemKey, storeKey);
    }

    @Override
    public void checkForumPostExists(SingleSubscriber singleSubscriber, int courseId, int userId) {
        if (sessionRequest == null) {
            noUseCase(singleSubscriber);
            return;
        }
        sessionRequest.executeHasForumPost(singleSubscriber, courseId);
    }
}
