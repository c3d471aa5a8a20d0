/*
 * galvatro-lib1: native device checks of com.galvatro.domain.nativesdk.NativeSDK.
 * isSu: 0 when an su binary stands in one of the usual places (the callers count 0 as rooted),
 *       1 otherwise.
 * gXS:  1 when a hooking framework's files are on the device, 2 when one is loaded into this
 *       process, 0 otherwise (the callers count 1 and 2 as rooted).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static const char *SU_PATHS[] = {
    "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/su",
    "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
    "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/system/sd/xbin/su",
    "/system/bin/failsafe/su", "/cache/su", "/data/su", "/dev/su", NULL
};

static const char *HOOK_FILES[] = {
    "/system/framework/XposedBridge.jar", "/system/bin/app_process.orig",
    "/system/lib/libxposed_art.so", "/system/lib64/libxposed_art.so",
    "/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server", NULL
};

static const char *HOOK_MAPS[] = { "XposedBridge", "libxposed", "frida-agent", "frida-gadget", "substrate", NULL };

JNIEXPORT jint JNICALL Java_com_galvatro_domain_nativesdk_NativeSDK_isSu(JNIEnv *env, jclass cls) {
    for (int i = 0; SU_PATHS[i]; i++) {
        if (access(SU_PATHS[i], F_OK) == 0) return 0;
    }
    return 1;
}

JNIEXPORT jint JNICALL Java_com_galvatro_domain_nativesdk_NativeSDK_gXS(JNIEnv *env, jclass cls) {
    for (int i = 0; HOOK_FILES[i]; i++) {
        if (access(HOOK_FILES[i], F_OK) == 0) return 1;
    }
    FILE *maps = fopen("/proc/self/maps", "r");
    if (!maps) return 0;
    char line[1024];
    int found = 0;
    while (!found && fgets(line, sizeof line, maps)) {
        for (int i = 0; HOOK_MAPS[i]; i++) {
            if (strstr(line, HOOK_MAPS[i])) { found = 2; break; }
        }
    }
    fclose(maps);
    return found;
}
