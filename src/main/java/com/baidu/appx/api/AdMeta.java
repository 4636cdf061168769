package com.baidu.appx.api;

/* Description of Ad Meta Data */
public interface AdMeta extends AdItem, AdDisplayInfo {
    /**
     * Get the icon path of the creative.
     * @return icon image path
     */
    String getAdIconData();

    /**
     * Counts and sizes are plain strings; AdInfo returns them empty when the key is absent.
     */
    String getAdType();
    String getAdSource();
    String getDownloadNum();
    String getFileSize();
}
