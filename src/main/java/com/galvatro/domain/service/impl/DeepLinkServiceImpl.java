package com.galvatro.domain.service.impl;

import android.content.Context;

import com.galvatro.domain.service.DeepLinkService;

import io.branch.referral.Branch;

/**
 * Deep links come through Branch (started by the application with its key); this switches
 * Branch's test mode.
 */
public class DeepLinkServiceImpl implements DeepLinkService {

    public DeepLinkServiceImpl() {
    }

    @Override
    public void initialize(Context context, boolean testMode) {
        if (testMode) {
            Branch.enableTestMode();
        } else {
            Branch.disableTestMode();
        }
    }
}
