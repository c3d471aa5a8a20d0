/*
 * Converts domain request models for adding cards or SmartBites to a pathway, removing cards and
 * custom card ordering into the REST model classes of the same names. Every method follows one
 * pattern: a null input gives a null result. Otherwise a new REST object is made and the matching
 * fields are copied across one at a time with no conversion.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Has no fields and its mapping methods are static, so calls need no injected instance.
 */
@Singleton
public class AddSmartbiteToPathawayEntityDataMapper {
    @Inject
    public AddSmartbiteToPathawayEntityDataMapper() {

    }

    public static com.galvatro.model.AddSmartBiteToPathwayParameter toAddSmartBiteToPathwayParameter(AddSmartBiteToPathwayParameter parameter) {
        com.galvatro.model.AddSmartBiteToPathwayParameter dto = null;
        // The whole copy sits behind this null check. A null parameter skips it and the method
        // returns null, so callers must handle a null dto.
        if (parameter != null) {
            dto = new com.galvatro.model.AddSmartBiteToPathwayParameter();
            dto.cardId = parameter.cardId;
            dto.pathwayId = parameter.pathwayId;
        }
        return dto;
    }

    public static com.galvatro.model.RemoveSmartCardToPathway toRemoveSmartCardToPathway(RemoveSmartCardToPathway model) {
        com.galvatro.model.RemoveSmartCardToPathway dto = null;
        if (model != null) {
            dto = new com.galvatro.model.RemoveSmartCardToPathway();
            // Both fields are assigned as they stand. Any object they refer to is shared between
            // the domain model and the new REST object, not duplicated.
            dto.cardIds = model.cardIds;
            dto.deleteDependent = model.deleteDependent;
        }
        return dto;
    }

    public static com.galvatro.model.CustomOrderCardParameter toCustomOrderCardParameter(CustomOrderCardParameter model) {
        com.galvatro.model.CustomOrderCardParameter dto = null;
        if (model != null) {
            dto = new com.galvatro.model.CustomOrderCardParameter();
            dto.contentIds = model.contentIds;
        }
        return dto;
    }

    public static com.galvatro.model.AddSmartcardToPathway toAddSmartcardToPathway(AddSmartcardToPathway model) {
        com.galvatro.model.AddSmartcardToPathway dto = null;
        if (model != null) {
            dto = new com.galvatro.model.AddSmartcardToPathway();
            dto.contentIds = model.contentIds;
        }
        return dto;
    }
}
