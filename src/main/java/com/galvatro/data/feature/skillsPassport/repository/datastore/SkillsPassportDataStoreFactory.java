/*
 * Supplies skills-passport stores and creates each of the two at most once per factory, reusing it
 * afterwards. getDataStore chooses between them using a flag and the database's record of the
 * user. The Context is used only by BaseDataStoreFactory.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private CloudSkillsPassportDataStore cloudDataStore;
    private DBSkillsPassportDataStore dbDataStore;

    @Inject
    public SkillsPassportDataStoreFactory(Context context, Cloud cloud, Database database) {
        super(context);
        this.cloud = cloud;
        this.database = database;
    }

    // The database store is used only when not forced to the cloud and the database has an entry
    public SkillsPassportDataStore getDataStore(int userId, boolean usePreToken) {
        // When usePreToken is true, the || stops evaluation early and the database is never
        // queried. For example, with usePreToken false, hasOwnedEntry(7) true gives the database
        // store and hasOwnedEntry(7) false gives the cloud store.
        return (usePreToken || !database.hasOwnedEntry(userId)) ? getCloudDataStore() : getDbDataStore();
    }

    public SkillsPassportDataStore getCloudDataStore() {
        // The first call builds the store and later calls return that same instance.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudSkillsPassportDataStore(cloud);
        }
        return cloudDataStore;
    }

    public SkillsPassportDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBSkillsPassportDataStore(database);
        }
        return dbDataStore;
    }

}
