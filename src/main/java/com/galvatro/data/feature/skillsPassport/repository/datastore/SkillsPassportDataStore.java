/*
 * Declares the four credential operations that both the cloud and the database stores implement,
 * each returning an rx Single of domain models. This lets callers of
 * SkillsPassportDataStoreFactory use either store through one type.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportCredentialModel;

import rx.Single;

public interface SkillsPassportDataStore {

    Single<SkillsPassportCredentialModel> fetchCredential(int userId, String skillPassportId, int size, int page);

    Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    Single<ResponseResult> deleteCredential(int credentialId);

}
