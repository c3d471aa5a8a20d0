/*
 * Creates the manager-dashboard data store lazily and hands the same cloud-backed instance to
 * every caller of getDataStore.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore

import android.content.Context

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.datastorefactory.BaseDataStoreFactory

import javax.inject.Inject

class ManagerDashboardDataStoreFactory @Inject constructor(context: Context?, private val cloud: Cloud) : BaseDataStoreFactory(context) {
    private var cloudDataStore: CloudManagerDashboardDataStore? = null

    fun getDataStore(): ManagerDashboardDataStore {
        if (cloudDataStore == null) {
            cloudDataStore = CloudManagerDashboardDataStore(cloud)
        }
        // The check above assigns the field when it is empty, so the non-null assertion holds on
        // this path.
        return cloudDataStore!!
    }

}
