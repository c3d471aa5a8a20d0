/*
 * Runs device integrity checks and ends the app's own process when any check fails. kp stores the
 * context and listener, then waits 2000 ms and takes one of three paths. It may act on the sKP
 * flag, run native checks through NativeSDK, or bind the SDS service, whose connection callback
 * queries the remote service. Each failed check appends a one-character code to the shared static
 * sErrorCodeList. kA then reports that list to the listener, shows it in a toast, stops SDS and
 * kills the process 2000 ms later. All state is static, so kp must run before anything that uses
 * appContext or listener.
 */
package com.galvatro.domain.feature.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvatro.domain.SDSA;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.nativesdk.NativeSDK;
import com.galvatro.domain.service.SDS;

import java.util.ArrayList;

import timber.log.Timber;

public class KP {
    private static Context       appContext;
    private static KPInterface   listener;
    /**
     * Set by grd. Once it is true, the delayed check in kp goes straight to kA.
     */
    public  static boolean sKP = false;
    public static ArrayList<String> sErrorCodeList = new ArrayList<>();

    /**
     * Connection to the remote SDS service.
     * <p/>
     * Once connected, the service's checks are queried; if any of them reports a problem,
     * the matching error code is recorded and {@link #kA()} is called.
     */
    private static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the raw binder into the SDSA interface so that its checks can be called
            // across the connection.
            SDSA sds  = SDSA.Stub.asInterface(service);
            try {
                // The checks are tried in order and the first one that fails wins. A single
                // connection therefore adds at most one code.
                if( sds.isActive()){
                    setErrorCode('g');
                    kA();
                }else if ( sds.isReady() ){
                    setErrorCode('h');
                    kA();
                }
                else if(sds.getCount() == 1 || sds.getCount() == 2){
                    setErrorCode('i');
                    kA();
                }
                else {
                    // When every check passes, the connection is released, and nothing is reported
                    // to the listener.
                    appContext.unbindService(this);
                }
            }
            catch (RemoteException e) {
                // A failed remote call records no code and does not call kA.
                if (EdDomainConstant.featureEnabledByDefault){
                    Timber.e("Exception caught in onServiceConnected : %s ", e.getMessage());}
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Check if device is rooted or not
     * <p/>
     */
    public static boolean checkRoot(Context context)
    {
        // Returns true only when the native check records a failure. Adding codes to
        // sErrorCodeList is a side effect of the check.
        if(checkNativeRoot(context)){
            return true;
        }
        return false;
    }

    public static void startSdsService(){
        /*Bind to SDS service*/
        bindSdsService();
    }
    /*Native Root Detection*/
    private static boolean checkNativeRoot(Context context)
    {
        boolean isRooted = false;
        try {
            // The two native checks are exclusive. If the first value is 0, code 'k' is added and
            // the second value is not examined.
            if (NativeSDK.getInstance().getSuValue()==0) {
                setErrorCode('k');
                isRooted = true;
            } else if(NativeSDK.getInstance().getGxsValue()==1 || NativeSDK.getInstance().getGxsValue()==2){
                setErrorCode('m');
                isRooted = true;
            }
        } catch (Throwable e) {
            if (EdDomainConstant.featureEnabledByDefault){
                       Timber.e("Exception caught in cMD ==>> %s ", e.getMessage());}
        }
        return isRooted;
    }
    private static void bindSdsService(){
        try {
            // Uses the appContext stored by kp. Without that call the intent cannot be built.
            Intent intent = new Intent(appContext, SDS.class);
            // bindService returns false when the service cannot be bound. That case is only logged
            // and no code is recorded.
            if (!appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                Timber.e("Exception caught in bind service ==>>");
            }
        } catch (Throwable e) {
            if (EdDomainConstant.featureEnabledByDefault){
                   Timber.e("Exception caught in startSDSS ==>> %s ", e.getMessage());}
        }

    }
    /**
     * Method used to update sKP value
     *
     * @return the given value plus 9
     */
    public static int grd(int value)
    {
        // For example, grd(1) returns 10 and leaves sKP true for later kp runs.
        sKP = true;
        return value + 9;

    }

    public static void kA()
    {
        try {
            /*Push root event to the listener if rooted*/
            if(!sErrorCodeList.isEmpty()) {
                listener.pushDeviceRootedEvent(sErrorCodeList);
                // For example, a list holding "k" and "m" becomes "k,m" in the toast.
                String errorCodes = TextUtils.join(",", sErrorCodeList);
                Toast.makeText(appContext, "Device Rooted:Error Codes: "+ errorCodes, Toast.LENGTH_LONG).show();
            }
            stopSDS();

            /* Kill the application process after a delay */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 2000);
        } catch (Throwable e) {
            if (EdDomainConstant.featureEnabledByDefault){
                   Timber.e("Exception caught in kA ==>> %s ", e.getMessage());}
        }
    }

    /**
     * Stores the context and listener and, after a delay, runs the root checks.
     *
     * @param context
     * @param interfaceObj
     */
    public static void kp(final Context context, final KPInterface interfaceObj)
    {
        try {
            // These static fields must be set before the delayed run, because kA, bindSdsService
            // and stopSDS all read them.
            appContext = context;
            listener = interfaceObj;
            // Needs a Looper on the calling thread. The checks start 2000 ms after kp returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The order matters. The sKP flag skips the native checks, and the SDS
                        // service is bound only when both earlier paths pass.
                        if(sKP){
                            kA();
                        }else if(checkRoot(context)){
                            kA();
                        }else{
                            startSdsService();
                        }
                    } catch (Throwable e) {
                        if (EdDomainConstant.featureEnabledByDefault){
                               Timber.e("Exception caught in kp run ==>> %s ", e.getMessage());}
                    }
                }
            }, 2000);
        } catch (Throwable e) {
            if (EdDomainConstant.featureEnabledByDefault){
                    Timber.e("Exception caught in kp ==>> %s ", e.getMessage());}
        }
    }

    /*
     * Records an error code unless it is '0'.
     */
    public static void setErrorCode(char error){
        // Codes are never deduplicated, and the list is never cleared here, so codes from repeated
        // runs accumulate.
        if(error != '0'){
            sErrorCodeList.add(String.valueOf(error));
        }
    }
    public static void stopSDS()
    {
        try{
            Intent intent = new Intent(appContext, SDS.class);
            appContext.stopService(intent);
        } catch (Throwable e) {
            if (EdDomainConstant.featureEnabledByDefault) {
                   Timber.e("Exception caught in stopSDS %s ==>> ", e.getMessage());}
        }
    }
    /*
    * Interface to pass device rooted event
    */
    public static interface KPInterface {
        /**
         * Receives the static sErrorCodeList object itself, as passed by kA.
         */
        public void pushDeviceRootedEvent(ArrayList<String> errorCodes);
    }
}
