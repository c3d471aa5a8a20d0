package com.galvatro.data.feature.skillsPassport.entity.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.Topic
import com.galvatro.model.PostSkillsPassportCredentialModel

object PostSkillsPassportCredentialDataMapper {

    /**
     * The model side names the thumbnail field thumbnail, while the domain side calls it
     * thumbnailUrl; the other ten fields keep the same names.
     */
    private fun toFilestackModel(filestackEntity: Filestack?): com.galvatro.model.Filestack? {
        if (filestackEntity == null) {
            return null
        } else {
            val filestackModel = com.galvatro.model.Filestack()
            filestackModel.key = filestackEntity.key
            filestackModel.handle = filestackEntity.handle
            filestackModel.url = filestackEntity.url
            filestackModel.size = filestackEntity.size
            filestackModel.status = filestackEntity.status
            filestackModel.source = filestackEntity.source
            filestackModel.isCoverImage = filestackEntity.isCoverImage
            filestackModel.thumbnail = filestackEntity.thumbnailUrl
            filestackModel.thumbnailKey = filestackEntity.thumbnailKey
            filestackModel.mimetype = filestackEntity.mimetype
            filestackModel.filename = filestackEntity.filename
            return filestackModel
        }
    }

    /**
     * Inverse of toFilestackModel, with thumbnail read back into thumbnailUrl. Both converters
     * copy the same eleven fields, so a record mapped there and back keeps all of them.
     */
    private fun toFilestackDomain(filestackEntity: com.galvatro.model.Filestack?): Filestack? {
        if (filestackEntity == null) {
            return null
        } else {
            val filestackModel = Filestack()
            filestackModel.key = filestackEntity.key
            filestackModel.handle = filestackEntity.handle
            filestackModel.url = filestackEntity.url
            filestackModel.size = filestackEntity.size
            filestackModel.status = filestackEntity.status
            filestackModel.source = filestackEntity.source
            filestackModel.isCoverImage = filestackEntity.isCoverImage

            filestackModel.thumbnailUrl = filestackEntity.thumbnail
            filestackModel.thumbnailKey = filestackEntity.thumbnailKey

            filestackModel.mimetype = filestackEntity.mimetype
            filestackModel.filename = filestackEntity.filename
            return filestackModel
        }
    }


    /**
     * A null list stays null, so an absent list is not turned into an empty one. Otherwise null
     * elements are dropped, so a list of three with one null yields two items.
     */
    private fun toFilestackModelList(credentialListEntity: List<Filestack>?): List<com.galvatro.model.Filestack>? {
        if (credentialListEntity == null) {
            return null
        } else {
            val credentialModelList = ArrayList<com.galvatro.model.Filestack>()
            credentialListEntity.mapNotNullTo(credentialModelList) {
                toFilestackModel(
                    it
                )
            }
            return credentialModelList
        }
    }

    /**
     * Follows the same null and null-element rules as toFilestackModelList, in the model-to-domain
     * direction.
     */
    private fun toFilestackDomainList(credentialListEntity: List<com.galvatro.model.Filestack>?): List<Filestack>? {
        if (credentialListEntity == null) {
            return null
        } else {
            val credentialDomainList = ArrayList<Filestack>()
            credentialListEntity.mapNotNullTo(credentialDomainList) {
                toFilestackDomain(
                    it
                )
            }
            return credentialDomainList
        }
    }

    /**
     * Null stays null, and null topics are dropped, so the result can be shorter than the input.
     */
    private fun toTopicDomainList(topicList: List<com.galvatro.model.Topic>?): MutableList<Topic>? {
        if (topicList == null) {
            return null
        } else {
            val skillsTopicList = ArrayList<Topic>()
            topicList.mapNotNullTo(skillsTopicList) { toTopicDomain(it) }
            return skillsTopicList
        }
    }

    /**
     * Copies the same nine topic fields as toTopicDomain, so a topic keeps them all through a
     * round trip.
     */
    private fun toTopicModel(topicEntity: Topic?): com.galvatro.model.Topic? {
        if (topicEntity == null) {
            return null
        } else {
            val topicModel = com.galvatro.model.Topic()
            topicModel.topicId = topicEntity.topicId
            topicModel.topicLabel = topicEntity.topicLabel
            topicModel.topicName = topicEntity.topicName
            topicModel.domainId = topicEntity.domainId
            topicModel.domainLabel = topicEntity.domainLabel
            topicModel.domainName = topicEntity.domainName
            topicModel.topicImageUrl = topicEntity.topicImageUrl
            topicModel.topicDescription = topicEntity.topicDescription
            topicModel.level = topicEntity.level
            return topicModel
        }
    }

    private fun toTopicDomain(topicEntity: com.galvatro.model.Topic?): Topic? {
        if (topicEntity == null) {
            return null
        } else {
            val topicModel = Topic()
            topicModel.topicId = topicEntity.topicId
            topicModel.topicLabel = topicEntity.topicLabel
            topicModel.topicName = topicEntity.topicName
            topicModel.domainId = topicEntity.domainId
            topicModel.domainLabel = topicEntity.domainLabel
            topicModel.domainName = topicEntity.domainName
            topicModel.topicImageUrl = topicEntity.topicImageUrl
            topicModel.topicDescription = topicEntity.topicDescription
            topicModel.level = topicEntity.level
            return topicModel
        }
    }

    /**
     * This is the only public list helper. It returns a mutable list, gives null for a null input
     * and skips null topics.
     */
    fun toTopicModelList(topicList: List<Topic>?): MutableList<com.galvatro.model.Topic>? {
        if (topicList == null) {
            return null
        } else {
            val skillsTopicList = ArrayList<com.galvatro.model.Topic>()
            topicList.mapNotNullTo(skillsTopicList) { toTopicModel(it) }
            return skillsTopicList
        }
    }

    /**
     * Always returns a new wrapper, even for null input. The credential fields go into its
     * credentialDetails, which is left null when the input is null. A null check on the result
     * therefore cannot detect a missing credential; check credentialDetails instead.
     */
    fun toModel(postSkillsPassportCredentialEntity: PostSkillsPassportCredentialDataModel?): PostSkillsPassportCredentialModel {
        val skillsAssessmentReportModel = PostSkillsPassportCredentialModel()
        var postSkillsPassportCredentialModel: com.galvatro.model.PostSkillsPassportCredentialDataModel? =
            null
        if (postSkillsPassportCredentialEntity == null) {
            postSkillsPassportCredentialModel = null
        } else {
            postSkillsPassportCredentialModel =
                com.galvatro.model.PostSkillsPassportCredentialDataModel()
            postSkillsPassportCredentialModel.credentialName =
                postSkillsPassportCredentialEntity.credentialName
            postSkillsPassportCredentialModel.credentialType =
                postSkillsPassportCredentialEntity.credentialType
            postSkillsPassportCredentialModel.credentialUrl =
                postSkillsPassportCredentialEntity.credentialUrl
            postSkillsPassportCredentialModel.skillLevel =
                postSkillsPassportCredentialEntity.skillLevel
            postSkillsPassportCredentialModel.status =
                postSkillsPassportCredentialEntity.status
            postSkillsPassportCredentialModel.score = postSkillsPassportCredentialEntity.score
            postSkillsPassportCredentialModel.description =
                postSkillsPassportCredentialEntity.description
            postSkillsPassportCredentialModel.experience =
                postSkillsPassportCredentialEntity.experience
            postSkillsPassportCredentialModel.expiryDate =
                postSkillsPassportCredentialEntity.expiryDate
            postSkillsPassportCredentialModel.issueDate =
                postSkillsPassportCredentialEntity.issueDate
            postSkillsPassportCredentialModel.issuer =
                postSkillsPassportCredentialEntity.issuer
            postSkillsPassportCredentialModel.credentialId =
                postSkillsPassportCredentialEntity.credentialId
            // Nested topics and files are rebuilt as new objects rather than shared with the
            // domain credential. A null list on the domain side stays null here.
            postSkillsPassportCredentialModel?.skills = toTopicModelList(postSkillsPassportCredentialEntity.skills)
            postSkillsPassportCredentialModel?.credential =
                toFilestackModelList(postSkillsPassportCredentialEntity.credential)
        }
        skillsAssessmentReportModel.credentialDetails = postSkillsPassportCredentialModel
        return skillsAssessmentReportModel
    }

    /**
     * Unlike toModel, returns the inner credential directly with no wrapper, and returns null for
     * null input. The same twelve scalar fields are copied, so the values placed in
     * credentialDetails by toModel come back here.
     */
    fun toDomain(postSkillsPassportCredentialEntity: com.galvatro.model.PostSkillsPassportCredentialDataModel?): PostSkillsPassportCredentialDataModel? {
        var postSkillsPassportCredentialModel: PostSkillsPassportCredentialDataModel? = null
        if (postSkillsPassportCredentialEntity == null) {
            postSkillsPassportCredentialModel = null
        } else {
            postSkillsPassportCredentialModel = PostSkillsPassportCredentialDataModel()
            postSkillsPassportCredentialModel.credentialName =
                postSkillsPassportCredentialEntity.credentialName
            postSkillsPassportCredentialModel.credentialType =
                postSkillsPassportCredentialEntity.credentialType
            postSkillsPassportCredentialModel.credentialUrl =
                postSkillsPassportCredentialEntity.credentialUrl
            postSkillsPassportCredentialModel.skillLevel =
                postSkillsPassportCredentialEntity.skillLevel
            postSkillsPassportCredentialModel.status =
                postSkillsPassportCredentialEntity.status
            postSkillsPassportCredentialModel.score = postSkillsPassportCredentialEntity.score
            postSkillsPassportCredentialModel.description =
                postSkillsPassportCredentialEntity.description
            postSkillsPassportCredentialModel.experience =
                postSkillsPassportCredentialEntity.experience
            postSkillsPassportCredentialModel.expiryDate =
                postSkillsPassportCredentialEntity.expiryDate
            postSkillsPassportCredentialModel.issueDate =
                postSkillsPassportCredentialEntity.issueDate
            postSkillsPassportCredentialModel.issuer =
                postSkillsPassportCredentialEntity.issuer
            postSkillsPassportCredentialModel.credentialId =
                postSkillsPassportCredentialEntity.credentialId
            // Topics and files pass through the domain-side list helpers, which keep a null list
            // null and drop null items.
            postSkillsPassportCredentialModel?.skills =
                toTopicDomainList(postSkillsPassportCredentialEntity.skills)
            postSkillsPassportCredentialModel?.credential =
                toFilestackDomainList(postSkillsPassportCredentialEntity.credential)
        }
        return postSkillsPassportCredentialModel
    }

}
