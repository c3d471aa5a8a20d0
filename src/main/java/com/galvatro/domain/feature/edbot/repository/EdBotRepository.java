package com.galvatro.domain.feature.edbot.repository;

import com.galvatro.domain.model.EdBotChatItem;
import java.util.List;
import rx.Single;

/**
 * Repository of the edbot feature; implemented in the data layer.
 */
public interface EdBotRepository {

    Single<EdBotChatItem> addChatMessage(EdBotChatItem edBotChatItem, int uid);

    Single<Boolean> deleteChatMessages(int uid);

    Single<List<EdBotChatItem>> getChatMessages(int uid, int limit, int offset);
}
