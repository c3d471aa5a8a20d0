/*
 * galvatro-lib2: native device check of com.galvatro.domain.nativesdk.NativeSDK.
 * isMP: true when a systemless-root manager is present: its files stand on the device, or one of
 *       its mounts shows in this process's mount table.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static const char *MANAGER_FILES[] = {
    "/sbin/.magisk", "/data/adb/magisk", "/data/adb/magisk.db", "/cache/.disable_magisk",
    "/dev/.magisk.unblock", "/data/adb/ksu", NULL
};

JNIEXPORT jboolean JNICALL Java_com_galvatro_domain_nativesdk_NativeSDK_isMP(JNIEnv *env, jclass cls) {
    for (int i = 0; MANAGER_FILES[i]; i++) {
        if (access(MANAGER_FILES[i], F_OK) == 0) return JNI_TRUE;
    }
    FILE *mounts = fopen("/proc/self/mounts", "r");
    if (!mounts) return JNI_FALSE;
    char line[1024];
    jboolean found = JNI_FALSE;
    while (!found && fgets(line, sizeof line, mounts)) {
        if (strstr(line, "magisk") || strstr(line, "/sbin/.core")) found = JNI_TRUE;
    }
    fclose(mounts);
    return found;
}
