package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.interactor.UseCase;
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

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Use case that passes each request to SessionRepository. Most requests come as a pair: a method
 * that returns the repository's Single unchanged, and an execute method that subscribes the
 * caller's SingleSubscriber to it and adds the subscription to compositeSubscription. To see what
 * a request does, follow the repository call in its body rather than the method name.
 */
public class SessionRequest extends UseCase {

    private final SessionRepository sessionRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the subscription from the most recent execute call that assigns it. Each such
     * call overwrites it, and earlier subscriptions are kept only in compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects the subscription from every execute method so that onDestroy can act on all of them
     * in one call. It is created in the constructor so it exists before any execute method runs.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public SessionRequest(SessionRepository sessionRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // These are kept here as well as passed to super because every scheduled execute method
        // builds its schedulers from these two fields directly.
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.sessionRepository = sessionRepository;
        this.compositeSubscription = new CompositeSubscription();
    }
    //****************************************Sessions Requests******************************************************//

    public Single getCard(String Id) {
        return sessionRepository.getCard(Id);
    }

    /**
     * This subscribes without the threadExecutor and postExecutionThread schedulers that most
     * execute methods apply. Work and callbacks therefore run on whatever threads the repository's
     * Single already uses.
     */
    public void executeGetSession(SingleSubscriber singleSubscriber, String sessionId) {
        this.subscription = getSession(sessionId)
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSession(String sessionId){
        return sessionRepository.getCourseContent(sessionId);
    }

    /**
     * This is the usual execute shape. The Single first gets a scheduler built from threadExecutor
     * with Schedulers.from, then postExecutionThread's scheduler, and is then subscribed.
     * Schedulers.from makes a new Scheduler around the same shared executor on every call. Keep
     * the order of the two scheduler calls the same as in the other methods.
     */
    public void executeGetCourse(SingleSubscriber singleSubscriber, int courseId) {
        this.subscription = getCourse(courseId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getCourse(int courseId){
        return sessionRepository.getCount(courseId);
    }

    public void executeGetPathwayProgress(SingleSubscriber singleSubscriber, int pathwayId) {
        this.subscription = getPathwayProgress(pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getPathwayProgress(int pathwayId){
        return sessionRepository.getCourse(pathwayId);
    }

    public void executeGetCourseSummary(SingleSubscriber singleSubscriber, String courseId) {
        this.subscription = getCourseSummary(courseId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getCourseSummary(String courseId){
        return sessionRepository.getCourseVerticals(courseId);
    }

    /**
     * As in executeGetSession, no schedulers are applied here, so threading is whatever the
     * repository's Single provides.
     */
    public void executeGetSessionForUser(SingleSubscriber singleSubscriber, String userId, String sessionId) {
        this.subscription = getSessionForUser(userId, sessionId)
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionForUser(String userId, String sessionId){
        return sessionRepository.getDownloadableItem(userId, sessionId);
    }

    public void executeGetTopic(SingleSubscriber singleSubscriber, String url) {
        this.subscription = getTopic(url)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getTopic(String url){
        return sessionRepository.getDeeplinkPayload(url);
    }

    public void executeGetLesson(SingleSubscriber singleSubscriber, int sessionId) {
        this.subscription = getLesson(sessionId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getLesson(int sessionId){
        return sessionRepository.getForumPost(sessionId);
    }

    public void executeGetCurrentSession(SingleSubscriber singleSubscriber) {
        this.subscription = getCurrentSession()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getCurrentSession() {
        return sessionRepository.getCurrentUser();
    }

    public void executeGetPendingSession(SingleSubscriber singleSubscriber) {
        this.subscription = getPendingSession()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getPendingSession() {
        return sessionRepository.getCurrentUserProfile();
    }

    public void executeGetSessionStatus(SingleSubscriber singleSubscriber) {
        this.subscription = getSessionStatus()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getGroupSession(int groupId) {
        return sessionRepository.getOrganization(groupId);
    }

    public void executeGetGroupSession(SingleSubscriber singleSubscriber, int groupId) {
        this.subscription = getGroupSession(groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getCardAtIndex(int Id, String index) {
        return sessionRepository.getPypScript(Id, index);
    }

    public void executeGetCardAtIndex(SingleSubscriber singleSubscriber, int Id, String index) {
        this.subscription = getCardAtIndex(Id, index)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionSummary(int sessionId) {
        return sessionRepository.getPypScripts(sessionId);
    }

    public void executeGetSessionSummary(SingleSubscriber singleSubscriber, int sessionId) {
        this.subscription = getSessionSummary(sessionId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionByTag(String tag) {
        return sessionRepository.getPremiumContent(tag);
    }

    public void executeGetSessionByTag(SingleSubscriber singleSubscriber, String tag) {
        this.subscription = getSessionByTag(tag)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSuggestedPathways(int userId) {
        return sessionRepository.getBookmarkedCards(userId);
    }

    public void executeGetSuggestedPathways(SingleSubscriber singleSubscriber, int userId) {
        // Any Exception thrown while the chain is built or subscribed is logged and not rethrown.
        // In that case singleSubscriber gets no callback, and this.subscription keeps the value
        // from the previous call. Errors that the Single emits after a successful subscribe are
        // not caught here; they go to singleSubscriber.
        try {
            this.subscription = getSuggestedPathways(userId)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(singleSubscriber);
            compositeSubscription.add(subscription);
        } catch (Exception e) {
            Timber.e(" Exception Caught in executeGetSuggestedPathwaysRequest " + e.getMessage());
        }
    }

    public Single getSessionList(int userId) {
        return sessionRepository.getUserById(userId);
    }

    public void executeGetSessionList(SingleSubscriber singleSubscriber, int userId) {
        this.subscription = getSessionList(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<User> getUserById(int userId) {
        return sessionRepository.getUser(userId);
    }

    public void executeGetUserById(SingleSubscriber singleSubscriber, int userId) {
        this.subscription = getUserById(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single hasSession() {
        return sessionRepository.hasSession();
    }

    public void executeGetAllSessions(SingleSubscriber singleSubscriber) {
        this.subscription = hasSession()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionHistory() {
        return sessionRepository.logout();
    }

    public void executeGetSessionHistory(SingleSubscriber singleSubscriber) {
        this.subscription = getSessionHistory()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Id and index are passed to removeBookmark in the same order they arrive.
     */
    public Single getSessionRange(int Id, int index) {
        return sessionRepository.removeBookmark(Id, index);
    }

    public void executeGetSessionRange(SingleSubscriber singleSubscriber, int Id, int index) {
        this.subscription = getSessionRange(Id, index)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * The argument order is index first, then Id, and checkAccess receives them in that same
     * order. Callers must not swap them, because both are int and the compiler cannot tell them
     * apart.
     */
    public Single getSessionPage(int index, int Id) {
        return sessionRepository.getCardPage(index, Id);
    }

    public void executeGetSessionPage(SingleSubscriber singleSubscriber, int index, int Id) {
        this.subscription = getSessionPage(index, Id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single updateSession(String date, String sessionId) {
        return sessionRepository.linkAccount(date, sessionId);
    }

    public void executeCountSessionsPage(SingleSubscriber singleSubscriber, int index, int Id) {
        this.subscription = countSessions(index, Id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Like getSessionPage, this passes index before Id, now to recordView.
     */
    public Single countSessions(int index, int Id) {
        return sessionRepository.recordView(index, Id);
    }

    /**
     * No schedulers are applied here, so threading is whatever the Single from linkAccount
     * provides.
     */
    public void executeUpdateSession(SingleSubscriber singleSubscriber, String date, String sessionId) {
        this.subscription = updateSession(date, sessionId)
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single searchSessions(String filter, int index, int Id) {
        return sessionRepository.submitAnswer(filter, index, Id);
    }

    public void executeSearchSessions(SingleSubscriber singleSubscriber, String filter, int index, int Id) {
        this.subscription = searchSessions(filter, index, Id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single submitScript(PYPScript script, int index) {
        return sessionRepository.savePypScript(script, index);
    }

    public void executeSubmitScript(SingleSubscriber singleSubscriber, PYPScript script, int index) {
        this.subscription = submitScript(script, index)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single createSessionNote(String date, String filter, String sessionId) {
        return sessionRepository.sendMessage(date, filter, sessionId);
    }

    /**
     * No schedulers are applied here, so threading is whatever the Single from sendMessage
     * provides.
     */
    public void executeCreateSessionNote(SingleSubscriber singleSubscriber, String date, String filter, String sessionId) {
        this.subscription = createSessionNote(date, filter, sessionId)
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single createForumPost(ForumPost post) {
        return sessionRepository.deleteForumPost(post);
    }

    public void executeCreateForumPost(SingleSubscriber singleSubscriber, ForumPost post) {
        this.subscription = createForumPost(post)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    //********************************************PromotionalCourse Requests*******************************//

    public Single saveUser(User user) {
        return sessionRepository.saveUser(user);
    }

    public void executeSaveUser(SingleSubscriber singleSubscriber, User user) {
        this.subscription = saveUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single addPromotionalCourse(PromotionalCourse course, int accessLevel) {
        return sessionRepository.enrollPromotion(course, accessLevel);
    }

    public void executeAddPromotionalCourse(SingleSubscriber singleSubscriber, PromotionalCourse course, int accessLevel) {
        this.subscription = addPromotionalCourse(course, accessLevel)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * This acts only on compositeSubscription. Every execute method adds its subscription there,
     * including the one held in this.subscription, so that field needs no separate handling.
     */
    @Override
    public void onDestroy() {
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }
    //*************************************************Cache Requests******************************//

    public Single addCache(Cache cache) {
        return sessionRepository.saveCache(cache);
    }

    public void executeAddCache(SingleSubscriber singleSubscriber, Cache cache) {
        this.subscription = addCache(cache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<Boolean> checkCardAction(CardActionDataEvent cardActionDataEvent, String cardApiId) {
        return sessionRepository.trackCardAction(cardActionDataEvent, cardApiId);
    }
    /**
     * The subscription goes into compositeSubscription but is never stored in this.subscription.
     * The field still refers to whichever execute call last assigned it.
     */
    public void executeCheckCardAction(SingleSubscriber singleSubscriber, CardActionDataEvent cardActionDataEvent, String cardApiId) {

        compositeSubscription.add(checkCardAction(cardActionDataEvent, cardApiId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber));
    }

    public Single updateCard(Card card, int cardId) {
        return sessionRepository.rateCard(card, cardId);
    }

    public void executeUpdateCard(SingleSubscriber singleSubscriber, Card card, int cardId) {
        this.subscription = updateCard(card, cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }


    public Single saveDownloadableContent(Map<String, DownloadableCourseContentItem> contentItem, String UserId) {
        return sessionRepository.saveCourseContent(contentItem, UserId);
    }

    public void executeSaveDownloadableContent(SingleSubscriber singleSubscriber, Map<String, DownloadableCourseContentItem> contentItem, String UserId) {
        this.subscription = saveDownloadableContent(contentItem, UserId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single addCourse(Course course) {
        return sessionRepository.saveCourse(course);
    }

    public void executeAddCourse(SingleSubscriber singleSubscriber, Course course) {
        // If addCourse returns null, nothing is subscribed and singleSubscriber is never called.
        // addCourse is evaluated twice here: once for the null test and once to build the chain.
        // Each evaluation calls sessionRepository.saveCourse.
        if (addCourse(course) != null) {
            this.subscription = addCourse(course)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(singleSubscriber);
            compositeSubscription.add(subscription);
        }
    }

    public Single addCourseVerticals(List<CourseVertical> sections, String sessionId) {
        return sessionRepository.updateCourseVerticals(sections, sessionId);
    }

    public void executeAddCourseVerticals(SingleSubscriber singleSubscriber, List<CourseVertical> sections, String sessionId) {
        this.subscription = addCourseVerticals(sections, sessionId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    //*******************************************************Deeplink Requests******************************//
    public Single deeplinkSession(String link, DeeplinkPayload payload) {
        return sessionRepository.handleDeeplink(link, payload);
    }

    public void executeDeeplinkSession(SingleSubscriber singleSubscriber, String link, DeeplinkPayload payload) {
        this.subscription = deeplinkSession(link, payload)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    //*****************************************Submit a ForumPost************************************************//

    public Single submitForumPost(ForumPost forumPost) {
        return sessionRepository.submitForumPost(forumPost);
    }

    public void executeSubmitForumPost(SingleSubscriber singleSubscriber, ForumPost forumPost) {
        // Only NullPointerException is caught. Any other exception thrown while building or
        // subscribing still propagates to the caller. After a caught NullPointerException,
        // singleSubscriber gets no callback and this.subscription keeps its previous value.
        try {
            this.subscription = submitForumPost(forumPost)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(singleSubscriber);
            compositeSubscription.add(subscription);
        } catch (NullPointerException e) {
            Timber.e("NullPointerException in executeAddForumPostRequest: " + e.getMessage());
        }
    }

    public Single addOrganization(Organization org) {
        return sessionRepository.saveOrganization(org);
    }

    public void executeAddOrganization(SingleSubscriber singleSubscriber, Organization org) {
        this.subscription = addOrganization(org)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    //*****************************************Add a PremiumContent************************************************//

    public Single addPremiumContent(PremiumContent pc) {
        return sessionRepository.purchasePremiumContent(pc);
    }

    public void executeAddPremiumContent(SingleSubscriber singleSubscriber, PremiumContent pc) {
        // As in executeSubmitForumPost, only NullPointerException is caught and logged. Other
        // exceptions propagate, and after a caught one nothing reaches singleSubscriber.
        try {
            this.subscription = addPremiumContent(pc)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(singleSubscriber);
            compositeSubscription.add(subscription);
        } catch (NullPointerException e) {
            Timber.e("NullPointerException in executeAddPremiumContentRequest: " + e.getMessage());
        }
    }

    public Single updateUser(User user) {
        return sessionRepository.saveUser(user);
    }

    public void executeUpdateUser(SingleSubscriber singleSubscriber, User user) {
        this.subscription = updateUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single deleteUser(User user) {
        return sessionRepository.updateUser(user);
    }

    public void executeDeleteUser(SingleSubscriber singleSubscriber, User user) {
        this.subscription = deleteUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getUserSessions(User user) {
        return sessionRepository.updateUserProfile(user);
    }

    public void executeGetUserSessions(SingleSubscriber singleSubscriber, User user) {
        this.subscription = getUserSessions(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * index and sessionId go to isEnrolled in the order they arrive.
     */
    public Single countUserSessions(int index, int sessionId) {
        return sessionRepository.isEnrolled(index, sessionId);
    }

    public void executeCountUserSessions(SingleSubscriber singleSubscriber, int index, int sessionId) {
        this.subscription = countUserSessions(index, sessionId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * The int named date is passed to getProgress unchanged, ahead of sessionId.
     */
    public Single fetchSessions(int date, int sessionId) {
        return sessionRepository.saveLike(date, sessionId);
    }

    public void executeFetchSessions(SingleSubscriber singleSubscriber, int date, int sessionId) {
        this.subscription = fetchSessions(date, sessionId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionByName(String url) {
        return sessionRepository.cancelDownload(url);
    }

    public void executeGetSessionByName(SingleSubscriber singleSubscriber, String url) {
        this.subscription = getSessionByName(url)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single deleteSession(String url) {
        return sessionRepository.removeDownload(url);
    }

    public void executeDeleteSession(SingleSubscriber singleSubscriber, String url) {
        this.subscription = deleteSession(url)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        compositeSubscription.add(subscription);
    }

    public Single cancelSession(String cardId) {
        return sessionRepository.validateToken(cardId);
    }

    /**
     * No schedulers are applied here, so threading is whatever the Single from validateToken
     * provides.
     */
    public void executeCancelSession(SingleSubscriber singleSubscriber, String cardId) {
        this.subscription = cancelSession(cardId)
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionVersion(int sessionId, String cardId) {
        return sessionRepository.verifyToken(sessionId, cardId);
    }

    public void executeGetSessionVersion(SingleSubscriber singleSubscriber, int sessionId, String cardId) {
        this.subscription = getSessionVersion(sessionId, cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single getSessionStatus() {
        return sessionRepository.getBookmarkedCardIds();
    }

    /**
     * The boolean named cardId is handed through isSessionReady to getUsers unchanged.
     */
    public void executeIsSessionReady(SingleSubscriber singleSubscriber, boolean cardId) {
        this.subscription = isSessionReady(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single isSessionReady(boolean cardId) {
        return sessionRepository.getUsers(cardId);
    }

    public Single saveCache(Cache cache) {
        return sessionRepository.fetchCache(cache);
    }

    public void executeSaveCache(SingleSubscriber singleSubscriber, Cache cache) {
        this.subscription = saveCache(cache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<CardActionDataEvent> getCardActions(String cardApiId) {
        return sessionRepository.getCardActionData(cardApiId);
    }

    public void executeGetCardActions(SingleSubscriber singleSubscriber, String cardApiId) {
        // As in executeCheckCardAction, the subscription goes only into compositeSubscription, and
        // this.subscription is left as it was.
        compositeSubscription.add(getCardActions(cardApiId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber));
    }

    // Get a Card
    public void executeGetCard(SingleSubscriber singleSubscriber, String Id) {
        // Any Exception thrown while the chain is built or subscribed is logged and swallowed.
        // singleSubscriber then gets no callback, and this.subscription keeps its previous value.
        try {
            this.subscription = getCard(Id)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe((singleSubscriber));
            compositeSubscription.add(subscription);
        } catch (Exception e) {
            Timber.e("Exception in executeGetCardRequest: " + e.getMessage());
        }
    }

    /**
     * This returns null. Requests in this class are made through the Single methods and their
     * execute counterparts, so the base Observable path has nothing to run.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Reads the download map stored under storeKey, drops itemKey from it and stores the map again.
     */
    public void executeDeleteDownloadableItem(SingleSubscriber singleSubscriber, final String itemKey, final String storeKey) {
        this.subscription = sessionRepository.getCourseContent(storeKey)
                .flatMap(contentItems -> {
                    Map<String, DownloadableCourseContentItem> remaining = contentItems;
                    if (remaining != null) {
                        remaining.remove(itemKey);
                    }
                    return sessionRepository.saveCourseContent(remaining, storeKey);
                })
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * True when a forum post is stored for the id; a missing post (or a failed read) gives false.
     */
    public void executeHasForumPost(SingleSubscriber singleSubscriber, int courseId) {
        this.subscription = sessionRepository.getForumPost(courseId)
                .map(forumPost -> forumPost != null)
                .onErrorReturn(error -> false)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }
}
