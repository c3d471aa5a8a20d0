package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.skillsPassport.entity.mapper.PostSkillsPassportCredentialDataMapper;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportCredentialDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportCredentialModel;

import rx.Single;

public class CloudSkillsPassportDataStore implements SkillsPassportDataStore {

    private final Cloud cloud;

    public CloudSkillsPassportDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult data) {
        return ResponseResultMapper.transform(data);
    }

    private static SkillsPassportCredentialModel mapCredential(com.galvatro.model.SkillsPassportCredentialModel data) {
        return SkillsPassportCredentialDataMapper.INSTANCE.toDomain(data);
    }

    private static PostSkillsPassportCredentialDataModel mapPostCredentialResult(com.galvatro.model.PostSkillsPassportCredentialDataModel data) {
        return PostSkillsPassportCredentialDataMapper.INSTANCE.toDomain(data);
    }

    private static PostSkillsPassportCredentialDataModel mapUpdatedPostCredential(com.galvatro.model.PostSkillsPassportCredentialDataModel data) {
        return PostSkillsPassportCredentialDataMapper.INSTANCE.toDomain(data);
    }

    @Override
    public Single<SkillsPassportCredentialModel> fetchCredential(int userId, String skillPassportId, int size, int page) {
        // The mapping runs only when the Cloud Single emits. An error from the call skips it and
        // reaches the subscriber unchanged.
        return cloud.getSkillsPassportCredentials(userId, skillPassportId, size, page)
                .map(data-> mapCredential(data));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        // Creation goes through postSkillsPassportCredential2, which takes only the body. Updates
        // below go through postSkillsPassportCredential, which also takes the credential id.
        return cloud.postSkillsPassportCredential2(PostSkillsPassportCredentialDataMapper.INSTANCE.toModel(postSkillsPassportCredentialDataModel))
                .map(data-> mapPostCredentialResult(data));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return cloud.postSkillsPassportCredential(credentialId, PostSkillsPassportCredentialDataMapper.INSTANCE.toModel(postSkillsPassportCredentialDataModel))
                .map(data-> mapUpdatedPostCredential(data));
    }

    @Override
    public Single<ResponseResult> deleteCredential(int credentialId) {
        // Only the id is sent, and the network ResponseResult reply is turned into the domain one.
        return cloud.removeItemById(credentialId).map(data -> mapResponseResult(data));
    }

}
