package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

/**
 * Where the EdBot chat of a user is kept.
 */
public interface EdBotDataStore {

    Single<EdBotChatItem> addChatMessage(EdBotChatItem edBotChatItem, int uid);

    Single<Boolean> deleteChatMessages(int uid);

    Single<List<EdBotChatItem>> getChatMessages(int uid, int limit, int offset);
}
