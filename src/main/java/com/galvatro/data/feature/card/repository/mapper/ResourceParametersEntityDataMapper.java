/*
 * Maps resource models between the domain and REST layers. Image updates and resources are copied
 * one field at a time, and a key name plus a flag become request parameters. toLinkImageUpdate and
 * toResource return null for null input, while toResourceParameters always returns a new object.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.LinkImageUpdate;
import com.galvatro.domain.model.Resource;
import com.galvatro.model.ResourceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Has no fields and its mapping methods are static, so calls need no injected instance.
 */
@Singleton
public class ResourceParametersEntityDataMapper {
    @Inject
    public ResourceParametersEntityDataMapper() {

    }

    public static com.galvatro.model.LinkImageUpdate toLinkImageUpdate(LinkImageUpdate linkImageUpdate) {
        com.galvatro.model.LinkImageUpdate update = null;
        if (linkImageUpdate != null) {
            update = new com.galvatro.model.LinkImageUpdate();
            update.imageKey = linkImageUpdate.imageKey;
            update.imageUrl = linkImageUpdate.imageUrl;
        }
        return update;
    }

    /**
     * The key name is the link the resource is created from.
     */
    public static ResourceParameters toResourceParameters(String keyName, boolean showParentCardDetail) {
        // This method has no null path: a null keyName still yields a parameters object whose link
        // is null.
        ResourceParameters parameters = new ResourceParameters();
        parameters.link = keyName;
        parameters.showParentCardDetail = showParentCardDetail;
        return parameters;
    }

    public static Resource toResource(com.galvatro.model.Resource resourceAttributes) {
        Resource resource = null;
        if (resourceAttributes != null) {
            resource = new Resource();
            // Only id, title and description are read from the REST resource; nothing else is
            // carried over.
            resource.id = resourceAttributes.id;
            resource.title = resourceAttributes.title;
            resource.description = resourceAttributes.description;
        }
        return resource;
    }
}
