/*
 * Provides file resources to the domain layer. Each call asks the factory for a data store,
 * fetches the data-layer model, and turns it into the domain FileResource through the injected
 * entity mapper. getFileResource yields one result by numeric id. observeFileResources streams
 * updates for a string id and maps each emission the same way.
 */
package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class FileResourceDataRepository implements FileResourceRepository {

    private final FileResourceDataStoreFactory dataStoreFactory;
    private final FileResourceEntityMapper entityMapper;


    @Inject
    public FileResourceDataRepository(FileResourceDataStoreFactory dataStoreFactory,
                                      FileResourceEntityMapper mapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.entityMapper = mapper;
    }

    /**
     * A new store is requested on every call, so store choice is left to the factory each time.
     */
    @Override
    public Single<FileResource> getFileResource(int fileId) {
        return this.dataStoreFactory.create().getFileResource(fileId)
                .map(this::toDomain);
    }

    @Override
    public Observable<FileResource> observeFileResources(String fileId) {
        return this.dataStoreFactory.create().observeFileResources(fileId)
                .map(this::toDomainStreamed);
    }

    private FileResource toDomain(com.galvatro.model.FileResource fileResource) {
        return this.entityMapper.transform(fileResource);
    }

    private FileResource toDomainStreamed(com.galvatro.model.FileResource fileResourceCloud) {
        return this.entityMapper.transform(fileResourceCloud);

    }
}
