/*
 * Converts the FSP form information from the REST model into the domain FspInfoModel. The entry
 * function fills each category list through one shared helper. Each resource center goes through a
 * second helper, which also maps its nested centers. Null handling is the same at every level: a
 * null list stays null and null entries are dropped.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspCenter
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter

/**
 * Converts the FSP form information (categories, qualifications, job types, resource centers)
 * from the com.galvatro.model types into the domain models.
 */
object FspFormInformationMapper {

    /**
     * A null input gives an empty FspInfoModel. Null entries in the lists are left out.
     */
    fun toFspInfoModel(fspInfoModelEntity: com.galvatro.model.FspInfoModel?): FspInfoModel {
        // Created before the null check, so a null entity gives an FspInfoModel with its fields at
        // their defaults, never null.
        val fspInfoModel = FspInfoModel()
        if (fspInfoModelEntity != null) {
            fspInfoModel.casteCategories = toCategoryInfoList(fspInfoModelEntity.casteCategories)
            fspInfoModel.educationalQualifications = toCategoryInfoList(fspInfoModelEntity.educationalQualifications)
            fspInfoModel.govtJobTypes = toCategoryInfoList(fspInfoModelEntity.govtJobTypes)
            fspInfoModel.privateJobTypes = toCategoryInfoList(fspInfoModelEntity.privateJobTypes)
            // Null centers are dropped, and a null list stays null rather than becoming empty, so
            // callers still need a null check. For example, [a, null, b] gives two centers.
            fspInfoModel.resourceCenters = fspInfoModelEntity.resourceCenters?.mapNotNull { toResourceCenter(it) }
        }
        return fspInfoModel
    }

    private fun toCategoryInfoList(categoryInfoEntities: List<com.galvatro.model.FspCategoryInfo?>?): List<FspCategoryInfo>? {
        return categoryInfoEntities?.mapNotNull { entity ->
            entity?.let {
                val categoryInfo = FspCategoryInfo()
                categoryInfo.id = it.id
                categoryInfo.title = it.title
                categoryInfo
            }
        }
    }

    private fun toResourceCenter(resourceCenterEntity: com.galvatro.model.FspResourceCenter?): FspResourceCenter? {
        return resourceCenterEntity?.let {
            val resourceCenter = FspResourceCenter()
            resourceCenter.id = it.id
            resourceCenter.technology = it.technology
            resourceCenter.leadCenter = it.leadCenter
            resourceCenter.coLeadCenter = it.coLeadCenter
            // Only id and coLeadCenter are copied for each nested center, and null entries are
            // dropped here as well.
            resourceCenter.centers = it.centers?.mapNotNull { centerEntity ->
                centerEntity?.let { entity ->
                    val center = FspCenter()
                    center.id = entity.id
                    center.coLeadCenter = entity.coLeadCenter
                    center
                }
            }
            resourceCenter
        }
    }
}
