package com.galvatro.model;

public class DownloadContent {
    public String disableDownload;
}
