/*
 * Serves suggested-stream cards from the local database, passing user, oid, paging, sort and
 * filter straight through.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public class DBSuggestedVideoStreamDataStore  implements SuggestedStreamDataStore{

    private final Database mDatabase;

    public DBSuggestedVideoStreamDataStore(Database database){
        mDatabase = database;
    }

    @Override
    public Single<List<Card>> fetchSuggestedStreams(int userId,int oid,int page, int pageSize, boolean fetchUsersOnly,String sort,String filter) {

        // fetchUsersOnly is not forwarded, so the database query does not vary with it.
        return mDatabase.fetchFeedCards(userId,oid,page,pageSize,sort,filter);
    }
}
