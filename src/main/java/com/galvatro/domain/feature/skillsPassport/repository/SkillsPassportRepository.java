/*
 * Declares the skills-passport credential operations as RxJava 1 Singles: a paged fetch by user
 * and credential type, create, update by id, and delete by id.
 */
package com.galvatro.domain.feature.skillsPassport.repository;

import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportCredentialModel;

import rx.Single;

public interface SkillsPassportRepository {

    /**
     * limit and offset select one page of credentials; each Single emits a single value or an
     * error.
     */
    Single<SkillsPassportCredentialModel> getSkillsPassportCredential(int userId, String credentialType, int limit, int offset);

    Single<PostSkillsPassportCredentialDataModel> postCredentialData(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    Single<PostSkillsPassportCredentialDataModel> updateCredentialData(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    Single<ResponseResult> deleteCredential(int credentialId);
}
