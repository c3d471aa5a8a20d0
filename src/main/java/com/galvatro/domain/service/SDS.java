/*
 * Bound Android service that exposes three NativeSDK results through the SDSA binder stub, so
 * other components can query them over IPC. Each binder method calls its native getter and catches
 * any Throwable, including a missing native library. On failure it returns a fixed fallback of
 * false or 0. Failures are logged only when EdDomainConstant.featureEnabledByDefault is true.
 */
package com.galvatro.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvatro.domain.SDSA;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.nativesdk.NativeSDK;

import timber.log.Timber;

public class SDS extends Service {
    private final SDSA.Stub binder = new SDSA.Stub() {
        @Override
        public boolean isActive() {
            try {
                // Turns the native int into a boolean: true only when getSuValue returns exactly
                // 0, so any nonzero value, or an exception, gives false.
                return NativeSDK.getInstance().getSuValue() == 0;
            } catch (Throwable  e) {
                if(EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in SDS isSu %s ==>> ",e.getMessage());
            }
            return false;
        }

        @Override
        public boolean isReady() {
            try {
                // Passes the native boolean straight through; an exception falls back to false.
                return NativeSDK.getInstance().isMpEnabled();
            } catch (Throwable  e) {
                if(EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in SDS isMP ==>> %s ", e.getMessage());
            }
            return false;
        }

        @Override
        public int getCount() {
            try {
                // On an exception this returns 0, which a caller cannot tell apart from a real
                // native result of 0.
                return NativeSDK.getInstance().getGxsValue();
            } catch (Throwable  e) {
                if(EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in SDS gXS ==>> %s ", e.getMessage());
            }
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same stub instance, so all clients share one binder.
        return binder;
    }

}
