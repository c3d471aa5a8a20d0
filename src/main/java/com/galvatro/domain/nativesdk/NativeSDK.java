/*
 * Lazily created singleton whose public methods each forward to one native method and return its
 * string, int or boolean unchanged. A native method resolves only after its library is loaded;
 * calling one before that throws UnsatisfiedLinkError, which callers such as SDS catch.
 */
package com.galvatro.domain.nativesdk;

public class NativeSDK {

    private static NativeSDK instance;

    private native String geiv();

    private native String gek();

    private static native int isSu();

    private static native int isMM();

    private static native boolean isMP();

    private native String getJumbo();

    private static native int isRD();

    private static native int gXS();

    private native String gjcicidk();

    private native String gjcicsk();

    private native String gjcicidkprod();

    private native String gjcicskprod();

    private native String glppk();




    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test stops two threads that both saw null from each building an
     * instance.
     */
    public static NativeSDK getInstance() {
        if (instance == null) {
            synchronized (NativeSDK.class) {
                if (instance == null) instance = new NativeSDK();
            }
        }
        return instance;
    }

    /**
     * Static, unlike the other accessors, so it can be called without getInstance().
     */
    public static int isRooted() {
        return isRD();
    }

    public int getGxsValue() {
        return gXS();
    }

    public String getEivValue() {
        return geiv();
    }

    public String getKeyValue() {
        return gek();
    }

    public String getJumboValue() {
        return getJumbo();
    }
    /**
     * Id and secret getters come in pairs, and the Prod variants call separate native functions
     * rather than switching on a flag.
     */
    public String getCicIdKey() {
        return gjcicidk();
    }
    public String getCicIdProdKey() {
        return gjcicidkprod();
    }
    public String getCicSecretKey() {
        return gjcicsk();
    }
    public String getCicSecretProdKey() {
        return gjcicskprod();
    }

    public String getLppKey() {
        return glppk();
    }
    public int getMmValue() {
        return isMM();
    }

    public boolean isMpEnabled() {
        return isMP();
    }

    public int getSuValue() {
        return isSu();
    }

}
