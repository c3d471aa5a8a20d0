package com.galvatro.data.feature.skillsPassport.entity.mapper

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.Topic
import com.galvatro.model.SkillsPassportCredentialDataModel
import com.galvatro.model.SkillsTopic

object SkillsPassportCredentialDataMapper {

    /**
     * Copies the same eleven file fields as the domain converter in
     * PostSkillsPassportCredentialDataMapper, again reading the model's thumbnail into
     * thumbnailUrl. A null input gives a null output.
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
     * A null list gives null rather than an empty list. Otherwise each element yields exactly one
     * domain item in the same order, so a list of four gives four.
     */
    private fun toCredentialDomainList(skillsPassportCredentialDataListEntitiy: List<SkillsPassportCredentialDataModel>?): List<com.galvatro.domain.model.SkillsPassportCredentialDataModel>? {
        if (skillsPassportCredentialDataListEntitiy == null) {
            return null
        } else {
            val credentialDomainList: MutableList<com.galvatro.domain.model.SkillsPassportCredentialDataModel> =
                ArrayList()
            // Fields that do not apply to an item's kind are still copied. A badge item therefore
            // carries whatever skill, assessment or certification values the source holds for it.
            for (skillsPassportCredentialEntity in skillsPassportCredentialDataListEntitiy) {
                val skillsPassportCredentialDataModel =
                    com.galvatro.domain.model.SkillsPassportCredentialDataModel()
                skillsPassportCredentialDataModel.id = skillsPassportCredentialEntity.id
                skillsPassportCredentialDataModel.skillName =
                    skillsPassportCredentialEntity.skillName
                skillsPassportCredentialDataModel.description =
                    skillsPassportCredentialEntity.description
                skillsPassportCredentialDataModel.level = skillsPassportCredentialEntity.level
                skillsPassportCredentialDataModel.experience =
                    skillsPassportCredentialEntity.experience
                skillsPassportCredentialDataModel.verified =
                    skillsPassportCredentialEntity.verified
                skillsPassportCredentialDataModel.credentialName =
                    skillsPassportCredentialEntity.credentialName
                skillsPassportCredentialDataModel.credentialUrl =
                    skillsPassportCredentialEntity.credentialUrl
                skillsPassportCredentialDataModel.createdAt = skillsPassportCredentialEntity.createdAt
                skillsPassportCredentialDataModel.issuer = skillsPassportCredentialEntity.issuer
                skillsPassportCredentialDataModel.badgeId = skillsPassportCredentialEntity.badgeId
                skillsPassportCredentialDataModel.badgeName =
                    skillsPassportCredentialEntity.badgeName
                skillsPassportCredentialDataModel.badgeUrl = skillsPassportCredentialEntity.badgeUrl
                skillsPassportCredentialDataModel.identifier =
                    skillsPassportCredentialEntity.identifier
                skillsPassportCredentialDataModel.expiryDate =
                    skillsPassportCredentialEntity.expiryDate
                skillsPassportCredentialDataModel.issueDate =
                    skillsPassportCredentialEntity.issueDate
                skillsPassportCredentialDataModel.assessmentName =
                    skillsPassportCredentialEntity.assessmentName
                skillsPassportCredentialDataModel.assessmentDate =
                    skillsPassportCredentialEntity.assessmentDate
                skillsPassportCredentialDataModel.score = skillsPassportCredentialEntity.score
                skillsPassportCredentialDataModel.reportUrl =
                    skillsPassportCredentialEntity.reportUrl
                skillsPassportCredentialDataModel.status = skillsPassportCredentialEntity.status
                skillsPassportCredentialDataModel.certificationId =
                    skillsPassportCredentialEntity.certificationId
                skillsPassportCredentialDataModel.certificationName =
                    skillsPassportCredentialEntity.certificationName
                skillsPassportCredentialDataModel.certificationUrl =
                    skillsPassportCredentialEntity.certificationUrl
                skillsPassportCredentialDataModel.skills =
                    toTopicDomainList(skillsPassportCredentialEntity.skills)
                // Here credential is a single file record, not a list as in the posted credential
                // mapper.
                skillsPassportCredentialDataModel.credential =
                    toFilestackDomain(skillsPassportCredentialEntity.credential)
                // Card and clc conversion is left to the other mappers, which decide how a null
                // input is handled.
                skillsPassportCredentialDataModel.card =
                    CardEntityDataMapper.mapCardSummary(skillsPassportCredentialEntity.card)
                skillsPassportCredentialDataModel.clc =
                    UserEntityDataMapper.toContinuousLearningCredits(skillsPassportCredentialEntity.clc)
                credentialDomainList.add(skillsPassportCredentialDataModel)
            }
            return credentialDomainList
        }
    }

    /**
     * A null list stays null, and null topics are dropped, so [a, null] maps to one topic.
     */
    private fun toTopicDomainList(topicList: List<SkillsTopic>?): List<Topic>? {
        if (topicList == null) {
            return null
        } else {
            val skillsTopicList = ArrayList<Topic>()
            topicList.mapNotNullTo(skillsTopicList) { toTopicDomain(it) }
            return skillsTopicList
        }
    }

    /**
     * Unlike the topic converters in PostSkillsPassportCredentialDataMapper, this one also copies
     * label, giving ten fields in all.
     */
    private fun toTopicDomain(topicEntity: SkillsTopic?): Topic? {
        if (topicEntity == null) {
            return null
        } else {
            val topicModel = Topic()
            topicModel.topicId = topicEntity.topicId
            topicModel.topicLabel = topicEntity.topicLabel
            topicModel.topicName = topicEntity.topicName
            topicModel.label = topicEntity.label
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
     * Returns null for null input. Otherwise each of the four lists is mapped on its own, and a
     * null list stays null rather than becoming empty.
     */
    fun toDomain(skillsPassportCredentialEntity: com.galvatro.model.SkillsPassportCredentialModel?): SkillsPassportCredentialModel? {
        var skillsPassportCredentialDataModel: SkillsPassportCredentialModel? = null
        if (skillsPassportCredentialEntity == null) {
            skillsPassportCredentialDataModel = null
        } else {
            skillsPassportCredentialDataModel = SkillsPassportCredentialModel()
            skillsPassportCredentialDataModel.skills =
                toCredentialDomainList(skillsPassportCredentialEntity.skills)
            skillsPassportCredentialDataModel.badges =
                toCredentialDomainList(skillsPassportCredentialEntity.badges)
            skillsPassportCredentialDataModel.certifications =
                toCredentialDomainList(skillsPassportCredentialEntity.certifications)
            skillsPassportCredentialDataModel.assessments =
                toCredentialDomainList(skillsPassportCredentialEntity.assessments)
            skillsPassportCredentialDataModel.globalAssetSyncPending =
                skillsPassportCredentialEntity.globalAssetSyncPending
            // The totals are copied as sent, not counted from the mapped lists, so totalSkills
            // need not equal the size of skills. Code that needs the mapped count should read the
            // list itself.
            skillsPassportCredentialDataModel.totalSkills =
                skillsPassportCredentialEntity.totalSkills
            skillsPassportCredentialDataModel.totalBadges =
                skillsPassportCredentialEntity.totalBadges
            skillsPassportCredentialDataModel.totalCertifications =
                skillsPassportCredentialEntity.totalCertifications
            skillsPassportCredentialDataModel.totalAssessments =
                skillsPassportCredentialEntity.totalAssessments
            skillsPassportCredentialDataModel.enableTranscript =
                skillsPassportCredentialEntity.enableTranscript
        }
        return skillsPassportCredentialDataModel
    }
}
