package com.galvatro.enums;

/**
 * Folders under the app's files directory where media is kept; each folder is named after its
 * constant (see StorageUtility.getStorageDirectory).
 */
public enum StorageDirectory {
    perfect_your_pitch,
    podcast,
    others
}
