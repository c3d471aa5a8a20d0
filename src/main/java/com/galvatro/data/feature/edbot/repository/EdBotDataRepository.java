/*
 * Exposes a user's EdBot chat to the domain layer. Each call asks the factory for a store and
 * forwards its arguments unchanged. Because create() builds a new DBEdBotDataStore on every call,
 * the chat state lives only in the Database they share.
 */
package com.galvatro.data.feature.edbot.repository;

import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Every method delegates to the store the factory gives.
 */
@Singleton
public class EdBotDataRepository implements EdBotRepository {

    private final EdBotDataStoreFactory dataStoreFactory;

    @Inject
    public EdBotDataRepository(EdBotDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<EdBotChatItem> addChatMessage(EdBotChatItem edBotChatItem, int uid) {
        // uid selects whose chat the message is saved under; the Single comes straight from the
        // store.
        return dataStoreFactory.create().addChatMessage(edBotChatItem, uid);
    }

    @Override
    public Single<Boolean> deleteChatMessages(int uid) {
        return dataStoreFactory.create().deleteChatMessages(uid);
    }

    @Override
    public Single<List<EdBotChatItem>> getChatMessages(int uid, int limit, int offset) {
        // The store turns limit and offset into a page number rounded down. For example, limit 20
        // with offset 40 reads page 2, offset 30 reads page 1, and limit 0 reads page 0.
        return dataStoreFactory.create().getChatMessages(uid, limit, offset);
    }
}
