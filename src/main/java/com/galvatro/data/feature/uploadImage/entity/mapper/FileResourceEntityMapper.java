package com.galvatro.data.feature.uploadImage.entity.mapper;

import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps a cloud file resource to the domain one, field by field. A null input gives null.
 */
@Singleton
public class FileResourceEntityMapper {
    @Inject
    public FileResourceEntityMapper() {

    }

    public FileResource transform(com.galvatro.model.FileResource fileResource) {
        FileResource resource = null;
        if (fileResource != null) {
            resource = new FileResource();
            resource.available = fileResource.available;
            resource.fileName = fileResource.fileName;
            resource.fileType = fileResource.fileType;
            resource.fileUrl = fileResource.fileUrl;
            resource.id = fileResource.id;
        }
        return resource;
    }
}
