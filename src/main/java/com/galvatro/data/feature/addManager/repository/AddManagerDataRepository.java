/*
 * Implements the domain AddManagerRepository by asking the injected factory for a data store on
 * every call and returning that store's Single unchanged. The repository holds only the factory,
 * so it keeps no store or result between requests.
 */
package com.galvatro.data.feature.addManager.repository;

import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AddManagerDataRepository implements AddManagerRepository {
    private final AddManagerDataStoreFactory storeFactory;

    @Inject
    public AddManagerDataRepository(AddManagerDataStoreFactory storeFactory){
        this.storeFactory = storeFactory;
    }
    @Override
    public Single<ManagerModel> getManager() {
        return storeFactory.create().fetchManager();
    }

    @Override
    public Single<ResponseResult> addManager(int id) {
        return storeFactory.create().fetchResult(id);
    }
}
