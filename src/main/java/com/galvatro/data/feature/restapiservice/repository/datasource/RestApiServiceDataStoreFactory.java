package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;

import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.service.GalvaTroRestfulService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class RestApiServiceDataStoreFactory extends BaseDataStoreFactory {

    private final RestApiServiceWorker worker;

    @Inject
    public RestApiServiceDataStoreFactory(Context context, RestApiServiceWorker worker) {
        super(context);
        this.worker = worker;
    }

    public RestApiServiceDataStore create() {
        return new CloudRestApiServiceDataStore(context, GalvaTroRestfulService.getInstance(context).getService(), worker);
    }
}
