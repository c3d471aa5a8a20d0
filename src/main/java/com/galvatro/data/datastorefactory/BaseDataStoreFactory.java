package com.galvatro.data.datastorefactory;

import android.content.Context;

/**
 * Base class of the data-store factories that pick between the cloud, database and cache stores.
 * It keeps the context the factory was made with.
 */
public abstract class BaseDataStoreFactory {

    protected final Context context;

    public BaseDataStoreFactory(Context context) {
        this.context = context;
    }
}
