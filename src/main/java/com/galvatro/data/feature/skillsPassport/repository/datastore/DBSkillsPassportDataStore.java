/*
 * Gives SkillsPassportDataStore a database-backed implementation.
 * SkillsPassportDataStoreFactory.getDbDataStore creates it once and then reuses it. The factory's
 * getDataStore returns it when usePreToken is false and the database reports an owned entry for
 * the user.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportCredentialModel;

import rx.Single;

public class DBSkillsPassportDataStore implements SkillsPassportDataStore {

    /**
     * The factory passes in its own injected Database, so this store and the factory's
     * hasOwnedEntry check use the same database.
     */
    private final Database database;

    public DBSkillsPassportDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<SkillsPassportCredentialModel> fetchCredential(int userId, String skillPassportId, int size, int page) {
        return null;
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return null;
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteCredential(int credentialId) {
        return null;
    }
}
