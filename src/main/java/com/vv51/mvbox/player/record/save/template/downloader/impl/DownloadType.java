package com.vv51.mvbox.player.record.save.template.downloader.impl;

/** What a template download fetches: the backgrounds, the dynamic effect, or both. */
public enum DownloadType {
    ALL,
    BACKGROUND,
    DYNAMIC
}
