/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.galvatro;

/**
 * Build constants of the app, as the Android build writes them for a debug build. Only the
 * constants the code reads are here.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
