package com.galvatro.service.servicelistener;

/**
 * Told when the app's sync set-up is ready, so a sync job can start its work.
 */
public interface AppSyncFeatureListener {

    void onFeatureReady();
}
