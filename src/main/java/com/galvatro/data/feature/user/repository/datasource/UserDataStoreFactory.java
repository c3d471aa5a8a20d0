/*
 * Chooses, per request, whether user data comes from the local DBUserDataStore or the remote
 * CloudUserDataStore. Each select method asks the Database whether a matching entry exists and
 * combines that with a boolean flag. Only when both allow it is the database store returned;
 * otherwise the cloud store is. Both stores are created on first request, then reused, and share
 * the injected Cache.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDataStoreFactory extends BaseDataStoreFactory  {
    private Context context;
    private CloudUserDataStore cloudDataStore;
    private DBUserDataStore dbDataStore;
    private Cloud cloud;
    private Cache cache;
    private Database database;
    private UserWorker worker;



    @Inject
    public UserDataStoreFactory(Context context, Cloud cloud, Cache cache, Database database,UserWorker worker) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.cache = cache;
        this.database = database;
        this.worker = worker;
    }

    /**
     * When length is true, the && stops at its false left side and hasUpdateEntry is never called.
     * For example, length=false with a matching update entry returns the DB store, while
     * length=true goes straight to the cloud store.
     */
    public UserDataStore selectStore(int tags,int cardId ,int userId,int sourceId,boolean length,String packageId, String dBVersion){
        if(!length && database.hasUpdateEntry(tags,cardId,userId,sourceId,packageId,dBVersion)){
            return getDbStore();

        }
        return getCloudStore();
    }

    public UserDataStore selectStoreForUser(int count,boolean hasPendingUpdates){
        if(!hasPendingUpdates && database.hasEntry(count)){
            return getDbStore();
        }
        return getCloudStore();
    }

    public UserDataStore selectStoreForSkill(int count,int orientation,int cardId,boolean majorSkillGap){
        // Unlike selectStore, the database lookup runs before the flag test, so hasPairEntryCheck
        // is called even when majorSkillGap is true.
        if(database.hasPairEntryCheck(count,orientation,cardId) && !majorSkillGap){
            return getDbStore();
        }
        return getCloudStore();
    }

    public UserDataStore selectStoreForTopic(int tags,int zone,int cardId,boolean isSkillGapCourse){

        if(database.hasTripleEntry(tags,zone,cardId) && !isSkillGapCourse){
            return getDbStore();
        }
        return getCloudStore();
    }

    public UserDataStore selectStoreForCourse(int tags,int cardId ,int userId,boolean isPremium){

        if(database.hasCardEntry(tags,cardId ,userId) && !isPremium){
            return getDbStore();
        }
        return getCloudStore();
    }

    public UserDataStore selectStoreForTeam(int tags,int threshold,boolean showHidden){

        if(database.hasPairRecord(tags,threshold) && !showHidden){
            return getDbStore();
        }
        return getCloudStore();
    }

    /**
     * forceRefresh=true yields the cloud store without querying the database at all.
     */
    public UserDataStore selectStoreForLeaderBoard(int tags,int count,int page,int size,boolean forceRefresh,String orientation){
        if(!forceRefresh && database.hasKeyedEntryTwo(tags, count, page, size,orientation)){
            return getDbStore();
        }
        return getCloudStore();
    }



    /**
     * Built on the first call, then the same instance is returned afterwards, so its state
     * persists across selections for this factory's lifetime.
     */
    public UserDataStore getCloudStore() {
        if(cloudDataStore == null)
            cloudDataStore = new CloudUserDataStore(context, cloud, cache,worker);
        return cloudDataStore;
    }

    public UserDataStore getDbStore() {
        if(dbDataStore == null)
            dbDataStore = new DBUserDataStore(database, cache);
        return dbDataStore;
    }

}
