/*
 * Wraps one DisableDownload, whose boolean value carries the setting.
 */
package com.galvatro.model;

public class DownloadContent {
    public DisableDownload disableDownload;
}
