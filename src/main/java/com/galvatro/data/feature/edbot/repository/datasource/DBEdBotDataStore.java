package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

/**
 * The EdBot chat is kept on the device, per user, in the app's database.
 */
class DBEdBotDataStore implements EdBotDataStore {

    private final Database database;

    DBEdBotDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<EdBotChatItem> addChatMessage(EdBotChatItem edBotChatItem, int uid) {
        return database.saveEdBotChatItem(edBotChatItem, uid);
    }

    @Override
    public Single<Boolean> deleteChatMessages(int uid) {
        return database.deleteEdBotChat(uid);
    }

    /**
     * The database pages by page number; offset is turned into the page of that size.
     */
    @Override
    public Single<List<EdBotChatItem>> getChatMessages(int uid, int limit, int offset) {
        int page = limit > 0 ? offset / limit : 0;
        return database.fetchEdBotChat(uid, page, limit);
    }
}
