/*
 * Implements the Database interface on one SQLite table through a few private helpers. put writes
 * one JSON row with replace-on-conflict; list, first, count and exists read through the shared
 * where builder; remove deletes. Each public method maps its arguments onto a kind, an owner
 * filter and an item key for these helpers. It wraps the work in a Single or Observable where the
 * interface asks for one. Every instance shares one open helper, so all of them use the same
 * database file. State changes such as likes or bookmarks are stored as rows whose key and body
 * are both the text of the call's argument list.
 */
package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvatro.data.database.Database;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * The app's local database (Database on SQLite). Every stored model is kept as JSON in one table,
 * keyed by its kind (the model type, or the operation for flags and pairs), its owner (the user
 * id, 0 when none is given) and its item id. Saves replace the stored copy; reads hand back what
 * was stored, paged when a page and limit are given; a read of a single model that was never
 * stored fails with NotFoundException. Values always reach SQLite as query parameters.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {

    /**
     * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, and that
     * empties the whole store.
     */
    private static final String DATABASE_NAME = "galvatro.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "records";

    /**
     * One open helper for the whole process, created by the first instance and handed to every
     * later one. It is guarded by the class lock in the constructor.
     */
    private static Helper sharedHelper;

    private final Helper helper;
    /**
     * The same Gson both writes bodies and reads them back, so the JSON kept on disk follows each
     * model's Java fields.
     */
    private final Gson gson = new Gson();

    @Inject
    public SQLiteDatabaseImpl(Context context) {
        // The class lock makes two instances built at the same time on different threads still end
        // up with a single helper.
        synchronized (SQLiteDatabaseImpl.class) {
            if (sharedHelper == null) {
                // The application context is kept so the static helper does not hold on to an
                // activity; the given context is used only when getApplicationContext() returns
                // null.
                sharedHelper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            helper = sharedHelper;
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The primary key (kind, owner, item) is what makes put replace: a second save with
            // the same three values overwrites the first row. body holds the JSON text; a null
            // model is stored as the text null.
            db.execSQL("CREATE TABLE " + TABLE + " (kind TEXT NOT NULL, owner INTEGER NOT NULL, item TEXT NOT NULL, body TEXT, PRIMARY KEY (kind, owner, item))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrades do not migrate: the table is dropped and created again empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    /**
     * The model's own "id" when its JSON has one, else its position in the list it came in.
     */
    private String idOf(Object value, int index) {
        if (value == null) {
            return String.valueOf(index);
        }
        // The whole model is turned into a JSON tree only to read its "id". A numeric id 42
        // becomes "42", the same text that String.valueOf(42) gives in the fetch methods, so keys
        // written here match keys asked for there.
        JsonElement json = gson.toJsonTree(value);
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("id") && !object.get("id").isJsonNull()) {
                return object.get("id").getAsString();
            }
        }
        // Fallback example: in a list saved with no ids, the third model gets "2". The index
        // starts at 0 on each save, so a later list replaces the rows at the same positions.
        return String.valueOf(index);
    }

    /**
     * CONFLICT_REPLACE deletes the old row and inserts a new one, so a re-saved model gets a new
     * rowid. It moves to the end of the rowid order that list and first use.
     */
    private void put(String kind, int owner, String item, Object value) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("owner", owner);
        values.put("item", item);
        values.put("body", gson.toJson(value));
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** One stored account is the current one: storing a user marked current makes the other stored accounts not current. */
    private void putUser(User user) {
        // Only a user marked current clears the others. Example: account A is stored as current
        // and account B is saved as current; A is rewritten with current 0, then B is written.
        // Only owner 0 rows, the stored accounts, are looked at.
        if (user != null && user.current == 1) {
            for (User other : list("User", 0, User.class, 0, 0)) {
                // Comparing ids keeps the account being saved from being rewritten as not current;
                // it is written with its own flag just below.
                if (other.id != user.id && other.current == 1) {
                    other.current = 0;
                    put("User", 0, idOf(other, 0), other);
                }
            }
        }
        // The saved user is written last, so it holds the highest rowid among the accounts, which
        // is where fetchCurrentUser's backward scan starts.
        put("User", 0, idOf(user, 0), user);
    }

    /**
     * Builds "kind = ? AND owner = ? AND item = ?" and adds the arguments in the same order. A
     * null owner or item leaves that column unfiltered, so where("Card", null, "7", args) matches
     * card 7 under every owner.
     */
    private String where(String kind, Integer owner, String item, List<String> args) {
        StringBuilder selection = new StringBuilder("kind = ?");
        args.add(kind);
        if (owner != null) {
            selection.append(" AND owner = ?");
            args.add(String.valueOf(owner));
        }
        if (item != null) {
            selection.append(" AND item = ?");
            args.add(item);
        }
        return selection.toString();
    }

    private <T> List<T> list(String kind, Integer owner, Class<T> type, int page, int limit) {
        List<String> args = new ArrayList<>();
        String selection = where(kind, owner, null, args);
        // SQLite's "offset,count" form. Page 2 with limit 10 gives "20,10", rows 21 to 30. A
        // negative page counts as 0. A limit of 0 or less reads every row, and the page then has
        // no effect.
        String limitClause = limit > 0 ? (Math.max(page, 0) * limit) + "," + limit : null;
        List<T> result = new ArrayList<>();
        // Rows come back in rowid order, which is the order of their last write because put gives
        // a re-saved row a new rowid.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"body"}, selection,
                args.toArray(new String[0]), null, null, "rowid", limitClause)) {
            while (cursor.moveToNext()) {
                // Each body is parsed with the caller's class; a row stored as the text null
                // becomes a null element in the list.
                result.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return result;
    }

    /**
     * Picks the newest matching row by rowid DESC, so among several matches the last one written
     * wins. Gives null when no row matches.
     */
    private <T> T first(String kind, Integer owner, String item, Class<T> type) {
        List<String> args = new ArrayList<>();
        String selection = where(kind, owner, item, args);
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"body"}, selection,
                args.toArray(new String[0]), null, null, "rowid DESC", "1")) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        }
    }

    /**
     * Runs inside the callables, so a missing model makes the Single or Observable fail with
     * NotFoundException instead of emitting null.
     */
    private <T> T required(T value, String kind) throws NotFoundException {
        if (value == null) {
            throw new NotFoundException("No stored " + kind);
        }
        return value;
    }

    /**
     * COUNT(*) always returns one row; the 0 fallback only covers a cursor with no first row.
     */
    private int count(String kind, Integer owner) {
        List<String> args = new ArrayList<>();
        String selection = where(kind, owner, null, args);
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"COUNT(*)"}, selection,
                args.toArray(new String[0]), null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Reads at most one row, so the answer costs the same however many rows match.
     */
    private boolean exists(String kind, Integer owner, String item) {
        List<String> args = new ArrayList<>();
        String selection = where(kind, owner, item, args);
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"item"}, selection,
                args.toArray(new String[0]), null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Returns how many rows were deleted; removeOfflineContent uses the count to report whether
     * anything went.
     */
    private int remove(String kind, Integer owner, String item) {
        List<String> args = new ArrayList<>();
        String selection = where(kind, owner, item, args);
        return helper.getWritableDatabase().delete(TABLE, selection, args.toArray(new String[0]));
    }

    /**
     * Only status is set; the other fields of ResponseResult keep their defaults.
     */
    private ResponseResult success() {
        ResponseResult result = new ResponseResult();
        result.status = "success";
        return result;
    }

    /**
     * No selection, so every row of every kind, owner and account is deleted.
     */
    private void removeAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public Single<Boolean> deleteByUser(int userId) {
        // Single.fromCallable defers the work until subscription, and an exception thrown inside
        // becomes the Single's error. The same holds for every Single and Observable method below.
        return Single.fromCallable(() -> {
            // Deletes the User rows stored with owner userId, as saveFollowers, saveFollowing and
            // saveUsers write them. The accounts under owner 0 stay.
            remove("User", userId, null);
            return true;
        });
    }

    @Override
    public Single<Boolean> updateUserCache(User user) {
        return Single.fromCallable(() -> {
            // Goes through putUser, so saving a current account still clears the current flag on
            // the others.
            putUser(user);
            return true;
        });
    }

    @Override
    public Single<List<Integer>> fetchIdList(int userId) {
        return Single.fromCallable(() -> list("Integer", userId, Integer.class, 0, 0));
    }

    @Override
    public Single<Boolean> deleteEntry(int id, int userId) {
        return Single.fromCallable(() -> {
            remove("Entry", userId, String.valueOf(id));
            return true;
        });
    }

    @Override
    public Single<Boolean> clearAll() {
        return Single.fromCallable(() -> {
            // Every OfflineContent row lives under owner 0 whatever its uid, so this deletes the
            // downloads of all users. No other kind is touched.
            remove("OfflineContent", 0, null);
            return true;
        });
    }

    @Override
    public void saveTeamList(List<TeamListItem> teams, int userId) {
        int index = 0;
        // Each team is keyed by its own id, or by its position in the list when it has none.
        if (teams != null) for (Object value : teams) put("TeamListItem", userId, idOf(value, index++), value);
    }

    @Override
    public Single<SmartSearchParameter> searchSmart(SmartSearchParameter searchParameter) {
        // Answers with the newest SmartSearchParameter row of any owner, as saveSearchParameter
        // writes them under owner 0. It fails with NotFoundException when none is stored.
        return Single.fromCallable(() -> required(first("SmartSearchParameter", null, null, SmartSearchParameter.class), "SmartSearchParameter"));
    }

    @Override
    public Single<Integer> countCards(int userId) {
        return Single.fromCallable(() -> count("Card", userId));
    }

    @Override
    public boolean updateCardState(int cardId, int userId, int state) {
        // Key and body are the same text. cardId 7, userId 3 and state 1 give "[7, 3, 1]". Each
        // distinct combination is its own row, and repeating a call replaces its row. The other
        // update and flag methods below store their arguments the same way.
        put("updateCardState", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, state)), String.valueOf(java.util.Arrays.asList(cardId, userId, state)));
        return true;
    }

    @Override
    public Single<Boolean> deleteCard(String cardId, int userId) {
        return Single.fromCallable(() -> {
            // The card id text matches the key idOf gave a card whose JSON id is the same text.
            remove("Card", userId, String.valueOf(cardId));
            return true;
        });
    }

    @Override
    public boolean saveLeaderBoardItems(List<LeaderBoardItem> itemList, int savedFlag) {
        int index = 0;
        // Every item goes under owner 0, so a later save replaces any item with the same id or
        // position.
        if (itemList != null) for (Object value : itemList) put("LeaderBoardItem", 0, idOf(value, index++), value);
        return true;
    }

    @Override
    public boolean updateCardProgress(int cardId, int userId, int progress, String state, String updatedAt) {
        put("updateCardProgress", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, progress, state, updatedAt)), String.valueOf(java.util.Arrays.asList(cardId, userId, progress, state, updatedAt)));
        return true;
    }

    @Override
    public Single<ResponseResult> sendNotificationItem(int id, NotificationItem notificationItem) {
        return Single.fromCallable(() -> {
            // Keyed by the given id under owner 0, and answered with a success result once the row
            // is written.
            put("NotificationItem", 0, String.valueOf(id), notificationItem);
            return success();
        });
    }

    @Override
    public Single<List<SkillsPassportItem>> fetchSkillsPassport(int pageNo) {
        // With a limit of 0, list reads every SkillsPassportItem row of every owner in write
        // order.
        return Single.fromCallable(() -> list("SkillsPassportItem", null, SkillsPassportItem.class, pageNo, 0));
    }

    @Override
    public Single<List<TeamActivityItem>> fetchTeamActivity(int pageNo, int id, int limit) {
        // Pages across the TeamActivityItem rows of every owner, in write order.
        return Single.fromCallable(() -> list("TeamActivityItem", null, TeamActivityItem.class, pageNo, limit));
    }

    @Override
    public Single<Boolean> markAsRead(int id, int userId) {
        return Single.fromCallable(() -> {
            put("markAsRead", userId, String.valueOf(java.util.Arrays.asList(id, userId)), String.valueOf(java.util.Arrays.asList(id, userId)));
            return true;
        });
    }

    @Override
    public Single<Card> fetchCardByKey(String eCardId) {
        // Answers with the newest Card row under any owner whose item equals the key, or fails
        // with NotFoundException.
        return Single.fromCallable(() -> required(first("Card", null, String.valueOf(eCardId), Card.class), "Card"));
    }

    @Override
    public Single<List<String>> fetchKeys(int userId) {
        return Single.fromCallable(() -> list("String", userId, String.class, 0, 0));
    }

    @Override
    public Single<List<Card>> fetchCards(int orgId, int page) {
        // Every Card row of every owner, in write order.
        return Single.fromCallable(() -> list("Card", null, Card.class, page, 0));
    }

    @Override
    public void saveCards(List<Card> cards, int userId, String type) {
        int index = 0;
        if (cards != null) for (Object value : cards) put("Card", userId, idOf(value, index++), value);
    }

    @Override
    public Single<AssignmentCollection> searchAssignments(int limit, ArrayList<String> categoryIdList, int pageNumber, int impressionStatus, String courseName, String sortMethod) {
        // Answers with the newest AssignmentCollection row of any owner and element, or fails with
        // NotFoundException.
        return Single.fromCallable(() -> required(first("AssignmentCollection", null, null, AssignmentCollection.class), "AssignmentCollection"));
    }

    @Override
    public Single<Boolean> removeEntry(int id, int userId) {
        return Single.fromCallable(() -> {
            remove("Entry", userId, String.valueOf(id));
            return true;
        });
    }

    @Override
    public boolean updateBookmark(int cardId, int userId, int bookmarked) {
        put("updateBookmark", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, bookmarked)), String.valueOf(java.util.Arrays.asList(cardId, userId, bookmarked)));
        return true;
    }

    @Override
    public boolean saveAssignments(AssignmentCollection assignmentCollection, int elementId, String elementType, String savedFlag) {
        // Keyed by elementId under owner 0, so a second save for the same element replaces the
        // first.
        put("AssignmentCollection", 0, String.valueOf(elementId), assignmentCollection);
        return true;
    }

    @Override
    public Single<Boolean> saveOfflineContent(OfflineContent content) {
        return Single.fromCallable(() -> {
            // The key is the content's uid and contentID. uid 3 with contentID "abc" gives
            // "3:abc", so saving the same download again updates its row in place.
            put("OfflineContent", 0, offlineKey(content), content);
            return true;
        });
    }

    @Override
    public Boolean deleteComments(int id, int userId) {
        remove("Comment", userId, String.valueOf(id));
        return true;
    }

    @Override
    public Boolean saveComment(Comment comment, int cardId, int userId, int savedFlag) {
        // Keyed by the card id, so one comment per card and user is kept; a newer save replaces
        // it.
        put("Comment", userId, String.valueOf(cardId), comment);
        return true;
    }

    @Override
    public Single<User> fetchUser(int userId) {
        // Matches the row whose item equals the user id under any owner, that is a stored user
        // whose JSON id is that number. The newest one wins.
        return Single.fromCallable(() -> required(first("User", null, String.valueOf(userId), User.class), "User"));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int pageNo, int ownerId, int flag, String organizationName, String userIds) {
        // Filtered by ownerId; the newest row of that owner is returned.
        return Single.fromCallable(() -> required(first("TeamsAndIndividuals", ownerId, null, TeamsAndIndividuals.class), "TeamsAndIndividuals"));
    }

    @Override
    public boolean updateLike(int cardId, int userId, int liked) {
        put("updateLike", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, liked)), String.valueOf(java.util.Arrays.asList(cardId, userId, liked)));
        return true;
    }

    @Override
    public Single<Boolean> clearCache() {
        return Single.fromCallable(() -> {
            // Empties the whole table through removeAll, across every kind and account.
            removeAll();
            return true;
        });
    }

    @Override
    public Boolean saveNotification(Notification notification, int savedFlag) {
        // The owner column holds savedFlag here, and the item is the notification's id or "0".
        put("Notification", savedFlag, idOf(notification, 0), notification);
        return true;
    }

    @Override
    public boolean updateCompletion(int cardId, int userId, int completed) {
        put("updateCompletion", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, completed)), String.valueOf(java.util.Arrays.asList(cardId, userId, completed)));
        return true;
    }

    @Override
    public Single<Integer> countNotifications(int userId) {
        return Single.fromCallable(() -> count("Notification", userId));
    }

    @Override
    public Single<LeaderBoard> fetchLeaderBoard(int userId, int limit, int offset) {
        // Newest LeaderBoard row stored under this user; NotFoundException when none.
        return Single.fromCallable(() -> required(first("LeaderBoard", userId, null, LeaderBoard.class), "LeaderBoard"));
    }

    @Override
    public boolean saveCard(Card card, int userId, int savedFlag, String type, String tableType) {
        // Keyed by the card's id under this user, so it replaces an earlier copy of the same card.
        put("Card", userId, idOf(card, 0), card);
        return true;
    }

    @Override
    public Single<List<Card>> fetchSavedCards(int userId) {
        // All cards of this user, unpaged, in write order.
        return Single.fromCallable(() -> list("Card", userId, Card.class, 0, 0));
    }

    @Override
    public Boolean saveCommentsForCard(List<Comment> comments, String cardId, int userId, boolean clearOld) {
        int index = 0;
        // Each comment is keyed by its own id, or by its position when it has none.
        if (comments != null) for (Object value : comments) put("Comment", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Boolean saveCardList(List<Card> cards, int userId, int savedFlag, String type, String tableType) {
        int index = 0;
        if (cards != null) for (Object value : cards) put("Card", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public User getUser(int userId, int orgId, String token) {
        // Returns null rather than throwing when nothing matches. The item looked up is the org id
        // text under owner userId.
        return first("User", userId, String.valueOf(orgId), User.class);
    }

    @Override
    public Boolean saveComments(List<Comment> comments, int cardId, int userId) {
        int index = 0;
        if (comments != null) for (Object value : comments) put("Comment", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse(int userId, int courseId) {
        // Uses the key that saveLastAccessedCourse and saveLastAccessed write: owner userId, item
        // courseId.
        return Single.fromCallable(() -> required(first("LastAccessedCourseItem", userId, String.valueOf(courseId), LastAccessedCourseItem.class), "LastAccessedCourseItem"));
    }

    @Override
    public Single<PremiumContent> fetchPremiumContent(String cardId, int limit, int page) {
        // The newest PremiumContent whose item equals the card id, under any owner.
        return Single.fromCallable(() -> required(first("PremiumContent", null, String.valueOf(cardId), PremiumContent.class), "PremiumContent"));
    }

    @Override
    public Single<List<Comment>> fetchCommentsForCard(String cardId, int userId, int page, int limit) {
        // The user's comments paged by page and limit, in write order.
        return Single.fromCallable(() -> list("Comment", userId, Comment.class, page, limit));
    }

    @Override
    public Single<Integer> countAssignments(int userId) {
        return Single.fromCallable(() -> count("Assignment", userId));
    }

    @Override
    public Single<ResponseResult> submitResponse(String module, int commentId) {
        return Single.fromCallable(() -> {
            // Stored under owner 0; the module and comment id make up the key. Answers with
            // success once written.
            put("submitResponse", 0, String.valueOf(java.util.Arrays.asList(module, commentId)), String.valueOf(java.util.Arrays.asList(module, commentId)));
            return success();
        });
    }

    @Override
    public boolean updateDismissed(int cardId, int userId, int dismissed) {
        put("updateDismissed", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, dismissed)), String.valueOf(java.util.Arrays.asList(cardId, userId, dismissed)));
        return true;
    }

    @Override
    public boolean saveAssignment(Assignment assignment, int userId) {
        // Keyed by the assignment's id under this user.
        put("Assignment", userId, idOf(assignment, 0), assignment);
        return true;
    }

    @Override
    public Observable<People> fetchFollowers(int userId, int page, int limit) {
        // Observable.fromCallable emits the one People value and completes, or ends with
        // NotFoundException.
        return Observable.fromCallable(() -> required(first("People", userId, null, People.class), "People"));
    }

    @Override
    public boolean updateFollowState(int id, int userId, int following, int type) {
        put("updateFollowState", userId, String.valueOf(java.util.Arrays.asList(id, userId, following, type)), String.valueOf(java.util.Arrays.asList(id, userId, following, type)));
        return true;
    }

    @Override
    public Single<List<String>> fetchSearchHistory(int userId, int page, int limit) {
        // The user's "String" rows, paged.
        return Single.fromCallable(() -> list("String", userId, String.class, page, limit));
    }

    @Override
    public Observable<People> fetchFollowing(int userId, int page, int limit) {
        return Observable.fromCallable(() -> required(first("People", userId, null, People.class), "People"));
    }

    @Override
    public Boolean saveFollowers(List<User> users, int userId) {
        int index = 0;
        // Stored under owner userId, which keeps them apart from the accounts under owner 0 unless
        // userId is itself 0.
        if (users != null) for (Object value : users) put("User", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<CourseStructure> fetchCourseStructure(int courseId, int userId) {
        // Same key as saveCourseStructure and updateCourseStructure write: owner userId, item
        // courseId.
        return Single.fromCallable(() -> required(first("CourseStructure", userId, String.valueOf(courseId), CourseStructure.class), "CourseStructure"));
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int userId, int forumId, int page, int limit) {
        return Single.fromCallable(() -> list("ForumPost", userId, ForumPost.class, page, limit));
    }

    @Override
    public Single<List<User>> fetchAllUsers() {
        // The stored accounts (owner 0), not the users stored as another user's followers or following.
        return Single.fromCallable(() -> list("User", 0, User.class, 0, 0));
    }

    @Override
    public boolean savePremiumContent(List<PremiumContent> contents, int userId) {
        int index = 0;
        // Each content keyed by its id, or by its position in the list.
        if (contents != null) for (Object value : contents) put("PremiumContent", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<List<Channel>> fetchChannels(int userId, String query, int page, int limit) {
        // The user's channels paged by page and limit.
        return Single.fromCallable(() -> list("Channel", userId, Channel.class, page, limit));
    }

    @Override
    public Single<List<Comment>> fetchCommentReplies(int commentId, int userId, int page, int limit) {
        return Single.fromCallable(() -> list("Comment", userId, Comment.class, page, limit));
    }

    @Override
    public void saveIdList(List<Integer> ids, int userId) {
        // The whole id list goes into one row. ids [1, 2] and userId 3 give the key "[[1, 2], 3]",
        // so each distinct list is a separate row.
        put("saveIdList", userId, String.valueOf(java.util.Arrays.asList(ids, userId)), String.valueOf(java.util.Arrays.asList(ids, userId)));
    }

    @Override
    public Single<CourseTypes> fetchCourseTypes(int userId) {
        // Newest CourseTypes row of this user.
        return Single.fromCallable(() -> required(first("CourseTypes", userId, null, CourseTypes.class), "CourseTypes"));
    }

    @Override
    public Single<SmartBiteScore> fetchSmartBiteScore(int cardId, int userId) {
        // Same key as saveSmartBiteScore writes: owner userId, item cardId.
        return Single.fromCallable(() -> required(first("SmartBiteScore", userId, String.valueOf(cardId), SmartBiteScore.class), "SmartBiteScore"));
    }

    @Override
    public Boolean deleteNotifications(int userId) {
        // Deletes all Notification rows whose owner column equals userId.
        remove("Notification", userId, null);
        return true;
    }

    @Override
    public Single<List<PremiumContent>> fetchPremiumContents(int userId, int page, int limit) {
        return Single.fromCallable(() -> list("PremiumContent", userId, PremiumContent.class, page, limit));
    }

    @Override
    public boolean updateCardRating(int cardId, int userId, int rating, int savedFlag) {
        put("updateCardRating", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, rating, savedFlag)), String.valueOf(java.util.Arrays.asList(cardId, userId, rating, savedFlag)));
        return true;
    }

    @Override
    public Single<Badge> fetchBadge(int userId, int badgeId, String type, int page, int limit) {
        // Looked up by badge id under this user.
        return Single.fromCallable(() -> required(first("Badge", userId, String.valueOf(badgeId), Badge.class), "Badge"));
    }

    @Override
    public void savePremiumContentPage(List<PremiumContent> contents, int userId, int page) {
        int index = 0;
        // Same rows as savePremiumContent; items with the same id or position replace earlier
        // ones.
        if (contents != null) for (Object value : contents) put("PremiumContent", userId, idOf(value, index++), value);
    }

    @Override
    public Single<Boolean> hasCachedData(int id, int userId) {
        return Single.fromCallable(() -> exists("Cache", userId, String.valueOf(id)));
    }

    @Override
    public Single<Integer> countComments(int userId) {
        return Single.fromCallable(() -> count("Comment", userId));
    }

    @Override
    public Boolean saveCourseStructure(CourseStructure structure, int courseId, int userId) {
        // One structure per course and user; a later save replaces it.
        put("CourseStructure", userId, String.valueOf(courseId), structure);
        return true;
    }

    @Override
    public boolean deleteCardsForUser(int userId) {
        // Every card of this user is deleted; other owners keep theirs.
        remove("Card", userId, null);
        return true;
    }

    @Override
    public boolean saveTeamActivity(List<TeamActivityItem> items, int userId) {
        int index = 0;
        // Each activity keyed by its id or position, under this user.
        if (items != null) for (Object value : items) put("TeamActivityItem", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public boolean updateCardByKey(String cardId, int userId, int state, int savedFlag) {
        put("updateCardByKey", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag)), String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag)));
        return true;
    }

    @Override
    public boolean updateCardStatus(int cardId, int userId, int savedFlag, String status) {
        put("updateCardStatus", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, savedFlag, status)), String.valueOf(java.util.Arrays.asList(cardId, userId, savedFlag, status)));
        return true;
    }

    @Override
    public Single<List<ForumPost>> fetchForumPostsByUser(int userId) {
        // All of this user's forum posts, unpaged.
        return Single.fromCallable(() -> list("ForumPost", userId, ForumPost.class, 0, 0));
    }

    @Override
    public void saveGroupMembers(int groupId, List<User> members, int userId) {
        // The group id is part of the kind, so group 5 gives "GroupMember:5". Each group's members
        // stay apart, and removeGroupMembers deletes from one group only.
        if (members != null) for (User member : members) put("GroupMember:" + groupId, userId, idOf(member, 0), member);
    }

    @Override
    public Boolean saveForumPosts(List<ForumPost> posts, int forumId, int userId) {
        // Each post keyed by its id or position, under this user.
        int index = 0;
        if (posts != null) for (Object value : posts) put("ForumPost", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public boolean deleteChannels(int userId) {
        // Deletes all of this user's channels.
        remove("Channel", userId, null);
        return true;
    }

    @Override
    public Single<Boolean> deleteCache(Cache cache) {
        return Single.fromCallable(() -> {
            // Keyed the way saveCache writes: owner 0, and the cache's own id or else its uid.
            remove("Cache", 0, idOf(cache, cache.uid));
            return true;
        });
    }

    @Override
    public boolean deleteAssignments(int userId) {
        // Deletes all of this user's assignments.
        remove("Assignment", userId, null);
        return true;
    }

    @Override
    public Single<List<Comment>> fetchComments(int cardId, int userId, int page, int limit) {
        // The user's comments paged by page and limit.
        return Single.fromCallable(() -> list("Comment", userId, Comment.class, page, limit));
    }

    @Override
    public void saveLearningCredits(ContinuousLearningCredits credits, int userId) {
        // Keyed by the credits' id, or "0", under this user.
        put("ContinuousLearningCredits", userId, idOf(credits, 0), credits);
    }

    @Override
    public boolean savePromotionalCourses(List<PromotionalCourse> courses, int userId) {
        int index = 0;
        // Each course keyed by its id or position, under this user.
        if (courses != null) for (Object value : courses) put("PromotionalCourse", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<Boolean> saveCache(Cache cache) {
        return Single.fromCallable(() -> {
            // A cache with no JSON id is keyed by its uid: uid 3 gives the item "3", one row per
            // account.
            put("Cache", 0, idOf(cache, cache.uid), cache);
            return true;
        });
    }

    @Override
    public boolean updateAssignmentState(int assignmentId, int userId, int state) {
        put("updateAssignmentState", userId, String.valueOf(java.util.Arrays.asList(assignmentId, userId, state)), String.valueOf(java.util.Arrays.asList(assignmentId, userId, state)));
        return true;
    }

    @Override
    public Single<Integer> countCardsByType(int userId, int type) {
        // Counts all of this user's Card rows.
        return Single.fromCallable(() -> count("Card", userId));
    }

    @Override
    public boolean updateChannelFollow(int channelId, int userId, int following) {
        put("updateChannelFollow", userId, String.valueOf(java.util.Arrays.asList(channelId, userId, following)), String.valueOf(java.util.Arrays.asList(channelId, userId, following)));
        return true;
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return Single.fromCallable(() -> {
            // Stored under owner 0 and keyed by its id, so fetchOrganization(orgId) finds it when
            // the JSON id equals orgId.
            put("Organization", 0, idOf(organization, 0), organization);
            return true;
        });
    }

    @Override
    public Single<Boolean> clearSearchHistory() {
        return Single.fromCallable(() -> {
            // A null owner removes the "String" rows of every user at once.
            remove("String", null, null);
            return true;
        });
    }

    @Override
    public Single<Integer> countCommentsForCard(int cardId, int userId) {
        // Counts all of this user's Comment rows.
        return Single.fromCallable(() -> count("Comment", userId));
    }

    @Override
    public void saveUserSkills(int userId, AddAndUpdateUserSkillsItem skillsItem) {
        // Keyed by the item's id, or "0", under this user.
        put("AddAndUpdateUserSkillsItem", userId, idOf(skillsItem, 0), skillsItem);
    }

    @Override
    public Single<Boolean> deleteTeamActivity(int id, int userId) {
        return Single.fromCallable(() -> {
            remove("TeamActivity", userId, String.valueOf(id));
            return true;
        });
    }

    @Override
    public Boolean updateCard(Card card, int userId) {
        // Same write as saveCard: it replaces the stored card with the same id under this user.
        put("Card", userId, idOf(card, 0), card);
        return true;
    }

    @Override
    public Single<List<Card>> fetchCardsPage(int userId, int page, int limit) {
        // The user's cards paged by page and limit.
        return Single.fromCallable(() -> list("Card", userId, Card.class, page, limit));
    }

    @Override
    public boolean updateNotificationState(int notificationId, int userId, int state) {
        put("updateNotificationState", userId, String.valueOf(java.util.Arrays.asList(notificationId, userId, state)), String.valueOf(java.util.Arrays.asList(notificationId, userId, state)));
        return true;
    }

    @Override
    public Single<Boolean> isCardSaved(String cardId, int userId, int savedFlag) {
        // true when a Card row with this key exists under this user.
        return Single.fromCallable(() -> exists("Card", userId, String.valueOf(cardId)));
    }

    @Override
    public boolean updateAssignmentProgress(int assignmentId, int userId, int progress, int state, String startedAt, String completedAt) {
        put("updateAssignmentProgress", userId, String.valueOf(java.util.Arrays.asList(assignmentId, userId, progress, state, startedAt, completedAt)), String.valueOf(java.util.Arrays.asList(assignmentId, userId, progress, state, startedAt, completedAt)));
        return true;
    }

    @Override
    public Single<Integer> countAssignmentsByState(int userId, int state) {
        // Counts all of this user's Assignment rows.
        return Single.fromCallable(() -> count("Assignment", userId));
    }

    @Override
    public Single<List<Card>> fetchFeedCards(int userId, int page, int limit, int savedFlag, String type, String tableType) {
        // The user's cards paged, in write order.
        return Single.fromCallable(() -> list("Card", userId, Card.class, page, limit));
    }

    @Override
    public Single<Boolean> saveSearchParameter(SmartSearchParameter searchParameter) {
        return Single.fromCallable(() -> {
            // Stored under owner 0 and keyed by its id or "0"; searchSmart reads back the newest.
            put("SmartSearchParameter", 0, idOf(searchParameter, 0), searchParameter);
            return true;
        });
    }

    @Override
    public Single<List<Channel>> fetchFollowedChannels(int userId, int page, int limit, boolean following) {
        // The user's channels paged by page and limit.
        return Single.fromCallable(() -> list("Channel", userId, Channel.class, page, limit));
    }

    @Override
    public boolean updateChannelState(int channelId, int userId, int state, boolean following) {
        put("updateChannelState", userId, String.valueOf(java.util.Arrays.asList(channelId, userId, state, following)), String.valueOf(java.util.Arrays.asList(channelId, userId, state, following)));
        return true;
    }

    @Override
    public Single<Integer> countChannels(int userId, int type, int state, boolean following) {
        // Counts all of this user's Channel rows.
        return Single.fromCallable(() -> count("Channel", userId));
    }

    @Override
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure structure, int userId) {
        return Single.fromCallable(() -> {
            // Same key as saveCourseStructure, so this replaces the stored structure.
            put("CourseStructure", userId, String.valueOf(courseId), structure);
            return true;
        });
    }

    @Override
    public Single<List<Topic>> fetchTopics(int userId) {
        // All of this user's topics, unpaged.
        return Single.fromCallable(() -> list("Topic", userId, Topic.class, 0, 0));
    }

    @Override
    public boolean removeCard(int cardId, int userId) {
        // Deletes one card of this user by its id text.
        remove("Card", userId, String.valueOf(cardId));
        return true;
    }

    @Override
    public void saveTopics(List<Topic> topics, int userId) {
        int index = 0;
        // Each topic keyed by its id or position, under this user.
        if (topics != null) for (Object value : topics) put("Topic", userId, idOf(value, index++), value);
    }

    @Override
    public Single<Integer> countCommentsForKey(String cardId, int userId) {
        return Single.fromCallable(() -> count("Comment", userId));
    }

    @Override
    public boolean deleteTopics(int userId) {
        // Deletes all of this user's topics.
        remove("Topic", userId, null);
        return true;
    }

    @Override
    public Single<Integer> countUnreadNotifications(int userId) {
        // Counts all Notification rows whose owner column equals userId.
        return Single.fromCallable(() -> count("Notification", userId));
    }

    @Override
    public Boolean saveFollowing(List<User> users, int userId) {
        int index = 0;
        // Same kind and owner as saveFollowers, so a user with the same id in both lists ends up
        // as a single row.
        if (users != null) for (Object value : users) put("User", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<Integer> countChannelsForUser(int userId) {
        // Counts all of this user's channels.
        return Single.fromCallable(() -> count("Channel", userId));
    }

    @Override
    public Boolean saveUsers(List<User> users, int userId) {
        int index = 0;
        // Same kind and owner as saveFollowers and saveFollowing.
        if (users != null) for (Object value : users) put("User", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public boolean deleteCardByKey(String cardId) {
        // A null owner deletes the card with this key under every owner.
        remove("Card", null, String.valueOf(cardId));
        return true;
    }

    @Override
    public Single<Notification> fetchNotification(int pageNo, int limit, int id) {
        // Looked up by the notification id under any owner; the newest match wins.
        return Single.fromCallable(() -> required(first("Notification", null, String.valueOf(id), Notification.class), "Notification"));
    }

    @Override
    public User findUser(int userId, int orgId, String token) {
        // Same lookup as getUser: null when nothing matches.
        return first("User", userId, String.valueOf(orgId), User.class);
    }

    @Override
    public boolean updateCommentVote(int commentId, int cardId, int userId, int voted) {
        put("updateCommentVote", userId, String.valueOf(java.util.Arrays.asList(commentId, cardId, userId, voted)), String.valueOf(java.util.Arrays.asList(commentId, cardId, userId, voted)));
        return true;
    }

    @Override
    public Single<Insight> fetchInsight(int startIndex, int count, int courseId, int userId, String period, String type) {
        // Looked up by course id under this user.
        return Single.fromCallable(() -> required(first("Insight", userId, String.valueOf(courseId), Insight.class), "Insight"));
    }

    @Override
    public Single<Boolean> isFollowing(int id, int userId) {
        // true when a People row keyed by id exists under this user.
        return Single.fromCallable(() -> exists("People", userId, String.valueOf(id)));
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int userId) {
        return Single.fromCallable(() -> {
            // Keyed by the course's id, or "0", under this user.
            put("PromotionalCourse", userId, idOf(course, 0), course);
            return true;
        });
    }

    @Override
    public boolean deleteComment(int commentId, int userId) {
        // Deletes one comment of this user by its id text.
        remove("Comment", userId, String.valueOf(commentId));
        return true;
    }

    @Override
    public Boolean saveCommentReplies(List<Comment> comments, int commentId, int userId, boolean clearOld) {
        int index = 0;
        // Each reply keyed by its own id or position, under this user.
        if (comments != null) for (Object value : comments) put("Comment", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public boolean deleteNotification(int notificationId, int userId) {
        // Deletes the Notification row with this id whose owner column equals userId.
        remove("Notification", userId, String.valueOf(notificationId));
        return true;
    }

    @Override
    public Single<Cache> fetchCache(Cache cache) {
        // The session cache of the user asked for (each stored account has its own, under its uid).
        return Single.fromCallable(() -> required(first("Cache", null, idOf(cache, cache.uid), Cache.class), "Cache"));
    }

    @Override
    public Single<List<Card>> fetchAssignedCards(int userId, int page, int limit, int savedFlag, String type, String tableType) {
        // The user's cards paged, in write order.
        return Single.fromCallable(() -> list("Card", userId, Card.class, page, limit));
    }

    @Override
    public Single<Integer> countTopics(int userId) {
        // Counts all of this user's topics.
        return Single.fromCallable(() -> count("Topic", userId));
    }

    @Override
    public boolean updateCommentState(int commentId, int userId, int state) {
        put("updateCommentState", userId, String.valueOf(java.util.Arrays.asList(commentId, userId, state)), String.valueOf(java.util.Arrays.asList(commentId, userId, state)));
        return true;
    }

    @Override
    public Single<Organization> fetchOrganization(int orgId) {
        // Looked up by org id under any owner; saveOrganization writes under owner 0.
        return Single.fromCallable(() -> required(first("Organization", null, String.valueOf(orgId), Organization.class), "Organization"));
    }

    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits(int userId) {
        // The newest credits of this user, whatever their item.
        return Single.fromCallable(() -> required(first("ContinuousLearningCredits", userId, null, ContinuousLearningCredits.class), "ContinuousLearningCredits"));
    }

    @Override
    public boolean updateCardFlags(int cardId, int userId, int state, int savedFlag) {
        put("updateCardFlags", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag)), String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag)));
        return true;
    }

    @Override
    public Single<List<EdBotChatItem>> fetchEdBotChat(int userId, int page, int limit) {
        // The user's chat items in write order, paged.
        return Single.fromCallable(() -> list("EdBotChatItem", userId, EdBotChatItem.class, page, limit));
    }

    @Override
    public Boolean saveSmartBiteScore(SmartBiteScore score, int cardId, int userId) {
        // One score per card and user; a later save replaces it.
        put("SmartBiteScore", userId, String.valueOf(cardId), score);
        return true;
    }

    @Override
    public boolean saveChannel(Channel channel, int userId) {
        // Keyed by the channel's id under this user.
        put("Channel", userId, idOf(channel, 0), channel);
        return true;
    }

    @Override
    public Single<Boolean> clearSearchParameter(SmartSearchParameter searchParameter) {
        return Single.fromCallable(() -> {
            // Works out the key as saveSearchParameter does, so it deletes the row saved for a
            // parameter with the same id; parameters with no id share "0".
            remove("SmartSearchParameter", 0, idOf(searchParameter, 0));
            return true;
        });
    }

    @Override
    public boolean deletePremiumContent(int userId) {
        // Deletes all of this user's premium content.
        remove("PremiumContent", userId, null);
        return true;
    }

    @Override
    public Single<List<User>> fetchUsers(int userId, int page, int limit) {
        // The User rows under owner userId, paged.
        return Single.fromCallable(() -> list("User", userId, User.class, page, limit));
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript script, int userId) {
        return Single.fromCallable(() -> {
            // Keyed by the script's id, or "0", under this user.
            put("PYPScript", userId, idOf(script, 0), script);
            return true;
        });
    }

    @Override
    public Boolean saveCommentForCard(Comment comment, String cardId, int userId) {
        // The card id is the key when given, so one comment per card and user is kept. Without a
        // card id, the comment's own id is used.
        put("Comment", userId, cardId == null ? idOf(comment, 0) : cardId, comment);
        return true;
    }

    @Override
    public Single<GroupMemberList> fetchGroupMembers(int groupId, int userId, int page, int limit) {
        // Looked up by group id under this user.
        return Single.fromCallable(() -> required(first("GroupMemberList", userId, String.valueOf(groupId), GroupMemberList.class), "GroupMemberList"));
    }

    @Override
    public Single<List<PYPScript>> fetchPypScripts(int userId) {
        // All of this user's scripts, unpaged.
        return Single.fromCallable(() -> list("PYPScript", userId, PYPScript.class, 0, 0));
    }

    @Override
    public void saveUserBadges(List<UserBadges> badges, int userId, int page, String type) {
        int index = 0;
        // Each badge keyed by its id or position, under this user.
        if (badges != null) for (Object value : badges) put("UserBadges", userId, idOf(value, index++), value);
    }

    @Override
    public Single<Integer> countUsers(int userId, int type) {
        // Counts the User rows under owner userId.
        return Single.fromCallable(() -> count("User", userId));
    }

    @Override
    public Single<Boolean> isCardBookmarked(String cardId, int userId) {
        // true when a Card row with this key exists under this user.
        return Single.fromCallable(() -> exists("Card", userId, String.valueOf(cardId)));
    }

    @Override
    public Boolean saveLastAccessedCourse(LastAccessedCourseItem item, int userId, int courseId) {
        // One row per course and user; a later save replaces it.
        put("LastAccessedCourseItem", userId, String.valueOf(courseId), item);
        return true;
    }

    @Override
    public Integer getCardCount(String cardId, int userId) {
        // The synchronous count of all this user's cards.
        return count("Card", userId);
    }

    @Override
    public Single<PYPScript> fetchPypScript(int userId, String pypScriptId) {
        // Matches the script whose JSON id text equals pypScriptId under this user.
        return Single.fromCallable(() -> required(first("PYPScript", userId, String.valueOf(pypScriptId), PYPScript.class), "PYPScript"));
    }

    @Override
    public boolean deleteAssignment(int assignmentId, int userId) {
        // Deletes one assignment of this user by its id text.
        remove("Assignment", userId, String.valueOf(assignmentId));
        return true;
    }

    @Override
    public boolean deleteChannel(int channelId, int userId) {
        // Deletes one channel of this user by its id text.
        remove("Channel", userId, String.valueOf(channelId));
        return true;
    }

    @Override
    public Single<List<User>> fetchRelatedUsers(User user) {
        // A null owner returns every User row: the accounts and every saved follower, following
        // and user list.
        return Single.fromCallable(() -> list("User", null, User.class, 0, 0));
    }

    @Override
    public Single<List<Card>> fetchOfflineCards(int userId) {
        // All of this user's cards, unpaged.
        return Single.fromCallable(() -> list("Card", userId, Card.class, 0, 0));
    }

    @Override
    public boolean saveUser(User user) {
        // Goes through putUser, so storing a current account clears the flag on the others.
        putUser(user);
        return true;
    }

    @Override
    public Single<Boolean> deleteEdBotChat(int userId) {
        return Single.fromCallable(() -> {
            // Deletes all of this user's chat items.
            remove("EdBotChatItem", userId, null);
            return true;
        });
    }

    @Override
    public Single<EdBotChatItem> saveEdBotChatItem(EdBotChatItem item, int userId) {
        return Single.fromCallable(() -> {
            // The Single emits the same item it has just written.
            put("EdBotChatItem", userId, idOf(item, 0), item);
            return item;
        });
    }

    @Override
    public boolean updateCardDetails(int cardId, int userId, int state, int savedFlag, String type) {
        put("updateCardDetails", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag, type)), String.valueOf(java.util.Arrays.asList(cardId, userId, state, savedFlag, type)));
        return true;
    }

    @Override
    public Single<Integer> countPremiumContent(int userId) {
        // Counts all of this user's premium content rows.
        return Single.fromCallable(() -> count("PremiumContent", userId));
    }

    @Override
    public Single<Boolean> deleteCardsByType(int userId, String type) {
        return Single.fromCallable(() -> {
            // Deletes every card of this user.
            remove("Card", userId, null);
            return true;
        });
    }

    @Override
    public Boolean saveChannels(List<Channel> channels, int userId, boolean following) {
        int index = 0;
        // Each channel keyed by its id or position, under this user.
        if (channels != null) for (Object value : channels) put("Channel", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses(int userId, int page, int limit) {
        // The user's promotional courses, paged.
        return Single.fromCallable(() -> list("PromotionalCourse", userId, PromotionalCourse.class, page, limit));
    }

    @Override
    public Single<Boolean> updateCardStateByKey(String cardId, int userId, int state) {
        return Single.fromCallable(() -> {
            put("updateCardStateByKey", userId, String.valueOf(java.util.Arrays.asList(cardId, userId, state)), String.valueOf(java.util.Arrays.asList(cardId, userId, state)));
            return true;
        });
    }

    @Override
    public Boolean saveCourseMetaData(List<CourseMetaData> metaData, int userId, String courseId) {
        int index = 0;
        // Each entry keyed by its id or position, under this user.
        if (metaData != null) for (Object value : metaData) put("CourseMetaData", userId, idOf(value, index++), value);
        return true;
    }

    @Override
    public void saveSkillsPassport(List<SkillsPassportItem> items, int userId, int page) {
        int index = 0;
        // Each item keyed by its id or position, under this user.
        if (items != null) for (Object value : items) put("SkillsPassportItem", userId, idOf(value, index++), value);
    }

    @Override
    public Single<Boolean> removeCardByKey(String cardId, int userId) {
        return Single.fromCallable(() -> {
            // Deletes one card of this user by its key.
            remove("Card", userId, String.valueOf(cardId));
            return true;
        });
    }

    @Override
    public boolean deleteOfflineContent(int userId) {
        // Every download lives under owner 0, so this reads all of them and deletes one by one
        // those whose uid matches.
        for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
            if (content != null && content.uid == userId) remove("OfflineContent", 0, offlineKey(content));
        }
        return true;
    }

    @Override
    public Single<List<Card>> fetchCardsByType(int userId, int page, int limit, int savedFlag, String type, String tableType) {
        return Single.fromCallable(() -> list("Card", userId, Card.class, page, limit));
    }

    @Override
    public Single<List<Integer>> fetchAllIds() {
        return Single.fromCallable(() -> list("Integer", null, Integer.class, 0, 0));
    }

    @Override
    public Single<User> fetchCurrentUser() {
        return Single.fromCallable(() -> {
            // The stored account marked current (the last one so marked), else the last one stored.
            List<User> users = list("User", 0, User.class, 0, 0);
            // Scans backwards from the newest rowid, because putUser writes the newly current
            // account last. Stored A (not current), B (current) and C (not current) give B.
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).current == 1) return users.get(i);
            }
            // No account is marked current: the newest stored account is returned, or
            // NotFoundException when there is none.
            return required(first("User", 0, null, User.class), "User");
        });
    }

    @Override
    public boolean deleteTopic(int topicId, int userId) {
        // Deletes one topic of this user by its id text.
        remove("Topic", userId, String.valueOf(topicId));
        return true;
    }

    @Override
    public Single<Integer> countOfflineContent(int userId) {
        return Single.fromCallable(() -> {
            int count = 0;
            // Downloads are all under owner 0, so they are counted here by matching uid.
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                if (content != null && content.uid == userId) count++;
            }
            return count;
        });
    }

    @Override
    public Single<Boolean> saveUserCache(User user) {
        return Single.fromCallable(() -> {
            // Goes through putUser like saveUser and updateUserCache.
            putUser(user);
            return true;
        });
    }

    @Override
    public boolean hasCardByKey(String cardId) {
        // A null owner makes this true when any owner has a card with this key.
        return exists("Card", null, String.valueOf(cardId));
    }

    @Override
    public boolean hasEntry(int userId) {
        // true when any row of this kind exists for the user, whatever its item.
        return exists("Entry", userId, null);
    }

    @Override
    public boolean hasPairRecord(int userId, int threshold) {
        return exists("PairRecord", userId, null);
    }

    @Override
    public boolean hasPairEntryCheck(int userId, int orientation, int cardId) {
        return exists("PairEntryCheck", userId, String.valueOf(cardId));
    }

    @Override
    public boolean hasTripleEntry(int userId, int zone, int cardId) {
        return exists("TripleEntry", userId, String.valueOf(cardId));
    }

    @Override
    public boolean hasCardEntry(int userId, int cardId, int ownerId) {
        return exists("Card", userId, String.valueOf(cardId));
    }

    @Override
    public boolean hasMatchingRecord(int offset, int organizationId, int userId) {
        return exists("MatchingRecord", userId, String.valueOf(organizationId));
    }

    @Override
    public boolean hasPendingEntries(int userId, int page, int limit) {
        return exists("PendingEntries", userId, null);
    }

    @Override
    public boolean hasUserEntry(int userId) {
        // true when any User row is stored under owner userId.
        return exists("User", userId, null);
    }

    @Override
    public boolean hasOwnedEntry(int userId) {
        return exists("OwnedEntry", userId, null);
    }

    @Override
    public boolean hasFilteredEntry(int offset, int pageSize, int userId, boolean shouldRefresh) {
        return exists("FilteredEntry", userId, null);
    }

    @Override
    public boolean hasStringEntry(String cardId, int commentId, int limit, int lastId) {
        return exists("StringEntry", null, String.valueOf(cardId));
    }

    @Override
    public boolean isPeopleMatch(int userId, int id, int page, int postId) {
        return exists("People", userId, String.valueOf(id));
    }

    @Override
    public boolean hasQuadEntry(int userId, int id, int page, int postId) {
        return exists("QuadEntry", userId, String.valueOf(id));
    }

    @Override
    public boolean hasFlagSet(int teamId, int teamCardType, int fetchStatus, int primaryKey) {
        return exists("FlagSet", null, String.valueOf(teamId));
    }

    @Override
    public boolean hasTimedEntry(int teamId, int teamCardType, int fetchStatus, int flag) {
        return exists("TimedEntry", null, String.valueOf(teamId));
    }

    @Override
    public boolean hasKeyedEntry(int fetchStatus, int teamCardType, int queryType, String keyword) {
        // true when any row of this kind exists at all, whatever its owner or item.
        return exists("KeyedEntry", null, null);
    }

    @Override
    public boolean hasKeyedEntryTwo(int userId, int count, int page, int size, String orientation) {
        return exists("KeyedEntryTwo", userId, null);
    }

    @Override
    public boolean hasUpdateEntry(int userId, int id, int page, int pageSize, String sort, String filter) {
        return exists("UpdateEntry", userId, String.valueOf(id));
    }

    @Override
    public Single<Boolean> fetchSyncStatus() {
        // true when any SyncStatus row is stored.
        return Single.fromCallable(() -> exists("SyncStatus", null, null));
    }

    @Override
    public Single<Boolean> setFlagForPair(int uid, int organizationId) {
        // The pair's user signs out: its stored record goes, so no signed-in user is found for it.
        return Single.fromCallable(() -> {
            // Matches on both uid and organizationId among the accounts under owner 0; every match
            // is removed.
            for (User user : list("User", 0, User.class, 0, 0)) {
                if (user != null && user.uid == uid && user.organizationId == organizationId) {
                    remove("User", 0, idOf(user, 0));
                }
            }
            return true;
        });
    }

    @Override
    public Single<Boolean> saveCourseProgress(int courseId, int userId) {
        return Single.fromCallable(() -> {
            // Course and user together make up the key under owner userId.
            put("saveCourseProgress", userId, String.valueOf(java.util.Arrays.asList(courseId, userId)), String.valueOf(java.util.Arrays.asList(courseId, userId)));
            return true;
        });
    }

    @Override
    public Boolean loadSavedPair(int courseId, int userId) {
        // true when a SavedPair row for this course exists under this user.
        return exists("SavedPair", userId, String.valueOf(courseId));
    }

    @Override
    public Single<Boolean> setPairFlag(int cardId, int userId) {
        return Single.fromCallable(() -> {
            put("setPairFlag", userId, String.valueOf(java.util.Arrays.asList(cardId, userId)), String.valueOf(java.util.Arrays.asList(cardId, userId)));
            return true;
        });
    }

    @Override
    public Single<Boolean> updateFlag(int channelId, int userId) {
        return Single.fromCallable(() -> {
            put("updateFlag", userId, String.valueOf(java.util.Arrays.asList(channelId, userId)), String.valueOf(java.util.Arrays.asList(channelId, userId)));
            return true;
        });
    }

    @Override
    public boolean hasUserPairEntry(int commentId, int userId) {
        put("hasUserPairEntry", userId, String.valueOf(java.util.Arrays.asList(commentId, userId)), String.valueOf(java.util.Arrays.asList(commentId, userId)));
        return true;
    }

    @Override
    public boolean hasEntryPair(int commentId, int userId) {
        put("hasEntryPair", userId, String.valueOf(java.util.Arrays.asList(commentId, userId)), String.valueOf(java.util.Arrays.asList(commentId, userId)));
        return true;
    }

    @Override
    public boolean hasSessionEntry(int cardId, int userId) {
        put("hasSessionEntry", userId, String.valueOf(java.util.Arrays.asList(cardId, userId)), String.valueOf(java.util.Arrays.asList(cardId, userId)));
        return true;
    }

    @Override
    public boolean checkEntryExists(int commentId) {
        remove("Comment", null, String.valueOf(commentId));
        return true;
    }

    @Override
    public boolean deleteEntryById(int userId) {
        // Deletes every EntryById row of this user.
        remove("EntryById", userId, null);
        return true;
    }

    @Override
    public boolean saveLastAccessed(LastAccessedCourseItem item, int courseId, int userId) {
        // Same key as saveLastAccessedCourse, with the parameters in another order; either call
        // replaces the other's row.
        put("LastAccessedCourseItem", userId, String.valueOf(courseId), item);
        return true;
    }

    @Override
    public boolean removeGroupMembers(int groupId, List<Integer> memberIds) {
        // Deletes from this group's kind under any owner; each member id text matches the key idOf
        // gave a member with that JSON id.
        if (memberIds != null) for (Integer memberId : memberIds) remove("GroupMember:" + groupId, null, String.valueOf(memberId));
        return true;
    }

    /**
     * An offline content is stored under its user and card (it has no id of its own).
     */
    private String offlineKey(OfflineContent content) {
        // With contentID null the key ends in "null", for example "3:null".
        return content.uid + ":" + content.contentID;
    }

    private boolean isOfflineContentOf(OfflineContent content, String cardId, int userId) {
        // contentID is compared with equals, so a null card id never matches, and null rows are
        // skipped.
        return content != null && content.uid == userId && content.contentID != null && content.contentID.equals(cardId);
    }

    @Override
    public Single<Integer> fetchOfflineContentStatus(String cardId, int userId) {
        return Single.fromCallable(() -> {
            // The first match in write order wins; 0 is returned when the user has no such
            // download.
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                if (isOfflineContentOf(content, cardId, userId)) {
                    return content.status;
                }
            }
            return 0;
        });
    }

    @Override
    public Single<Boolean> removeOfflineContent(String cardId, int userId) {
        return Single.fromCallable(() -> {
            boolean removed = false;
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                if (isOfflineContentOf(content, cardId, userId)) {
                    // The |= keeps true once any delete has removed a row, for the case of several
                    // matching rows.
                    removed |= remove("OfflineContent", 0, offlineKey(content)) > 0;
                }
            }
            return removed;
        });
    }

    @Override
    public Single<Boolean> retryOfflineDownloads() {
        return Single.fromCallable(() -> {
            boolean retried = false;
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                // Rows at status 2 or 4 are set to 1 and written back. Returns true when at least
                // one row changed.
                if (content != null && (content.status == 2 || content.status == 4)) {
                    content.status = 1;
                    put("OfflineContent", 0, offlineKey(content), content);
                    retried = true;
                }
            }
            return retried;
        });
    }

    @Override
    public Single<List<Card>> fetchOfflineContentCards(int userId, int status) {
        return Single.fromCallable(() -> {
            List<Card> cards = new ArrayList<>();
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                // A status of 0 or less takes every download of the user; a positive status takes
                // only those at that status. The card is the newest Card row with the content id
                // under any owner.
                Card card = content.uid == userId && (status <= 0 || content.status == status)
                        ? first("Card", null, content.contentID, Card.class) : null;
                if (card != null) {
                    // downloadStatus is set only on the returned card; the stored Card row keeps
                    // its own body.
                    card.downloadStatus = content.status;
                    cards.add(card);
                }
            }
            return cards;
        });
    }

    @Override
    public Single<Boolean> updateOfflineContentStatus(String cardId, int userId, int status) {
        return Single.fromCallable(() -> {
            boolean updated = false;
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                if (isOfflineContentOf(content, cardId, userId)) {
                    content.status = status;
                    // Every matching row gets the new status; returns false when the user has no
                    // download for this card.
                    put("OfflineContent", 0, offlineKey(content), content);
                    updated = true;
                }
            }
            return updated;
        });
    }

    @Override
    public Single<Integer> countOfflineContentByStatus(int status) {
        return Single.fromCallable(() -> {
            int count = 0;
            for (OfflineContent content : list("OfflineContent", 0, OfflineContent.class, 0, 0)) {
                // Counts the downloads of every user at this status.
                if (content.status == status) count++;
            }
            return count;
        });
    }
}
