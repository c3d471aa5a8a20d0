/*
 * Implements the domain skills-passport repository by sending every credential operation to the
 * store returned by SkillsPassportDataStoreFactory.getCloudDataStore. The factory's
 * getDataStore(userId, usePreToken) is not called, so its choice between cloud and database plays
 * no part here. The store has already converted the results to domain models, so each method
 * returns the store's Single unchanged.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportCredentialModel;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SkillsPassportDataRepository implements SkillsPassportRepository {

    private final SkillsPassportDataStoreFactory dataStoreFactory;

    @Inject
    public SkillsPassportDataRepository(SkillsPassportDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<SkillsPassportCredentialModel> getSkillsPassportCredential(int userId, String skillPassportId, int size, int page) {
        // userId, skillPassportId, size and page are forwarded as given, with no range check on
        // size or page at this layer.
        return dataStoreFactory.getCloudDataStore()
                    .fetchCredential(userId, skillPassportId, size, page);
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postCredentialData(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return dataStoreFactory.getCloudDataStore()
                .postCredential(postSkillsPassportCredentialDataModel);
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredentialData(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        // credentialId selects the credential to change, and the model carries its new values.
        return dataStoreFactory.getCloudDataStore()
                .updateCredential(credentialId, postSkillsPassportCredentialDataModel);
    }

    @Override
    public Single<ResponseResult> deleteCredential(int credentialId) {
        // Only the id is passed, and the reply is the domain ResponseResult produced by the store.
        return dataStoreFactory.getCloudDataStore()
                .deleteCredential(credentialId);
    }
}
