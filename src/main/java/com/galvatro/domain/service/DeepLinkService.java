package com.galvatro.domain.service;

import android.content.Context;

/**
 * Sets up the deep-link SDK when the application starts.
 */
public interface DeepLinkService {

    /**
     * @param testMode true to send the SDK's calls to its test environment.
     */
    void initialize(Context context, boolean testMode);
}
